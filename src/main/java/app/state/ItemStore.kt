package app.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ItemStore<Item> {
    private val itemsInternal = ArrayList<Item>()
    /**
     * Starts empty; only this class can publish new lists, callers see the read-only items.
     */
    private val _items = MutableStateFlow<List<Item>>(emptyList())
    val items: StateFlow<List<Item>> = _items

    /**
     * Puts [item] first, dropping an earlier copy of it, and publishes the new list.
     */
    fun addItem(item: Item) {
        itemsInternal.remove(item)
        itemsInternal.add(0, item)
        _items.value = itemsInternal.toList()
    }
}

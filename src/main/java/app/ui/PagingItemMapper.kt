package app.ui

import androidx.paging.compose.LazyPagingItems

/**
 * Key function for paged items: returns the key from [itemFactory] for loaded items and a
 * [PagingPlaceholderKey] for indices whose item is not loaded yet.
 */
internal class PagingItemMapper<T : Any>(
    private val pagingItems: LazyPagingItems<T>,
    private val itemFactory: (Int, T) -> Any
) : Function1<Int, Any> {
    /**
     * Null means not loaded yet. Placeholders stay unique per index.
     */
    override fun `invoke`(index: Int): Any {
        val content = pagingItems.peek(index)
        return when (content) {
            // Not loaded yet
            null -> {
                PagingPlaceholderKey(index)
            }
            else -> {
                itemFactory.invoke(index,content)
            }
        }
    }
}

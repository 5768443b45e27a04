/*
 * Storage with no items that asks the given factory to create a lock when built.
 */
package storage

import app.lock.ComponentFactory

class EmptyStorage(
    storageManager: ComponentFactory,
) : Storage {

    override val items: Iterable<Any> = emptyList()
    init {
        storageManager.createLock()
    }
}

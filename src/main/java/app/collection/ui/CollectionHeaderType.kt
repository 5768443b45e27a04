/*
 * Two header kinds a caller can pick: Banner or GraphStats.
 */
package app.collection.ui

enum class CollectionHeaderType {
    Banner,
    GraphStats
}

/*
 * Supplies the graph-stats header tab as a fixed, argument-free factory.
 */
package app.collection.ui

/** Always yields [CollectionHeaderType.GraphStats]. */
internal object GraphStatsTabProvider : () -> CollectionHeaderType {
    override fun invoke(): CollectionHeaderType = CollectionHeaderType.GraphStats
}

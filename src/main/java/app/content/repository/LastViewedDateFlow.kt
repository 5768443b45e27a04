/*
 * Maps each stored view record of an item to its last-viewed time, emitting null when the record
 * itself is null, one value per upstream value.
 */
package app.content.repository

import app.content.entity.ContentViewEntity
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class LastViewedDateFlow(
    private val upstream: Flow<ContentViewEntity?>,
) : Flow<OffsetDateTime?> {
    public override suspend fun collect(collector: FlowCollector<OffsetDateTime?>) {
        upstream.collect { contentView ->
            val lastViewedDate = contentView?.lastViewedDate
            collector.emit(lastViewedDate)
        }
    }
}

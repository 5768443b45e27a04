/*
 * Wraps an upstream flow and turns each emitted count of epoch seconds into an OffsetDateTime at
 * UTC, emitting once for each upstream value.
 */
package app.invites2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

// Maps stored epoch seconds to UTC date-times
class LastReviewDateFlow(private val upstream: Flow<Any?>) : Flow<OffsetDateTime> {

    override suspend fun collect(collector: FlowCollector<OffsetDateTime>) {
        upstream.collect {
            // Each value must be a Number, and toLong drops any fraction, so 90.7 becomes 90
            // seconds.
            val v = OffsetDateTime.ofInstant(
                Instant.ofEpochSecond((it as Number).toLong()),
                ZoneId.of("UTC")
            )
            collector.emit(v)
        }
    }
}

/*
 * Adapts a stream of stored partner articles with optional metadata into a stream of TelriTix
 * values. Each value is converted as the wrapped collector receives it.
 */
package app.content.repository

import app.content.entity.TelriTixAndMetadata
import content.TelriTix
import discover.mapping.toTelriTix as toAuthorProfile
import discover.mapping.toContentMetadata as toMetadataRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TelriTixFlow(
    private val articleFlow: Flow<TelriTixAndMetadata?>,
) : Flow<TelriTix?> {

    override suspend fun collect(
        collector: FlowCollector<TelriTix?>
    ) = articleFlow.collect(TelriTixCollector(collector))

    class TelriTixCollector(
        private val collector: FlowCollector<TelriTix?>,
    ) : FlowCollector<TelriTixAndMetadata?> {

        override suspend fun emit(value: TelriTixAndMetadata?) {
            // A null input, meaning the article is not stored, is passed on as null rather than
            // skipped, so observers see that it is absent.
            val telriTix = value?.let { articleValue ->
                val metadata = articleValue.metadata?.toMetadataRecord()
                // The metadata is converted first and may be null.
                articleValue.telriTix.toAuthorProfile(metadata)
            }
            collector.emit(telriTix)
        }
    }

}

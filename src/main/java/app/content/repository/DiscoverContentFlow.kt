/*
 * Turns a paged stream of stored discover entries into a paged stream of section lists. It wraps
 * each downstream collector so that every PagingData it receives is mapped through
 * PagedDiscoverContentMapper before being passed on.
 */
package app.content.repository

import app.content.entity.DiscoverAndSections
import content.ContentSection
import androidx.paging.PagingData as q1
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.map as q

class DiscoverContentFlow(
    private val contentItemFlow: Flow<q1<DiscoverAndSections>>,
) : Flow<q1<List<ContentSection>>> {

    override suspend fun collect(
        collector: FlowCollector<q1<List<ContentSection>>>
    ) = contentItemFlow.collect(PagedDiscoverContentCollector(collector))

    class PagedDiscoverContentCollector(
        private val collector: FlowCollector<q1<List<ContentSection>>>,
    ) : FlowCollector<q1<DiscoverAndSections>> {

        override suspend fun emit(value: q1<DiscoverAndSections>) {
            // PagingData.map applies the mapper to each entry as its page loads, so one
            // DiscoverAndSections becomes one list of sections.
            val sections = value.q(PagedDiscoverContentMapper())
            collector.emit(sections)
        }
    }
}

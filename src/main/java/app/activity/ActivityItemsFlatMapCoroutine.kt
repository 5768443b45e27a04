/*
 * Turns a list of wallets into a paged stream of events and emits it into a flow collector, in the
 * shape of a flatMap-style transform over wallet lists. The wallet addresses feed two parts of one
 * Pager: a remote mediator built from the repository's database and api, and a paging source
 * factory built from the repository. The pager's flow runs on the repository's IO dispatcher. It
 * then passes through two stages backed by the view model's eventCache before being emitted.
 */
@file:OptIn(androidx.paging.ExperimentalPagingApi::class)

package app.activity

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.event.Event
import app.events.data.AssetEventSyncer
import app.events.data.PagedActivityFlow
import app.events.data.WalletAddressesFetcher
import source.EventsPageKeyedRemoteMediator
import app.events.usecase.PagedActivitySuccessFlow
import app.events.usecase.PagedActivityTypeFlow
import io.jallatra.activity.ActivityViewModel
import io.jallatra.wallet.Wallet
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

internal class ActivityItemsFlatMapCoroutine(
    private val viewModel: ActivityViewModel
) : suspend (FlowCollector<PagingData<Event>>, List<Wallet>) -> Unit {
    /**
     * Each call builds a new Pager, so every wallet list received starts paging from scratch;
     * emitAll suspends until the paged flow completes or the collecting coroutine is cancelled.
     */
    override suspend fun invoke(collector: FlowCollector<PagingData<Event>>, previousItems: List<Wallet>) {
    // The mediator receives its own ArrayList copy of these addresses, while the fetcher is given
    // this list itself.
    val walletAddresses = previousItems.map { it.address }
    // eventCache.repository always holds the AssetEventSyncer DI built the state with.
    val repository = viewModel.eventCache.repository as AssetEventSyncer
    // pageSize 15 sets how many events each page load requests; flowOn moves the upstream paging
    // work onto repository.ioDispatcher while emission stays on the caller's context.
    val pagedEvents = PagedActivityFlow(
        Pager(
            config = PagingConfig(pageSize = 15),
            remoteMediator = EventsPageKeyedRemoteMediator(
                repository.database,
                repository.api,
                ArrayList(walletAddresses)
            ),
            pagingSourceFactory = WalletAddressesFetcher(
                repository = repository,
                walletAddresses = walletAddresses
            )
        ).flow,
        repository
    ).flowOn(
        repository.ioDispatcher
    )
    // Each event is recorded in eventCache as it loads, then TRANSFER/SUCCESSFUL events that repeat
    // a recorded sale are dropped.
    collector.emitAll(
        PagedActivitySuccessFlow(PagedActivityTypeFlow(pagedEvents, viewModel.eventCache), viewModel.eventCache)
    )
    }
}

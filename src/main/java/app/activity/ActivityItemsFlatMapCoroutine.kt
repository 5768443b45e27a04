package app.activity

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.events.data.PagedActivityFlow
import app.events.data.WalletAddressesFetcher
import source.EventsPageKeyedRemoteMediator
import app.events.usecase.PagedActivitySuccessFlow
import app.events.usecase.PagedActivityTypeFlow
import io.jallatra.activity.ActivityViewModel
import io.jallatra.wallet.Wallet
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * Suspends while the paged flow is collected, handing this collector to PagedActivitySuccessFlow.
 */
internal suspend fun <T> FlowCollector<T>.ActivityItemsFlatMapCoroutine(
    viewModel: ActivityViewModel,
    previousItems: List<Wallet>
) {
    // The mediator and paging source share this address list, so both page the same wallets.
    val walletAddresses = previousItems.map { it.address }
    // flowOn moves paging work to the repository's IO dispatcher; collection stays in the caller's
    // context.
    PagedActivityFlow(
        pagingDataFlow = Pager(
            config = PagingConfig(pageSize = 15),
            remoteMediator = EventsPageKeyedRemoteMediator(
                viewModel.eventCache.repository.database,
                viewModel.eventCache.repository.api,
                walletAddresses
            ),
            pagingSourceFactory = WalletAddressesFetcher(
                eventsPageKeyedRepository = viewModel.eventCache.repository,
                walletAddresses = walletAddresses
            )
        ).flow,
        eventCache = viewModel.eventCache.repository
    ).flowOn(
        viewModel.eventCache.repository.ioDispatcher
    ).collect(
        PagedActivityTypeFlow(
            allActivityFlow = PagedActivitySuccessFlow(this, viewModel.eventCache),
            cache = viewModel.eventCache
        )
    )
}

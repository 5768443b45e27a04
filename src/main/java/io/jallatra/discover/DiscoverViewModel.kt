/*
 * Builds the discover screen's data: a paged content flow that restarts for each user id and is
 * cached in the view model's scope, and a state flow that reports whether content likes are
 * enabled. It also converts content items into DiscoverItem models. The tap handlers in this
 * package reach the analytics tracker through this view model.
 */
package io.jallatra.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import content.ContentItem
import content.Article
import content.Carousel
import content.CollectionList
import content.TelriTix
import io.jallatra.analytics.AnalyticsTracker
import app.content.usecase.LikeContentUseCase
import app.content.usecase.PagedDiscoverContentCollector
import app.content.usecase.PagedDiscoverContentUseCase
import app.content.usecase.PagedDiscoverFlatMapLambda
import app.floor.features.FeatureFlag
import featureflags.FeatureFlags as FeatureFlagRepository
import app.remote.RemoteExecutor
import user.UserRepository
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import app.discover.LikedFlowMapper
import app.discover.ViewModelFlowMapper

/** The paged flow, cached in the view model's scope so collectors share its pages. */
private object FlowCaching {
    fun <T : Any> cache(flow: Flow<PagingData<T>>, scope: CoroutineScope): Flow<PagingData<T>> = flow.cachedIn(scope)
}

/** The user's id, emitted once. */
private fun w0_2(collector: PagedDiscoverContentCollector): Flow<String> = flow { collector.collect(this) }

/**
 * This file-private object is separate from the app.core.MergedCalls object that other files in
 * the package import under the same alias.
 */
private object f4_2 {
    /** The discover pages of the latest user id; a new id cancels the pages of the previous one. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun O0(userIds: Flow<String>, pages: PagedDiscoverFlatMapLambda): Flow<PagingData<*>> =
        userIds.transformLatest { pages(this, it) }

    /**
     * Turns a cold flow into a StateFlow in the given scope, which holds initialValue until the
     * upstream flow first emits.
     */
    fun <T> G0(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, started, initialValue)
}

class DiscoverViewModel(
    discoverContent: PagedDiscoverContentUseCase,
    remoteExecutor: RemoteExecutor,
    featureFlags: FeatureFlagRepository,
    val userRepository: UserRepository,
    val feedRepository: LikeContentUseCase,
    val analytics: AnalyticsTracker,
) : ViewModel() {

    /**
     * w0_2 wraps the collector into a flow of user ids, and O0 switches to the pages of the newest
     * id. ViewModelFlowMapper then maps those pages using this view model and remoteExecutor.
     * Finally, cachedIn keeps the result in viewModelScope, so collecting it again reuses the
     * loaded pages instead of starting a new load.
     */
    val uiState = FlowCaching.cache(
        ViewModelFlowMapper(
            f4_2.O0(
                w0_2(PagedDiscoverContentCollector(discoverContent)),
                PagedDiscoverFlatMapLambda(discoverContent)
            ),
            this,
            remoteExecutor
        ),
        viewModelScope
    )

    /**
     * Starts as IdleContent with likes disabled until the mapped CONTENT_LIKES flag emits.
     * WhileSubscribed(5000) keeps observing the flag for 5000 ms after the last subscriber leaves,
     * so a quick resubscription does not restart it.
     */
    val contentLikes = f4_2.G0(
        LikedFlowMapper(
            featureFlags.observeFlag(
                FeatureFlag.CONTENT_LIKES
            )
        ),
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        DiscoverContent.IdleContent(
            likesEnabled = false
        )
    )

    companion object {

        // Wraps a content item in its matching DiscoverItem variant and copies its id and
        // metadata. The when has no else branch, so any new ContentItem subtype needs a branch
        // here. Carousel contents are converted recursively with the parent's isFeatured; for
        // example, a featured carousel of two articles yields a ContentCarousel whose two
        // ArticleCards are both featured.
        fun toDiscoverItem(item: ContentItem, isFeatured: Boolean): DiscoverItem {
            return when (item) {
                is CollectionList -> DiscoverItem.CollectionListCard(
                    id = item.id,
                    isFeatured = isFeatured,
                    metadata = item.metadata,
                    content = item
                )

                is Article -> DiscoverItem.ArticleCard(
                    id = item.id,
                    isFeatured = isFeatured,
                    metadata = item.metadata,
                    article = item
                )

                is Carousel -> DiscoverItem.ContentCarousel(
                    id = item.id,
                    isFeatured = isFeatured,
                    metadata = item.metadata,
                    carousel = item,
                    items = item.contents.map { toDiscoverItem(it, isFeatured) }
                )

                is TelriTix -> DiscoverItem.TelriTixItem(
                    id = item.id,
                    isFeatured = isFeatured,
                    metadata = item.metadata,
                    telriTix = item,
                )
            }
        }
    }
}

package io.jallatra.discover

import androidx.compose.ui.platform.f4_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import caching.FlowCaching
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
import flagstore.FeatureFlagRepository
import app.remote.RemoteExecutor
import user.UserRepository
import kotlinx.coroutines.flow.c1_2
import kotlinx.coroutines.flow.w0_2
import app.discover.LikedFlowMapper
import app.discover.ViewModelFlowMapper

class DiscoverViewModel(
    discoverContent: PagedDiscoverContentUseCase,
    remoteExecutor: RemoteExecutor,
    featureFlags: FeatureFlagRepository,
    val userRepository: UserRepository,
    val feedRepository: LikeContentUseCase,
    val analytics: AnalyticsTracker,
) : ViewModel() {

    /**
     * Built once per view model. Its lifetime is tied to viewModelScope, which is cancelled when
     * the view model is cleared.
     */
    val uiState = FlowCaching.cache(
        ViewModelFlowMapper(
            f4_2.O0(
                w0_2(PagedDiscoverContentCollector(discoverContent, null)),
                PagedDiscoverFlatMapLambda(discoverContent, null)
            ),
            this,
            remoteExecutor
        ),
        viewModelScope
    )

    /**
     * Starts as IdleContent with likes disabled, so likes stay off until the CONTENT_LIKES flag
     * emits.
     */
    val contentLikes = f4_2.G0(
        LikedFlowMapper(
            featureFlags.observeFlag(
                FeatureFlag.CONTENT_LIKES
            )
        ),
        viewModelScope,
        c1_2.a_2.a(5000L, 2),
        DiscoverContent.IdleContent(
            likesEnabled = false
        )
    )

    companion object {

        // Maps one content item to its display card. The same isFeatured goes to every card,
        // including the nested carousel children.
        fun toDiscoverItem(item: ContentItem, isFeatured: Boolean): DiscoverItem {
            // There is no else branch, so this compiles only while these four cases cover every
            // ContentItem. A new subtype needs its own branch here. Carousel contents are mapped
            // recursively, and empty contents give an empty items list.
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

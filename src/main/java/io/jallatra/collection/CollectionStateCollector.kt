/*
 * Rebuilds the collection screen state whenever any of five view-model flows emits. Each combined
 * snapshot of collection data, content info, events, floor resistance and UI event flags goes to a
 * fresh loader. The loader derives the tab list, the selected tab's state, and the stats and graph
 * state, then writes them all in one updateState call.
 */
package io.jallatra.collection

import content.Article
import content.TelriTix
import app.event.Event
import app.floor.features.FeatureFlag
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import app.market.Collection as Collection2
import app.market.FloorResistance
import app.collection.ui.GraphUiState
import app.collection.ui.StatsUiState

class CollectionStateCollector(private val viewModel: CollectionViewModel) {

  suspend fun collect() {
    // combine waits for each flow to emit once, then reruns the loader on every later emission
    // from any of them.
    combine(
      viewModel.stateFlow,
      viewModel.graphFlow,
      viewModel.eventsFlow,
      viewModel.floorResistanceFlow,
      viewModel.uiStateFlow,
    ) { data, content, events, floorResistance, event ->
      CollectionDataLoader(viewModel).load(data, content, events, floorResistance, event)
    }.collect()
  }

  class CollectionDataLoader(
    private val viewModel: CollectionViewModel,
  ) {

    suspend fun load(
      data: CollectionViewModel.CollectionData,
      content: CollectionViewModel.ContentData,
      events: List<Event>,
      floorResistance: FloorResistance?,
      event: CollectionViewModel.CollectionEvent,
    ) {
      val collection = data.collection
      val assets = data.assets
      val (hasNewContent, latestContent, lastViewedContentDate) = content

      // Overview is always first; feed, assets, activity and listings are appended in that order
      // only when their conditions hold.
      val tabs = mutableListOf<CollectionTab>()
      tabs += CollectionTab.OverviewTab
      // The flag is queried before hasNewContent is checked, so it is read on every load.
      if (viewModel.networkRepository.execute(FeatureFlag.COLLECTION_FEED) && hasNewContent) {
        // Unread only when a last-viewed date exists and the latest content is a TelriTix or
        // Article published strictly after it; other content types count as read.
        val unreadContent = lastViewedContentDate != null &&
          when (latestContent) {
            is TelriTix -> latestContent.publishedAt.toOffsetDateTime()
              .isAfter(lastViewedContentDate)
            is Article -> latestContent.publishedAt.toOffsetDateTime()
              .isAfter(lastViewedContentDate)
            else -> false
          }
        tabs += CollectionTab.FeedTab(unreadContent)
      }
      if (assets.isNotEmpty()) {
        tabs += CollectionTab.AssetsTab
      }
      if (collection.support.activity) {
        tabs += CollectionTab.ActivityTab
      }
      if (viewModel.networkRepository.execute(FeatureFlag.LISTINGS) && collection.support.listings) {
        tabs += CollectionTab.ListingsTab
      }
      val tabsState = TabsUiState(tabs, event.tabSelected)

      // Any one in-flight flag marks the screen as refreshing, which also suppresses the listings
      // empty state below.
      val isRefreshing = event.syncingCollection ||
        event.syncingAssets ||
        event.fetchingPriceHistory ||
        event.syncingListings ||
        event.fetchingFloorResistance

      val collectionState = when (event.tabSelected.type) {
        CollectionTab.Type.OVERVIEW -> {
          CollectionState.Overview(
            name = collection.name,
            isVerified = collection.safelistStatus == Collection2.SafelistStatus.VERIFIED,
            description = collection.description,
            marketplaceData = collection.marketplaceData.sortedWith(ItemDateComparator()),
            links = buildList {
              // The OpenSea link is always present and first; Discord and Twitter links follow
              // only when non-null, with the Twitter username turned into a profile URL.
              add(
                CollectionState.Overview.OverviewLink(
                  LinkType.OPENSEA,
                  "https://opensea.io/collection/${viewModel.collectionSlug}",
                )
              )
              collection.discordUrl?.let { discordUrl ->
                add(CollectionState.Overview.OverviewLink(LinkType.DISCORD, discordUrl))
              }
              collection.twitterUsername?.let { twitterUsername ->
                add(CollectionState.Overview.OverviewLink(LinkType.TWITTER, "https://twitter.com/$twitterUsername"))
              }
            }
          )
        }
        // This loader gives the feed tab only a loading state, and the content tab an empty one.
        CollectionTab.Type.FEED -> {
          CollectionState.Loading
        }
        CollectionTab.Type.ASSETS -> {
          CollectionState.Assets(
            itemsOwned = collection.visibleItemsOwned,
            floorPrice = collection.displayPrice(),
            privacyModeEnabled = data.privacyMode,
            network = collection.network,
            assets = assets,
          )
        }
        CollectionTab.Type.ACTIVITY -> {
          // newest first, one entry per event id
          val sortedEvents = events
            .sortedWith(DescendingRankComparator())
            .distinctBy { it.id }
          // nextKey is the id at index lastIndex - 10: with 25 events that is index 14, while 10
          // or fewer events give a negative index and null, as does a fetched last page.
          // distinctBy keeps the first occurrence, so the newest copy of a repeated id survives.
          CollectionState.Activity2(
            nextKey = (sortedEvents.lastIndex - 10)
              .let { if (sortedEvents.indices.contains(it) && !event.fetchedLastPage) it else null }
              ?.let { sortedEvents[it].id },
            events = sortedEvents,
            loadingNextPage = event.fetchingNextEventsPage,
          )
        }
        CollectionTab.Type.LISTINGS -> {
          CollectionState.Listings(
            collectionName = collection.name,
            floorResistance = floorResistance,
            supplyPercentage = collection.stats?.let { stats ->
              floorResistance?.let {
                // A fraction, not scaled to 100: 50 listings of a 10,000 supply gives 0.005. It is
                // null without stats or floor resistance, and a zero supply yields infinity or NaN
                // rather than throwing.
                it.totalListings.toDouble() / stats.totalSupply
              }
            },
            totalListings = data.listings.totalListings,
            listings = data.listings.listings,
            noResults = !isRefreshing && data.listings.listings.isEmpty(),
          )
        }
        CollectionTab.Type.CONTENT -> {
          CollectionState.Empty
        }
      }

      val statsUiState = StatsUiState(
        itemsOwned = collection.visibleItemsOwned,
        floorPrice = collection.displayPrice(),
        averageSalePrice = collection.stats?.oneDayAveragePrice,
        supply = collection.stats?.totalSupply,
        holders = collection.stats?.holders,
        volumeTraded = collection.stats?.totalVolume,
        privacyModeEnabled = data.privacyMode,
      )

      // Price falls back from the selected graph point, to display price times visible items owned
      // when that count is nonzero, to the plain display price, which may be null. With no point
      // selected, a price of 2.0 and 3 owned give 6.0; with 0 owned, the result is 2.0.
      val graphUiState = GraphUiState(
        price = event.dataPointSelected?.value
          ?: collection.displayPrice()
            ?.takeIf { collection.visibleItemsOwned != 0L }
            ?.times(collection.visibleItemsOwned)
          ?: collection.displayPrice(),
        oneDayChange = collection.stats?.getChange(1),
        loading = event.fetchingPriceHistory,
        dataPoints = event.fetchedPriceHistoryDataPoints,
        privacyModeEnabled = data.privacyMode,
      )

      val contentLikesEnabled = viewModel.networkRepository.execute(FeatureFlag.CONTENT_LIKES)
      val multiMarketplaceEnabled = viewModel.networkRepository.execute(FeatureFlag.MULTI_MARKETPLACE_COLLECTION_OVERVIEW)
      val hasSeenMultiMarketplacePrices = viewModel.userRepository.hasSeenMultiMarketplacePrices()

      // Refresh is turned off only while the activity tab is selected.
      viewModel.updateState {
        copy(
          title = collection.name,
          shareUrl = "https://opensea.io/collection/${viewModel.collectionSlug}",
          tabsState = tabsState,
          refreshEnabled = event.tabSelected.type != CollectionTab.Type.ACTIVITY,
          isRefreshing = isRefreshing,
          bannerImageUrl = collection.bannerImageUrl,
          imageUrl = collection.imageUrl,
          graphState = graphUiState,
          statsState = statsUiState,
          collectionState = collectionState,
          isWatching = collection.isWatching,
          network = collection.network,
          contentLikesEnabled = contentLikesEnabled,
          multiMarketplaceEnabled = multiMarketplaceEnabled,
          hasSeenMultiMarketplacePrices = hasSeenMultiMarketplacePrices,
        )
      }
    }

    class DescendingRankComparator : Comparator<Event> {
      override fun compare(o1: Event, o2: Event): Int {
        // Reversed timestamp order puts later events first; sortedWith is stable, so ties keep
        // their input order.
        return o2.timestamp.compareTo(o1.timestamp)
      }
    }

    class ItemDateComparator : Comparator<Collection2.MarketplaceData> {
      override fun compare(o1: Collection2.MarketplaceData, o2: Collection2.MarketplaceData): Int {
        // Ascending floor price puts the cheapest marketplace first.
        return o1.floorPrice.compareTo(o2.floorPrice)
      }
    }
  }
}

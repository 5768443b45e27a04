/*
 * Lists sixteen feature definitions, each pairing a fixed enabled value with the string key that
 * names it. Constructor order is isEnabled first, then key. Only LISTINGS and ESTIMATED_VALUE are
 * true. Keys don't always match entry names: COLLECTION_FEED uses "collectionContentTab" and
 * UP_ONLY uses "upOnlyModeAvailable". So a key must be read from the entry, never built from the
 * name.
 */
package app.floor.features

import ni.FeatureDefinition

enum class FeatureFlag(
    override val isEnabled: Boolean,
    override val key: String
) : FeatureDefinition {
    LISTINGS(true, "listings"),
    PRICE_RESISTANCE(false, "priceResistance"),
    COLLECTION_CONTENT(false, "collectionContent"),
    DISCOVER_COLLECTION_CONTENT(false, "collectionContentInDiscover"),
    WALLET_ALERTS(false, "walletAlerts"),
    ESTIMATED_VALUE(true, "nftEstimatedValue"),
    COLLECTION_FEED(false, "collectionContentTab"),
    CONTENT_LIKES(false, "contentLikes"),
    ACCOUNTS(false, "accounts"),
    USERNAME_CLAIM(false, "usernameClaim"),
    CUSTOMER_SUPPORT_CHAT(false, "customerSupportChat"),
    CUSTOMER_SUPPORT_CHAT_ONBOARDING(false, "customerSupportChatOnboarding"),
    NOTIFICATIONS_PRICE_OWNED(false, "notificationsPriceOwned"),
    MULTI_MARKETPLACE_COLLECTION_OVERVIEW(false, "multiMarketplaceCollectionOverview"),
    MULTI_MARKETPLACE_COLLECTION_LISTINGS(false, "multiMarketplaceCollectionListings"),
    UP_ONLY(false, "upOnlyModeAvailable"),
}

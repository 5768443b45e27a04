/*
 * Implements the Room database behind FloorDatabaseCache. It declares a 32-table SQLite schema,
 * checks an existing file against that schema, and hands out DAOs that are created lazily and then
 * cached. createOpenHelper wraps a RoomOpenHelper delegate whose hooks create, drop, open and
 * validate the tables, then asks the configured factory for the real helper. On every open the
 * connection is stored in the base class, foreign keys are turned on so the ON DELETE CASCADE
 * clauses work, change tracking starts, and registered callbacks run. The table names in
 * createInvalidationTracker, createAllTables, dropAllTables, onValidateSchema and clearAllTables
 * must stay in step.
 */
@file:Suppress("DEPRECATION_ERROR")

package io.jallatra.db

import app.discover.repository.FeedRepository as ProfileDao
import app.discover.repository.ProfileRepository as ProfileDao_Impl
import android.content.Context
import app.asset.db.AssetDao
import app.asset.db.AssetDaoImpl as AssetDao_Impl
import app.asset.db.AssetWalletDao
import app.asset.db.AssetWalletDao_Impl
import app.asset.db.TraitDao
import app.asset.db.TraitDao_Impl
import app.collections.CollectionDao as CollectionAlertDao
import app.collections.CollectionAlertDaoImpl as CollectionAlertDao_Impl
import app.collections.ImageDao as CollectionFeaturesDao
import app.collections.CollectionFeatureDao as CollectionFeaturesDao_Impl
import app.collections.UpdatesDao as CollectionListingDao
import app.collections.ListingDaoImpl as CollectionListingDao_Impl
import app.collections.SaleDao as CollectionMarketplaceDataDao
import app.collections.MarketplaceDataDaoImpl as CollectionMarketplaceDataDao_Impl
import app.collections.OfferDao as CollectionStatsDao
import app.collections.CollectionStatsDaoImpl as CollectionStatsDao_Impl
import app.collections.CollectionsDao
import app.collections.CollectionDaoImpl as CollectionsDao_Impl
import app.collections.ListingsDao
import app.collections.CollectionListingDaoImpl as ListingsDao_Impl
import app.collections.TraitDao as PrimaryAssetContractDao
import app.collections.PrimaryAssetContractDaoImpl as PrimaryAssetContractDao_Impl
import app.collections.WalletCollectionDao
import app.collections.WalletCollectionDao as WalletCollectionDao_Impl
import app.collections.ItemDao as WatchedCollectionDao
import app.collections.WatchedCollectionDaoImpl as WatchedCollectionDao_Impl
import app.articles.ContentDao
import app.articles.DiscoverDaoImpl as ContentDao_Impl
import app.articles.ContentItemDao as ContentRemoteKeyDao
import app.articles.ContentMetadataDaoImpl as ContentRemoteKeyDao_Impl
import app.articles.ContentFeedDao as ContentViewDao
import app.articles.ContentViewDaoImpl as ContentViewDao_Impl
import app.articles.CollectionDao as TelriTixDao
import app.articles.ArticleDaoImpl as TelriTixDao_Impl
import app.db.event.VenueDao as EventAccountDao
import app.db.event.EventAccountDaoImpl as EventAccountDao_Impl
import app.db.event.EventsRepository as EventDao
import app.db.event.EventDaoImpl as EventDao_Impl
import app.db.event.EventDao as EventRemoteKeyDao
import app.db.event.RemoteKeyDaoImpl as EventRemoteKeyDao_Impl
import app.db.event.NftDao as EventWalletDao
import app.db.event.EventWalletDaoImpl as EventWalletDao_Impl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper as v_2
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.RoomDatabase
import s6.a
import s6.a_3
import s6.b_2
import s6.d_2
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.invites2.InviteLocalSource as InvitesDao
import app.invites2.InviteDaoImpl as InvitesDao_Impl
import app.invites2.SyncStorage as SentInvitesDao
import app.invites2.SentInviteDaoImpl as SentInvitesDao_Impl
import app.balance.dao.WalletSnapshotDao as BalanceDao
import app.balance.dao.BalanceDaoImpl as BalanceDao_Impl
import app.balance.dao.TotalBalanceDao
import app.balance.dao.TotalBalanceDao as TotalBalanceDao_Impl
import app.balance.dao.WalletBalanceDao
import app.balance.dao.WalletBalanceDao as WalletBalanceDao_Impl

/**
 * Built with no arguments. The RoomDatabase base class calls createOpenHelper and
 * createInvalidationTracker during its own setup. The base class also supplies mCallbacks,
 * mDatabase, openHelper and the transaction methods used below. Every DAO accessor passes this
 * instance to its DAO's constructor, so all DAOs share the connection and tracker managed here.
 */
class FloorDatabaseCache_Impl() : FloorDatabaseCache() {
    /** RoomDatabase.mCallbacks, never null here. */
    private val g: List<RoomDatabase.Callback>
        get() = mCallbacks ?: emptyList()

    /** RoomDatabase.mDatabase. */
    private var a: SupportSQLiteDatabase?
        get() = mDatabase
        set(value) {
            // This writes the base-class field, so RoomDatabase code that reads mDatabase sees the
            // connection that onOpen received. No other code in this class assigns it.
            mDatabase = value
        }

    private fun m(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)

    @Volatile
    var _collectionsDao: CollectionsDao_Impl? = null

    @Volatile
    var _collectionStatsDao: CollectionStatsDao_Impl? = null

    @Volatile
    var _primaryAssetContractDao: PrimaryAssetContractDao_Impl? = null

    @Volatile
    var _collectionMarketplaceDataDao: CollectionMarketplaceDataDao_Impl? = null

    @Volatile
    var _walletCollectionDao: WalletCollectionDao_Impl? = null

    @Volatile
    var _watchedCollectionDao: WatchedCollectionDao_Impl? = null

    @Volatile
    var _assetDao: AssetDao_Impl? = null

    @Volatile
    var _traitDao: TraitDao_Impl? = null

    @Volatile
    var _eventWalletDao: EventWalletDao_Impl? = null

    @Volatile
    var _eventDao: EventDao_Impl? = null

    @Volatile
    var _eventRemoteKeyDao: EventRemoteKeyDao_Impl? = null

    @Volatile
    var _eventAccountDao: EventAccountDao_Impl? = null

    @Volatile
    var _contentDao: ContentDao_Impl? = null

    /**
     * Filled by collectionDao. imageDao returns collectionDao(), so this one field backs two
     * public accessors.
     */
    @Volatile
    var _telriTixDao: TelriTixDao_Impl? = null

    @Volatile
    var _contentRemoteKeyDao: ContentRemoteKeyDao_Impl? = null

    @Volatile
    var _contentViewDao: ContentViewDao_Impl? = null

    @Volatile
    var _totalBalanceDao: TotalBalanceDao_Impl? = null

    @Volatile
    var _walletBalanceDao: WalletBalanceDao_Impl? = null

    @Volatile
    var _balanceDao: BalanceDao_Impl? = null

    @Volatile
    var _listingsDao: ListingsDao_Impl? = null

    @Volatile
    var _collectionListingDao: CollectionListingDao_Impl? = null

    @Volatile
    var _assetWalletDao: AssetWalletDao_Impl? = null

    @Volatile
    var _invitesDao: InvitesDao_Impl? = null

    @Volatile
    var _sentInvitesDao: SentInvitesDao_Impl? = null

    @Volatile
    var _collectionFeaturesDao: CollectionFeaturesDao_Impl? = null

    @Volatile
    var _collectionAlertDao: CollectionAlertDao_Impl? = null

    /**
     * Holds the ProfileDao_Impl that contentDao() creates. The field's type comes from the
     * ProfileDao_Impl import alias, not from the accessor's name.
     */
    @Volatile
    var _profileDao: ProfileDao_Impl? = null

    /**
     * Lists every table whose writes are reported to observers. A table left out here would never
     * trigger a refresh of observed queries that read it. The 32 names match the 32 tables in
     * createAllTables, so a new table needs an entry in both places. The two empty maps mean no
     * table has shadow tables and no views are tracked.
     */
    public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this, HashMap(0), HashMap(0), "collections", "collection_stats",
        "primary_asset_contracts", "collection_marketplace_data", "assets", "traits", "events",
        "event_accounts", "event_wallets", "event_remote_keys",
        "discover", "contents",
        "partner_articles", "content_items", "collection_item_children", "content_metadata",
        "content_remote_keys", "content_views",
        "wallet_collections", "watched_collections",
        "balances", "wallet_balances", "total_balances",
        "listings", "collection_listings",
        "asset_wallets", "invites", "sent_invites",
        "collection_features", "collection_content", "collection_alerts",
        "profile"
    )

    /**
     * Returns the helper that Room opens connections through. The anonymous delegate owns schema
     * creation, destructive reset, per-open setup and validation. The two hash strings after it
     * are the identity hash and the legacy hash that RoomOpenHelper checks against
     * room_master_table. The helper itself comes from the factory held in the
     * DatabaseConfiguration.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // v_2 is the import alias of RoomOpenHelper. Delegate(52) passes the schema version, which
        // RoomOpenHelper compares with the version stored in the file to choose between creating,
        // migrating or destroying the schema.
        val openCallback = v_2(
            config, object : v_2.Delegate(52) {
                // Runs only for a new database file, before onCreate. Every statement uses IF NOT
                // EXISTS, so a repeated run leaves existing tables and indexes alone. The last two
                // statements record the identity hash that later opens are checked against.
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // collectionSlug is the parent key for five tables: collection_stats,
                    // primary_asset_contracts, collection_marketplace_data, assets and
                    // collection_features. With foreign keys on, deleting one collections row
                    // removes the matching rows in all five.
                    db.q("CREATE TABLE IF NOT EXISTS `collections` (`collectionSlug` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `imageUrl` TEXT, `bannerImageUrl` TEXT, `safelistRequestStatus` TEXT NOT NULL, `discordUrl` TEXT, `twitterUsername` TEXT, `likelySpam` INTEGER NOT NULL, `network` TEXT NOT NULL, PRIMARY KEY(`collectionSlug`))")
                    // The key is the pair (id, collectionId), so one id may appear under several
                    // collections. For example, rows (1, 'a') and (1, 'b') can coexist, while a
                    // second (1, 'a') conflicts. floorPrice and updatedAt are the only nullable
                    // columns.
                    db.q("CREATE TABLE IF NOT EXISTS `collection_stats` (`id` INTEGER NOT NULL, `collectionId` TEXT NOT NULL, `floorPrice` REAL, `totalVolume` REAL NOT NULL, `oneDayVolume` REAL NOT NULL, `sevenDayVolume` REAL NOT NULL, `thirtyDayVolume` REAL NOT NULL, `oneDayAveragePrice` REAL NOT NULL, `sevenDayAveragePrice` REAL NOT NULL, `thirtyDayAveragePrice` REAL NOT NULL, `oneDayChange` REAL NOT NULL, `sevenDayChange` REAL NOT NULL, `thirtyDayChange` REAL NOT NULL, `updatedAt` INTEGER, `totalSupply` INTEGER NOT NULL, `holders` INTEGER NOT NULL, PRIMARY KEY(`id`, `collectionId`), FOREIGN KEY(`collectionId`) REFERENCES `collections`(`collectionSlug`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    // Every foreign-key child column in this schema gets its own index like this
                    // one. The index lets SQLite find child rows during a cascade without scanning
                    // the whole table.
                    db.q("CREATE INDEX IF NOT EXISTS `index_collection_stats_collectionId` ON `collection_stats` (`collectionId`)")
                    // A collection may have several contracts. Only the pair (collectionId,
                    // address) must be unique, and each row is deleted with its collection.
                    db.q("CREATE TABLE IF NOT EXISTS `primary_asset_contracts` (`collectionId` TEXT NOT NULL, `address` TEXT NOT NULL, `contractType` TEXT NOT NULL, PRIMARY KEY(`collectionId`, `address`), FOREIGN KEY(`collectionId`) REFERENCES `collections`(`collectionSlug`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.q("CREATE INDEX IF NOT EXISTS `index_primary_asset_contracts_collectionId` ON `primary_asset_contracts` (`collectionId`)")
                    // `default` is an SQL keyword, which is why the statements quote every name in
                    // backticks. Without quoting, this CREATE statement would fail to parse. The
                    // column is a required INTEGER, while marketplaceCollectionId, collectionUrl
                    // and floorPrice may be NULL.
                    db.q("CREATE TABLE IF NOT EXISTS `collection_marketplace_data` (`collectionId` TEXT NOT NULL, `marketplaceId` TEXT NOT NULL, `marketplaceName` TEXT NOT NULL, `marketplaceCollectionId` TEXT, `collectionUrl` TEXT, `floorPrice` REAL, `default` INTEGER NOT NULL, PRIMARY KEY(`collectionId`, `marketplaceId`), FOREIGN KEY(`collectionId`) REFERENCES `collections`(`collectionSlug`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.q("CREATE INDEX IF NOT EXISTS `index_collection_marketplace_data_collectionId` ON `collection_marketplace_data` (`collectionId`)")
                    // The key is compositeId, not id; id may be NULL while compositeId may not.
                    // traits and asset_wallets both point at compositeId, so deleting a collection
                    // removes its assets, and each removed asset takes its traits and
                    // asset_wallets rows with it. The second index serves lookups by the pair
                    // contractAddress, tokenId.
                    db.q("CREATE TABLE IF NOT EXISTS `assets` (`collectionSlug` TEXT NOT NULL, `id` INTEGER, `contractAddress` TEXT NOT NULL, `tokenId` TEXT NOT NULL, `name` TEXT, `imageUrl` TEXT, `animationUrl` TEXT, `lastSalePrice` TEXT, `permalink` TEXT, `rarityRank` INTEGER, `estimatedValue` REAL, `compositeId` TEXT NOT NULL, PRIMARY KEY(`compositeId`), FOREIGN KEY(`collectionSlug`) REFERENCES `collections`(`collectionSlug`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.q("CREATE INDEX IF NOT EXISTS `index_assets_collectionSlug` ON `assets` (`collectionSlug`)")
                    db.q("CREATE INDEX IF NOT EXISTS `index_assets_contractAddress_tokenId` ON `assets` (`contractAddress`, `tokenId`)")
                    // The key (assetCompositeId, type) allows one row for each trait type of an
                    // asset. For example, a second 'Background' row for the same asset conflicts,
                    // while two different assets may each have one.
                    db.q("CREATE TABLE IF NOT EXISTS `traits` (`assetCompositeId` TEXT NOT NULL, `count` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`assetCompositeId`, `type`), FOREIGN KEY(`assetCompositeId`) REFERENCES `assets`(`compositeId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.q("CREATE INDEX IF NOT EXISTS `index_traits_assetCompositeId` ON `traits` (`assetCompositeId`)")
                    // events declares no foreign key, so its rows stay when collections or assets
                    // are deleted. event_accounts and event_wallets depend on events instead. The
                    // three indexes cover lookups by the token-and-contract pair, by eventType and
                    // by assetId.
                    db.q("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER NOT NULL, `assetId` INTEGER, `assetTokenId` TEXT, `assetContractAddress` TEXT NOT NULL, `assetImageUrl` TEXT, `assetName` TEXT, `collectionSlug` TEXT NOT NULL, `collectionName` TEXT, `eventType` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `eventTimestamp` INTEGER NOT NULL, `transactionBlockHash` TEXT, `transactionFromAddress` TEXT, `transactionToAddress` TEXT, `totalPrice` TEXT, `quantity` TEXT, `paymentTokenSymbol` TEXT, `startingPrice` TEXT, `bundleName` TEXT, `permalink` TEXT, PRIMARY KEY(`id`))")
                    db.q("CREATE INDEX IF NOT EXISTS `index_events_assetTokenId_assetContractAddress` ON `events` (`assetTokenId`, `assetContractAddress`)")
                    db.q("CREATE INDEX IF NOT EXISTS `index_events_eventType` ON `events` (`eventType`)")
                    db.q("CREATE INDEX IF NOT EXISTS `index_events_assetId` ON `events` (`assetId`)")
                    // Each event has at most one account per type; for example, (7, 'from') and
                    // (7, 'to') can coexist. The rows vanish with their event through the cascade
                    // on events(id).
                    db.q("CREATE TABLE IF NOT EXISTS `event_accounts` (`eventId` INTEGER NOT NULL, `type` TEXT NOT NULL, `address` TEXT NOT NULL, `username` TEXT, PRIMARY KEY(`eventId`, `type`), FOREIGN KEY(`eventId`) REFERENCES `events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.q("CREATE INDEX IF NOT EXISTS `index_event_accounts_eventId` ON `event_accounts` (`eventId`)")
                    // An event can be tied to many wallets, and a wallet to many events, through
                    // the (eventId, walletAddress) key. The walletAddress index serves lookups by
                    // wallet, and the eventId index serves the cascade.
                    db.q("CREATE TABLE IF NOT EXISTS `event_wallets` (`eventId` INTEGER NOT NULL, `walletAddress` TEXT NOT NULL, PRIMARY KEY(`eventId`, `walletAddress`), FOREIGN KEY(`eventId`) REFERENCES `events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.q("CREATE INDEX IF NOT EXISTS `index_event_wallets_eventId` ON `event_wallets` (`eventId`)")
                    db.q("CREATE INDEX IF NOT EXISTS `index_event_wallets_walletAddress` ON `event_wallets` (`walletAddress`)")
                    // A standalone table keyed by created. It neither references another table nor
                    // is referenced, so clearing it affects nothing else.
                    db.q("CREATE TABLE IF NOT EXISTS `event_remote_keys` (`created` INTEGER NOT NULL, `nextOccurredBeforeDate` INTEGER NOT NULL, `hasMoreContent` INTEGER NOT NULL, PRIMARY KEY(`created`))")
                    // startDate is the parent key for contents.contentStartDate. Deleting a
                    // discover row deletes every contents row whose contentStartDate equals it.
                    db.q("CREATE TABLE IF NOT EXISTS `discover` (`startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `hasMoreContent` INTEGER NOT NULL, PRIMARY KEY(`startDate`))")
                    // This foreign key joins two INTEGER columns with different names. While
                    // foreign keys are on, inserting a contents row whose contentStartDate matches
                    // no discover.startDate fails.
                    db.q("CREATE TABLE IF NOT EXISTS `contents` (`id` TEXT NOT NULL, `date` INTEGER, `contentStartDate` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contentStartDate`) REFERENCES `discover`(`startDate`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.q("CREATE INDEX IF NOT EXISTS `index_contents_contentStartDate` ON `contents` (`contentStartDate`)")
                    // `order` is another SQL keyword and relies on the backtick quoting. Only id,
                    // contentType, order, publishedAt and sourceName are NOT NULL. The table has
                    // no foreign keys or indexes, so its rows are unaffected by deletes elsewhere.
                    db.q("CREATE TABLE IF NOT EXISTS `partner_articles` (`collectionId` TEXT, `contentId` TEXT, `id` TEXT NOT NULL, `contentType` TEXT NOT NULL, `order` INTEGER NOT NULL, `publishedAt` INTEGER NOT NULL, `title` TEXT, `body` TEXT, `urlProvider` TEXT, `urlLink` TEXT, `mediaType` TEXT, `mediaUrl` TEXT, `authorName` TEXT, `authorImage` TEXT, `authorLink` TEXT, `sourceName` TEXT NOT NULL, `sourceUsername` TEXT, `sourceImage` TEXT, `sourceLink` TEXT, `sourceType` TEXT, `badge` TEXT, PRIMARY KEY(`id`))")
                    // parentItemId is nullable TEXT without a foreign key, so SQLite does not
                    // check that it names an existing id. Rows in collection_item_children are
                    // tied to this table by contentItemId instead.
                    db.q("CREATE TABLE IF NOT EXISTS `content_items` (`id` TEXT NOT NULL, `contentId` TEXT NOT NULL, `order` INTEGER NOT NULL, `type` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `numberVisible` INTEGER NOT NULL, `icon` TEXT, `publishedAt` INTEGER, `backgroundImageUrl` TEXT, `contentUrl` TEXT, `authorName` TEXT, `authorImage` TEXT, `authorUrl` TEXT, `parentItemId` TEXT, PRIMARY KEY(`id`))")
                    db.q("CREATE INDEX IF NOT EXISTS `index_content_items_contentId` ON `content_items` (`contentId`)")
                    // Deleting a content_items row removes its collection_item_children rows
                    // through the cascade on contentItemId. Inserting a child row first requires
                    // that content_items row to exist.
                    db.q("CREATE TABLE IF NOT EXISTS `collection_item_children` (`id` TEXT NOT NULL, `collectionId` TEXT NOT NULL, `contentItemId` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `isVerified` INTEGER NOT NULL, `primaryValueType` TEXT, `primaryValueValue` REAL, `secondaryValueType` TEXT, `secondaryValueValue` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`contentItemId`) REFERENCES `content_items`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.q("CREATE INDEX IF NOT EXISTS `index_collection_item_children_contentItemId` ON `collection_item_children` (`contentItemId`)")
                    // contentItemId is both the single-column primary key and the subject of a
                    // separate index. Neither is linked by a foreign key to content_items.
                    db.q("CREATE TABLE IF NOT EXISTS `content_metadata` (`contentItemId` TEXT NOT NULL, `category` TEXT, `collectionId` TEXT, `displayOnlyForCollection` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `userLiked` INTEGER NOT NULL, `relatedCollections` TEXT, `targetCollections` TEXT, PRIMARY KEY(`contentItemId`))")
                    db.q("CREATE INDEX IF NOT EXISTS `index_content_metadata_contentItemId` ON `content_metadata` (`contentItemId`)")
                    // Same shape as event_remote_keys, except that the second column is
                    // nextStartDate. It is also standalone.
                    db.q("CREATE TABLE IF NOT EXISTS `content_remote_keys` (`created` INTEGER NOT NULL, `nextStartDate` INTEGER NOT NULL, `hasMoreContent` INTEGER NOT NULL, PRIMARY KEY(`created`))")
                    // collectionId alone is the key, so each collection keeps one row. A second
                    // plain insert for the same collection conflicts instead of adding a row.
                    db.q("CREATE TABLE IF NOT EXISTS `content_views` (`collectionId` TEXT NOT NULL, `lastViewedDate` INTEGER NOT NULL, `contentId` TEXT NOT NULL, PRIMARY KEY(`collectionId`))")
                    // The key is (walletAddress, collectionId), with a separate index on each
                    // column for lookups from either side. There is no foreign key, so a row may
                    // name a collection that has no collections row.
                    db.q("CREATE TABLE IF NOT EXISTS `wallet_collections` (`walletAddress` TEXT NOT NULL, `collectionId` TEXT NOT NULL, `itemCount` INTEGER NOT NULL, PRIMARY KEY(`walletAddress`, `collectionId`))")
                    db.q("CREATE INDEX IF NOT EXISTS `index_wallet_collections_collectionId` ON `wallet_collections` (`collectionId`)")
                    db.q("CREATE INDEX IF NOT EXISTS `index_wallet_collections_walletAddress` ON `wallet_collections` (`walletAddress`)")
                    // A one-column table: the presence of a collectionId row is the whole record.
                    db.q("CREATE TABLE IF NOT EXISTS `watched_collections` (`collectionId` TEXT NOT NULL, PRIMARY KEY(`collectionId`))")
                    // balances holds only the owners key. wallet_balances and total_balances both
                    // reference it, so deleting one owners value removes both kinds of child rows
                    // at once.
                    db.q("CREATE TABLE IF NOT EXISTS `balances` (`owners` TEXT NOT NULL, PRIMARY KEY(`owners`))")
                    // The key (owner, name) allows one row per owner and asset name, while owners
                    // ties the row to its balances parent. balance may be NULL; chain, name and
                    // symbol may not.
                    db.q("CREATE TABLE IF NOT EXISTS `wallet_balances` (`owners` TEXT NOT NULL, `owner` TEXT NOT NULL, `balance` REAL, `chain` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, PRIMARY KEY(`owner`, `name`), FOREIGN KEY(`owners`) REFERENCES `balances`(`owners`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.q("CREATE INDEX IF NOT EXISTS `index_wallet_balances_owners` ON `wallet_balances` (`owners`)")
                    // The key is owner and the aggregate flag: one wallet's aggregate has the
                    // wallet's address as its owner, and its own row must not conflict with it.
                    db.q("CREATE TABLE IF NOT EXISTS `total_balances` (`owners` TEXT NOT NULL, `owner` TEXT NOT NULL, `chain` TEXT NOT NULL, `balance` REAL, `isAggregatedTotal` INTEGER NOT NULL, PRIMARY KEY(`owner`, `isAggregatedTotal`), FOREIGN KEY(`owners`) REFERENCES `balances`(`owners`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    // Indexed like wallet_balances.owners, so the cascade from balances finds
                    // these rows through an index.
                    db.q("CREATE INDEX IF NOT EXISTS `index_total_balances_owners` ON `total_balances` (`owners`)")
                    // One row per collection with a required totalListings count. This is the
                    // parent of collection_listings.
                    db.q("CREATE TABLE IF NOT EXISTS `listings` (`collectionId` TEXT NOT NULL, `totalListings` INTEGER NOT NULL, PRIMARY KEY(`collectionId`))")
                    // Each listing is keyed by its own id. collectionId must match a listings row
                    // while foreign keys are on, and deleting that row removes the listing.
                    db.q("CREATE TABLE IF NOT EXISTS `collection_listings` (`id` TEXT NOT NULL, `collectionId` TEXT NOT NULL, `tokenId` TEXT NOT NULL, `tokenName` TEXT, `imageUrl` TEXT, `price` REAL NOT NULL, `marketplace` TEXT NOT NULL, `marketplaceUrl` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`collectionId`) REFERENCES `listings`(`collectionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.q("CREATE INDEX IF NOT EXISTS `index_collection_listings_collectionId` ON `collection_listings` (`collectionId`)")
                    // The key (compositeId, walletAddress) allows one row per asset and wallet.
                    // contractAddress and tokenId are stored again beside compositeId, and the row
                    // is deleted with its asset.
                    db.q("CREATE TABLE IF NOT EXISTS `asset_wallets` (`contractAddress` TEXT NOT NULL, `tokenId` TEXT NOT NULL, `walletAddress` TEXT NOT NULL, `compositeId` TEXT NOT NULL, PRIMARY KEY(`compositeId`, `walletAddress`), FOREIGN KEY(`compositeId`) REFERENCES `assets`(`compositeId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.q("CREATE INDEX IF NOT EXISTS `index_asset_wallets_walletAddress` ON `asset_wallets` (`walletAddress`)")
                    db.q("CREATE INDEX IF NOT EXISTS `index_asset_wallets_compositeId` ON `asset_wallets` (`compositeId`)")
                    // clientToken is the key that sent_invites rows point at. remaining and sent
                    // are required integers.
                    db.q("CREATE TABLE IF NOT EXISTS `invites` (`clientToken` TEXT NOT NULL, `remaining` INTEGER NOT NULL, `sent` INTEGER NOT NULL, PRIMARY KEY(`clientToken`))")
                    // Each sent invite has an INTEGER id key and must name an existing
                    // invites.clientToken. Deleting that invites row deletes its sent rows.
                    db.q("CREATE TABLE IF NOT EXISTS `sent_invites` (`id` INTEGER NOT NULL, `clientToken` TEXT NOT NULL, `destinationAddress` TEXT NOT NULL, `destinationLabel` TEXT, `sentDate` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`clientToken`) REFERENCES `invites`(`clientToken`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.q("CREATE INDEX IF NOT EXISTS `index_sent_invites_clientToken` ON `sent_invites` (`clientToken`)")
                    // Three required INTEGER columns per collection. The row is deleted when its
                    // collections row is deleted.
                    db.q("CREATE TABLE IF NOT EXISTS `collection_features` (`collectionId` TEXT NOT NULL, `estimatedValueEnabled` INTEGER NOT NULL, `listingsEnabled` INTEGER NOT NULL, `activityEnabled` INTEGER NOT NULL, PRIMARY KEY(`collectionId`), FOREIGN KEY(`collectionId`) REFERENCES `collections`(`collectionSlug`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.q("CREATE INDEX IF NOT EXISTS `index_collection_features_collectionId` ON `collection_features` (`collectionId`)")
                    // contentId alone is the key. collectionId has neither a foreign key nor an
                    // index, so queries filtering on it scan the table.
                    db.q("CREATE TABLE IF NOT EXISTS `collection_content` (`contentId` TEXT NOT NULL, `collectionId` TEXT NOT NULL, `contentType` TEXT NOT NULL, `publishedAt` INTEGER NOT NULL, PRIMARY KEY(`contentId`))")
                    // One row per collectionId, holding a single required INTEGER; there is no
                    // link to collections.
                    db.q("CREATE TABLE IF NOT EXISTS `collection_alerts` (`collectionId` TEXT NOT NULL, `priceAlertEnabled` INTEGER NOT NULL, PRIMARY KEY(`collectionId`))")
                    // username is the only column and the key, so every row is a distinct
                    // username.
                    db.q("CREATE TABLE IF NOT EXISTS `profile` (`username` TEXT NOT NULL, PRIMARY KEY(`username`))")
                    // room_master_table has a fixed name. Unlike the other tables it is not
                    // quoted, not listed in the tracker and not dropped by dropAllTables.
                    db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // INSERT OR REPLACE keeps a single row at id 42 however often this runs. The
                    // hash literal must equal the first hash passed to RoomOpenHelper below, or
                    // opening the file fails Room's identity check.
                    db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ff714da5d8892679e2a313420872a6b')")
                }

                // Called when Room discards the schema instead of migrating it. Each table is
                // dropped, then every registered callback's onDestructiveMigration gets the same
                // db, and Room then rebuilds the tables.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    // Parent tables are dropped before their children in this sequence.
                    // room_master_table is not dropped here.
                    db.q("DROP TABLE IF EXISTS `collections`")
                    db.q("DROP TABLE IF EXISTS `collection_stats`")
                    db.q("DROP TABLE IF EXISTS `primary_asset_contracts`")
                    db.q("DROP TABLE IF EXISTS `collection_marketplace_data`")
                    db.q("DROP TABLE IF EXISTS `assets`")
                    db.q("DROP TABLE IF EXISTS `traits`")
                    db.q("DROP TABLE IF EXISTS `events`")
                    db.q("DROP TABLE IF EXISTS `event_accounts`")
                    db.q("DROP TABLE IF EXISTS `event_wallets`")
                    db.q("DROP TABLE IF EXISTS `event_remote_keys`")

                    db.q("DROP TABLE IF EXISTS `discover`")
                    db.q("DROP TABLE IF EXISTS `contents`")
                    db.q("DROP TABLE IF EXISTS `partner_articles`")
                    db.q("DROP TABLE IF EXISTS `content_items`")
                    db.q("DROP TABLE IF EXISTS `collection_item_children`")
                    db.q("DROP TABLE IF EXISTS `content_metadata`")
                    db.q("DROP TABLE IF EXISTS `content_remote_keys`")
                    db.q("DROP TABLE IF EXISTS `content_views`")
                    db.q("DROP TABLE IF EXISTS `wallet_collections`")
                    db.q("DROP TABLE IF EXISTS `watched_collections`")
                    db.q("DROP TABLE IF EXISTS `balances`")
                    db.q("DROP TABLE IF EXISTS `wallet_balances`")
                    db.q("DROP TABLE IF EXISTS `total_balances`")
                    db.q("DROP TABLE IF EXISTS `listings`")
                    db.q("DROP TABLE IF EXISTS `collection_listings`")
                    db.q("DROP TABLE IF EXISTS `asset_wallets`")
                    db.q("DROP TABLE IF EXISTS `invites`")
                    db.q("DROP TABLE IF EXISTS `sent_invites`")
                    db.q("DROP TABLE IF EXISTS `collection_features`")
                    db.q("DROP TABLE IF EXISTS `collection_content`")
                    db.q("DROP TABLE IF EXISTS `collection_alerts`")
                    db.q("DROP TABLE IF EXISTS `profile`")

                    // Callbacks are called in list order, and each gets the db whose tables were
                    // just dropped.
                    val callbacks = this@FloorDatabaseCache_Impl.g
                    if (callbacks != null) {
                        val size = callbacks.size
                        for (i in 0 until size) {
                            this@FloorDatabaseCache_Impl.g[i].onDestructiveMigration(db)
                        }
                    }
                }

                // Runs after createAllTables for a new file. Its only work is to pass the new
                // database to each callback's onCreate, in list order.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    val callbacks = this@FloorDatabaseCache_Impl.g
                    if (callbacks != null) {
                        val size = callbacks.size
                        for (i in 0 until size) {
                            this@FloorDatabaseCache_Impl.g[i].onCreate(db)
                        }
                    }
                }

                // Runs on every open, after any create or migrate work. The order of steps ensures
                // that callbacks see a database with foreign keys enforced and change tracking
                // active.
                override fun onOpen(db: SupportSQLiteDatabase) {
                    // Stored first, so RoomDatabase already holds this connection when the tracker
                    // and the callbacks use it.
                    this@FloorDatabaseCache_Impl.a = db
                    db.q("PRAGMA foreign_keys = ON")
                    this@FloorDatabaseCache_Impl.m(db)
                    // The private extension a forwards to RoomDatabase.Callback.onOpen, so the
                    // loop gives each callback this db in list order.
                    val callbacks = this@FloorDatabaseCache_Impl.g
                    if (callbacks != null) {
                        val size = callbacks.size
                        for (i in 0 until size) {
                            this@FloorDatabaseCache_Impl.g[i].a(db)
                        }
                    }
                }

                // Nothing runs after migrations; the schema is checked separately in
                // onValidateSchema.
                override fun onPostMigrate(db: SupportSQLiteDatabase) {}

                // Before any migration runs, FTS sync triggers are removed through Room's
                // dropFtsSyncTriggers.
                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    dropFtsSyncTriggers(db)
                }

                // Checks each of the 32 tables in creation order and stops at the first mismatch,
                // so tables after it are not checked. Each block builds a column map, a
                // foreign-key set and an index set, then wraps them with the table name in s6.a_2.
                // That value is compared with the result of s6.a_2.a for the same db and table
                // name.
                override fun onValidateSchema(db: SupportSQLiteDatabase): v_2.ValidationResult {
                    // The initial map capacity equals the table's column count, ten here, as in
                    // the CREATE statement for collections.
                    val _columnsCollections: MutableMap<String, TableInfo.Column> = HashMap(10)
                    // The first number matches the column's place in the PRIMARY KEY clause, 1 for
                    // collectionSlug and 0 for the rest. The type text and the final flag match
                    // the declared type and the NOT NULL of the CREATE statement; description,
                    // declared without NOT NULL, gets false.
                    _columnsCollections.put("collectionSlug", s6.a_2.a_3(1, 1, "collectionSlug", "TEXT", null, true))
                    _columnsCollections.put("name", s6.a_2.a_3(0, 1, "name", "TEXT", null, true))
                    _columnsCollections.put("description", s6.a_2.a_3(0, 1, "description", "TEXT", null, false))
                    _columnsCollections.put("imageUrl", s6.a_2.a_3(0, 1, "imageUrl", "TEXT", null, false))
                    _columnsCollections.put("bannerImageUrl", s6.a_2.a_3(0, 1, "bannerImageUrl", "TEXT", null, false))
                    _columnsCollections.put("safelistRequestStatus", s6.a_2.a_3(0, 1, "safelistRequestStatus", "TEXT", null, true))
                    _columnsCollections.put("discordUrl", s6.a_2.a_3(0, 1, "discordUrl", "TEXT", null, false))
                    _columnsCollections.put("twitterUsername", s6.a_2.a_3(0, 1, "twitterUsername", "TEXT", null, false))
                    _columnsCollections.put("likelySpam", s6.a_2.a_3(0, 1, "likelySpam", "INTEGER", null, true))
                    _columnsCollections.put("network", s6.a_2.a_3(0, 1, "network", "TEXT", null, true))
                    // collections declares no foreign keys or indexes. The links from its child
                    // tables are recorded on the children's side below.
                    val _foreignKeysCollections: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesCollections: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoCollections =
                        s6.a_2("collections", _columnsCollections, _foreignKeysCollections, _indicesCollections)
                    val _existingCollections = s6.a_2.a(db, "collections")
                    // If the expected value is not equal to the file's value, the method returns
                    // at once, with both values printed in the message for comparison.
                    if (!_infoCollections.equals(_existingCollections)) {
                        // The extension b_2 takes the message first and the flag second and builds
                        // ValidationResult(isValid, message). false marks the schema invalid, and
                        // RoomOpenHelper turns that into an error carrying this text.
                        return v_2.b_2(
                            "collections(io.jallatra.collections.data.model.local.CollectionEntity).\n"
                                    + " Expected:\n" + _infoCollections + "\n"
                                    + " Found:\n" + _existingCollections, false
                        )
                    }
                    // Sixteen entries, one per column of collection_stats. floorPrice and
                    // updatedAt are the only entries passed false.
                    val _columnsCollectionStats: MutableMap<String, TableInfo.Column> = HashMap(16)
                    // id and collectionId get 1 and 2, in the order of PRIMARY KEY(`id`,
                    // `collectionId`). Swapping them would no longer match that clause.
                    _columnsCollectionStats.put("id", s6.a_2.a_3(1, 1, "id", "INTEGER", null, true))
                    _columnsCollectionStats.put("collectionId", s6.a_2.a_3(2, 1, "collectionId", "TEXT", null, true))
                    _columnsCollectionStats.put("floorPrice", s6.a_2.a_3(0, 1, "floorPrice", "REAL", null, false))
                    _columnsCollectionStats.put("totalVolume", s6.a_2.a_3(0, 1, "totalVolume", "REAL", null, true))
                    _columnsCollectionStats.put("oneDayVolume", s6.a_2.a_3(0, 1, "oneDayVolume", "REAL", null, true))
                    _columnsCollectionStats.put("sevenDayVolume", s6.a_2.a_3(0, 1, "sevenDayVolume", "REAL", null, true))
                    _columnsCollectionStats.put("thirtyDayVolume", s6.a_2.a_3(0, 1, "thirtyDayVolume", "REAL", null, true))
                    _columnsCollectionStats.put("oneDayAveragePrice", s6.a_2.a_3(0, 1, "oneDayAveragePrice", "REAL", null, true))
                    _columnsCollectionStats.put("sevenDayAveragePrice", s6.a_2.a_3(0, 1, "sevenDayAveragePrice", "REAL", null, true))
                    _columnsCollectionStats.put("thirtyDayAveragePrice", s6.a_2.a_3(0, 1, "thirtyDayAveragePrice", "REAL", null, true))
                    _columnsCollectionStats.put("oneDayChange", s6.a_2.a_3(0, 1, "oneDayChange", "REAL", null, true))
                    _columnsCollectionStats.put("sevenDayChange", s6.a_2.a_3(0, 1, "sevenDayChange", "REAL", null, true))
                    _columnsCollectionStats.put("thirtyDayChange", s6.a_2.a_3(0, 1, "thirtyDayChange", "REAL", null, true))
                    _columnsCollectionStats.put("updatedAt", s6.a_2.a_3(0, 1, "updatedAt", "INTEGER", null, false))
                    _columnsCollectionStats.put("totalSupply", s6.a_2.a_3(0, 1, "totalSupply", "INTEGER", null, true))
                    _columnsCollectionStats.put("holders", s6.a_2.a_3(0, 1, "holders", "INTEGER", null, true))
                    val _foreignKeysCollectionStats: MutableSet<TableInfo.ForeignKey> = HashSet(1)
                    // The entry names the parent table, then "CASCADE" and "NO ACTION" to match ON
                    // DELETE CASCADE and ON UPDATE NO ACTION, then the child columns and the
                    // parent columns in matching order.
                    _foreignKeysCollectionStats.add(
                        s6.a_2.b_2(
                            "collections", "CASCADE", "NO ACTION",
                            java.util.Arrays.asList("collectionId"), java.util.Arrays.asList("collectionSlug")
                        )
                    )
                    val _indicesCollectionStats: MutableSet<TableInfo.Index> = HashSet(1)
                    // The entry repeats the CREATE INDEX name, false to match a non-UNIQUE index,
                    // the column list, and one "ASC" for each column.
                    _indicesCollectionStats.add(
                        s6.a_2.d_2(
                            "index_collection_stats_collectionId", false,
                            java.util.Arrays.asList("collectionId"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoCollectionStats = s6.a_2(
                        "collection_stats", _columnsCollectionStats, _foreignKeysCollectionStats,
                        _indicesCollectionStats
                    )
                    val _existingCollectionStats = s6.a_2.a(db, "collection_stats")
                    if (!_infoCollectionStats.equals(_existingCollectionStats)) {
                        return v_2.b_2(
                            "collection_stats(io.jallatra.collections.data.model.local.CollectionStatsEntity).\n"
                                    + " Expected:\n" + _infoCollectionStats + "\n"
                                    + " Found:\n" + _existingCollectionStats, false
                        )
                    }
                    val _columnsPrimaryAssetContracts: MutableMap<String, TableInfo.Column> = HashMap(3)
                    // collectionId and address get 1 and 2, following PRIMARY KEY(`collectionId`,
                    // `address`).
                    _columnsPrimaryAssetContracts.put("collectionId", s6.a_2.a_3(1, 1, "collectionId", "TEXT", null, true))
                    _columnsPrimaryAssetContracts.put("address", s6.a_2.a_3(2, 1, "address", "TEXT", null, true))
                    _columnsPrimaryAssetContracts.put("contractType", s6.a_2.a_3(0, 1, "contractType", "TEXT", null, true))
                    val _foreignKeysPrimaryAssetContracts: MutableSet<TableInfo.ForeignKey> = HashSet(1)
                    _foreignKeysPrimaryAssetContracts.add(
                        s6.a_2.b_2(
                            "collections", "CASCADE", "NO ACTION",
                            java.util.Arrays.asList("collectionId"), java.util.Arrays.asList("collectionSlug")
                        )
                    )
                    val _indicesPrimaryAssetContracts: MutableSet<TableInfo.Index> = HashSet(1)
                    _indicesPrimaryAssetContracts.add(
                        s6.a_2.d_2(
                            "index_primary_asset_contracts_collectionId", false,
                            java.util.Arrays.asList("collectionId"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoPrimaryAssetContracts = s6.a_2(
                        "primary_asset_contracts", _columnsPrimaryAssetContracts,
                        _foreignKeysPrimaryAssetContracts, _indicesPrimaryAssetContracts
                    )
                    val _existingPrimaryAssetContracts = s6.a_2.a(db, "primary_asset_contracts")
                    if (!_infoPrimaryAssetContracts.equals(_existingPrimaryAssetContracts)) {
                        return v_2.b_2(
                            "primary_asset_contracts(io.jallatra.collections.data.model.local.PrimaryAssetContractEntity).\n"
                                    + " Expected:\n" + _infoPrimaryAssetContracts + "\n"
                                    + " Found:\n" + _existingPrimaryAssetContracts, false
                        )
                    }
                    // Seven columns. The keyword-named `default` is written here as a plain map
                    // key without backticks.
                    val _columnsCollectionMarketplaceData: MutableMap<String, TableInfo.Column> = HashMap(7)
                    _columnsCollectionMarketplaceData.put("collectionId", s6.a_2.a_3(1, 1, "collectionId", "TEXT", null, true))
                    _columnsCollectionMarketplaceData.put("marketplaceId", s6.a_2.a_3(2, 1, "marketplaceId", "TEXT", null, true))
                    _columnsCollectionMarketplaceData.put("marketplaceName", s6.a_2.a_3(0, 1, "marketplaceName", "TEXT", null, true))
                    _columnsCollectionMarketplaceData.put(
                        "marketplaceCollectionId",
                        s6.a_2.a_3(0, 1, "marketplaceCollectionId", "TEXT", null, false)
                    )
                    _columnsCollectionMarketplaceData.put("collectionUrl", s6.a_2.a_3(0, 1, "collectionUrl", "TEXT", null, false))
                    _columnsCollectionMarketplaceData.put("floorPrice", s6.a_2.a_3(0, 1, "floorPrice", "REAL", null, false))
                    _columnsCollectionMarketplaceData.put("default", s6.a_2.a_3(0, 1, "default", "INTEGER", null, true))
                    val _foreignKeysCollectionMarketplaceData: MutableSet<TableInfo.ForeignKey> = HashSet(1)
                    _foreignKeysCollectionMarketplaceData.add(
                        s6.a_2.b_2(
                            "collections", "CASCADE", "NO ACTION",
                            java.util.Arrays.asList("collectionId"), java.util.Arrays.asList("collectionSlug")
                        )
                    )
                    val _indicesCollectionMarketplaceData: MutableSet<TableInfo.Index> = HashSet(1)
                    _indicesCollectionMarketplaceData.add(
                        s6.a_2.d_2(
                            "index_collection_marketplace_data_collectionId", false,
                            java.util.Arrays.asList("collectionId"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoCollectionMarketplaceData = s6.a_2(
                        "collection_marketplace_data", _columnsCollectionMarketplaceData,
                        _foreignKeysCollectionMarketplaceData, _indicesCollectionMarketplaceData
                    )
                    val _existingCollectionMarketplaceData = s6.a_2.a(db, "collection_marketplace_data")
                    if (!_infoCollectionMarketplaceData.equals(_existingCollectionMarketplaceData)) {
                        return v_2.b_2(
                            "collection_marketplace_data(io.jallatra.collections.data.model.local.CollectionMarketplaceDataEntity).\n"
                                    + " Expected:\n" + _infoCollectionMarketplaceData + "\n"
                                    + " Found:\n" + _existingCollectionMarketplaceData, false
                        )
                    }
                    // Twelve columns. compositeId is added last but still gets 1, because it alone
                    // is the primary key; the nullable id gets 0 and false.
                    val _columnsAssets: MutableMap<String, TableInfo.Column> = HashMap(12)
                    _columnsAssets.put("collectionSlug", s6.a_2.a_3(0, 1, "collectionSlug", "TEXT", null, true))
                    _columnsAssets.put("id", s6.a_2.a_3(0, 1, "id", "INTEGER", null, false))
                    _columnsAssets.put("contractAddress", s6.a_2.a_3(0, 1, "contractAddress", "TEXT", null, true))
                    _columnsAssets.put("tokenId", s6.a_2.a_3(0, 1, "tokenId", "TEXT", null, true))
                    _columnsAssets.put("name", s6.a_2.a_3(0, 1, "name", "TEXT", null, false))
                    _columnsAssets.put("imageUrl", s6.a_2.a_3(0, 1, "imageUrl", "TEXT", null, false))
                    _columnsAssets.put("animationUrl", s6.a_2.a_3(0, 1, "animationUrl", "TEXT", null, false))
                    _columnsAssets.put("lastSalePrice", s6.a_2.a_3(0, 1, "lastSalePrice", "TEXT", null, false))
                    _columnsAssets.put("permalink", s6.a_2.a_3(0, 1, "permalink", "TEXT", null, false))
                    _columnsAssets.put("rarityRank", s6.a_2.a_3(0, 1, "rarityRank", "INTEGER", null, false))
                    _columnsAssets.put("estimatedValue", s6.a_2.a_3(0, 1, "estimatedValue", "REAL", null, false))
                    _columnsAssets.put("compositeId", s6.a_2.a_3(1, 1, "compositeId", "TEXT", null, true))
                    val _foreignKeysAssets: MutableSet<TableInfo.ForeignKey> = HashSet(1)
                    // assets links by collectionSlug to collections.collectionSlug, the same name
                    // on both sides, with the same CASCADE and NO ACTION pair as the other links.
                    _foreignKeysAssets.add(
                        s6.a_2.b_2(
                            "collections", "CASCADE", "NO ACTION",
                            java.util.Arrays.asList("collectionSlug"), java.util.Arrays.asList("collectionSlug")
                        )
                    )
                    val _indicesAssets: MutableSet<TableInfo.Index> = HashSet(2)
                    _indicesAssets.add(
                        s6.a_2.d_2(
                            "index_assets_collectionSlug", false,
                            java.util.Arrays.asList("collectionSlug"), java.util.Arrays.asList("ASC")
                        )
                    )
                    // A two-column index lists contractAddress and then tokenId, in CREATE INDEX
                    // order, with an "ASC" for each. Reversing that order would not match.
                    _indicesAssets.add(
                        s6.a_2.d_2(
                            "index_assets_contractAddress_tokenId", false,
                            java.util.Arrays.asList("contractAddress", "tokenId"),
                            java.util.Arrays.asList("ASC", "ASC")
                        )
                    )
                    val _infoAssets = s6.a_2("assets", _columnsAssets, _foreignKeysAssets, _indicesAssets)
                    val _existingAssets = s6.a_2.a(db, "assets")
                    if (!_infoAssets.equals(_existingAssets)) {
                        return v_2.b_2(
                            "assets(io.jallatra.assets.data.model.AssetEntity).\n"
                                    + " Expected:\n" + _infoAssets + "\n"
                                    + " Found:\n" + _existingAssets, false
                        )
                    }
                    val _columnsTraits: MutableMap<String, TableInfo.Column> = HashMap(4)
                    // assetCompositeId and type get 1 and 2, following PRIMARY
                    // KEY(`assetCompositeId`, `type`), even though count sits between them in this
                    // map.
                    _columnsTraits.put("assetCompositeId", s6.a_2.a_3(1, 1, "assetCompositeId", "TEXT", null, true))
                    _columnsTraits.put("count", s6.a_2.a_3(0, 1, "count", "INTEGER", null, true))
                    _columnsTraits.put("type", s6.a_2.a_3(2, 1, "type", "TEXT", null, true))
                    _columnsTraits.put("value", s6.a_2.a_3(0, 1, "value", "TEXT", null, false))
                    val _foreignKeysTraits: MutableSet<TableInfo.ForeignKey> = HashSet(1)
                    _foreignKeysTraits.add(
                        s6.a_2.b_2(
                            "assets", "CASCADE", "NO ACTION",
                            java.util.Arrays.asList("assetCompositeId"), java.util.Arrays.asList("compositeId")
                        )
                    )
                    val _indicesTraits: MutableSet<TableInfo.Index> = HashSet(1)
                    _indicesTraits.add(
                        s6.a_2.d_2(
                            "index_traits_assetCompositeId", false,
                            java.util.Arrays.asList("assetCompositeId"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoTraits = s6.a_2("traits", _columnsTraits, _foreignKeysTraits, _indicesTraits)
                    val _existingTraits = s6.a_2.a(db, "traits")
                    if (!_infoTraits.equals(_existingTraits)) {
                        return v_2.b_2(
                            "traits(io.jallatra.assets.data.model.TraitEntity).\n"
                                    + " Expected:\n" + _infoTraits + "\n"
                                    + " Found:\n" + _existingTraits, false
                        )
                    }
                    // All twenty events columns. Only id is a key column, and only
                    // assetContractAddress, collectionSlug, eventType, createdDate and
                    // eventTimestamp are required.
                    val _columnsEvents: MutableMap<String, TableInfo.Column> = HashMap(20)
                    _columnsEvents.put("id", s6.a_2.a_3(1, 1, "id", "INTEGER", null, true))
                    _columnsEvents.put("assetId", s6.a_2.a_3(0, 1, "assetId", "INTEGER", null, false))
                    _columnsEvents.put("assetTokenId", s6.a_2.a_3(0, 1, "assetTokenId", "TEXT", null, false))
                    _columnsEvents.put("assetContractAddress", s6.a_2.a_3(0, 1, "assetContractAddress", "TEXT", null, true))
                    _columnsEvents.put("assetImageUrl", s6.a_2.a_3(0, 1, "assetImageUrl", "TEXT", null, false))
                    _columnsEvents.put("assetName", s6.a_2.a_3(0, 1, "assetName", "TEXT", null, false))
                    _columnsEvents.put("collectionSlug", s6.a_2.a_3(0, 1, "collectionSlug", "TEXT", null, true))
                    _columnsEvents.put("collectionName", s6.a_2.a_3(0, 1, "collectionName", "TEXT", null, false))
                    _columnsEvents.put("eventType", s6.a_2.a_3(0, 1, "eventType", "TEXT", null, true))
                    _columnsEvents.put("createdDate", s6.a_2.a_3(0, 1, "createdDate", "INTEGER", null, true))
                    _columnsEvents.put("eventTimestamp", s6.a_2.a_3(0, 1, "eventTimestamp", "INTEGER", null, true))
                    _columnsEvents.put("transactionBlockHash", s6.a_2.a_3(0, 1, "transactionBlockHash", "TEXT", null, false))
                    _columnsEvents.put("transactionFromAddress", s6.a_2.a_3(0, 1, "transactionFromAddress", "TEXT", null, false))
                    _columnsEvents.put("transactionToAddress", s6.a_2.a_3(0, 1, "transactionToAddress", "TEXT", null, false))
                    _columnsEvents.put("totalPrice", s6.a_2.a_3(0, 1, "totalPrice", "TEXT", null, false))
                    _columnsEvents.put("quantity", s6.a_2.a_3(0, 1, "quantity", "TEXT", null, false))
                    _columnsEvents.put("paymentTokenSymbol", s6.a_2.a_3(0, 1, "paymentTokenSymbol", "TEXT", null, false))
                    _columnsEvents.put("startingPrice", s6.a_2.a_3(0, 1, "startingPrice", "TEXT", null, false))
                    _columnsEvents.put("bundleName", s6.a_2.a_3(0, 1, "bundleName", "TEXT", null, false))
                    _columnsEvents.put("permalink", s6.a_2.a_3(0, 1, "permalink", "TEXT", null, false))
                    // An empty set, because events declares no foreign key. Adding one to the
                    // CREATE statement would also need an entry here.
                    val _foreignKeysEvents: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    // Three index entries, matching the three CREATE INDEX statements for events.
                    val _indicesEvents: MutableSet<TableInfo.Index> = HashSet(3)
                    _indicesEvents.add(
                        s6.a_2.d_2(
                            "index_events_assetTokenId_assetContractAddress", false,
                            java.util.Arrays.asList("assetTokenId", "assetContractAddress"),
                            java.util.Arrays.asList("ASC", "ASC")
                        )
                    )
                    _indicesEvents.add(
                        s6.a_2.d_2(
                            "index_events_eventType", false,
                            java.util.Arrays.asList("eventType"), java.util.Arrays.asList("ASC")
                        )
                    )
                    _indicesEvents.add(
                        s6.a_2.d_2(
                            "index_events_assetId", false,
                            java.util.Arrays.asList("assetId"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoEvents = s6.a_2("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
                    val _existingEvents = s6.a_2.a(db, "events")
                    if (!_infoEvents.equals(_existingEvents)) {
                        return v_2.b_2(
                            "events(io.jallatra.events.data.model.EventEntity).\n"
                                    + " Expected:\n" + _infoEvents + "\n"
                                    + " Found:\n" + _existingEvents, false
                        )
                    }
                    val _columnsEventAccounts: MutableMap<String, TableInfo.Column> = HashMap(4)
                    // eventId and type get 1 and 2, as in PRIMARY KEY(`eventId`, `type`). username
                    // is the only nullable column.
                    _columnsEventAccounts.put("eventId", s6.a_2.a_3(1, 1, "eventId", "INTEGER", null, true))
                    _columnsEventAccounts.put("type", s6.a_2.a_3(2, 1, "type", "TEXT", null, true))
                    _columnsEventAccounts.put("address", s6.a_2.a_3(0, 1, "address", "TEXT", null, true))
                    _columnsEventAccounts.put("username", s6.a_2.a_3(0, 1, "username", "TEXT", null, false))
                    val _foreignKeysEventAccounts: MutableSet<TableInfo.ForeignKey> = HashSet(1)
                    _foreignKeysEventAccounts.add(
                        s6.a_2.b_2(
                            "events", "CASCADE", "NO ACTION",
                            java.util.Arrays.asList("eventId"), java.util.Arrays.asList("id")
                        )
                    )
                    val _indicesEventAccounts: MutableSet<TableInfo.Index> = HashSet(1)
                    _indicesEventAccounts.add(
                        s6.a_2.d_2(
                            "index_event_accounts_eventId", false,
                            java.util.Arrays.asList("eventId"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoEventAccounts = s6.a_2(
                        "event_accounts", _columnsEventAccounts, _foreignKeysEventAccounts, _indicesEventAccounts
                    )
                    val _existingEventAccounts = s6.a_2.a(db, "event_accounts")
                    if (!_infoEventAccounts.equals(_existingEventAccounts)) {
                        return v_2.b_2(
                            "event_accounts(io.jallatra.events.data.model.EventTypeAccountEntity).\n"
                                    + " Expected:\n" + _infoEventAccounts + "\n"
                                    + " Found:\n" + _existingEventAccounts, false
                        )
                    }
                    // Both columns are key parts, 1 and 2, and both are NOT NULL. The one foreign
                    // key points at events(id).
                    val _columnsEventWallets: MutableMap<String, TableInfo.Column> = HashMap(2)
                    _columnsEventWallets.put("eventId", s6.a_2.a_3(1, 1, "eventId", "INTEGER", null, true))
                    _columnsEventWallets.put("walletAddress", s6.a_2.a_3(2, 1, "walletAddress", "TEXT", null, true))
                    val _foreignKeysEventWallets: MutableSet<TableInfo.ForeignKey> = HashSet(1)
                    _foreignKeysEventWallets.add(
                        s6.a_2.b_2(
                            "events", "CASCADE", "NO ACTION",
                            java.util.Arrays.asList("eventId"), java.util.Arrays.asList("id")
                        )
                    )
                    val _indicesEventWallets: MutableSet<TableInfo.Index> = HashSet(2)
                    _indicesEventWallets.add(
                        s6.a_2.d_2(
                            "index_event_wallets_eventId", false,
                            java.util.Arrays.asList("eventId"), java.util.Arrays.asList("ASC")
                        )
                    )
                    _indicesEventWallets.add(
                        s6.a_2.d_2(
                            "index_event_wallets_walletAddress", false,
                            java.util.Arrays.asList("walletAddress"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoEventWallets = s6.a_2(
                        "event_wallets", _columnsEventWallets, _foreignKeysEventWallets, _indicesEventWallets
                    )
                    val _existingEventWallets = s6.a_2.a(db, "event_wallets")
                    if (!_infoEventWallets.equals(_existingEventWallets)) {
                        return v_2.b_2(
                            "event_wallets(io.jallatra.events.data.model.EventWalletEntity).\n"
                                    + " Expected:\n" + _infoEventWallets + "\n"
                                    + " Found:\n" + _existingEventWallets, false
                        )
                    }
                    // event_remote_keys has one key column and neither links nor indexes, so both
                    // sets stay empty.
                    val _columnsEventRemoteKeys: MutableMap<String, TableInfo.Column> = HashMap(3)
                    _columnsEventRemoteKeys.put("created", s6.a_2.a_3(1, 1, "created", "INTEGER", null, true))
                    _columnsEventRemoteKeys.put(
                        "nextOccurredBeforeDate",
                        s6.a_2.a_3(0, 1, "nextOccurredBeforeDate", "INTEGER", null, true)
                    )
                    _columnsEventRemoteKeys.put("hasMoreContent", s6.a_2.a_3(0, 1, "hasMoreContent", "INTEGER", null, true))
                    val _foreignKeysEventRemoteKeys: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesEventRemoteKeys: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoEventRemoteKeys = s6.a_2(
                        "event_remote_keys", _columnsEventRemoteKeys, _foreignKeysEventRemoteKeys,
                        _indicesEventRemoteKeys
                    )
                    val _existingEventRemoteKeys = s6.a_2.a(db, "event_remote_keys")
                    if (!_infoEventRemoteKeys.equals(_existingEventRemoteKeys)) {
                        return v_2.b_2(
                            "event_remote_keys(io.jallatra.events.data.model.EventRemoteKeyEntity).\n"
                                    + " Expected:\n" + _infoEventRemoteKeys + "\n"
                                    + " Found:\n" + _existingEventRemoteKeys, false
                        )
                    }
                    // discover's single key is startDate. Its foreign-key set is empty because the
                    // link to it is declared by contents.
                    val _columnsDiscover: MutableMap<String, TableInfo.Column> = HashMap(3)
                    _columnsDiscover.put("startDate", s6.a_2.a_3(1, 1, "startDate", "INTEGER", null, true))
                    _columnsDiscover.put("endDate", s6.a_2.a_3(0, 1, "endDate", "INTEGER", null, true))
                    _columnsDiscover.put("hasMoreContent", s6.a_2.a_3(0, 1, "hasMoreContent", "INTEGER", null, true))
                    val _foreignKeysDiscover: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesDiscover: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoDiscover = s6.a_2("discover", _columnsDiscover, _foreignKeysDiscover, _indicesDiscover)
                    val _existingDiscover = s6.a_2.a(db, "discover")
                    if (!_infoDiscover.equals(_existingDiscover)) {
                        return v_2.b_2(
                            "discover(io.jallatra.content.data.model.local.DiscoverEntity).\n"
                                    + " Expected:\n" + _infoDiscover + "\n"
                                    + " Found:\n" + _existingDiscover, false
                        )
                    }
                    val _columnsContents: MutableMap<String, TableInfo.Column> = HashMap(4)
                    _columnsContents.put("id", s6.a_2.a_3(1, 1, "id", "TEXT", null, true))
                    _columnsContents.put("date", s6.a_2.a_3(0, 1, "date", "INTEGER", null, false))
                    _columnsContents.put("contentStartDate", s6.a_2.a_3(0, 1, "contentStartDate", "INTEGER", null, true))
                    _columnsContents.put("type", s6.a_2.a_3(0, 1, "type", "TEXT", null, true))
                    val _foreignKeysContents: MutableSet<TableInfo.ForeignKey> = HashSet(1)
                    // contents refers to discover through contentStartDate and startDate, two
                    // INTEGER columns with different names, listed child column first and parent
                    // column second.
                    _foreignKeysContents.add(
                        s6.a_2.b_2(
                            "discover", "CASCADE", "NO ACTION",
                            java.util.Arrays.asList("contentStartDate"), java.util.Arrays.asList("startDate")
                        )
                    )
                    val _indicesContents: MutableSet<TableInfo.Index> = HashSet(1)
                    _indicesContents.add(
                        s6.a_2.d_2(
                            "index_contents_contentStartDate", false,
                            java.util.Arrays.asList("contentStartDate"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoContents = s6.a_2("contents", _columnsContents, _foreignKeysContents, _indicesContents)
                    val _existingContents = s6.a_2.a(db, "contents")
                    if (!_infoContents.equals(_existingContents)) {
                        return v_2.b_2(
                            "contents(io.jallatra.content.data.model.local.ContentEntity).\n"
                                    + " Expected:\n" + _infoContents + "\n"
                                    + " Found:\n" + _existingContents, false
                        )
                    }
                    // Twenty-one columns with only id as the key. `order` appears here under its
                    // plain name.
                    val _columnsPartnerArticles: MutableMap<String, TableInfo.Column> = HashMap(21)
                    _columnsPartnerArticles.put("collectionId", s6.a_2.a_3(0, 1, "collectionId", "TEXT", null, false))
                    _columnsPartnerArticles.put("contentId", s6.a_2.a_3(0, 1, "contentId", "TEXT", null, false))
                    _columnsPartnerArticles.put("id", s6.a_2.a_3(1, 1, "id", "TEXT", null, true))
                    _columnsPartnerArticles.put("contentType", s6.a_2.a_3(0, 1, "contentType", "TEXT", null, true))
                    _columnsPartnerArticles.put("order", s6.a_2.a_3(0, 1, "order", "INTEGER", null, true))
                    _columnsPartnerArticles.put("publishedAt", s6.a_2.a_3(0, 1, "publishedAt", "INTEGER", null, true))
                    _columnsPartnerArticles.put("title", s6.a_2.a_3(0, 1, "title", "TEXT", null, false))
                    _columnsPartnerArticles.put("body", s6.a_2.a_3(0, 1, "body", "TEXT", null, false))
                    _columnsPartnerArticles.put("urlProvider", s6.a_2.a_3(0, 1, "urlProvider", "TEXT", null, false))
                    _columnsPartnerArticles.put("urlLink", s6.a_2.a_3(0, 1, "urlLink", "TEXT", null, false))
                    _columnsPartnerArticles.put("mediaType", s6.a_2.a_3(0, 1, "mediaType", "TEXT", null, false))
                    _columnsPartnerArticles.put("mediaUrl", s6.a_2.a_3(0, 1, "mediaUrl", "TEXT", null, false))
                    _columnsPartnerArticles.put("authorName", s6.a_2.a_3(0, 1, "authorName", "TEXT", null, false))
                    _columnsPartnerArticles.put("authorImage", s6.a_2.a_3(0, 1, "authorImage", "TEXT", null, false))
                    _columnsPartnerArticles.put("authorLink", s6.a_2.a_3(0, 1, "authorLink", "TEXT", null, false))
                    _columnsPartnerArticles.put("sourceName", s6.a_2.a_3(0, 1, "sourceName", "TEXT", null, true))
                    _columnsPartnerArticles.put("sourceUsername", s6.a_2.a_3(0, 1, "sourceUsername", "TEXT", null, false))
                    _columnsPartnerArticles.put("sourceImage", s6.a_2.a_3(0, 1, "sourceImage", "TEXT", null, false))
                    _columnsPartnerArticles.put("sourceLink", s6.a_2.a_3(0, 1, "sourceLink", "TEXT", null, false))
                    _columnsPartnerArticles.put("sourceType", s6.a_2.a_3(0, 1, "sourceType", "TEXT", null, false))
                    _columnsPartnerArticles.put("badge", s6.a_2.a_3(0, 1, "badge", "TEXT", null, false))
                    val _foreignKeysPartnerArticles: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesPartnerArticles: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoPartnerArticles = s6.a_2(
                        "partner_articles", _columnsPartnerArticles, _foreignKeysPartnerArticles,
                        _indicesPartnerArticles
                    )
                    val _existingPartnerArticles = s6.a_2.a(db, "partner_articles")
                    if (!_infoPartnerArticles.equals(_existingPartnerArticles)) {
                        // The text before the first line break names the table and, in
                        // parentheses, its entity class, so a failure points to the class whose
                        // fields disagree.
                        return v_2.b_2(
                            "partner_articles(io.jallatra.content.data.model.local.TelriTixEntity).\n"
                                    + " Expected:\n" + _infoPartnerArticles + "\n"
                                    + " Found:\n" + _existingPartnerArticles, false
                        )
                    }
                    // Fifteen columns and one index on contentId. The foreign-key set is empty,
                    // because collection_item_children declares the link to this table, not the
                    // other way round.
                    val _columnsContentItems: MutableMap<String, TableInfo.Column> = HashMap(15)
                    _columnsContentItems.put("id", s6.a_2.a_3(1, 1, "id", "TEXT", null, true))
                    _columnsContentItems.put("contentId", s6.a_2.a_3(0, 1, "contentId", "TEXT", null, true))
                    _columnsContentItems.put("order", s6.a_2.a_3(0, 1, "order", "INTEGER", null, true))
                    _columnsContentItems.put("type", s6.a_2.a_3(0, 1, "type", "TEXT", null, true))
                    _columnsContentItems.put("title", s6.a_2.a_3(0, 1, "title", "TEXT", null, false))
                    _columnsContentItems.put("subtitle", s6.a_2.a_3(0, 1, "subtitle", "TEXT", null, false))
                    _columnsContentItems.put("numberVisible", s6.a_2.a_3(0, 1, "numberVisible", "INTEGER", null, true))
                    _columnsContentItems.put("icon", s6.a_2.a_3(0, 1, "icon", "TEXT", null, false))
                    _columnsContentItems.put("publishedAt", s6.a_2.a_3(0, 1, "publishedAt", "INTEGER", null, false))
                    _columnsContentItems.put("backgroundImageUrl", s6.a_2.a_3(0, 1, "backgroundImageUrl", "TEXT", null, false))
                    _columnsContentItems.put("contentUrl", s6.a_2.a_3(0, 1, "contentUrl", "TEXT", null, false))
                    _columnsContentItems.put("authorName", s6.a_2.a_3(0, 1, "authorName", "TEXT", null, false))
                    _columnsContentItems.put("authorImage", s6.a_2.a_3(0, 1, "authorImage", "TEXT", null, false))
                    _columnsContentItems.put("authorUrl", s6.a_2.a_3(0, 1, "authorUrl", "TEXT", null, false))
                    _columnsContentItems.put("parentItemId", s6.a_2.a_3(0, 1, "parentItemId", "TEXT", null, false))
                    val _foreignKeysContentItems: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesContentItems: MutableSet<TableInfo.Index> = HashSet(1)
                    _indicesContentItems.add(
                        s6.a_2.d_2(
                            "index_content_items_contentId", false,
                            java.util.Arrays.asList("contentId"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoContentItems = s6.a_2(
                        "content_items", _columnsContentItems, _foreignKeysContentItems, _indicesContentItems
                    )
                    val _existingContentItems = s6.a_2.a(db, "content_items")
                    if (!_infoContentItems.equals(_existingContentItems)) {
                        return v_2.b_2(
                            "content_items(io.jallatra.content.data.model.local.ContentItemEntity).\n"
                                    + " Expected:\n" + _infoContentItems + "\n"
                                    + " Found:\n" + _existingContentItems, false
                        )
                    }
                    // Eleven columns. collectionId, contentItemId, iconUrl and title are required,
                    // and only contentItemId links to another table.
                    val _columnsCollectionItemChildren: MutableMap<String, TableInfo.Column> = HashMap(11)
                    _columnsCollectionItemChildren.put("id", s6.a_2.a_3(1, 1, "id", "TEXT", null, true))
                    _columnsCollectionItemChildren.put("collectionId", s6.a_2.a_3(0, 1, "collectionId", "TEXT", null, true))
                    _columnsCollectionItemChildren.put("contentItemId", s6.a_2.a_3(0, 1, "contentItemId", "TEXT", null, true))
                    _columnsCollectionItemChildren.put("iconUrl", s6.a_2.a_3(0, 1, "iconUrl", "TEXT", null, true))
                    _columnsCollectionItemChildren.put("title", s6.a_2.a_3(0, 1, "title", "TEXT", null, true))
                    _columnsCollectionItemChildren.put("subtitle", s6.a_2.a_3(0, 1, "subtitle", "TEXT", null, false))
                    _columnsCollectionItemChildren.put("isVerified", s6.a_2.a_3(0, 1, "isVerified", "INTEGER", null, true))
                    _columnsCollectionItemChildren.put("primaryValueType", s6.a_2.a_3(0, 1, "primaryValueType", "TEXT", null, false))
                    _columnsCollectionItemChildren.put("primaryValueValue", s6.a_2.a_3(0, 1, "primaryValueValue", "REAL", null, false))
                    _columnsCollectionItemChildren.put("secondaryValueType", s6.a_2.a_3(0, 1, "secondaryValueType", "TEXT", null, false))
                    _columnsCollectionItemChildren.put(
                        "secondaryValueValue",
                        s6.a_2.a_3(0, 1, "secondaryValueValue", "REAL", null, false)
                    )
                    val _foreignKeysCollectionItemChildren: MutableSet<TableInfo.ForeignKey> = HashSet(1)
                    _foreignKeysCollectionItemChildren.add(
                        s6.a_2.b_2(
                            "content_items", "CASCADE", "NO ACTION",
                            java.util.Arrays.asList("contentItemId"), java.util.Arrays.asList("id")
                        )
                    )
                    val _indicesCollectionItemChildren: MutableSet<TableInfo.Index> = HashSet(1)
                    _indicesCollectionItemChildren.add(
                        s6.a_2.d_2(
                            "index_collection_item_children_contentItemId", false,
                            java.util.Arrays.asList("contentItemId"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoCollectionItemChildren = s6.a_2(
                        "collection_item_children", _columnsCollectionItemChildren,
                        _foreignKeysCollectionItemChildren, _indicesCollectionItemChildren
                    )
                    val _existingCollectionItemChildren = s6.a_2.a(db, "collection_item_children")
                    if (!_infoCollectionItemChildren.equals(_existingCollectionItemChildren)) {
                        return v_2.b_2(
                            "collection_item_children(io.jallatra.content.data.model.local.CollectionItemChildEntity).\n"
                                    + " Expected:\n" + _infoCollectionItemChildren + "\n"
                                    + " Found:\n" + _existingCollectionItemChildren, false
                        )
                    }
                    // contentItemId is the key and also has its own index. Both facts must appear
                    // here, since both exist in the created table.
                    val _columnsContentMetadata: MutableMap<String, TableInfo.Column> = HashMap(8)
                    _columnsContentMetadata.put("contentItemId", s6.a_2.a_3(1, 1, "contentItemId", "TEXT", null, true))
                    _columnsContentMetadata.put("category", s6.a_2.a_3(0, 1, "category", "TEXT", null, false))
                    _columnsContentMetadata.put("collectionId", s6.a_2.a_3(0, 1, "collectionId", "TEXT", null, false))
                    _columnsContentMetadata.put(
                        "displayOnlyForCollection",
                        s6.a_2.a_3(0, 1, "displayOnlyForCollection", "INTEGER", null, true)
                    )
                    _columnsContentMetadata.put("likes", s6.a_2.a_3(0, 1, "likes", "INTEGER", null, true))
                    _columnsContentMetadata.put("userLiked", s6.a_2.a_3(0, 1, "userLiked", "INTEGER", null, true))
                    _columnsContentMetadata.put("relatedCollections", s6.a_2.a_3(0, 1, "relatedCollections", "TEXT", null, false))
                    _columnsContentMetadata.put("targetCollections", s6.a_2.a_3(0, 1, "targetCollections", "TEXT", null, false))
                    val _foreignKeysContentMetadata: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesContentMetadata: MutableSet<TableInfo.Index> = HashSet(1)
                    _indicesContentMetadata.add(
                        s6.a_2.d_2(
                            "index_content_metadata_contentItemId", false,
                            java.util.Arrays.asList("contentItemId"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoContentMetadata = s6.a_2(
                        "content_metadata", _columnsContentMetadata, _foreignKeysContentMetadata,
                        _indicesContentMetadata
                    )
                    val _existingContentMetadata = s6.a_2.a(db, "content_metadata")
                    if (!_infoContentMetadata.equals(_existingContentMetadata)) {
                        return v_2.b_2(
                            "content_metadata(io.jallatra.content.data.model.local.ContentMetadataEntity).\n"
                                    + " Expected:\n" + _infoContentMetadata + "\n"
                                    + " Found:\n" + _existingContentMetadata, false
                        )
                    }
                    // content_remote_keys has one key, created, and no links or indexes.
                    val _columnsContentRemoteKeys: MutableMap<String, TableInfo.Column> = HashMap(3)
                    _columnsContentRemoteKeys.put("created", s6.a_2.a_3(1, 1, "created", "INTEGER", null, true))
                    _columnsContentRemoteKeys.put("nextStartDate", s6.a_2.a_3(0, 1, "nextStartDate", "INTEGER", null, true))
                    _columnsContentRemoteKeys.put("hasMoreContent", s6.a_2.a_3(0, 1, "hasMoreContent", "INTEGER", null, true))
                    val _foreignKeysContentRemoteKeys: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesContentRemoteKeys: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoContentRemoteKeys = s6.a_2(
                        "content_remote_keys", _columnsContentRemoteKeys, _foreignKeysContentRemoteKeys,
                        _indicesContentRemoteKeys
                    )
                    val _existingContentRemoteKeys = s6.a_2.a(db, "content_remote_keys")
                    if (!_infoContentRemoteKeys.equals(_existingContentRemoteKeys)) {
                        return v_2.b_2(
                            "content_remote_keys(io.jallatra.content.data.model.local.ContentRemoteKeyEntity).\n"
                                    + " Expected:\n" + _infoContentRemoteKeys + "\n"
                                    + " Found:\n" + _existingContentRemoteKeys, false
                        )
                    }
                    // content_views has three required columns with collectionId as key, and no
                    // links or indexes.
                    val _columnsContentViews: MutableMap<String, TableInfo.Column> = HashMap(3)
                    _columnsContentViews.put("collectionId", s6.a_2.a_3(1, 1, "collectionId", "TEXT", null, true))
                    _columnsContentViews.put("lastViewedDate", s6.a_2.a_3(0, 1, "lastViewedDate", "INTEGER", null, true))
                    _columnsContentViews.put("contentId", s6.a_2.a_3(0, 1, "contentId", "TEXT", null, true))
                    val _foreignKeysContentViews: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesContentViews: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoContentViews = s6.a_2(
                        "content_views", _columnsContentViews, _foreignKeysContentViews, _indicesContentViews
                    )
                    val _existingContentViews = s6.a_2.a(db, "content_views")
                    if (!_infoContentViews.equals(_existingContentViews)) {
                        return v_2.b_2(
                            "content_views(io.jallatra.content.data.model.local.ContentViewEntity).\n"
                                    + " Expected:\n" + _infoContentViews + "\n"
                                    + " Found:\n" + _existingContentViews, false
                        )
                    }
                    // Two key parts with an index on each, and no foreign key, matching the CREATE
                    // statement for wallet_collections.
                    val _columnsWalletCollections: MutableMap<String, TableInfo.Column> = HashMap(3)
                    _columnsWalletCollections.put("walletAddress", s6.a_2.a_3(1, 1, "walletAddress", "TEXT", null, true))
                    _columnsWalletCollections.put("collectionId", s6.a_2.a_3(2, 1, "collectionId", "TEXT", null, true))
                    _columnsWalletCollections.put("itemCount", s6.a_2.a_3(0, 1, "itemCount", "INTEGER", null, true))
                    val _foreignKeysWalletCollections: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesWalletCollections: MutableSet<TableInfo.Index> = HashSet(2)
                    _indicesWalletCollections.add(
                        s6.a_2.d_2(
                            "index_wallet_collections_collectionId", false,
                            java.util.Arrays.asList("collectionId"), java.util.Arrays.asList("ASC")
                        )
                    )
                    _indicesWalletCollections.add(
                        s6.a_2.d_2(
                            "index_wallet_collections_walletAddress", false,
                            java.util.Arrays.asList("walletAddress"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoWalletCollections = s6.a_2(
                        "wallet_collections", _columnsWalletCollections, _foreignKeysWalletCollections,
                        _indicesWalletCollections
                    )
                    val _existingWalletCollections = s6.a_2.a(db, "wallet_collections")
                    if (!_infoWalletCollections.equals(_existingWalletCollections)) {
                        return v_2.b_2(
                            "wallet_collections(io.jallatra.collections.data.model.local.WalletCollectionEntity).\n"
                                    + " Expected:\n" + _infoWalletCollections + "\n"
                                    + " Found:\n" + _existingWalletCollections, false
                        )
                    }
                    // A single key column, with no links or indexes.
                    val _columnsWatchedCollections: MutableMap<String, TableInfo.Column> = HashMap(1)
                    _columnsWatchedCollections.put("collectionId", s6.a_2.a_3(1, 1, "collectionId", "TEXT", null, true))
                    val _foreignKeysWatchedCollections: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesWatchedCollections: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoWatchedCollections = s6.a_2(
                        "watched_collections", _columnsWatchedCollections, _foreignKeysWatchedCollections,
                        _indicesWatchedCollections
                    )
                    val _existingWatchedCollections = s6.a_2.a(db, "watched_collections")
                    if (!_infoWatchedCollections.equals(_existingWatchedCollections)) {
                        return v_2.b_2(
                            "watched_collections(io.jallatra.collections.data.model.local.WatchedCollectionEntity).\n"
                                    + " Expected:\n" + _infoWatchedCollections + "\n"
                                    + " Found:\n" + _existingWatchedCollections, false
                        )
                    }
                    // balances has one key column. The links to it are declared on wallet_balances
                    // and total_balances.
                    val _columnsBalances: MutableMap<String, TableInfo.Column> = HashMap(1)
                    _columnsBalances.put("owners", s6.a_2.a_3(1, 1, "owners", "TEXT", null, true))
                    val _foreignKeysBalances: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesBalances: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoBalances = s6.a_2("balances", _columnsBalances, _foreignKeysBalances, _indicesBalances)
                    val _existingBalances = s6.a_2.a(db, "balances")
                    if (!_infoBalances.equals(_existingBalances)) {
                        return v_2.b_2(
                            "balances(io.jallatra.wallet.data.model.BalanceEntity).\n"
                                    + " Expected:\n" + _infoBalances + "\n"
                                    + " Found:\n" + _existingBalances, false
                        )
                    }
                    // owner and name get 1 and 2 from PRIMARY KEY(`owner`, `name`). owners gets 0,
                    // even though it carries the foreign key, because it is not part of the key.
                    val _columnsWalletBalances: MutableMap<String, TableInfo.Column> = HashMap(6)
                    _columnsWalletBalances.put("owners", s6.a_2.a_3(0, 1, "owners", "TEXT", null, true))
                    _columnsWalletBalances.put("owner", s6.a_2.a_3(1, 1, "owner", "TEXT", null, true))
                    _columnsWalletBalances.put("balance", s6.a_2.a_3(0, 1, "balance", "REAL", null, false))
                    _columnsWalletBalances.put("chain", s6.a_2.a_3(0, 1, "chain", "TEXT", null, true))
                    _columnsWalletBalances.put("name", s6.a_2.a_3(2, 1, "name", "TEXT", null, true))
                    _columnsWalletBalances.put("symbol", s6.a_2.a_3(0, 1, "symbol", "TEXT", null, true))
                    val _foreignKeysWalletBalances: MutableSet<TableInfo.ForeignKey> = HashSet(1)
                    _foreignKeysWalletBalances.add(
                        s6.a_2.b_2(
                            "balances", "CASCADE", "NO ACTION",
                            java.util.Arrays.asList("owners"), java.util.Arrays.asList("owners")
                        )
                    )
                    val _indicesWalletBalances: MutableSet<TableInfo.Index> = HashSet(1)
                    _indicesWalletBalances.add(
                        s6.a_2.d_2(
                            "index_wallet_balances_owners", false,
                            java.util.Arrays.asList("owners"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoWalletBalances = s6.a_2(
                        "wallet_balances", _columnsWalletBalances, _foreignKeysWalletBalances, _indicesWalletBalances
                    )
                    val _existingWalletBalances = s6.a_2.a(db, "wallet_balances")
                    if (!_infoWalletBalances.equals(_existingWalletBalances)) {
                        return v_2.b_2(
                            "wallet_balances(io.jallatra.wallet.data.model.WalletBalanceEntity).\n"
                                    + " Expected:\n" + _infoWalletBalances + "\n"
                                    + " Found:\n" + _existingWalletBalances, false
                        )
                    }
                    // owner and isAggregatedTotal get 1 and 2 from PRIMARY KEY(`owner`,
                    // `isAggregatedTotal`); balance is the only nullable column.
                    val _columnsTotalBalances: MutableMap<String, TableInfo.Column> = HashMap(5)
                    _columnsTotalBalances.put("owners", s6.a_2.a_3(0, 1, "owners", "TEXT", null, true))
                    _columnsTotalBalances.put("owner", s6.a_2.a_3(1, 1, "owner", "TEXT", null, true))
                    _columnsTotalBalances.put("chain", s6.a_2.a_3(0, 1, "chain", "TEXT", null, true))
                    _columnsTotalBalances.put("balance", s6.a_2.a_3(0, 1, "balance", "REAL", null, false))
                    _columnsTotalBalances.put("isAggregatedTotal", s6.a_2.a_3(2, 1, "isAggregatedTotal", "INTEGER", null, true))
                    val _foreignKeysTotalBalances: MutableSet<TableInfo.ForeignKey> = HashSet(1)
                    _foreignKeysTotalBalances.add(
                        s6.a_2.b_2(
                            "balances", "CASCADE", "NO ACTION",
                            java.util.Arrays.asList("owners"), java.util.Arrays.asList("owners")
                        )
                    )
                    val _indicesTotalBalances: MutableSet<TableInfo.Index> = HashSet(1)
                    _indicesTotalBalances.add(
                        s6.a_2.d_2(
                            "index_total_balances_owners", false,
                            java.util.Arrays.asList("owners"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoTotalBalances = s6.a_2(
                        "total_balances", _columnsTotalBalances, _foreignKeysTotalBalances, _indicesTotalBalances
                    )
                    val _existingTotalBalances = s6.a_2.a(db, "total_balances")
                    if (!_infoTotalBalances.equals(_existingTotalBalances)) {
                        return v_2.b_2(
                            "total_balances(io.jallatra.wallet.data.model.TotalBalanceEntity).\n"
                                    + " Expected:\n" + _infoTotalBalances + "\n"
                                    + " Found:\n" + _existingTotalBalances, false
                        )
                    }
                    // Two required columns with collectionId as key. The link is declared by
                    // collection_listings.
                    val _columnsListings: MutableMap<String, TableInfo.Column> = HashMap(2)
                    _columnsListings.put("collectionId", s6.a_2.a_3(1, 1, "collectionId", "TEXT", null, true))
                    _columnsListings.put("totalListings", s6.a_2.a_3(0, 1, "totalListings", "INTEGER", null, true))
                    val _foreignKeysListings: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesListings: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoListings = s6.a_2("listings", _columnsListings, _foreignKeysListings, _indicesListings)
                    val _existingListings = s6.a_2.a(db, "listings")
                    if (!_infoListings.equals(_existingListings)) {
                        return v_2.b_2(
                            "listings(io.jallatra.collections.data.model.local.CollectionListingsEntity).\n"
                                    + " Expected:\n" + _infoListings + "\n"
                                    + " Found:\n" + _existingListings, false
                        )
                    }
                    // Eight columns. tokenName and imageUrl may be NULL, and the rest are
                    // required.
                    val _columnsCollectionListings: MutableMap<String, TableInfo.Column> = HashMap(8)
                    _columnsCollectionListings.put("id", s6.a_2.a_3(1, 1, "id", "TEXT", null, true))
                    _columnsCollectionListings.put("collectionId", s6.a_2.a_3(0, 1, "collectionId", "TEXT", null, true))
                    _columnsCollectionListings.put("tokenId", s6.a_2.a_3(0, 1, "tokenId", "TEXT", null, true))
                    _columnsCollectionListings.put("tokenName", s6.a_2.a_3(0, 1, "tokenName", "TEXT", null, false))
                    _columnsCollectionListings.put("imageUrl", s6.a_2.a_3(0, 1, "imageUrl", "TEXT", null, false))
                    _columnsCollectionListings.put("price", s6.a_2.a_3(0, 1, "price", "REAL", null, true))
                    _columnsCollectionListings.put("marketplace", s6.a_2.a_3(0, 1, "marketplace", "TEXT", null, true))
                    _columnsCollectionListings.put("marketplaceUrl", s6.a_2.a_3(0, 1, "marketplaceUrl", "TEXT", null, true))
                    val _foreignKeysCollectionListings: MutableSet<TableInfo.ForeignKey> = HashSet(1)
                    _foreignKeysCollectionListings.add(
                        s6.a_2.b_2(
                            "listings", "CASCADE", "NO ACTION",
                            java.util.Arrays.asList("collectionId"), java.util.Arrays.asList("collectionId")
                        )
                    )
                    val _indicesCollectionListings: MutableSet<TableInfo.Index> = HashSet(1)
                    _indicesCollectionListings.add(
                        s6.a_2.d_2(
                            "index_collection_listings_collectionId", false,
                            java.util.Arrays.asList("collectionId"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoCollectionListings = s6.a_2(
                        "collection_listings", _columnsCollectionListings, _foreignKeysCollectionListings,
                        _indicesCollectionListings
                    )
                    val _existingCollectionListings = s6.a_2.a(db, "collection_listings")
                    if (!_infoCollectionListings.equals(_existingCollectionListings)) {
                        return v_2.b_2(
                            "collection_listings(io.jallatra.collections.data.model.local.CollectionListingEntity).\n"
                                    + " Expected:\n" + _infoCollectionListings + "\n"
                                    + " Found:\n" + _existingCollectionListings, false
                        )
                    }
                    // compositeId gets 1 and walletAddress gets 2, following PRIMARY
                    // KEY(`compositeId`, `walletAddress`), even though walletAddress is added
                    // before compositeId.
                    val _columnsAssetWallets: MutableMap<String, TableInfo.Column> = HashMap(4)
                    _columnsAssetWallets.put("contractAddress", s6.a_2.a_3(0, 1, "contractAddress", "TEXT", null, true))
                    _columnsAssetWallets.put("tokenId", s6.a_2.a_3(0, 1, "tokenId", "TEXT", null, true))
                    _columnsAssetWallets.put("walletAddress", s6.a_2.a_3(2, 1, "walletAddress", "TEXT", null, true))
                    _columnsAssetWallets.put("compositeId", s6.a_2.a_3(1, 1, "compositeId", "TEXT", null, true))
                    val _foreignKeysAssetWallets: MutableSet<TableInfo.ForeignKey> = HashSet(1)
                    _foreignKeysAssetWallets.add(
                        s6.a_2.b_2(
                            "assets", "CASCADE", "NO ACTION",
                            java.util.Arrays.asList("compositeId"), java.util.Arrays.asList("compositeId")
                        )
                    )
                    val _indicesAssetWallets: MutableSet<TableInfo.Index> = HashSet(2)
                    _indicesAssetWallets.add(
                        s6.a_2.d_2(
                            "index_asset_wallets_walletAddress", false,
                            java.util.Arrays.asList("walletAddress"), java.util.Arrays.asList("ASC")
                        )
                    )
                    _indicesAssetWallets.add(
                        s6.a_2.d_2(
                            "index_asset_wallets_compositeId", false,
                            java.util.Arrays.asList("compositeId"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoAssetWallets = s6.a_2(
                        "asset_wallets", _columnsAssetWallets, _foreignKeysAssetWallets, _indicesAssetWallets
                    )
                    val _existingAssetWallets = s6.a_2.a(db, "asset_wallets")
                    if (!_infoAssetWallets.equals(_existingAssetWallets)) {
                        return v_2.b_2(
                            "asset_wallets(io.jallatra.assets.data.model.AssetWalletEntity).\n"
                                    + " Expected:\n" + _infoAssetWallets + "\n"
                                    + " Found:\n" + _existingAssetWallets, false
                        )
                    }
                    // Three required columns keyed by clientToken, with no links or indexes.
                    val _columnsInvites: MutableMap<String, TableInfo.Column> = HashMap(3)
                    _columnsInvites.put("clientToken", s6.a_2.a_3(1, 1, "clientToken", "TEXT", null, true))
                    _columnsInvites.put("remaining", s6.a_2.a_3(0, 1, "remaining", "INTEGER", null, true))
                    _columnsInvites.put("sent", s6.a_2.a_3(0, 1, "sent", "INTEGER", null, true))
                    val _foreignKeysInvites: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesInvites: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoInvites = s6.a_2("invites", _columnsInvites, _foreignKeysInvites, _indicesInvites)
                    val _existingInvites = s6.a_2.a(db, "invites")
                    if (!_infoInvites.equals(_existingInvites)) {
                        return v_2.b_2(
                            "invites(io.jallatra.user.data.model.InvitesEntity).\n"
                                    + " Expected:\n" + _infoInvites + "\n"
                                    + " Found:\n" + _existingInvites, false
                        )
                    }
                    // Six columns keyed by id. Only destinationLabel may be NULL.
                    val _columnsSentInvites: MutableMap<String, TableInfo.Column> = HashMap(6)
                    _columnsSentInvites.put("id", s6.a_2.a_3(1, 1, "id", "INTEGER", null, true))
                    _columnsSentInvites.put("clientToken", s6.a_2.a_3(0, 1, "clientToken", "TEXT", null, true))
                    _columnsSentInvites.put("destinationAddress", s6.a_2.a_3(0, 1, "destinationAddress", "TEXT", null, true))
                    _columnsSentInvites.put("destinationLabel", s6.a_2.a_3(0, 1, "destinationLabel", "TEXT", null, false))
                    _columnsSentInvites.put("sentDate", s6.a_2.a_3(0, 1, "sentDate", "INTEGER", null, true))
                    _columnsSentInvites.put("status", s6.a_2.a_3(0, 1, "status", "TEXT", null, true))
                    val _foreignKeysSentInvites: MutableSet<TableInfo.ForeignKey> = HashSet(1)
                    _foreignKeysSentInvites.add(
                        s6.a_2.b_2(
                            "invites", "CASCADE", "NO ACTION",
                            java.util.Arrays.asList("clientToken"), java.util.Arrays.asList("clientToken")
                        )
                    )
                    val _indicesSentInvites: MutableSet<TableInfo.Index> = HashSet(1)
                    _indicesSentInvites.add(
                        s6.a_2.d_2(
                            "index_sent_invites_clientToken", false,
                            java.util.Arrays.asList("clientToken"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoSentInvites = s6.a_2(
                        "sent_invites", _columnsSentInvites, _foreignKeysSentInvites, _indicesSentInvites
                    )
                    val _existingSentInvites = s6.a_2.a(db, "sent_invites")
                    if (!_infoSentInvites.equals(_existingSentInvites)) {
                        return v_2.b_2(
                            "sent_invites(io.jallatra.user.data.model.SentInvitesEntity).\n"
                                    + " Expected:\n" + _infoSentInvites + "\n"
                                    + " Found:\n" + _existingSentInvites, false
                        )
                    }
                    // Four required columns keyed by collectionId, with one foreign key to
                    // collections and one index.
                    val _columnsCollectionFeatures: MutableMap<String, TableInfo.Column> = HashMap(4)
                    _columnsCollectionFeatures.put("collectionId", s6.a_2.a_3(1, 1, "collectionId", "TEXT", null, true))
                    _columnsCollectionFeatures.put(
                        "estimatedValueEnabled",
                        s6.a_2.a_3(0, 1, "estimatedValueEnabled", "INTEGER", null, true)
                    )
                    _columnsCollectionFeatures.put("listingsEnabled", s6.a_2.a_3(0, 1, "listingsEnabled", "INTEGER", null, true))
                    _columnsCollectionFeatures.put("activityEnabled", s6.a_2.a_3(0, 1, "activityEnabled", "INTEGER", null, true))
                    val _foreignKeysCollectionFeatures: MutableSet<TableInfo.ForeignKey> = HashSet(1)
                    _foreignKeysCollectionFeatures.add(
                        s6.a_2.b_2(
                            "collections", "CASCADE", "NO ACTION",
                            java.util.Arrays.asList("collectionId"), java.util.Arrays.asList("collectionSlug")
                        )
                    )
                    val _indicesCollectionFeatures: MutableSet<TableInfo.Index> = HashSet(1)
                    _indicesCollectionFeatures.add(
                        s6.a_2.d_2(
                            "index_collection_features_collectionId", false,
                            java.util.Arrays.asList("collectionId"), java.util.Arrays.asList("ASC")
                        )
                    )
                    val _infoCollectionFeatures = s6.a_2(
                        "collection_features", _columnsCollectionFeatures, _foreignKeysCollectionFeatures,
                        _indicesCollectionFeatures
                    )
                    val _existingCollectionFeatures = s6.a_2.a(db, "collection_features")
                    if (!_infoCollectionFeatures.equals(_existingCollectionFeatures)) {
                        return v_2.b_2(
                            "collection_features(io.jallatra.collections.data.model.local.CollectionFeaturesEntity).\n"
                                    + " Expected:\n" + _infoCollectionFeatures + "\n"
                                    + " Found:\n" + _existingCollectionFeatures, false
                        )
                    }
                    // Four required columns keyed by contentId; the foreign-key and index sets
                    // stay empty.
                    val _columnsCollectionContent: MutableMap<String, TableInfo.Column> = HashMap(4)
                    _columnsCollectionContent.put("contentId", s6.a_2.a_3(1, 1, "contentId", "TEXT", null, true))
                    _columnsCollectionContent.put("collectionId", s6.a_2.a_3(0, 1, "collectionId", "TEXT", null, true))
                    _columnsCollectionContent.put("contentType", s6.a_2.a_3(0, 1, "contentType", "TEXT", null, true))
                    _columnsCollectionContent.put("publishedAt", s6.a_2.a_3(0, 1, "publishedAt", "INTEGER", null, true))
                    val _foreignKeysCollectionContent: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesCollectionContent: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoCollectionContent = s6.a_2(
                        "collection_content", _columnsCollectionContent, _foreignKeysCollectionContent,
                        _indicesCollectionContent
                    )
                    val _existingCollectionContent = s6.a_2.a(db, "collection_content")
                    if (!_infoCollectionContent.equals(_existingCollectionContent)) {
                        return v_2.b_2(
                            "collection_content(io.jallatra.content.data.model.local.CollectionContentEntity).\n"
                                    + " Expected:\n" + _infoCollectionContent + "\n"
                                    + " Found:\n" + _existingCollectionContent, false
                        )
                    }
                    // Two required columns keyed by collectionId, with no links or indexes.
                    val _columnsCollectionAlerts: MutableMap<String, TableInfo.Column> = HashMap(2)
                    _columnsCollectionAlerts.put("collectionId", s6.a_2.a_3(1, 1, "collectionId", "TEXT", null, true))
                    _columnsCollectionAlerts.put("priceAlertEnabled", s6.a_2.a_3(0, 1, "priceAlertEnabled", "INTEGER", null, true))
                    val _foreignKeysCollectionAlerts: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesCollectionAlerts: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoCollectionAlerts = s6.a_2(
                        "collection_alerts", _columnsCollectionAlerts, _foreignKeysCollectionAlerts,
                        _indicesCollectionAlerts
                    )
                    val _existingCollectionAlerts = s6.a_2.a(db, "collection_alerts")
                    if (!_infoCollectionAlerts.equals(_existingCollectionAlerts)) {
                        return v_2.b_2(
                            "collection_alerts(io.jallatra.collections.data.model.local.CollectionAlertEntity).\n"
                                    + " Expected:\n" + _infoCollectionAlerts + "\n"
                                    + " Found:\n" + _existingCollectionAlerts, false
                        )
                    }
                    // The last table checked: a single username key column.
                    val _columnsProfile: MutableMap<String, TableInfo.Column> = HashMap(1)
                    _columnsProfile.put("username", s6.a_2.a_3(1, 1, "username", "TEXT", null, true))
                    val _foreignKeysProfile: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesProfile: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoProfile = s6.a_2("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile)
                    val _existingProfile = s6.a_2.a(db, "profile")
                    if (!_infoProfile.equals(_existingProfile)) {
                        return v_2.b_2(
                            "profile(io.jallatra.account.data.model.ProfileEntity).\n"
                                    + " Expected:\n" + _infoProfile + "\n"
                                    + " Found:\n" + _existingProfile, false
                        )
                    }
                    // Reached only after all 32 comparisons matched. A null message with true
                    // marks the schema valid.
                    return v_2.b_2(null, true)
                }
            }, "7ff714da5d8892679e2a313420872a6b", "167471264b848e2723fb570a2a728648"
        )
        // config.a and config.b are the private extensions at the end of the file; they read the
        // configuration's context and name.
        val context: Context = config.a
        val name = config.b
        // Bundles the context, the file name and the RoomOpenHelper callback. The two false flags
        // turn off the no-backup directory and data loss on recovery.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(context, name, openCallback, false, false)
        // config.c unwraps sqliteOpenHelperFactory with !!, so a configuration without a factory
        // throws NullPointerException here. Otherwise b calls the factory's create.
        val _helper: SupportSQLiteOpenHelper = config.c.b(_sqliteConfig)
        return _helper
    }

    /**
     * No auto migrations are declared. The supplied spec map is ignored and an empty list is
     * returned.
     */
    public override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = java.util.Arrays.asList(*arrayOf<Migration>())

    /**
     * An empty set, so Room does not require any AutoMigrationSpec instance to be supplied.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    /**
     * Maps DAO classes to the type converter classes each needs. Every value is an empty list, so
     * no converter has to be registered for any DAO.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(CollectionsDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(CollectionStatsDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(PrimaryAssetContractDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(CollectionMarketplaceDataDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(WalletCollectionDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(WatchedCollectionDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(AssetDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(TraitDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(EventWalletDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(EventDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(EventRemoteKeyDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(EventAccountDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(ContentDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(TelriTixDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(ContentRemoteKeyDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(ContentViewDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(TotalBalanceDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(WalletBalanceDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(BalanceDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(ListingsDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(CollectionListingDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(AssetWalletDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(InvitesDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(SentInvitesDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(CollectionFeaturesDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(CollectionAlertDao::class.java, java.util.Collections.emptyList())
        _typeConvertersMap.put(ProfileDao::class.java, java.util.Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Empties every table in one transaction; foreign keys are checked only at its end.
     */
    public override fun clearAllTables() {
        // Throws unless main-thread queries are allowed, because emptying every table is blocking
        // disk work.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // The RoomDatabase transaction groups all DELETEs, so they commit or roll back
            // together.
            super.beginTransaction()
            // Deferral lets a parent such as collections be emptied before its child tables within
            // the same transaction. Without it, a parent DELETE that left a violating child row
            // would fail at once.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            // The loop visits the same 32 names as createAllTables. With foreign keys on, deleting
            // parent rows also cascades, so some later DELETEs may find nothing left.
            for (table in arrayOf(
                "collections", "collection_stats", "primary_asset_contracts", "collection_marketplace_data", "assets",
                "traits", "events", "event_accounts", "event_wallets", "event_remote_keys",
                "discover", "contents", "partner_articles", "content_items", "collection_item_children",
                "content_metadata", "content_remote_keys", "content_views", "wallet_collections", "watched_collections",
                "balances", "wallet_balances", "total_balances", "listings", "collection_listings",
                "asset_wallets", "invites", "sent_invites", "collection_features", "collection_content",
                "collection_alerts", "profile"
            )) {
                // The name is wrapped in backticks, like the schema statements, so keyword or odd
                // table names still parse.
                _db.execSQL("DELETE FROM `$table`")
            }
            // Marking success lets endTransaction commit. If any DELETE throws, this line is
            // skipped and endTransaction rolls back every delete.
            super.setTransactionSuccessful()
        } finally {
            // Ends the transaction, committing or rolling back as decided above. The steps after
            // it run whether or not the deletes succeeded.
            super.endTransaction()
            // A FULL WAL checkpoint copies committed pages back into the main database file. The
            // returned cursor is closed at once, since only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                // Rebuilds the file so that pages freed by the deletes are returned and the file
                // shrinks.
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * The same article DAO as collectionDao.
     */
    public override fun imageDao(): TelriTixDao = collectionDao()

    /**
     * Returns the CollectionsDao, creating a CollectionsDao_Impl on first use. Once the field is
     * set, this fast path returns without taking a lock.
     */
    public override fun statisticsDao(): CollectionsDao {
        if (_collectionsDao != null) {
            return _collectionsDao!!
        } else {
            // All accessors lock on this database, so two threads creating different DAOs at once
            // run one after the other.
            synchronized(this) {
                // The second check inside the lock handles two threads that both saw null. The
                // first creates the DAO, and the second finds it set and returns the same
                // instance.
                if (_collectionsDao == null) {
                    _collectionsDao = CollectionsDao_Impl(this)
                }
                // Returning inside the lock reads the value just written, so !! cannot fail here.
                return _collectionsDao!!
            }
        }
    }

    /**
     * Returns the ContentDao, built once as ContentDao_Impl and cached in _contentDao, using the
     * same double-checked pattern as statisticsDao.
     */
    public override fun tokenDao(): ContentDao {
        if (_contentDao != null) {
            return _contentDao!!
        } else {
            synchronized(this) {
                if (_contentDao == null) {
                    _contentDao = ContentDao_Impl(this)
                }
                return _contentDao!!
            }
        }
    }

    /**
     * Returns the ContentRemoteKeyDao, cached in _contentRemoteKeyDao after the first call; the
     * type is given by the return type, not by the method name.
     */
    public override fun priceDao(): ContentRemoteKeyDao {
        if (_contentRemoteKeyDao != null) {
            return _contentRemoteKeyDao!!
        } else {
            synchronized(this) {
                if (_contentRemoteKeyDao == null) {
                    _contentRemoteKeyDao = ContentRemoteKeyDao_Impl(this)
                }
                return _contentRemoteKeyDao!!
            }
        }
    }

    /**
     * Returns the ContentViewDao held in _contentViewDao, creating a ContentViewDao_Impl with this
     * database on the first call.
     */
    public override fun ownerDao(): ContentViewDao {
        if (_contentViewDao != null) {
            return _contentViewDao!!
        } else {
            synchronized(this) {
                if (_contentViewDao == null) {
                    _contentViewDao = ContentViewDao_Impl(this)
                }
                return _contentViewDao!!
            }
        }
    }

    /**
     * Returns the EventAccountDao, lazily created as EventAccountDao_Impl. Later calls return the
     * cached _eventAccountDao without locking.
     */
    public override fun bookmarkDao(): EventAccountDao {
        if (_eventAccountDao != null) {
            return _eventAccountDao!!
        } else {
            synchronized(this) {
                if (_eventAccountDao == null) {
                    _eventAccountDao = EventAccountDao_Impl(this)
                }
                return _eventAccountDao!!
            }
        }
    }

    /**
     * Returns the EventDao, whose instance is an EventDao_Impl kept in _eventDao after the first
     * synchronized creation.
     */
    public override fun activityDao(): EventDao {
        if (_eventDao != null) {
            return _eventDao!!
        } else {
            synchronized(this) {
                if (_eventDao == null) {
                    _eventDao = EventDao_Impl(this)
                }
                return _eventDao!!
            }
        }
    }

    /**
     * Returns the EventRemoteKeyDao, built once and kept in _eventRemoteKeyDao for every later
     * caller.
     */
    public override fun alertDao(): EventRemoteKeyDao {
        if (_eventRemoteKeyDao != null) {
            return _eventRemoteKeyDao!!
        } else {
            synchronized(this) {
                if (_eventRemoteKeyDao == null) {
                    _eventRemoteKeyDao = EventRemoteKeyDao_Impl(this)
                }
                return _eventRemoteKeyDao!!
            }
        }
    }

    /**
     * Returns the EventWalletDao, cached in _eventWalletDao. Concurrent first calls still yield
     * one instance because of the second check inside the lock.
     */
    public override fun nftDao(): EventWalletDao {
        if (_eventWalletDao != null) {
            return _eventWalletDao!!
        } else {
            synchronized(this) {
                if (_eventWalletDao == null) {
                    _eventWalletDao = EventWalletDao_Impl(this)
                }
                return _eventWalletDao!!
            }
        }
    }

    /**
     * Returns the InvitesDao, created as InvitesDao_Impl on first use and cached in _invitesDao.
     */
    public override fun marketDao(): InvitesDao {
        if (_invitesDao != null) {
            return _invitesDao!!
        } else {
            synchronized(this) {
                if (_invitesDao == null) {
                    _invitesDao = InvitesDao_Impl(this)
                }
                return _invitesDao!!
            }
        }
    }

    /**
     * Returns the ListingsDao, stored in _listingsDao once created with this database.
     */
    public override fun groupDao(): ListingsDao {
        if (_listingsDao != null) {
            return _listingsDao!!
        } else {
            synchronized(this) {
                if (_listingsDao == null) {
                    _listingsDao = ListingsDao_Impl(this)
                }
                return _listingsDao!!
            }
        }
    }

    /**
     * Returns the TelriTixDao cached in _telriTixDao. imageDao also calls this method, so both
     * accessors return this one instance.
     */
    public override fun collectionDao(): TelriTixDao {
        if (_telriTixDao != null) {
            return _telriTixDao!!
        } else {
            synchronized(this) {
                if (_telriTixDao == null) {
                    _telriTixDao = TelriTixDao_Impl(this)
                }
                return _telriTixDao!!
            }
        }
    }

    /**
     * Returns the PrimaryAssetContractDao, built once into _primaryAssetContractDao.
     */
    public override fun metadataDao(): PrimaryAssetContractDao {
        if (_primaryAssetContractDao != null) {
            return _primaryAssetContractDao!!
        } else {
            synchronized(this) {
                if (_primaryAssetContractDao == null) {
                    _primaryAssetContractDao = PrimaryAssetContractDao_Impl(this)
                }
                return _primaryAssetContractDao!!
            }
        }
    }

    /**
     * Returns the ProfileDao, with the instance created as ProfileDao_Impl and cached in
     * _profileDao.
     */
    public override fun contentDao(): ProfileDao {
        if (_profileDao != null) {
            return _profileDao!!
        } else {
            synchronized(this) {
                if (_profileDao == null) {
                    _profileDao = ProfileDao_Impl(this)
                }
                return _profileDao!!
            }
        }
    }

    /**
     * Returns the SentInvitesDao, created lazily into _sentInvitesDao and shared by all later
     * calls.
     */
    public override fun likeDao(): SentInvitesDao {
        if (_sentInvitesDao != null) {
            return _sentInvitesDao!!
        } else {
            synchronized(this) {
                if (_sentInvitesDao == null) {
                    _sentInvitesDao = SentInvitesDao_Impl(this)
                }
                return _sentInvitesDao!!
            }
        }
    }

    /**
     * Returns the TotalBalanceDao, kept in _totalBalanceDao after the first synchronized creation.
     */
    public override fun walletAddressDao(): TotalBalanceDao {
        if (_totalBalanceDao != null) {
            return _totalBalanceDao!!
        } else {
            synchronized(this) {
                if (_totalBalanceDao == null) {
                    _totalBalanceDao = TotalBalanceDao_Impl(this)
                }
                return _totalBalanceDao!!
            }
        }
    }

    /**
     * Returns the TraitDao, created as TraitDao_Impl on first use and cached in _traitDao.
     */
    public override fun sessionDao(): TraitDao {
        if (_traitDao != null) {
            return _traitDao!!
        } else {
            synchronized(this) {
                if (_traitDao == null) {
                    _traitDao = TraitDao_Impl(this)
                }
                return _traitDao!!
            }
        }
    }

    /**
     * Returns the WalletBalanceDao held in _walletBalanceDao, built once with this database.
     */
    public override fun preferenceDao(): WalletBalanceDao {
        if (_walletBalanceDao != null) {
            return _walletBalanceDao!!
        } else {
            synchronized(this) {
                if (_walletBalanceDao == null) {
                    _walletBalanceDao = WalletBalanceDao_Impl(this)
                }
                return _walletBalanceDao!!
            }
        }
    }

    /**
     * Returns the WalletCollectionDao, cached in _walletCollectionDao after the first call.
     */
    public override fun historyEntryDao(): WalletCollectionDao {
        if (_walletCollectionDao != null) {
            return _walletCollectionDao!!
        } else {
            synchronized(this) {
                if (_walletCollectionDao == null) {
                    _walletCollectionDao = WalletCollectionDao_Impl(this)
                }
                return _walletCollectionDao!!
            }
        }
    }

    /**
     * Returns the WatchedCollectionDao, created lazily into _watchedCollectionDao.
     */
    public override fun cacheDao(): WatchedCollectionDao {
        if (_watchedCollectionDao != null) {
            return _watchedCollectionDao!!
        } else {
            synchronized(this) {
                if (_watchedCollectionDao == null) {
                    _watchedCollectionDao = WatchedCollectionDao_Impl(this)
                }
                return _watchedCollectionDao!!
            }
        }
    }

    /**
     * Returns the AssetDao, cached in _assetDao once AssetDao_Impl has been built with this
     * database.
     */
    public override fun syncDao(): AssetDao {
        if (_assetDao != null) {
            return _assetDao!!
        } else {
            synchronized(this) {
                if (_assetDao == null) {
                    _assetDao = AssetDao_Impl(this)
                }
                return _assetDao!!
            }
        }
    }

    /**
     * Returns the AssetWalletDao, built once into _assetWalletDao; the returned type differs from
     * what the method name suggests.
     */
    public override fun profileDao(): AssetWalletDao {
        if (_assetWalletDao != null) {
            return _assetWalletDao!!
        } else {
            synchronized(this) {
                if (_assetWalletDao == null) {
                    _assetWalletDao = AssetWalletDao_Impl(this)
                }
                return _assetWalletDao!!
            }
        }
    }

    /**
     * Returns the BalanceDao, created lazily as BalanceDao_Impl and cached in _balanceDao.
     */
    public override fun notificationDao(): BalanceDao {
        if (_balanceDao != null) {
            return _balanceDao!!
        } else {
            synchronized(this) {
                if (_balanceDao == null) {
                    _balanceDao = BalanceDao_Impl(this)
                }
                return _balanceDao!!
            }
        }
    }

    /**
     * Returns the CollectionAlertDao, cached in _collectionAlertDao after its first synchronized
     * creation.
     */
    public override fun searchDao(): CollectionAlertDao {
        if (_collectionAlertDao != null) {
            return _collectionAlertDao!!
        } else {
            synchronized(this) {
                if (_collectionAlertDao == null) {
                    _collectionAlertDao = CollectionAlertDao_Impl(this)
                }
                return _collectionAlertDao!!
            }
        }
    }

    /**
     * Returns the CollectionFeaturesDao, whose instance is kept in _collectionFeaturesDao.
     */
    public override fun historyDao(): CollectionFeaturesDao {
        if (_collectionFeaturesDao != null) {
            return _collectionFeaturesDao!!
        } else {
            synchronized(this) {
                if (_collectionFeaturesDao == null) {
                    _collectionFeaturesDao = CollectionFeaturesDao_Impl(this)
                }
                return _collectionFeaturesDao!!
            }
        }
    }

    /**
     * Returns the CollectionListingDao, built once into _collectionListingDao and reused
     * afterwards.
     */
    public override fun listingDao(): CollectionListingDao {
        if (_collectionListingDao != null) {
            return _collectionListingDao!!
        } else {
            synchronized(this) {
                if (_collectionListingDao == null) {
                    _collectionListingDao = CollectionListingDao_Impl(this)
                }
                return _collectionListingDao!!
            }
        }
    }

    /**
     * Returns the CollectionMarketplaceDataDao, cached in _collectionMarketplaceDataDao after the
     * first call.
     */
    public override fun rankingDao(): CollectionMarketplaceDataDao {
        if (_collectionMarketplaceDataDao != null) {
            return _collectionMarketplaceDataDao!!
        } else {
            synchronized(this) {
                if (_collectionMarketplaceDataDao == null) {
                    _collectionMarketplaceDataDao = CollectionMarketplaceDataDao_Impl(this)
                }
                return _collectionMarketplaceDataDao!!
            }
        }
    }

    /**
     * Returns the CollectionStatsDao, created lazily into _collectionStatsDao using the same
     * locking as the other accessors.
     */
    public override fun trendDao(): CollectionStatsDao {
        if (_collectionStatsDao != null) {
            return _collectionStatsDao!!
        } else {
            synchronized(this) {
                if (_collectionStatsDao == null) {
                    _collectionStatsDao = CollectionStatsDao_Impl(this)
                }
                return _collectionStatsDao!!
            }
        }
    }
}

/**
 * Shorthand for execSQL, used by every schema statement above; each call runs exactly one SQL
 * statement.
 */
private fun SupportSQLiteDatabase.q(sql: String) = execSQL(sql)

/**
 * Forwards to the callback's onOpen, so the delegate's onOpen can notify each registered callback
 * through a.
 */
private fun RoomDatabase.Callback.a(db: SupportSQLiteDatabase) = onOpen(db)

/**
 * Builds RoomOpenHelper.ValidationResult with its arguments reversed, so callers pass the message
 * first and the validity flag second.
 */
private fun v_2.Companion.b_2(message: String?, isValid: Boolean) = v_2.ValidationResult(isValid, message)

/**
 * Reads the Context from the configuration for the SQLite helper configuration.
 */
private val DatabaseConfiguration.a get() = context

/**
 * Reads the database file name from the configuration.
 */
private val DatabaseConfiguration.b get() = name

/**
 * Unwraps the configuration's open-helper factory with !!, so a null factory throws
 * NullPointerException here.
 */
private val DatabaseConfiguration.c get() = sqliteOpenHelperFactory!!

/**
 * Delegates to the factory's create, which returns the SupportSQLiteOpenHelper used by
 * createOpenHelper.
 */
private fun SupportSQLiteOpenHelper.Factory.b(configuration: SupportSQLiteOpenHelper.Configuration) = create(configuration)

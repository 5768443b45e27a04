/*
 * Declares a second Room database with one abstract accessor per DAO or store type from the
 * feature packages. Accessor names don't follow their return types, so callers must choose an
 * accessor by the type it returns. For example, collectionDao and imageDao both return
 * app.articles.CollectionDao. Same-named types from different packages are told apart by fully
 * qualified names.
 */
package io.jallatra.db

import app.articles.CollectionDao
import app.articles.ContentDao
import app.articles.ContentFeedDao
import app.articles.ContentItemDao

import app.asset.db.AssetDao
import app.asset.db.AssetWalletDao
import app.asset.db.TraitDao

import app.balance.dao.TokenBalanceDao
import app.balance.dao.WalletSnapshotDao

import app.collections.CollectionsDao
import app.collections.HistoryDao
import app.collections.ImageDao
import app.collections.ItemDao
import app.collections.ListingsDao
import app.collections.OfferDao
import app.collections.SaleDao
import app.collections.UpdatesDao

import app.db.event.EventDao
import app.db.event.EventsRepository
import app.db.event.NftDao
import app.db.event.VenueDao

import app.discover.repository.FeedRepository

import app.invites2.InviteLocalSource
import app.invites2.SyncStorage

import androidx.room.RoomDatabase

abstract class FloorDatabaseCache : RoomDatabase(
) {
    /**
     * Returns the plural CollectionsDao, a type separate from the three CollectionDao types below.
     */
    abstract fun statisticsDao(): CollectionsDao
    abstract fun tokenDao(): ContentDao
    abstract fun priceDao(): ContentItemDao
    abstract fun collectionDao(): CollectionDao
    abstract fun ownerDao(): ContentFeedDao
    abstract fun bookmarkDao(): VenueDao
    abstract fun alertDao(): EventDao
    abstract fun nftDao(): NftDao
    /**
     * Returns EventsRepository; marketDao, contentDao and likeDao likewise return source,
     * repository or storage types rather than ones named Dao.
     */
    abstract fun activityDao(): EventsRepository

    abstract fun marketDao(): InviteLocalSource

    abstract fun listingDao(): UpdatesDao

    abstract fun imageDao(): CollectionDao

    /**
     * Fully qualified because the imported TraitDao is app.asset.db.TraitDao, which sessionDao
     * returns.
     */
    abstract fun metadataDao(): app.collections.TraitDao

    abstract fun contentDao(): FeedRepository

    abstract fun likeDao(): SyncStorage

    abstract fun walletAddressDao(): TokenBalanceDao

    abstract fun sessionDao(): TraitDao

    /**
     * Fully qualified to keep it apart from the imported app.articles.CollectionDao.
     */
    abstract fun preferenceDao(): app.balance.dao.CollectionDao

    abstract fun historyEntryDao(): HistoryDao

    abstract fun cacheDao(): ItemDao

    abstract fun syncDao(): AssetDao

    abstract fun profileDao(): AssetWalletDao

    abstract fun notificationDao(): WalletSnapshotDao

    /**
     * The app.collections variant, separate from the types returned by collectionDao, imageDao and
     * preferenceDao.
     */
    abstract fun searchDao(): app.collections.CollectionDao

    abstract fun historyDao(): ImageDao

    abstract fun groupDao(): ListingsDao

    abstract fun rankingDao(): SaleDao

    abstract fun trendDao(): OfferDao
}

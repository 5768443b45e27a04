/*
 * Keeps wallet rows in the WalletStorage database in step with the WalletApi and turns them into
 * Wallet models and balance flows. Writes and one-shot reads run inside withContext(dispatcher),
 * and the observing flows are moved onto the same dispatcher with flowOn. A visibility change is
 * written to the DAO first, then sent through localSource, and the wallet list it returns is
 * stored. If that call throws, the old hidden flag is put back. mergeWallets and walletsDiffer
 * match wallets by case-insensitive address, and most other operations pass this repository to
 * separate helper objects.
 */
package wallet.repository

import crash.crashLogger
import crash.crashTag
import app.balance.dao.WalletEntity
import app.balance.dao.WalletStorage
import ens.EnsApi
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.wallet.data.model.WalletRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import logging.logTag
import io.jallatra.wallet.Wallet
import io.jallatra.wallet.WalletBalance
import io.jallatra.wallet.data.model.WalletResponse
import wallet.data.WalletDataSource
import remote.WalletApi
import user.UserRepository
import logging.stackTraceText
import wallet.WalletMapper
import wallet.BalanceMapper
import app.collection.data.WatchedCollectionEntity

/**
 * Despite their names, localSource holds the WalletApi that receives update requests, and
 * remoteSource holds the WalletStorage whose DAOs are read and written here.
 */
class DefaultWalletRepository(
    val localSource: WalletApi,
    val remoteSource: WalletStorage,
    val authStore: EnsApi,
    val userRepository: UserRepository,
    val analytics: AnalyticsTracker,
    override val dispatcher: CoroutineDispatcher
) : WalletDataSource {

    /**
     * Builds the list to store from freshly received wallets, filling their null fields from the
     * stored copy with the same address.
     */
    internal fun mergeWallets(
        newWallets: List<WalletEntity>?,
        existingWallets: List<WalletEntity>
    ): List<WalletEntity> {
        // A null fetch means nothing new arrived, so the stored list is kept as it is.
        if (newWallets == null) return existingWallets

        // The result follows newWallets only, so a stored wallet missing from the new list is
        // dropped. If two stored wallets share an address, find takes the first.
        return newWallets.map { newWallet ->
            val existingWallet =
                existingWallets.find { it.walletAddress.equals(newWallet.walletAddress, true) }

            if (existingWallet == null) {
                newWallet
            } else {
                // Each field falls back separately. For example, new label null with stored label
                // "Main" keeps "Main", while a new isHidden of false overrides a stored true.
                newWallet.copy(
                    isProvenOwnership = newWallet.isProvenOwnership
                        ?: existingWallet.isProvenOwnership,
                    label = newWallet.label ?: existingWallet.label,
                    isHidden = newWallet.isHidden ?: existingWallet.isHidden,
                    isActivityAlertEnabled = newWallet.isActivityAlertEnabled
                        ?: existingWallet.isActivityAlertEnabled
                )
            }
        }
    }

    /**
     * Reports whether storing newWallets would change anything. Both lists are sorted, then
     * compared with list equality, so a different wallet count always counts as a difference.
     */
    internal fun walletsDiffer(
        newWallets: List<WalletEntity>,
        existingWallets: List<WalletEntity>
    ): Boolean {
        // The authentication flag is taken from the stored wallet so it does not count as a difference
        val updatedWallets = newWallets.map { newWallet ->
            val existingWallet = existingWallets.find { it.walletAddress.equals(newWallet.walletAddress, true) }
            // A new wallet with no stored match gets a null isFloorAuthenticated.
            newWallet.copy(
                isFloorAuthenticated = existingWallet?.isFloorAuthenticated
            )
        }.sortedWith(WalletAddressComparator())

        val existingSorted = existingWallets.sortedWith(WalletAddressOrderComparator())
        return updatedWallets != existingSorted
    }
    /**
     * Hides or shows a stored wallet by writing the flag locally first, then sending the change
     * and storing the wallets returned.
     */
    override suspend fun updateWalletVisibility(walletAddress: String, isHidden: Boolean) {
        withContext(dispatcher) {
            // Unknown addresses are ignored, and no request is sent.
            val oldWallet = remoteSource.walletDao.getWallet(walletAddress) ?: return@withContext
            try {
                remoteSource.walletDao.setHidden(walletAddress, isHidden)
                // The request is built from the wallet read before the write, with only isHidden
                // replaced, so other pending local fields are not picked up.
                val remote = localSource.updateWallets(
                    userRepository.getUserId(),
                    WalletRequest(listOf(WalletMapper.toWalletRequest(oldWallet.copy(isHidden = isHidden))))
                )
                // Returned wallets are mapped with a null second argument and stored in place of
                // the local rows.
                remote.wallets?.let { res ->
                    remoteSource.updateWallets(res.map { remoteWallet ->
                        WalletMapper.toWalletEntity(remoteWallet, null)
                    })
                } ?: run {
                    // This branch logs but throws nothing, so the catch below does not run and the
                    // hidden flag written above stays as it is.
                    val error = IllegalStateException("Remote wallets is null after update")
                    val msg = "Failed to update wallet hidden state to $isHidden for wallet $walletAddress. Local and remote wallet state may be out of sync."
                    val logger = Logger.instance
                    if (logger.isLoggable(LogLevel.ERROR)) {
                        logger.log(LogLevel.ERROR, logTag(this), "$msg\n${error.stackTraceText()}")
                    }
                    val crash = crashLogger()
                    try {
                        crash.setCustomKey("tag", crashTag(this))
                        crash.log(msg)
                        crash.recordException(error)
                    } finally {
                        crash.setCustomKey("tag", "")
                    }
                    return@withContext
                }
            } catch (e: Exception) {
                val msg = "Failed to update wallet hidden state to $isHidden for wallet $walletAddress :( Reverting"
                val logger = Logger.instance
                if (logger.isLoggable(LogLevel.ERROR)) {
                    logger.log(LogLevel.ERROR, logTag(this), "$msg\n${e.stackTraceText()}")
                }
                val crash = crashLogger()
                try {
                    crash.setCustomKey("tag", crashTag(this))
                    crash.log(msg)
                    crash.recordException(e)
                } finally {
                    crash.setCustomKey("tag", "")
                }
                // Restore the stored hidden state before rethrowing
                remoteSource.walletDao.setHidden(walletAddress, oldWallet.isHidden ?: false)
                // Rethrown after the revert, so callers still see the original failure.
                throw e
            }
        }
    }
    /**
     * A null visible observes every wallet. True or false observes only wallets with that
     * visibility.
     */
    override fun observeWallets(visible: Boolean?): Flow<List<Wallet>> {
        val walletFlow = visible?.let {
            remoteSource.walletDao.observeWallets(it)
        } ?: remoteSource.walletDao.observeAllWallets()

        // mapLatest drops a mapping still in progress when a newer list arrives. A null list is
        // emitted as an empty list.
        return walletFlow.mapLatest { wallet ->
            wallet.orEmpty().map { WalletMapper.toWalletModel(it) }
        }.flowOn(dispatcher)
    }

    /**
     * Same flow as observeWallets, with no extra filtering.
     */
    override fun observeVisibleWallets(visible: Boolean?): Flow<List<Wallet>> = observeWallets(visible)

    override suspend fun getWallet(address: String): Wallet? = getWalletLambda(this, address)

    override suspend fun getWallets(addresses: List<String>): List<Wallet> = getWalletsLambda(this, addresses)

    override suspend fun isUserWallet(walletAddress: String): Boolean =
        withContext(dispatcher) { isUserWalletLambda(this@DefaultWalletRepository, walletAddress) }

    override suspend fun addWallet(walletAddress: String, walletAlias: String?, isOwned: Boolean, isHidden: Boolean?) =
        withContext(dispatcher) { addWalletLambda(this@DefaultWalletRepository, walletAddress, walletAlias, isOwned, isHidden) }

    override suspend fun addWallets(wallets: List<Wallet>) =
        withContext(dispatcher) { addWalletsLambda(this@DefaultWalletRepository, wallets) }

    /**
     * A single address goes through the list path, so both behave the same.
     */
    override suspend fun removeWallet(walletAddress: String) = removeWallets(listOf(walletAddress))

    override suspend fun removeWallets(walletAddresses: List<String>) =
        withContext(dispatcher) { RemoveWalletsCoroutine(this@DefaultWalletRepository, walletAddresses).invoke(this) }

    override suspend fun resolveEns(address: String): String? =
        withContext(dispatcher) { ResolveEnsCoroutine(this@DefaultWalletRepository, address).invoke(this) }

    override suspend fun resolveAddress(ensName: String): String? =
        withContext(dispatcher) { ResolveAddressCoroutine(this@DefaultWalletRepository, ensName).invoke(this) }

    override suspend fun syncBalances(walletAddresses: List<String>) =
        withContext(dispatcher) { SyncBalancesCoroutine(this@DefaultWalletRepository, walletAddresses).invoke(this) }

    /**
     * Looks balances up under the addresses joined by joinToString's default ", ", for example
     * ["0xa","0xb"] becomes "0xa, 0xb". The order of the list and its letter case therefore change
     * the key.
     */
    override fun observeBalances(walletAddresses: List<String>): Flow<WalletBalance?> {
        // Balances are stored under the joined address list, as SyncBalancesCoroutine writes them;
        // the snapshot row changes on every sync, which re-reads the token rows.
        val owners = walletAddresses.joinToString()
        val everyRow = WatchedCollectionEntity(owners)
        // While no snapshot row exists the flow emits null. Each snapshot emission fetches the
        // balance and collection rows again.
        return remoteSource.snapshotDao.observeWallet(owners).mapLatest { snapshot ->
            snapshot?.let {
                BalanceMapper.toWalletBalance(
                    owners,
                    remoteSource.balanceDao.fetch(everyRow),
                    remoteSource.collectionDao.fetch(everyRow)
                )
            }
        }.flowOn(dispatcher)
    }

    override suspend fun syncWallets(walletResponses: List<WalletResponse>?, userId: String) =
        withContext(dispatcher) { SyncWalletsContinuation(this@DefaultWalletRepository, walletResponses, userId).invoke(this) }

    /**
     * Passing null responses leaves syncWallets to obtain the wallet list itself.
     */
    override suspend fun sync(ownerId: String) = syncWallets(null, ownerId)

    override suspend fun updateWalletAuthentication(address: String, isAuthenticated: Boolean) =
        withContext(dispatcher) { UpdateWalletAuthenticationContinuation(this@DefaultWalletRepository, address, isAuthenticated).invoke() }

    override suspend fun updateWalletCollectionAlerts(address: String, isEnabled: Boolean) =
        withContext(dispatcher) { UpdateWalletCollectionAlertsContinuation(this@DefaultWalletRepository, address, isEnabled).invoke(this) }
}

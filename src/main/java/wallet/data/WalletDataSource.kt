package wallet.data

import io.jallatra.wallet.Wallet
import io.jallatra.wallet.WalletBalance
import io.jallatra.wallet.data.model.WalletResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * The user's wallets: kept on the device, synced with the backend, resolved through ENS.
 * Implemented by [wallet.repository.DefaultWalletRepository].
 */
interface WalletDataSource {

    /** The dispatcher the repository works on. */
    val dispatcher: CoroutineDispatcher

    /** The stored wallets; only the visible (false) or hidden (true) ones, or all for null. */
    fun observeWallets(visible: Boolean?): Flow<List<Wallet>>

    fun observeVisibleWallets(visible: Boolean?): Flow<List<Wallet>>

    suspend fun getWallet(address: String): Wallet?

    suspend fun getWallets(addresses: List<String>): List<Wallet>

    /** Whether [walletAddress] is one of the user's wallets (any case). */
    suspend fun isUserWallet(walletAddress: String): Boolean

    suspend fun addWallet(walletAddress: String, walletAlias: String?, isOwned: Boolean, isHidden: Boolean?)

    suspend fun addWallets(wallets: List<Wallet>)

    suspend fun removeWallet(walletAddress: String)

    suspend fun removeWallets(walletAddresses: List<String>)

    /** The ENS name of [address], or null. */
    suspend fun resolveEns(address: String): String?

    /** The address of the ENS name [ensName], or null. */
    suspend fun resolveAddress(ensName: String): String?

    /** Same as [resolveAddress]. */
    suspend fun resolveAddressCoroutine(ensName: String): String? = resolveAddress(ensName)

    /** Same as [resolveAddress]. */
    suspend fun resolveEnsName(ensName: String): String? = resolveAddress(ensName)

    suspend fun syncBalances(walletAddresses: List<String>)

    /** The balances last synced for exactly [walletAddresses] (in that order), or null. */
    fun observeBalances(walletAddresses: List<String>): Flow<WalletBalance?>

    /** Merges [walletResponses] (or the backend's list for [userId] when null) with the stored wallets. */
    suspend fun syncWallets(walletResponses: List<WalletResponse>?, userId: String)

    /** Syncs the wallets of [ownerId] with the backend. */
    suspend fun sync(ownerId: String)

    suspend fun updateWalletVisibility(walletAddress: String, isHidden: Boolean)

    suspend fun updateWalletAuthentication(address: String, isAuthenticated: Boolean)

    suspend fun updateWalletCollectionAlerts(address: String, isEnabled: Boolean)
}

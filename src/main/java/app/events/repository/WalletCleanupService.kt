package app.events.repository

/**
 * Removes what is stored for a wallet once the wallet is removed. Implemented by AssetEventSyncer.
 */
interface WalletCleanupService {
    suspend fun clearWalletEvents(walletAddress: String)
}

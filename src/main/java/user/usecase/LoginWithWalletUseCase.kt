/*
 * Logs the current user in with a wallet, and only lets them through if the wallet passes a
 * floor-token check. invoke sends the address, signature and nonce under the current user id to
 * the user repository, then runs the check on the collections repository's dispatcher, returning
 * false on denial. On success it stores the wallet, sets user properties, sends analytics events,
 * saves any attribution to the content source and starts a collection sync it does not wait for.
 * verifyWallet maps its arguments onto this same path.
 */
package user.usecase

import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import logging.LogTags
import app.content.source.ContentSource
import app.collections.repository.CollectionsRepository
import errors.ThrowableUtils
import io.jallatra.analytics.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import app.collections2.SyncCollectionsUseCase
import onboarding.attribution.AttributedOnboarding
import user.UserRepository
import wallet.repository.DefaultWalletRepository

class LoginWithWalletUseCase(
    private val userRepository: UserRepository,
    private val walletRepository: DefaultWalletRepository,
    private val attributionRepository: ContentSource,
    private val collectionRepository: CollectionsRepository,
    private val syncCollections: SyncCollectionsUseCase,
    private val analytics: AnalyticsTracker,
    private val externalScope: CoroutineScope,
) {
    /**
     * Returns true once the wallet is stored and reported, and false when the gate denies it.
     * accountId is stored as the ENS name.
     */
    suspend operator fun invoke(
        walletAddress: String,
        walletSignature: String,
        walletNonce: String?,
        accountId: String?,
    ): Boolean {
        return try {
            val userId = userRepository.getCurrentUserId()
            val loginResult = userRepository.loginWithWallet(
                userId, walletAddress, walletSignature, walletNonce
            )

            // The check yields a validity flag and a token type. That type is used only when the
            // login result gives no first token type.
            val (isValid, floorTokenType) = withContext(collectionRepository.dispatcher) {
                collectionRepository.hasFloorTokenCheck(walletAddress)
            }

            // On denial only the denial event is sent: the wallet is not stored, no attribution is
            // saved and no sync starts, although the login call has already run.
            if (!isValid) {
                f4_2.N0(analytics, "tokenGateDenied", Pair("wallet", walletAddress))
                return false
            }

            // A non-null nonce marks the wallet authenticated.
            walletRepository.updateWalletVisibility(
                walletAddress, accountId, true, walletNonce != null
            )

            val attr = loginResult.attribution
            // Without attribution the channel is "organic", both as a user property and in the
            // unlock event.
            val channel = attr?.channel ?: "organic"

            analytics.setUserPropertyOnce("channel", channel)
            if (null != attr) {
                // The helper below skips a null value, so a missing campaign or token id leaves
                // the property unset.
                analytics.setUserPropertyOnce("campaign", attr.campaign)
                analytics.setUserPropertyOnce("tokenId", attr.tokenId)
                f4_2.N0(
                    analytics,
                    "appPassCampaignAttributed",
                    Pair("tokenId", attr.tokenId),
                    Pair("channel", attr.channel),
                    Pair("campaign", attr.campaign),
                    Pair("isActivated", attr.activated)
                )

                // update attribution
                attributionRepository.updateContent(walletAddress, attr)
            }

            // If the login result has no first token type, the check's type is sent instead. If
            // both are null, the property is skipped and the event carries null.
            val floorType = loginResult.firstTokenType ?: floorTokenType
            analytics.setUserPropertyOnce("firstTokenType", floorType)
            f4_2.N0(
                analytics,
                "tokenGateUnlock",
                Pair("tokenType", floorType),
                Pair("address", walletAddress),
                Pair("channel", channel),
                Pair("campaign", attr?.campaign)
            )

            // The sync is launched in the external scope so it can outlive this call. A failed
            // sync Result is logged and reported to the crash logger but never changes the
            // returned value.
            externalScope.launch {
                val result = syncCollections.syncCollections()

                result.onSuccess {
                    val logger = Logger.instance
                    // isLoggable is checked first so the message is not built when that level is
                    // off.
                    if (logger.isLoggable(LogLevel.DEBUG)) {
                        logger.log(LogLevel.DEBUG, f4_2.v0(this), "Synced collections after logging in :)")
                    }
                }

                result.onFailure { error ->
                    val logger = Logger.instance
                    if (logger.isLoggable(LogLevel.ERROR)) {
                        logger.log(
                            LogLevel.ERROR,
                            f4_2.v0(this),
                            "Failed to sync collections after logging in: $walletAddress\n${ThrowableUtils.asLog(error)}"
                        )
                    }
                    // Report to the crash logger tagged with this scope, then clear the tag
                    val crashLogger = s_2.x()
                    // The finally clears the tag even if recording throws, so later crash reports
                    // do not carry this scope's tag.
                    try {
                        crashLogger.setCustomKey("tag", LogTags.tagOf(this))
                        crashLogger.log("Failed to sync collections after logging in: $walletAddress")
                        crashLogger.recordException(error)
                    } finally {
                        crashLogger.setCustomKey("tag", "")
                    }
                }
            }

            true
        } catch (e: Exception) {
            // Any exception from the steps above is logged and rethrown unchanged, so the caller
            // still sees it.
            val logger = Logger.instance
            if (logger.isLoggable(LogLevel.ERROR)) {
                logger.log(LogLevel.ERROR, f4_2.v0(this), ThrowableUtils.asLog(e))
            }
            throw e
        }
    }

    /**
     * The same login under the names the verify-wallet paths use: the manual path has neither
     * signature nor signed payload, the WalletConnect path has both.
     */
    suspend fun verifyWallet(
        verifiedAddress: String,
        verifiedSignature: String?,
        siwePayload: String?,
        alsoResolvedAddress: String?,
    ): Boolean = invoke(verifiedAddress, verifiedSignature.orEmpty(), siwePayload, alsoResolvedAddress)
}

private val AttributedOnboarding.activated get() = isActivated

/** A token type that is not known is not set. */
private fun AnalyticsTracker.setUserPropertyOnce(name: String, value: String?) {
    if (value != null) setUserPropertyOnce(name, value)
}

/**
 * A logged-in wallet is stored as an owned, visible wallet named by its ENS name, and counts as
 * authenticated only when it signed the login.
 */
private suspend fun DefaultWalletRepository.updateWalletVisibility(
    walletAddress: String,
    ensName: String?,
    isOwned: Boolean,
    isAuthenticated: Boolean,
) {
    addWallet(walletAddress, ensName, isOwned, false)
    updateWalletAuthentication(walletAddress, isAuthenticated)
}

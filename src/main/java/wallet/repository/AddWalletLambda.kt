/*
 * Adds one wallet for the user and stores the wallet list the server returns, with analytics and
 * error reporting around it. It records an event, fetches an ID token, and sends a single-entry
 * WalletRequest through localSource. It then maps the returned wallets to entities and hands them
 * to remoteSource. A null list is logged and reported but not thrown. Any exception is recorded as
 * a failure event, logged, reported and rethrown.
 */
package wallet.repository

import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import logging.LogTags
import errors.ThrowableUtils
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import io.jallatra.wallet.data.model.WalletRequest
import kotlinx.coroutines.CoroutineScope
import wallet.WalletMapper

/**
Origin: io.jallatra.wallet.data.repository.DefaultWalletRepository::addWallet
 */
internal suspend fun  CoroutineScope.addWalletLambda(
  repository: DefaultWalletRepository,
  walletAddress: String,
  walletAlias: String?,
  isOwned: Boolean,
  isHidden: Boolean?
) {
  val method = "addWallets"
  try {
    repository.analytics.apply {
      f4_2.N0(this, method, "wallets" to LogTags.singleItemList(walletAddress))
    }
    val idToken = repository.userRepository.getIdToken()
    val body =
      WalletRequest(LogTags.singleItemList(WalletRequest.Wallet(walletAddress = walletAddress, walletAlias = walletAlias, owned = isOwned, hidden = isHidden)))
    val wallets = repository.localSource.addWallets(idToken = idToken, body = body).wallets
    if (wallets != null) {
      val mappedWallets = wallets.map {
        // Addresses are matched case-insensitively, so a returned "0xAB" still takes isHidden when
        // the request was for "0xab"; every other returned wallet gets null.
        if (it.address.equals(walletAddress, ignoreCase = true)) {
          WalletMapper.toWalletEntity(it, isHidden)
        } else {
          WalletMapper.toWalletEntity(it, null)
        }
      }
      repository.remoteSource.updateWallets(mappedWallets)
    } else {

      val failure = IllegalStateException("Remote wallets is null after add")
      Logger.instance.let { logger ->
        if (logger.isLoggable(LogLevel.ERROR)) {
          val lambdaTag: String = f4_2.v0(this)
          val lambdaMessage: String = "Failed to add wallet $walletAddress :(" + "\n" +
            ThrowableUtils.toLogString(failure)
          logger.log(LogLevel.ERROR, lambdaTag, lambdaMessage)
        }
      }
      s_2.x().let {
        try {
          it.setCustomKey("tag", LogTags.tagOf(this))
          it.log("Failed to add wallet $walletAddress :(")
          it.recordException(failure)
        } finally {
          // The tag is reset in finally, so it does not stay set for later reports even if log or
          // recordException throws.
          it.setCustomKey("tag", "")
        }
      }
    }
  } catch (error: Exception) {
    repository.analytics.apply {
      // The event name becomes "addWalletsFailed", the same name the multi-wallet add uses.
      f4_2.N0(this, "${method}Failed", "wallets" to LogTags.singleItemList(walletAddress))
    }
    Logger.instance.let { logger ->
      if (logger.isLoggable(LogLevel.ERROR)) {
        val lambdaTag: String = f4_2.v0(this)
        val lambdaMessage: String = "Failed to add wallet $walletAddress" + "\n" +
          ThrowableUtils.toLogString(error)
        logger.log(LogLevel.ERROR, lambdaTag, lambdaMessage)
      }
    }
    s_2.x().let {
      try {
        it.setCustomKey("tag", LogTags.tagOf(this))
        it.log("Failed to add wallet $walletAddress")
        it.recordException(error)
      } finally {
        it.setCustomKey("tag", "")
      }
    }
    // The error is rethrown after reporting, so the caller still sees the failure.
    throw error
  }
}

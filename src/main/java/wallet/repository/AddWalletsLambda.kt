/*
 * Adds several wallets in one request and stores the returned list, mirroring the single-wallet
 * add. It records an event, fetches an ID token, and builds one request entry per Wallet. It then
 * maps the response into entities for remoteSource. A null list is logged and reported without
 * throwing, and any exception is reported and rethrown.
 */
package wallet.repository

import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import logging.LogTags
import errors.ThrowableUtils
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import io.jallatra.wallet.Wallet
import io.jallatra.wallet.data.model.WalletRequest
import kotlinx.coroutines.CoroutineScope
import wallet.WalletMapper

/**
Origin: io.jallatra.wallet.data.repository.DefaultWalletRepository::addWallets
 */
internal suspend fun CoroutineScope.addWalletsLambda(
  repository: DefaultWalletRepository,
  walletsToAdd: List<Wallet>
) {
  // The addresses are collected once and reused by the analytics events and messages on both the
  // success and the failure paths.
  val walletsAddress = walletsToAdd.map { it.address}
  val method = "addWallets"
  try {
    repository.analytics.apply {
      f4_2.N0(this, method, "wallets" to walletsAddress)
    }
    val idToken = repository.userRepository.getIdToken()
    val body = WalletRequest(
      walletsToAdd.map {
        // Unlike the single add, each entry here carries the alias, the owned and hidden flags,
        // and both alert flags taken from the Wallet.
        WalletRequest.Wallet(
          walletAddress = it.address,
          walletAlias = it.label,
          owned = it.isOwned,
          hidden = it.isHidden,
          alert = it.isActivityAlertEnabled,
          ownedAlert = it.isOwnedCollectionsAlertsEnabled
        )
      })
    val wallets = repository.localSource.addWallets(idToken = idToken, body = body).wallets
    if (wallets != null) {
      // Every returned wallet is mapped with null, so none gets a hidden override.
      repository.remoteSource.updateWallets(wallets.map { WalletMapper.toWalletEntity(it, null) })
    } else {
      // This exception is only logged and reported, never thrown, so the function returns normally
      // without storing anything.
      val failure = IllegalStateException("Remote wallets is null after add")
      Logger.instance.let { logger ->
        if (logger.isLoggable(LogLevel.ERROR)) {
          val lambdaTag: String = f4_2.v0(this)
          val lambdaMessage: String = "Failed to add wallets $walletsAddress :(" + "\n" +
            ThrowableUtils.toLogString(failure)
          logger.log(LogLevel.ERROR, lambdaTag, lambdaMessage)
        }
      }
      s_2.x().let {
        try {
          it.setCustomKey("tag", LogTags.tagOf(this))
          it.log("Failed to add wallets $walletsAddress :(")
          it.recordException(failure)
        } finally {
          it.setCustomKey("tag", "")
        }
      }
    }
  } catch (error: Exception) {
    repository.analytics.apply {
      f4_2.N0(this, "${method}Failed", "wallets" to walletsAddress)
    }
    Logger.instance.let { logger ->
      if (logger.isLoggable(LogLevel.ERROR)) {
        val lambdaTag: String = f4_2.v0(this)
        val lambdaMessage: String =
          "Error adding wallets :( $walletsAddress" + "\n" + ThrowableUtils.toLogString(error)
        logger.log(LogLevel.ERROR, lambdaTag, lambdaMessage)
      }
    }
    s_2.x().let {
      try {
        it.setCustomKey("tag", LogTags.tagOf(this))
        it.log("Error adding wallets :( $walletsAddress")
        it.recordException(error)
      } finally {
        it.setCustomKey("tag", "")
      }
    }
    // The error is rethrown after the failure event and reports, so the caller still sees it.
    throw error
  }
}

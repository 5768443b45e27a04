/*
 * Saves and reads attributed onboarding records through a local data source, keyed by wallet
 * address. It also serves as a ContentSource in which the content id is the wallet address. Writes
 * run on the injected dispatcher. Reads run in the caller's context, and a failed read is logged
 * to logcat and Crashlytics and then returns null.
 */
package attribution

import logging.LogTags
import app.content.source.ContentSource
import attribution.local.AttributionLocalDataSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import onboarding.attribution.AttributedOnboarding

class DefaultAttributionRepository(
  val attributionLocalDataSource: AttributionLocalDataSource,
  val dispatcher: CoroutineDispatcher,
) : ContentSource {
  suspend fun saveOnboarding(walletAddress: String, onboarding: AttributedOnboarding?) {
    // Only the write is moved to the dispatcher; getOnboarding calls the data source without
    // switching context.
    withContext(context = dispatcher) {
      attributionLocalDataSource.saveOnboarding(
        walletAddress = walletAddress,
        onboarding = onboarding,
      )
    }
  }

  suspend fun getOnboarding(walletAddress: String): AttributedOnboarding? {
    try {
      return attributionLocalDataSource.getOnboarding(walletAddress = walletAddress)
    } catch (e: Exception) {
      logcat(LogPriority.ERROR) {
        "Failed to get onboarding for wallet address $walletAddress :(" + "\n" + e.asLog()
      }

      // The tag is set before log and recordException so that both carry it, and the finally
      // clears it even if reporting throws.
      FirebaseCrashlytics.getInstance().apply {
        try {
          setCustomKey("tag", LogTags.tagFor(this@DefaultAttributionRepository))

          log("Failed to get onboarding for wallet address $walletAddress :(")
          recordException(e)
        } finally {
          // The tag only applies to this report
          setCustomKey("tag", "")
        }
      }
      // Callers get null both when no record exists and when the read failed, and cannot tell the
      // two apart.
      return null
    }
  }

  /** Stores the attributed onboarding of the wallet [contentId]. */
  override suspend fun updateContent(contentId: String, attributedOnboarding: AttributedOnboarding) =
    saveOnboarding(walletAddress = contentId, onboarding = attributedOnboarding)

  /** The attributed onboarding of the wallet [contentId], or null. */
  override suspend fun findContent(contentId: String): AttributedOnboarding? =
    getOnboarding(walletAddress = contentId)
}

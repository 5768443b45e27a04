/*
 * Looks up the ETH price in a fiat currency through PriceApi. A missing symbol in the response
 * yields 0.0, while an exception is logged, reported to Crashlytics under a temporary tag, and
 * then rethrown.
 */
package app.price

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.logTag
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import price.api.PriceApi
import price.repository.PriceRepository

class DefaultPriceRepository(
    private val api: PriceApi,
) : PriceRepository {
    override suspend fun getEthPrice(fiatSymbol: String): Double = try {
        // For "USD" this requests "ETH,USD" and reads the "USD" entry of the result.
        api.fetchPricesInFiat("ETH,${fiatSymbol}")[fiatSymbol] ?: 0.0
    } catch (ex: Exception) {
        logcat(LogPriority.ERROR) { "Failed to get ETH price :(\n" + ex.asLog() }
        val crashlytics = FirebaseCrashlytics.getInstance()
        try {
            crashlytics.setCustomKey("tag", logTag())
            crashlytics.log("Failed to get ETH price :(")
            crashlytics.recordException(ex)
        } finally {
            // Clear the tag so it does not stick to later reports
            crashlytics.setCustomKey("tag", "")
        }
        // Rethrowing keeps the failure visible to callers, so 0.0 means only an absent key.
        throw ex
    }
}

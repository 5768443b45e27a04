/*
 * Asks the content service for the discover feed starting now, for the addresses of the user's
 * wallets, and returns the day of each section that has one.
 */
package app.content.repository

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.firstOrNull
import content.api.ContentService
import io.jallatra.content.data.model.ContentResponse
import wallet.data.WalletDataSource

/** Every wallet, hidden ones too, unless [onlyVisible]. */
private fun WalletDataSource.wallets(onlyVisible: Boolean) = observeWallets(if (onlyVisible) false else null)

private suspend fun ContentService.fetchDiscoverContent(startDate: String, wallets: List<String>, installId: String) =
    discover(startDate, wallets, installId)

/** A section's day. */
private val ContentResponse.timestamp get() = date

public class FetchDiscoverTimestampsAction(
    private val repository: DefaultContentRepository,
    private val contentId: String,
) {
    suspend operator fun invoke(): List<ZonedDateTime> {
        // Takes only the first emitted wallet list; a flow that completes without emitting yields
        // an empty list, so the request still goes out with no addresses.
        val wallets = repository.walletRepository.wallets(false).firstOrNull() ?: emptyList()
        // The start time is the current UTC time, sent in ISO offset form.
        val startDate = OffsetDateTime.now(ZoneOffset.UTC)
        val response = repository.contentService.fetchDiscoverContent(
            startDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            wallets.map { it.address },
            contentId,
        )
        return response?.content?.mapNotNull { it.timestamp } ?: emptyList()
    }
}

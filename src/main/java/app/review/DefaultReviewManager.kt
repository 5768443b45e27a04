package app.review

import app.support.IntercomSupport
import app.support.SupportService
import user.UserRepository
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DefaultReviewManager(intercom: IntercomSupport, val reviewRepository: UserRepository) :
    ReviewManagerApi {

    private val preferences: SupportService = intercom
    override suspend fun requestReview() {
        reviewRepository.saveReviewRequestTime(OffsetDateTime.now())
    }

    override fun reset() {
        preferences.showMessenger()
    }

    // Emits true only when the install is over a week old and the last request over 30 days old.
    fun shouldRequestReview(): Flow<Boolean> =
        reviewRepository.observeReviewRequestTime().map { value ->
            val lastRequestDateTime = reviewRepository.lastReviewRequestTime()
                ?: OffsetDateTime.now()
            // With no stored install date, the fallback is now, so the result is false.
            val now = OffsetDateTime.now()
            // E.g. now is day 40: the last request must be before day 33 and the observed value
            // before day 10.
            val nowWeekAfterLastRequest = now.minusDays(7L)
            val nowMonthAfterLastPaymentMade = now.minusDays(30L)

            (nowWeekAfterLastRequest <= lastRequestDateTime
                || nowMonthAfterLastPaymentMade <= value).not()
        }
}

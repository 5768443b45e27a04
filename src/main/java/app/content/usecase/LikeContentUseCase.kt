/*
 * Records a like or unlike of a content item and passes it to the repository. The new state is the
 * flip of preLiked. Analytics gets contentLike or contentUnlike with the item's type value and id.
 * Then the user id is fetched and the repository's like action runs, so the event is already
 * tracked if that call fails.
 */
package app.content.usecase

import app.content.repository.DefaultContentRepository
import content.ContentType
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.trackEvent
import content.ContentItem
import repository.ContentRepository
import user.UserRepository
import javax.inject.Inject

private fun ContentItem.getContentType(): ContentType = contentType
private fun ContentItem.getId(): String = id

/** The content type under the name analytics reports it with. */
private object ContentTypeNames {
    fun nameOf(type: ContentType): String = type.value
}

class LikeContentUseCase @Inject constructor(
    dataSource: DefaultContentRepository,
    val userRepository: UserRepository,
    private val analytics: AnalyticsTracker
) {
    private val dataSource: ContentRepository = dataSource

    suspend operator fun invoke(content: ContentItem, preLiked: Boolean) {
        // A preLiked of true means an unlike, so isLiked is false and the event is contentUnlike.
        val isLiked = !preLiked
        val contentType = content.getContentType()
        
        val eventName: String
        if (isLiked) eventName = "contentLike" else eventName = "contentUnlike"
        
        val eventType = ContentTypeNames.nameOf(contentType)
        analytics.trackEvent(
            eventName,
            "type" to eventType,
            "id" to content.getId()
        )
        
        val installId = userRepository.getUserId()
        
        // The repository gets the old preLiked state, not isLiked.
        dataSource.likeContentAction(content.getId(), preLiked, contentType, installId)
    }
}

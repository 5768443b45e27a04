/*
 * Toggles the user's like on an article or partner article optimistically: the local flag is
 * flipped before the network call and set back to its prior value when the content type is
 * unsupported or the call throws. Failures are written to the logcat logger, when the error level
 * is enabled, and to the crash reporter under the scope's tag. The scope is used only to derive
 * that tag.
 */
package app.content.repository

import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import logging.LogTags
import app.articles.ContentLocalDataSource
import content.ContentType
import io.jallatra.content.data.model.LikeContentRequest
import kotlinx.coroutines.CoroutineScope
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import errors.ThrowableUtils

private suspend fun ContentLocalDataSource.setLiked(contentId: String, isLiked: Boolean) =
    setUserLikedContent(contentId, isLiked)

public class LikeContentAction(
    private val repository: DefaultContentRepository,
    private val contentId: String,
    private val isLiked: Boolean,
    private val contentType: ContentType,
    private val userId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Update the local state first; it is reverted when the request cannot be made.
        repository.localDataSource.setLiked(contentId, !isLiked)
        try {
            // An article sends the id as articleId, a partner article as telriTixId. isLiked is
            // the state before the toggle, so a liked item is sent as an unlike.
            when (contentType) {
                ContentType.Article -> repository.contentService.likeContent(
                    LikeContentRequest(userId, isLiked, articleId = contentId)
                )
                ContentType.TelriTix -> repository.contentService.likeContent(
                    LikeContentRequest(userId, isLiked, telriTixId = contentId)
                )
                else -> {
                    // The exception is built for logging only and never thrown, so this branch
                    // does its own revert and the catch below is not reached.
                    val e = IllegalArgumentException("Unsupported content type: $contentType")
                    val logger = Logger.instance
                    if (logger.isLoggable(LogLevel.ERROR)) {
                        logger.log(
                            LogLevel.ERROR,
                            f4_2.v0(scope),
                            "Tried to like unsupported content type: $contentType" + "\n" + ThrowableUtils.toLogString(e),
                        )
                    }
                    val crashLogger = s_2.x()
                    try {
                        crashLogger.setCustomKey("tag", LogTags.tagOf(scope))
                        crashLogger.log("Tried to like unsupported content type: $contentType")
                        crashLogger.recordException(e)
                    } finally {
                        // The tag is reset in finally so that a later report does not carry this
                        // scope's tag, even if one of the logging calls throws.
                        crashLogger.setCustomKey("tag", "")
                    }
                    repository.localDataSource.setLiked(contentId, isLiked)
                }
            }
        } catch (e: Exception) {
            val logger = Logger.instance
            if (logger.isLoggable(LogLevel.ERROR)) {
                logger.log(
                    LogLevel.ERROR,
                    f4_2.v0(scope),
                    "Failed to like content: $contentType: $contentId | like = ${!isLiked}" + "\n" + ThrowableUtils.toLogString(e),
                )
            }
            val crashLogger = s_2.x()
            try {
                crashLogger.setCustomKey("tag", LogTags.tagOf(scope))
                // The logged like value is the state that was attempted, the negation of isLiked.
                crashLogger.log("Failed to like content: $contentType: $contentId | like = ${!isLiked}")
                crashLogger.recordException(e)
            } finally {
                crashLogger.setCustomKey("tag", "")
            }
            // Restores the pre-toggle value, the same revert the unsupported-type branch makes.
            repository.localDataSource.setLiked(contentId, isLiked)
        }
    }
}

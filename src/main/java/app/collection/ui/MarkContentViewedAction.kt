/*
 * Reports to the content repository that a content item of this collection was viewed. It passes
 * the collection slug and the item's publish time as an OffsetDateTime.
 */
package app.collection.ui

import app.content.repository.DefaultContentRepository
import content.Article
import content.ContentItem
import content.TelriTix
import io.jallatra.collection.CollectionViewModel

class MarkContentViewedAction(
    private val model: CollectionViewModel,
    private val content: ContentItem
) {
    /**
     * Only TelriTix and Article are reported. Any other content returns without a call.
     */
    suspend operator fun invoke() {
        val collectionSlug = this.model.collectionSlug
        // This cast throws unless the data source is a DefaultContentRepository, and it runs
        // before the type check, so even content that is not reported can fail here.
        val repo = model.marketRepository.dataSource as DefaultContentRepository
        // Each branch smart-casts content to its own type before passing it on.
        if (this.content is TelriTix) {
            val publishedAt = this.content.publishedAt.toOffsetDateTime()
            repo.reportView(
                collectionSlug,
                this.content,
                publishedAt
            )
        } else if (this.content is Article) {
            val publishedAt = this.content.publishedAt.toOffsetDateTime()
            repo.reportView(collectionSlug, this.content, publishedAt)
        }
    }
}

/*
 * Holds the flattened records built from one discover response by toEntities, with one list per
 * record kind.
 */
package discover.mapping

import app.content.entity.CollectionItemChildEntity
import app.content.entity.ContentEntity
import app.content.entity.ContentItemEntity
import app.content.entity.ContentMetadataEntity
import app.content.entity.DiscoverEntity
import app.content.entity.TelriTixEntity

/**
 * The discover field carries the page's start and end dates and the hasMoreContent paging flag.
 */
data class DiscoverContentEntities(
  val discover: DiscoverEntity,
  val contents: List<ContentEntity>,
  val items: List<ContentItemEntity>,
  val partnerArticles: List<TelriTixEntity>,
  val metadata: List<ContentMetadataEntity>,
  val children: List<CollectionItemChildEntity>,
)

/*
 * Converts discover feed responses into flat storage records and turns stored records back into
 * display models. On the way in, toEntities runs featured content and each content section through
 * collectContentItems, which appends item, metadata, child and partner-article records to shared
 * mutable lists. Carousel posts are stored as ordinary item rows whose parentItemId points at
 * their carousel. On the way out, toContentItem takes an item with its children and nested items,
 * plus a metadata map keyed by item id. It skips rows that have a parent and builds a
 * CollectionList, Carousel or Article. Partner articles are rebuilt separately through toTelriTix.
 */
package discover.mapping

import app.content.entity.CollectionItemChildEntity
import app.content.entity.ContentEntity
import app.content.entity.ContentItemAndRelations
import app.content.entity.ContentItemEntity
import app.content.entity.ContentMetadataEntity
import app.content.entity.DiscoverEntity
import app.content.entity.TelriTixEntity

import content.CollectionIcon

import content.Article
import content.Carousel
import content.CollectionList
import content.ContentItem
import content.ContentMetadata
import content.ContentType
import content.MediaType
import content.TelriTix
import content.TelriTixBadge
import content.SourceType

import io.jallatra.content.data.model.ArticleResponse
import io.jallatra.content.data.model.CarouselResponse
import io.jallatra.content.data.model.CollectionListCardResponse
import io.jallatra.content.data.model.ContentItemResponse
import io.jallatra.content.data.model.DiscoverResponse
import io.jallatra.content.data.model.TelriTixResponse

import java.util.UUID

/**
 * Returns null when title or publishedAt is missing. toRecord stores publishedAt as null for
 * collection list and carousel rows, so calling this on those rows always yields null.
 */
fun ContentItemEntity.toArticle(metadata: ContentMetadata?): Article? {
  val title = title ?: return null
  val publishedAt = publishedAt ?: return null
  return Article(
    id = id,
    position = order,
    metadata = metadata,
    title = title,
    subtitle = subtitle,
    publishedAt = publishedAt,
    imageUrl = backgroundImageUrl,
    contentUrl = contentUrl,
    author = Article.Author(name = authorName, imageUrl = authorImage, linkUrl = authorUrl),
  )
}

/**
 * Matches the type ignoring case, so ("ETH", 1.5) gives Eth(1.5). A null or unknown type such as
 * "usd" gives null. The amount is passed through as is and may itself be null.
 */
fun toChildValue(type: String?, amount: Double?): CollectionList.CollectionItem.ItemValue? =
  when (type?.lowercase()) {
    "eth" -> CollectionList.CollectionItem.Eth(amount)
    "percent" -> CollectionList.CollectionItem.Percent(amount)
    else -> null
  }

/**
 * Looks up metadata by item id. A missing key and a key mapped to null both give null metadata.
 * The result is null for rows that have a parent and for content types not handled below.
 */
fun ContentItemAndRelations.toContentItem(metadata: Map<String, ContentMetadata?>): ContentItem? {
  val entity = item
  // Nested items are only mapped as part of their parent carousel.
  if (entity.parentItemId != null) return null
  // Each child value is a stored type/amount pair resolved through toChildValue, so an unknown
  // type leaves primaryValue or secondaryValue null.
  val childValues = children.map { child ->
    CollectionList.CollectionItem(
      id = child.id,
      collectionId = child.collectionId,
      iconUrl = child.iconUrl,
      title = child.title,
      subtitle = child.subtitle,
      isVerified = child.isVerified,
      primaryValue = toChildValue(child.primaryValueType, child.primaryValueValue),
      secondaryValue = toChildValue(child.secondaryValueType, child.secondaryValueValue),
    )
  }
  // Keeps only nested rows whose type is Article, each with its own metadata entry. Articles that
  // lack a title or publishedAt drop out through mapNotNull.
  val articles = nestedItems.mapNotNull { child ->
    if (ContentType.fromApiValue(child.type) == ContentType.Article) child.toArticle(metadata[child.id]) else null
  }
  val itemMetadata = metadata[entity.id]
  // The stored type string decides the model. Any type other than CollectionList, Carousel or
  // Article maps to null.
  return when (val type = ContentType.fromApiValue(entity.type)) {
    // A missing title becomes an empty string. The icon is matched on apiValue, and an unknown
    // value leaves it null.
    ContentType.CollectionList -> CollectionList(
      id = entity.id,
      position = entity.order,
      metadata = itemMetadata,
      contentType = type,
      title = entity.title ?: "",
      subtitle = entity.subtitle,
      icon = entity.icon?.let { icon -> CollectionIcon.values().firstOrNull { it.apiValue == icon } },
      collectionItems = childValues,
      visibleItemsCount = entity.numberVisible,
    )
    // The carousel's contents are only the articles filtered above, so nested rows of other types
    // do not appear.
    ContentType.Carousel -> Carousel(
      id = entity.id,
      position = entity.order,
      metadata = itemMetadata,
      contentType = type,
      contents = articles,
    )
    ContentType.Article -> entity.toArticle(itemMetadata)
    else -> null
  }
}

/**
 * The row's contentItemId is not copied, so callers keep the link through the map key, as
 * toContentItem expects.
 */
fun ContentMetadataEntity.toContentMetadata(): ContentMetadata = ContentMetadata(
  category = category,
  collectionId = collectionId,
  likes = likes,
  hasLiked = userLiked,
  relatedCollections = relatedCollections,
  targetCollections = targetCollections,
)

/**
 * Featured content is written before the regular sections, and all records are gathered into the
 * shared lists declared below.
 */
fun DiscoverResponse.toEntities(): DiscoverContentEntities {
  val content = mutableListOf<ContentEntity>()
  val items = mutableListOf<ContentItemEntity>()
  val partnerArticles = mutableListOf<TelriTixEntity>()
  val metadata = mutableListOf<ContentMetadataEntity>()
  val children = mutableListOf<CollectionItemChildEntity>()

  // The response gives featured content no id, so each call generates a new random one. Rows from
  // two calls on the same response therefore never share the featured id.
  val featuredId = UUID.randomUUID().toString()
  // Both kinds of content row take the response's startDate. They are told apart only by the
  // literal type strings "featuredContent" and "content".
  content += ContentEntity(id = featuredId, date = null, contentStartDate = startDate, type = "featuredContent")
  items.collectContentItems(metadata, children, partnerArticles, featuredContent, featuredId)

  this.content.forEach { item ->
    content += ContentEntity(id = item.id, date = item.date, contentStartDate = startDate, type = "content")
    items.collectContentItems(metadata, children, partnerArticles, item.items, item.id)
  }

  return DiscoverContentEntities(
    discover = DiscoverEntity(startDate = startDate, endDate = endDate, hasMoreContent = hasMoreContent),
    contents = content,
    items = items,
    partnerArticles = partnerArticles,
    metadata = metadata,
    children = children,
  )
}

/**
 * Appends to the receiver and to all three lists passed in. Each item row is added before its
 * carousel posts, so a parent always precedes its children. Nested rows share the section's
 * contentId.
 */
fun MutableList<ContentItemEntity>.collectContentItems(
  metadata: MutableList<ContentMetadataEntity>,
  children: MutableList<CollectionItemChildEntity>,
  partnerArticles: MutableList<TelriTixEntity>,
  responses: List<ContentItemResponse>,
  contentId: String,
) {
  responses.forEach { item ->
    item.toRecord(contentId = contentId, parentItemId = null)?.let { add(it) }
    item.metadata?.let { metadata += it.toRecord(contentItemId = item.id) }
    when (val content = item.content) {
      is CollectionListCardResponse -> {
        // Child rows are keyed by the collection list item's id, which is how they are tied back
        // to their list.
        content.children.forEach { child ->
          children += child.toRecord(contentItemId = item.id)
        }
      }
      is CarouselResponse -> {
        // Posts get parentItemId set to the carousel's id. toContentItem therefore skips them at
        // the top level, and they only surface as the carousel's nested items.
        content.items.forEach { post ->
          post.toRecord(contentId = contentId, parentItemId = item.id)?.let { add(it) }
          post.metadata?.let { metadata += it.toRecord(contentItemId = post.id) }
        }
      }
      is TelriTixResponse -> {
        // contentId is non-null here and the content is already known to be a TelriTixResponse, so
        // toTelriTixRecord never returns null on this path. collectionId stays null.
        item.toTelriTixRecord(contentId = contentId)?.let { partnerArticles += it }
      }
      else -> Unit
    }
  }
}

/**
 * Each value splits into type and amount columns. A missing primaryValue or secondaryValue leaves
 * both of its columns null.
 */
fun CollectionListCardResponse.Children.toRecord(contentItemId: String): CollectionItemChildEntity =
  CollectionItemChildEntity(
    id = id,
    collectionId = collectionId,
    contentItemId = contentItemId,
    iconUrl = collectionIcon,
    title = title,
    subtitle = subtitle,
    isVerified = isVerified,
    primaryValueType = primaryValue?.type,
    primaryValueValue = primaryValue?.value,
    secondaryValueType = secondaryValue?.type,
    secondaryValueValue = secondaryValue?.value,
  )

/**
 * Carousel and article rows store numberVisible as a fixed 5, while collection lists take it from
 * the response. Article author columns are null when the author is absent. Any other content type
 * yields null.
 */
fun ContentItemResponse.toRecord(contentId: String, parentItemId: String?): ContentItemEntity? =
  when (val content = content) {
    is CollectionListCardResponse -> ContentItemEntity(
      id = id,
      contentId = contentId,
      order = order,
      type = contentType,
      title = content.title,
      subtitle = content.subtitle,
      numberVisible = content.numberVisible,
      icon = content.icon,
      publishedAt = null,
      backgroundImageUrl = null,
      contentUrl = null,
      authorName = null,
      authorImage = null,
      authorUrl = null,
      parentItemId = parentItemId,
    )
    is CarouselResponse -> ContentItemEntity(
      id = id,
      contentId = contentId,
      order = order,
      type = contentType,
      title = null,
      subtitle = null,
      numberVisible = 5,
      icon = null,
      publishedAt = null,
      backgroundImageUrl = null,
      contentUrl = null,
      authorName = null,
      authorImage = null,
      authorUrl = null,
      parentItemId = parentItemId,
    )
    is ArticleResponse -> ContentItemEntity(
      id = id,
      contentId = contentId,
      order = order,
      type = contentType,
      title = content.title,
      subtitle = content.subtitle,
      numberVisible = 5,
      icon = null,
      backgroundImageUrl = content.backgroundImageUrl,
      publishedAt = content.publishedAt,
      contentUrl = content.contentUrl,
      authorName = content.author?.name,
      authorImage = content.author?.imageUrl,
      authorUrl = content.author?.link,
      parentItemId = parentItemId,
    )
    else -> null
  }

/**
 * The caller chooses contentItemId. For a carousel post it is the post's own id, not the
 * carousel's id.
 */
fun ContentItemResponse.Metadata.toRecord(contentItemId: String): ContentMetadataEntity = ContentMetadataEntity(
  contentItemId = contentItemId,
  category = category,
  collectionId = collectionId,
  displayOnlyForCollection = displayOnlyForCollection,
  likes = likes,
  userLiked = userLiked,
  relatedCollections = relatedCollections,
  targetCollections = targetCollections,
)

/**
 * Recognised badges become their ordinal plus one, so the first TelriTixBadge maps to 1, and media
 * and source types are stored as ordinals.
 */
fun TelriTixEntity.toTelriTix(metadata: ContentMetadata?): TelriTix {
  // Media is built only when the stored type matches a MediaType apiValue and a media URL is
  // present. A missing value on either side leaves media null.
  val media = mediaType
    ?.let { type -> MediaType.values().firstOrNull { it.apiValue == type } }
    ?.let { type -> mediaUrl?.let { url -> TelriTix.Media(url = url, type = type.ordinal) } }
  // An author needs a name or an image. A row with only authorLink set gets no author.
  val author = if (authorName == null && authorImage == null) {
    null
  } else {
    TelriTix.Author(name = authorName, imageUrl = authorImage, linkUrl = authorLink)
  }
  val url = urlLink?.let { link ->
    val provider = urlProvider?.let { host ->
      when (host) {
        "twitter.com" -> TelriTix.Action.Provider.Twitter(host)
        "discord.com" -> TelriTix.Action.Provider.Discord(host)
        else -> TelriTix.Action.Provider.Other(host)
      }
    } ?: TelriTix.Action.Provider.Unknown
    TelriTix.Action(url = link, provider = provider)
  }
  // Missing or unrecognised source types fall back to SourceType.Other.
  val source = TelriTix.Source(
    name = sourceName,
    username = sourceUsername,
    imageUrl = sourceImage,
    linkUrl = sourceLink,
    type = (SourceType.values().firstOrNull { it.apiValue == sourceType } ?: SourceType.Other).ordinal,
  )
  // Unrecognised badge values become 0, no badge.
  return TelriTix(
    id = id,
    position = order,
    metadata = metadata,
    publishedAt = publishedAt,
    title = title,
    body = body,
    media = media,
    author = author,
    source = source,
    badge = badge?.let { value -> TelriTixBadge.values().firstOrNull { it.apiValue == value } }?.let { it.ordinal + 1 } ?: 0,
    action = url,
  )
}

/**
 * Returns null unless the content is a partner article and at least one of contentId or
 * collectionId is set.
 */
fun ContentItemResponse.toTelriTixRecord(
  collectionId: String? = null,
  contentId: String? = null,
): TelriTixEntity? {
  // Any content other than a partner article returns null before the id check below.
  val articleContent = content as? TelriTixResponse
    ?: return null
  if (contentId == null && collectionId == null) return null
  return articleContent.let { article ->
    TelriTixEntity(
      collectionId = collectionId,
      contentId = contentId,
      id = id,
      contentType = contentType,
      order = order,
      publishedAt = article.publishedAt,
      title = article.title,
      body = article.body,
      urlProvider = article.url?.provider,
      urlLink = article.url?.link,
      mediaType = article.media?.type,
      mediaUrl = article.media?.url,
      authorName = article.author?.name,
      authorImage = article.author?.imageUrl,
      authorLink = article.author?.link,
      sourceName = article.source.name,
      sourceUsername = article.source.username,
      sourceImage = article.source.imageUrl,
      sourceLink = article.source.link,
      sourceType = article.source.type,
      badge = article.badge,
    )
  }
}

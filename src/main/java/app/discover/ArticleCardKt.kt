/*
 * Turns an Article into a rounded, elevated card. ArticleCard flattens the article into nullable
 * strings, a like flag and a count, and wraps each callback so it fires only when the matching URL
 * exists. ArticleContent then lays out an optional cropped cover image, an author row, a title and
 * a subtitle, with a footer holding the date, a like toggle and a host link below. No like state
 * is kept here: the toggle only reports the requested value through onLikeChange, so the card
 * changes only when the caller recomposes it with updated article metadata.
 */
package app.discover

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.ui.widget.CoilImage
import telritix.extractHost
import telritix.formatPublishedDate
import content.Article
import ui.theme.AppColors
import ui.theme.TypographyDefaults.localTypography

/**
 * The author and content callbacks receive the URL string, while onClick receives nothing and
 * leaves the caller to use the article it already holds.
 */
@Composable
fun ArticleCard(
    article: Article,
    onLikeChange: (isLiked: Boolean) -> Unit,
    onClick: () -> Unit,
    onAuthorClick: (String) -> Unit,
    onContentUrlClick: (String) -> Unit,
    showLike: Boolean,
    modifier: Modifier = Modifier
) {
    // When metadata is null, the card shows the article as not liked with zero likes, so the
    // footer shows the like label instead of a number.
    ArticleContent(
        title = article.title,
        subtitle = article.subtitle,
        imageUrl = article.imageUrl,
        authorName = article.author.name,
        authorImageUrl = article.author.imageUrl,
        authorLinkUrl = article.author.linkUrl,
        host = article.extractHost(),
        date = article.formatPublishedDate(),
        showLike = showLike,
        liked = article.metadata?.hasLiked ?: false,
        likeCount = article.metadata?.likes ?: 0,
        onLikeChange = onLikeChange,
        onClick = {
                if (article.contentUrl != null) {
                    // The surface stays clickable whatever contentUrl holds; when contentUrl is
                    // null, only the caller's handler is skipped.
                    onClick()
                }
        },
        modifier = modifier,
        onAuthorClick = { if (article.author.linkUrl != null) {
            // The author row is also disabled when linkUrl is null, so this check is a second
            // guard on the same condition.
            onAuthorClick(article.author.linkUrl)
        }},
        onContentUrlClick = { if (article.contentUrl != null) {
            // The host shown on the button comes from extractHost, not from this null check, so
            // the button can appear while contentUrl is null; tapping it then does nothing.
            onContentUrlClick(article.contentUrl)
        }},
    )
}

/**
 * Every piece of content arrives as a nullable value and is drawn only when present; the author
 * and host callbacks default to no-ops.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ArticleContent(
    title: String?,
    subtitle: String?,
    imageUrl: String?,
    authorName: String?,
    authorImageUrl: String?,
    authorLinkUrl: String?,
    host: String?,
    date: String?,
    showLike: Boolean,
    liked: Boolean,
    likeCount: Int,
    onLikeChange: (isLiked: Boolean) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onAuthorClick: () -> Unit = {},
    onContentUrlClick: () -> Unit = {},
) {
    // The Surface overload that takes onClick is the experimental Material API, which is why the
    // opt-in is needed.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        elevation = 2.dp
    ) {
        Column {
            if (imageUrl != null) {
                // Column measures weighted children after the unweighted ones, so the image takes
                // whatever height the card has left after the text block, cropped to fill it.
                CoilImage(
                    imageUrl,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, true)
                        .padding(bottom = 8.dp),
                    contentScale = ContentScale.Crop
                )
            }
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    // The same value sets the gap below the author row and above the subtitle:
                    // 16dp on a text-only card and 8dp when an image sits above.
                    val paddingBottom = if (imageUrl == null) 16.dp else 8.dp
                    // The click is enabled only when there is an author link, so authors without
                    // one get no ripple and no click semantics.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .clickable(
                                enabled = authorLinkUrl != null,
                                onClick = onAuthorClick
                            )
                            .padding(bottom = paddingBottom)
                    ) {
                        if (authorImageUrl != null) {
                            CoilImage(
                                authorImageUrl,
                                modifier = Modifier.heightIn(max = 24.dp),
                            )
                        }
                        if (authorName != null) {
                            Text(
                                authorName,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = localTypography.current.footnote,
                                color = MaterialTheme.colors.onSurface
                            )
                        }
                    }
                    // The title is capped at two lines with an ellipsis, but the subtitle has no
                    // maxLines and can grow to any height.
                    if (title != null) {
                        Text(
                            title!!,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = localTypography.current.headline
                        )
                    }
                    if (subtitle != null) {
                        Text(
                            subtitle,
                            modifier = Modifier.padding(top = paddingBottom),
                            overflow = TextOverflow.Ellipsis,
                            style = localTypography.current.subtitle1,
                        )
                    }
                }
                // Only takes up the remaining height when there is no image
                Spacer(Modifier.weight(1f, fill = imageUrl == null))
                // SpaceBetween places date, like and host at the left, centre and right; when one
                // is missing, the remaining items spread to the two edges.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                ) {
                    if (date != null) {
                        Text(
                            date,
                            style = localTypography.current.footnote,
                            color = MaterialTheme.colors.onSurface
                        )
                    }
                    // Toggleable calls onLikeChange with the opposite of liked; the icon, tint and
                    // text here follow only the liked parameter.
                    if (showLike) {
                        // The interaction source is remembered so it stays the same across
                        // recompositions, and the unbounded ripple can draw beyond the small row.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .toggleable(
                                    value = liked,
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = rememberRipple(bounded = false),
                                    onValueChange = onLikeChange
                                )
                        ) {
                            Icon(
                                painterResource(if (liked) R.drawable.ic_heart_solid else R.drawable.ic_heart),
                                contentDescription = "Like",
                                modifier = Modifier
                                    .padding(4.dp)
                                    .size(16.dp),
                                tint = if (liked) AppColors.brandPrimary else MaterialTheme.colors.onSurface
                            )
                            // A positive count shows as a number, so 3 shows "3", while 0 shows
                            // the content_like string resource instead.
                            Text(
                                if (likeCount > 0) likeCount.toString() else stringResource(R.string.content_like),
                                style = localTypography.current.footnote,
                                color = if (liked) AppColors.brandPrimary else MaterialTheme.colors.onSurface,
                            )
                        }
                    }
                    // The host link is drawn only when a host was extracted, and it calls
                    // onContentUrlClick rather than the card's onClick.
                    if (host != null) {
                        TextButton(onClick = onContentUrlClick) {
                            Text(host)
                        }
                    }
                }
            }
        }
    }
}

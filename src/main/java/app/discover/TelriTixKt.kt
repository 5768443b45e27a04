/*
 * Renders a TelriTix item as a Compose card: an optional curated-by row, the source avatar with a
 * type badge, then name and handle, title, Markdown body, media, and a footer with date, likes and
 * an action link. The private extension properties and wrappers at the top turn raw fields into
 * the values the composables read, for example the badge index, the avatar shape code and the "@"
 * handle. telriTixContent holds no state of its own apart from a remembered interaction source.
 * Every click, like toggle and link tap goes to a caller lambda, so the caller owns navigation and
 * the liked state and must recompose with updated data.
 */
package app.discover

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.halilibo.richtext.markdown.Markdown
import com.halilibo.richtext.ui.RichTextStyle
import com.halilibo.richtext.ui.material3.RichText as Material3RichText
import com.halilibo.richtext.ui.resolveDefaults
import content.TelriTix
import io.jallatra.R
import io.jallatra.ui.widget.CoilImage
import telritix.formatPublishedDate
import telritix.extractHost
import ui.theme.AppColors
import ui.theme.LocalTypography
import ui.theme.Typography
import content.ContentItem
import content.TelriTixBadge

/**
 * Short alias used for the source name; telriTixContent still forces FontWeight.Bold on a copy of
 * it.
 */
private val Typography.subhead get() = subheadlineBold

/** A rounded square for sources of type Other (2), a circle for social accounts. */
private val TelriTix.Source.shape: Int get() = type

/** The badge of the article, null without one. */
private val TelriTix.type: TelriTixBadge? get() = TelriTixBadge.values().getOrNull(badge - 1)

/** The line after the source name: the source's handle. */
private class Byline(val text: String?)

private val TelriTix.byline get() = Byline(source.username?.let { "@$it" })

/** Where the action leads. */
private val TelriTix.Action.kind get() = provider

/**
 * Delegates to the imported extension. A null result hides the date text in the footer.
 */
private fun formatPublishedDate(telriTix: TelriTix) = telriTix.formatPublishedDate()

/**
 * Delegates to the imported extension. A null host hides the action button entirely.
 */
private fun extractHost(item: ContentItem) = item.extractHost()

/** An image whose [text] describes it. */
@Composable
private fun CoilImage(url: String?, modifier: Modifier, text: String?) =
    CoilImage(url = url, modifier = modifier, contentDescription = text)

/**
 * Draws a star icon and the "curated by" label, followed by a pill holding the author's avatar and
 * name. Tapping the pill hands the author's linkUrl to onAuthorClick.
 */
@Composable
fun curatedByRow(
    author: TelriTix.Author,
    onAuthorClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Text styles come from the app's LocalTypography composition local, not from
    // MaterialTheme.typography.
    val typography = LocalTypography.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(R.drawable.ic_stars),
            contentDescription = "Curated",
            modifier = Modifier
                .size(16.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(R.string.content_curated_by),
            color = MaterialTheme.colorScheme.onSurface,
            style = typography.footnote,
        )
        Spacer(modifier = Modifier.size(4.dp))

        // When both name and imageUrl are null, the pill is omitted and only the icon and label
        // remain.
        if (author.name != null || author.imageUrl != null) {
            Surface(
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .clickable(enabled = author.linkUrl != null) {
                        // The click is disabled when linkUrl is null. The let repeats the null
                        // check, so the callback only ever receives a non-null URL.
                        author.linkUrl?.let(onAuthorClick)
                    },
                color = MaterialTheme.colorScheme.surfaceVariant,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each part of the pill is optional on its own, so a pill can show just an
                    // avatar or just a name. The name doubles as the avatar's description.
                    if (author.imageUrl != null) {
                        CoilImage(
                            url = author.imageUrl,
                            modifier = Modifier
                                .size(20.dp)
                                .clip(CircleShape),
                            text = author.name,
                        )
                    }
                    if (author.name != null) {
                        Text(
                            text = author.name,
                            style = typography.footnote,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the full card described above, reading every part from telriTix. Each part is drawn only
 * when its field is present.
 */
@Composable
fun telriTixContent(
    telriTix: TelriTix,
    onAuthorClick: (String) -> Unit,
    onSourceClick: (String) -> Unit,
    onActionClick: (String) -> Unit,
    onBodyLinkClick: (String) -> Unit,
    onLikeChange: (Boolean) -> Unit,
    showLikes: Boolean,
    modifier: Modifier = Modifier,
    onCardClick: (() -> Unit)? = null,
    isTruncated: Boolean = false,
) {
    val typography = LocalTypography.current
    // Truncation needs both the flag and a body over 300 characters; a null body counts as length
    // 0. For example, a 450-character body is cut to its first 300 characters plus "...", while a
    // body of exactly 300 characters is shown whole.
    val truncateBody = isTruncated && (telriTix.body?.length ?: 0) > 300

    // clickable comes before the caller's modifier in the chain, so any padding the caller adds
    // falls inside the tappable area. Without onCardClick the card is not clickable.
    Column(
        modifier = Modifier
            .clickable(enabled = onCardClick != null) {
                onCardClick?.invoke()
            }
            .then(modifier),
    ) {
        // The curated-by row appears only for items that have an author.
        telriTix.author?.let { author ->
            curatedByRow(author = author, onAuthorClick = onAuthorClick)
        }

        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            val source = telriTix.source
            // The Box sizes to its largest child so the badge column can be pinned to its
            // bottom-end corner over the avatar.
            Box(modifier = Modifier.wrapContentSize()) {
                // A shape code of 2 gives a rounded square; every other value gives a circle.
                Surface(
                    shape = if (source.shape == 2) RoundedCornerShape(12.dp) else CircleShape,
                    shadowElevation = 2.dp,
                ) {
                    CoilImage(
                        url = source.imageUrl,
                        modifier = Modifier
                            .size(48.dp)
                            .clickable(enabled = source.linkUrl != null) {
                                source.linkUrl?.let(onSourceClick)
                            },
                    )
                }

                // Small badge in the bottom end corner of the source image, chosen by the article type
                telriTix.type?.let { type ->
                    val (badgeColor, badgeIcon) = when (type.ordinal) {
                        // Colour and icon are picked by enum position, so reordering TelriTixBadge
                        // changes the mapping. Any entry past the fourth throws during
                        // composition.
                        0 -> AppColors.Orange to R.drawable.ic_megaphone
                        1 -> AppColors.Pink to R.drawable.ic_broom
                        2 -> AppColors.Green to R.drawable.ic_arrow_down_left
                        3 -> AppColors.Blue to R.drawable.ic_arrow_up_right
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The 32dp spacer plus the 24dp badge make the column 56dp tall against the
                    // 48dp avatar. Aligned bottom-end, the badge spans 32–56dp vertically and
                    // 24–48dp horizontally, so it overlaps the avatar's lower right corner and
                    // hangs 8dp below it.
                    Column(modifier = Modifier.align(Alignment.BottomEnd)) {
                        Spacer(modifier = Modifier.height(32.dp))
                        Box(
                            modifier = Modifier
                                .size(24.dp)
                                .shadow(2.dp, CircleShape)
                                .clip(CircleShape)
                                .background(badgeColor)
                                .padding(6.dp),
                        ) {
                            Icon(
                                painterResource(badgeIcon),
                                contentDescription = null,
                                modifier = Modifier.size(14.dp),
                                tint = Color.White,
                            )
                        }
                    }
                }
            }

            Column {
                Row(
                    modifier = Modifier.padding(bottom = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight with fill = false lets a long name shrink and end in an ellipsis on
                    // one line, which keeps room for the handle beside it.
                    Text(
                        text = source.name,
                        modifier = Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = typography.subhead.copy(fontWeight = FontWeight.Bold),
                    )
                    telriTix.byline.text?.let {
                        Text(
                            text = it,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = typography.caption,
                        )
                    }
                }

                // Both null and empty titles are skipped, so no blank headline takes up space.
                if (!telriTix.title.isNullOrEmpty()) {
                    Text(
                        text = telriTix.title,
                        modifier = Modifier.padding(bottom = 4.dp),
                        style = typography.headline,
                    )
                }

                telriTix.body?.let {
                    // A truncated body drops its bottom padding.
                    Column(modifier = Modifier.padding(bottom = if (truncateBody) 0.dp else 4.dp)) {
                        // Library defaults are resolved first so that the link style exists to
                        // copy. Only the link colour changes to pink; if the defaults carry no
                        // string style or link style, that part stays null.
                        val richTextStyle = RichTextStyle().resolveDefaults()
                        val stringStyle = richTextStyle.stringStyle?.let { stringStyle ->
                            stringStyle.copy(linkStyle = stringStyle.linkStyle?.copy(color = AppColors.Pink))
                        }
                        Material3RichText(
                            style = richTextStyle.copy(stringStyle = stringStyle),
                        ) {
                            var body = it
                            if (truncateBody) {
                                // This is safe because truncateBody already guarantees a length
                                // greater than 300. Links tapped inside the Markdown go to
                                // onBodyLinkClick.
                                body = body.substring(0, 300) + "..."
                            }
                            Markdown(
                                content = body,
                                onLinkClicked = onBodyLinkClick,
                            )
                        }
                    }
                }

                telriTix.media?.let { media ->
                    Surface(
                        modifier = Modifier.padding(bottom = 4.dp),
                        shape = RoundedCornerShape(8.dp),
                    ) {
                        // The rounded surface is added whenever media is present, but only media
                        // of type 1 draws an image inside it.
                        if (media.type == 1) {
                            CoilImage(url = media.url)
                        }
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Missing metadata is read as not liked with zero likes.
                    val liked = telriTix.metadata?.hasLiked ?: false
                    val likes = telriTix.metadata?.likes ?: 0

                    // The date sits at the start of a SpaceBetween row, so it is pushed to the
                    // left edge.
                    formatPublishedDate(
                        telriTix = telriTix,
                    )
                        ?.let {
                            Text(
                                text = it,
                                color = MaterialTheme.colorScheme.onSurface,
                                style = typography.body2,
                            )
                        }

                    // The like control is shown only when the caller asks for it.
                    if (showLikes) {
                        // Remembered so the same interaction source survives recomposition. The
                        // unbounded ripple spreads beyond the row's bounds.
                        val interactionSource = remember { MutableInteractionSource() }
                        // toggleable passes the inverse of liked to onLikeChange and keeps no
                        // state of its own. The heart therefore only flips once the caller
                        // supplies a TelriTix with updated metadata.
                        Row(
                            modifier = Modifier.toggleable(
                                value = liked,
                                interactionSource = interactionSource,
                                indication = rememberRipple(bounded = false),
                                onValueChange = onLikeChange,
                            ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(
                                    if (liked) {
                                        R.drawable.ic_heart_solid
                                    } else {
                                        R.drawable.ic_heart
                                    },
                                ),
                                contentDescription = "Like",
                                modifier = Modifier
                                    .padding(4.dp)
                                    .size(16.dp),
                                tint = if (liked) AppColors.Pink else MaterialTheme.colorScheme.onSurface,
                            )

                            // A positive count shows the number, for example "12"; zero shows the
                            // localized like label. Both are tinted pink when liked.
                            Text(
                                text = if (likes > 0) likes.toString() else stringResource(R.string.content_like),
                                color = if (liked) AppColors.Pink else MaterialTheme.colorScheme.onSurface,
                                style = typography.body2,
                            )
                        }
                    }

                    // Twitter and Discord get a brand colour and icon. Other and Unknown fall back
                    // to the theme's onSurface colour with no icon.
                    telriTix.action?.let { action ->
                        val (actionColor, actionIcon) = when (action.kind) {
                            is TelriTix.Action.Provider.Twitter -> AppColors.Blue to R.drawable.ic_twitter
                            is TelriTix.Action.Provider.Discord -> AppColors.Purple to R.drawable.ic_discord
                            is TelriTix.Action.Provider.Other -> MaterialTheme.colorScheme.onSurface to null
                            TelriTix.Action.Provider.Unknown -> MaterialTheme.colorScheme.onSurface to null
                        }
                        // The button appears only when a host can be extracted. It shows the host,
                        // but a tap passes action.url rather than the host to onActionClick.
                        extractHost(telriTix)?.let { host ->
                            TextButton(onClick = { onActionClick(action.url) }) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        text = host,
                                        color = actionColor,
                                        style = typography.footnote,
                                    )
                                    // Only the providers mapped to an icon draw one after the host
                                    // text.
                                    actionIcon?.let { icon ->
                                        Image(
                                            painter = painterResource(icon),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(16.dp)
                                                .padding(top = 2.dp),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

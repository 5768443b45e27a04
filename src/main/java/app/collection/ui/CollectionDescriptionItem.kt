/*
 * Draws a lazy-grid item with the collection name and an optional verified badge in one row, and
 * the description under it. The description starts collapsed to three lines. The three remembered
 * flags work together as a small state machine. onTextLayout reports whether the text overflowed,
 * and that recomposes the column so the toggle appears. Tapping the toggle flips isReadMore, which
 * changes both the line limit and the toggle label. needsReadMore keeps the toggle visible after
 * expanding removes the overflow.
 */
package app.collection.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.AppColors
import ui.theme.TypographyDefaults

/**
 * Line limit for the collapsed description; expanding swaps it for Int.MAX_VALUE.
 */
const val MAX_LINES_DESCRIPTION = 3

/**
 * Implements a composable function over LazyGridItemScope, so an instance can be handed to a lazy
 * grid as item content.
 */
class CollectionDescriptionItem(
    private val description: String,
    private val name: String,
    private val verified: Boolean,
) : @Composable (LazyGridItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // Flipped by each tap on the toggle; it picks both the description's line limit and its
        // overflow mode.
        var isReadMore by remember { mutableStateOf(false) }
        // Holds whether the description's last layout clipped text, as reported by onTextLayout;
        // it sets no padding itself.
        var descriptionPadding by remember { mutableStateOf(false) }
        // Set true after the toggle's first composition and never reset here, so the toggle
        // outlives the overflow that first revealed it.
        var needsReadMore by remember { mutableStateOf(false) }

        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // weight with fill = false lets a long name shrink and ellipsize so the badge
                // keeps its place, without stretching short names.
                Text(
                    modifier = Modifier.weight(1f, fill = false).padding(vertical = 8.dp),
                    text = name,
                    style = typography.title3,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                if (verified) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_verified),
                        contentDescription = "Verified"
                    )
                }
            }

            // Example: with isReadMore false, a five-line description stops at three lines with an
            // ellipsis; with it true, all five lines show and Clip applies.
            Text(
                text = description,
                maxLines = if (isReadMore) Int.MAX_VALUE else MAX_LINES_DESCRIPTION,
                overflow = if (isReadMore) TextOverflow.Clip else TextOverflow.Ellipsis,
                onTextLayout = {
                    descriptionPadding = it.hasVisualOverflow
                },
                style = typography.body1,
            )

            // On the first frame the toggle is absent; it appears only after layout reports
            // overflow and the state write triggers recomposition.
            if (descriptionPadding || needsReadMore) {
                // The label follows isReadMore, showing the show-less string when expanded and the
                // read-more string otherwise.
                Text(
                    text = if (isReadMore) stringResource(id = R.string.collection_overview_show_less) else stringResource(
                        id = R.string.collection_overview_read_more
                    ),
                    modifier = Modifier
                        .clickable { isReadMore = !isReadMore }
                        .padding(vertical = 8.dp),
                    style = typography.body1,
                    color = AppColors.brandPrimary
                )
                // Keep the toggle once shown, even when the expanded text no longer overflows
                needsReadMore = true
            }
        }
    }
}

/** The app's text styles. */
private val typography: ui.theme.Typography
    /**
     * Resolved through TypographyDefaults.current on every read, which is why the getter must run
     * inside composition.
     */
    @Composable get() = TypographyDefaults.current

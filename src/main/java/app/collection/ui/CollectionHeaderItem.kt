/*
 * Draws one grid item as a padded row with the activity headline and, only when showButton is
 * true, a view-all button that calls onClick. SpaceBetween arrangement puts the headline and the
 * button at opposite ends of the row.
 */
package app.collection.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.TypographyDefaults

class CollectionHeaderItem(
    val showButton: Boolean,
    val onClick: () -> Unit
) : @Composable LazyGridItemScope.(Composer, Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyGridItemScope, composer: Composer, changed: Int) {
        Row(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = if (showButton) 16.dp else 24.dp
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.collection_overview_activity),
                style = TypographyDefaults.localTypography.current.headline
            )

            if (showButton) {
                // The button's content comes from CollectionComposables.viewAllButton, so its
                // label is set there, not here.
                Button(onClick = onClick, content = CollectionComposables.viewAllButton)
            }
        }
    }
}

/*
 * Draws the traits header row: a headline, a provider line with an icon beneath it, and a rank
 * badge on the right when the state has a rarity rank. The headline text depends on how many
 * traits the state holds.
 */
package io.jallatra.asset

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.asset.AssetViewModel.UiState
import ui.theme.LocalTypography
import io.jallatra.ui.widget.RankBadge

internal class TraitsSectionItem(private val state: UiState) {

  @Composable
  operator fun invoke() {
    // Three traits give the plural header formatted with 3, one trait gives the single header, and
    // none falls back to the rarity header with no count.
    val header = if (state.traits.isNotEmpty()) {
      stringResource(
        if (state.traits.size == 1) R.string.asset_trait_header_single else R.string.asset_trait_header_plural,
        state.traits.size
      )
    } else {
      stringResource(R.string.asset_rarity_alt_header)
    }
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
      Column(modifier = Modifier.weight(1f)) {
        Text(text = header, style = LocalTypography.current.headline)
        Row(verticalAlignment = Alignment.CenterVertically) {
          // Padding applied after size sits inside the 18 dp box, so the image draws in 14 dp of
          // width.
          Image(painterResource(R.drawable.ic_lucky_trader), contentDescription = "Lucky Trader", modifier = Modifier.size(18.dp).padding(end = 4.dp))
          Text(stringResource(R.string.asset_rarity_provider), color = MaterialTheme.colors.n(), style = LocalTypography.current.footnote)
        }
      }
      // A null rank draws no badge, and the text column fills the row through its weight.
      state.rarityRank?.let { rank -> RankBadge(rank) }
    }
  }
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material.Colors.n() = onSurface

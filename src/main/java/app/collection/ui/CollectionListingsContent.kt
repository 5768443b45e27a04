/*
 * Composable lambda that renders CollectionLinks from the captured links, callbacks, modifier and
 * enabled state.
 */
package app.collection.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.market.CollectionDetails
import io.jallatra.collection.CollectionLinks

class CollectionListingsContent(
    private val items: List<CollectionDetails.Link>,
    private val onSearchChange: (String) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val defaultFlags: Int,
    private val defaultMask: Int
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changedInt: Int) {
        // defaultFlags goes out with bit 0 set and defaultMask as is, and the incoming changedInt
        // is not used; for defaultFlags 6 the call gets 7.
        CollectionLinks(
            items, onSearchChange, modifier,
            enabled, onCheckedChange, composer,
            defaultFlags or 1, defaultMask
        )
    }
}

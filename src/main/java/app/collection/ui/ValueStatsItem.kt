/*
 * Passes the label string to EthereumPrice as the price text, coloured by the chain network's
 * toColor mapping; it requires a ColumnScope.
 */
package app.collection.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.chain.ChainNetwork
import io.jallatra.ui.widget.EthereumPrice
import io.jallatra.ui.widget.toColor

@Composable
fun ColumnScope.ValueStatsItem(
    label: String,
    value: ChainNetwork
) {
    EthereumPrice(
        price = label,
        color = value.toColor()
    )
}

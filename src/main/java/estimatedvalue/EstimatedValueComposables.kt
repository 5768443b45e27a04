/*
 * Holds fixed composable lambdas for the estimated value screen, each created once when the object
 * is initialised and then reused: a close icon, a padded explainer header for a lazy list, three
 * text labels from string resources and a send icon. The labels use the app typography, the title
 * in subtitle1 and the floor price and difference texts in label.
 */
package estimatedvalue

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.asset.estimatedvalue.EstimatedValueExplainer
import ui.theme.LocalTypography as LocalAppTypography

object EstimatedValueComposables {

    /**
     * The content description is a fixed English string, not a string resource.
     */
    val closeButtonLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Close, contentDescription = "Close")
    }

    /**
     * Runs as a lazy list item, with 16 dp above the explainer and 32 dp below it.
     */
    val itemHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        EstimatedValueExplainer(
            modifier = Modifier.padding(top = 16.dp, bottom = 32.dp)
        )
    }

    val valueTitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.asset_estimated_value_title),
            style = LocalAppTypography.current.subtitle1,
        )
    }

    val floorPriceLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.asset_estimated_value_floor_price),
            style = LocalAppTypography.current.label,
        )
    }

    val diffLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.asset_estimated_value_diff),
            style = LocalAppTypography.current.label,
        )
    }

    /**
     * No content description, so accessibility services skip this icon.
     */
    val sendIconLambda: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_send), contentDescription = null)
    }

}

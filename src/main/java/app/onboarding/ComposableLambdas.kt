/*
 * Holds fixed composable lambdas for the onboarding screens as properties of one object. Because
 * each is a val on an object, the same lambda instance is reused wherever it is passed as slot
 * content.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.jallatra.R
import io.jallatra.ui.widget.TopBar
import ui.theme.LocalTypography

object ComposableLambdas {
    /**
     * Draws nothing; topBarLambda passes it as the bar's navigationContent.
     */
    val emptyContentLambda: @Composable () -> Unit = { }
    /**
     * Builds a top bar with no title and a back callback that does nothing when invoked.
     */
    val topBarLambda: @Composable () -> Unit = {
        TopBar(
            navigationContent = emptyContentLambda,
            title = null,
            onBack = { }
        )
    }
    /**
     * Crop with full width scales the image to fill the width and cuts off any overflow; the null
     * description marks it as decorative for accessibility services.
     */
    val appPassImageLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.app_pass),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth()
        )
    }

    val welcomeTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.onboarding_welcome_text_floor),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = LocalTypography.current.body1
        )
    }

    /**
     * The description is a fixed English string, not a string resource.
     */
    val floorIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_floor),
            contentDescription = "Floor icon"
        )
    }
}

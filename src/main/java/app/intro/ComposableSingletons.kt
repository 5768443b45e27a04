/*
 * Builds the username card's layers as composable lambdas. The frame lambda reads the available
 * width from its BoxWithConstraints scope and sizes and pads the wordmark and the QR icon as
 * fractions of that width. The preview lambda passes sample handle text to UsernameCard, which
 * draws that frame beneath it.
 */
package app.intro

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import io.jallatra.R

/**
 * Composable lambdas used by [UsernameCard] and its preview.
 */
object ComposableSingletons {
    /** Card frame, with the wordmark in the bottom-start corner and a white QR icon in the bottom-end corner. */
    val boxWithConstraintsLambda: @Composable BoxWithConstraintsScope.() -> Unit = {
        val w: Dp = maxWidth
        Image(painter = painterResource(R.drawable.username_frame), contentDescription = null)
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(horizontal = w * 0.054f, vertical = w * 0.081f),
        ) {
            // At a maxWidth of 300 dp the wordmark is 72 dp wide, inset 16.2 dp from the side and
            // 24.3 dp from the bottom, so the spacing scales with the card.
            Image(
                painter = painterResource(R.drawable.floor_wordmark),
                contentDescription = "Acme",
                modifier = Modifier.width(w * 0.24f),
            )
        }
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(horizontal = w * 0.054f, vertical = w * 0.081f),
        ) {
            // It uses the same insets in the opposite corner, so at 300 dp the icon is a square of
            // about 20.1 dp, and the tint draws its shape in white.
            Image(
                painter = painterResource(R.drawable.ic_qr_code),
                contentDescription = null,
                modifier = Modifier.size(w * 0.067f),
                colorFilter = ColorFilter.tint(Color.White),
            )
        }
    }

    /** Sample card content showing a user handle. */
    val usernameCardLambda: @Composable BoxScope.() -> Unit = {
        Text(
            text = "@jordan",
        )
    }

    /**
     * The frame is drawn first and the sample handle lies above it in white.
     */
    val previewContent: @Composable () -> Unit = {
        UsernameCard(
            content = usernameCardLambda,
        )
    }
}

package app.alerts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

// The Compose calls of AlertComposables and WalletAlertComposables, under the short names those
// files use. A null or 0 argument stands for the parameter's default.

internal object g1_2 {
    @Composable
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long) =
        Icon(painter, contentDescription, modifier ?: Modifier)

    @Composable
    fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long) =
        Icon(imageVector, contentDescription, modifier ?: Modifier)
}

internal object o6_2 {
    @Composable
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?,
        fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textDecoration: Any?,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, onTextLayout: Any?, style: TextStyle,
    ) = Text(text, modifier ?: Modifier, style = style)
}

internal object g_2 {
    fun a() = Icons.Filled.Close
}

internal object d_2 {
    fun a() = Icons.Filled.Notifications
}

internal object b_2 {
    @Composable
    fun a(id: Int) = painterResource(id)
}

internal object s_2 {
    @Composable
    fun d(modifier: Modifier) = Spacer(modifier)
}

internal object y1_2 {
    fun o(modifier: Modifier, width: Int) = modifier.width(width.dp)
}

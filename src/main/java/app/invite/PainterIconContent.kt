package app.invite

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/** The drawable [id] as an icon, tinted with the content colour. */
@Composable
fun PainterIconContent(@DrawableRes id: Int) {
    Icon(painter = painterResource(id = id), contentDescription = null)
}

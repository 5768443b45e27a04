package ui.theme

import android.view.View
import android.view.Window
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

// The Compose, window and system-UI calls of the theme files, under the short names those files
// use (one home for the package, so each name is declared once).

internal object s_2 {
    @Composable
    fun F() = isSystemInDarkTheme()
}

internal object d0_2 {
    val e = Color.White
    val i = Color.Transparent
}

internal object a_2 {
    fun j(argb: Long) = Color(argb)
    fun Z(color: Color) = color.toArgb()
}

internal object y0_2 {
    @Composable
    fun f(effect: () -> Unit) = SideEffect(effect)
}

internal object t1_2 {
    @Composable
    fun a(colorScheme: ColorScheme, content: @Composable () -> Unit) =
        MaterialTheme(colorScheme = colorScheme, content = content)
}

internal object q1_2 {
    fun d_2(window: Window) = WindowInsetsControllerCompat(window, window.decorView)
    fun c_2(view: View, window: Window) = WindowInsetsControllerCompat(window, view)
    fun b_2(view: View, window: Window) = WindowInsetsControllerCompat(window, view)
}

/** Light status bar icons (dark glyphs) when [light] is true. */
internal fun WindowInsetsControllerCompat.d(light: Boolean) {
    isAppearanceLightStatusBars = light
}

internal object c_2 {
    @Composable
    fun a() = rememberSystemUiController()
}

internal object b_2 {
    fun a(controller: SystemUiController, color: Color, darkIcons: Boolean) =
        controller.setStatusBarColor(color, darkIcons)
}

internal val FontWeight.Companion.B get() = FontWeight.Normal
internal val FontWeight.Companion.C get() = FontWeight.Medium
internal val FontWeight.Companion.D get() = FontWeight.SemiBold
internal val FontWeight.Companion.E get() = FontWeight.Bold

internal object e_2 {
    fun k(value: Int): TextUnit = value.sp
    fun j(value: Double): TextUnit = value.sp
}

internal object m0_2 {
    fun <T> d(defaultFactory: () -> T): ProvidableCompositionLocal<T> = staticCompositionLocalOf(defaultFactory)
}

package ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun StatusBarEffect(statusBarColor: ThemeMode) {
    val systemUiController = c_2.a()
    // Both conditions must hold; DARK mode always yields false here.
    val useDarkIcons = !s_2.F() && statusBarColor == ThemeMode.LIGHT
    y0_2.f {
        b_2.a(
            systemUiController,
            d0_2.i,
            useDarkIcons,
        )
    }
}

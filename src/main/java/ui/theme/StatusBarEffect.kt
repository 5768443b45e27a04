package ui.theme

import androidx.activity.s_2
import androidx.compose.runtime.Composable
import d1.d0_2
import n0.y0_2
import q8.b_2
import q8.c_2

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

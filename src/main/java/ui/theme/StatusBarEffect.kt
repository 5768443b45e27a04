/*
 * Makes the system status bar transparent after each composition, asking for dark icons only when
 * the system is in light mode and the caller passes ThemeMode.LIGHT.
 */
package ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun StatusBarEffect(statusBarColor: ThemeMode) {
    val systemUiController = rememberSystemUiController()
    val useDarkIcons = !isSystemInDarkTheme() && statusBarColor == ThemeMode.LIGHT
    SideEffect {
        systemUiController.setStatusBarColor(
            Color.Transparent,
            useDarkIcons,
        )
    }
}

package io.jallatra.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A reusable scaffold component built on [Scaffold] to provide a common
 * UI structure for screens.
 *
 * @param modifier The [Modifier] to be applied to this scaffold.
 * @param topBar The top app bar of the scaffold.
 * @param bottomBar Content placed below [topBar] inside the top bar area.
 * @param snackbarHost Component showing snackbars.
 * @param content The content of the scaffold.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ScreenScaffold(
  modifier: Modifier = Modifier,
  topBar: @Composable () -> Unit = {},
  bottomBar: @Composable () -> Unit = {},
  snackbarHost: @Composable () -> Unit = {},
  content: @Composable () -> Unit
) {
  // The top slot holds both bars, so the scaffold's top padding covers their combined height. No
  // bottom padding is reserved for bottomBar.
  Scaffold(
    modifier = modifier,
    topBar = {
      Box {
        // Box draws children in order, so this background sits behind both bars.
        Banner()
        Column {
          topBar()
          bottomBar()
        }
      }
    },
    snackbarHost = snackbarHost,
    // Insets are not applied by the scaffold itself
    contentWindowInsets = WindowInsets(0, 0, 0, 0),
    content = { innerPadding ->
      Box(modifier = Modifier.padding(innerPadding).consumeWindowInsets(innerPadding)) {
        // The scaffold's padding is applied and consumed around this, so inset-aware modifiers
        // inside content won't add it again.
        content()
      }
    }
  )
}

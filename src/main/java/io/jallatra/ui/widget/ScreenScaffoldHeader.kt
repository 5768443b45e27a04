package io.jallatra.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A [ScreenScaffold] with a header: the header sits under the bars, above the content, and the
 * content takes the height left below it.
 */
@Composable
fun ScreenScaffold(
  topBar: @Composable () -> Unit,
  header: @Composable () -> Unit,
  modifier: Modifier = Modifier,
  snackbarHost: @Composable () -> Unit = {},
  content: @Composable () -> Unit
) {
  ScreenScaffold(modifier = modifier, topBar = topBar, snackbarHost = snackbarHost) {
    Column(modifier = Modifier.fillMaxSize()) {
      header()
      Box(modifier = Modifier.weight(1f)) {
        content()
      }
    }
  }
}

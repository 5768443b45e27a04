/*
 * Lays out the success screen's top section, with a centred success image and a transparent app
 * bar over it whose navigation slot holds the close button that calls onClose.
 */
package account.username

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import io.jallatra.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UsernameSuccessContent(onClose: () -> Unit) {
    Box {
        Image(
            painter = painterResource(id = R.drawable.username_success),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center)
        )
        // Declared after the Image inside the Box so it draws on top of it, and the transparent
        // container colour keeps the image visible behind the bar.
        TopAppBar(
            title = {},
            navigationIcon = { UsernameSuccessScaffoldContent(onClose = onClose) },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
        )
    }
}

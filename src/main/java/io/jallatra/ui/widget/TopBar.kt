package io.jallatra.ui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ui.theme.LocalTypography

/**
 * Top app bar with a centred [title] (none when null), a navigation button that calls [onBack]
 * and shows [navigationContent] (a back arrow unless given), and [menuItems] at the end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    onBack: () -> Unit,
    title: String? = null,
    navigationContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    },
    menuItems: @Composable RowScope.() -> Unit = {},
) {
    CenterAlignedTopAppBar(
        title = {
            if (title != null) {
                Text(text = title, style = LocalTypography.current.headline)
            }
        },
        navigationIcon = {
            IconButton(onClick = onBack) {
                navigationContent()
            }
        },
        actions = menuItems,
    )
}

/**
 * [TopBar] with a back arrow and the detail screen's [actions] at the end.
 */
@Composable
fun DetailTopBar(
    onBackClick: () -> Unit,
    title: String?,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopBar(onBack = onBackClick, title = title, menuItems = actions)
}

/**
 * Top app bar without title or navigation button, showing only [actions] at the end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarWithActions(actions: @Composable RowScope.() -> Unit) {
    CenterAlignedTopAppBar(
        title = {},
        actions = actions,
    )
}

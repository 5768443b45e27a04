package components

import androidx.compose.runtime.Composable
import app.collection.ui.ShareComposables

/** The icon of the watch button: the glasses. */
val WatchIcon: @Composable () -> Unit = { ShareComposables.shareIconItem() }

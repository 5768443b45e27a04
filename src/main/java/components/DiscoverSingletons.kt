package components

import androidx.compose.runtime.Composable
import app.discover.DiscoverContent

/** The discover top bar's slots, under the names its compiled actions lambda reads them by. */
object DiscoverSingletons {
    /** The one icon of the top bar's actions: search. */
    val navigationIcon: @Composable () -> Unit get() = DiscoverContent.searchIconContent
}

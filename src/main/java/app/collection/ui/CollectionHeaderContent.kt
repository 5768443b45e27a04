/*
 * Composable lambda that renders a CollectionHeader from the captured title and subtitle. It
 * passes the captured changed value with its lowest bit set, not the incoming changedInt.
 */
package app.collection.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import io.jallatra.collection.CollectionHeader

class CollectionHeaderContent(
    private val changed: Int,
    private val title: String,
    private val subtitle: String
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changedInt: Int) {
        CollectionHeader(
            title, subtitle, composer,
            changed or 1
        )
    }
}

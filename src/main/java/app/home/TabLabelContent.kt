/*
 * Draws the tab's label as text, resolving tab.label through d_2.B and passing it as the first
 * argument of o6_2.b. Every other argument is left null, zero or false.
 */
package app.home

import app.home.StringCalls as d_2
import app.home.TextCalls as o6_2
import androidx.compose.runtime.Composer as i_2

class TabLabelContent(
    private val tab: RootScreen,
) : (i_2, Int) -> Unit {
    override fun invoke(
        composer: i_2,
        unused: Int,
    ) {
        // The label is drawn unless unused's bits under 11 equal 2 and composer.w() returns true;
        // for example, unused 0 gives 0 under that mask and always draws it.
        if ((unused and 11) != 2 || !composer.w()) {
            o6_2.b(
                d_2.B(tab.label, composer),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070,
            )
        } else {
            composer.z()
        }
    }
}

/*
 * Draws a tab's icon. When discoverBadgeVisible is true, the icon is wrapped by y_2.b with
 * HomeComposables.BadgeIcon and a TabBadgeIcon; otherwise it is drawn plain.
 * FloorNavigationBarContent passes true only for the DISCOVER tab.
 */
package app.home

import app.home.IconCalls as g1_2
import app.home.BadgedBoxCalls as y_2
import androidx.compose.runtime.Composer as i_2

class TabIconContent(
    private val discoverBadgeVisible: Boolean,
    private val tab: RootScreen,
) : (i_2, Int) -> Unit {
    override fun invoke(
        composer: i_2,
        unused: Int,
    ) {
        // Despite its name, unused is read here: when its bits under 11 equal 2 and composer.w()
        // returns true, only composer.z() runs.
        if ((unused and 11) != 2 || !composer.w()) {
            if (discoverBadgeVisible) {
                composer.e(655824213)
                y_2.b(
                    HomeComposables.BadgeIcon,
                    null,
                    LambdaCalls.b(composer, 1317858785, TabBadgeIcon(tab)),
                    composer,
                    390,
                    2,
                )
                composer.H()
            } else {
                composer.e(655824490)
                g1_2.a(PainterCalls.a(tab.icon, composer), null, null, 0L, composer, 56, 12)
                composer.H()
            }
        } else {
            composer.z()
        }
    }
}

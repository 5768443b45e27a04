package app.auth.twitter

import androidx.navigation.NavArgumentBuilder as g_2
import androidx.navigation.NavType as l0_2

/** A [g_2] extension function that sets the type of the destination argument. */
object NavArgumentTypeSetterAlt : (g_2) -> Unit {

    /**
     * Sets the argument type to l0_2.j, as NavArgumentTypeSetter also does.
     */
    override fun invoke(p1: g_2) {
        p1.type = l0_2.StringType
    }
}

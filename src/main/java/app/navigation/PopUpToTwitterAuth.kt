/*
 * Marks a popUpTo as inclusive. VerifyUsernameNavOptions2 uses it for the auth route.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToTwitterAuth : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}

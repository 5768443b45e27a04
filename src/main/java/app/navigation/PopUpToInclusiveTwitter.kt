/*
 * Marks a popUpTo as inclusive. VerifyUsernameNavOptions uses it for the auth route.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveTwitter : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}

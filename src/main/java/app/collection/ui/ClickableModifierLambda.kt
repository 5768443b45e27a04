/*
 * Makes a modifier clickable so each tap passes the bound string to onClick through
 * StringCallbackInvoker.
 */
package app.collection.ui

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

class ClickableModifierLambda(private val onClick: (String) -> Unit, private val value: String) :
    Function1<Modifier, Modifier> {
    override fun invoke(p1: Modifier): Modifier = p1.clickable(
        onClick = (StringCallbackInvoker(onClick, value))
    )
}

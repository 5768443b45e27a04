/*
 * Column-scoped sheet content identical to ModalSheetLambda: one spacer filling the column's
 * available height.
 */
package app.auth.createaccount

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer

object SignInSheetLambda {
    val instance: @Composable ColumnScope.() -> Unit = {
        Spacer(Modifier.fillMaxHeight())
    }
}

/*
 * Column-scoped sheet content made of one spacer that fills the column's available height, leaving
 * the sheet visually empty.
 */
package app.auth.createaccount

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer

object ModalSheetLambda {
    val instance: @Composable ColumnScope.() -> Unit = {
        Spacer(Modifier.fillMaxHeight())
    }
}

package app.onboarding

import androidx.compose.ui.text.AnnotatedString

/** Runs the action when the clicked offset carries a string annotation */
val WalletResultCallback = { text: AnnotatedString, onWalletFound: () -> Unit ->
    { offset: Int ->
        if (text.getStringAnnotations(offset, offset).firstOrNull() != null) {
            // Any annotation at the offset triggers this, whatever its tag.
            onWalletFound()
        }
    }
}

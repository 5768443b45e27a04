/*
 * Shows a field's text with a leading "@" on screen only, while the stored value stays without it.
 */
package app.intro

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Shows the input text with a leading "@". */
class PrefixVisualTransformation : VisualTransformation {
    private val prefix = "@"
    override fun filter(text: AnnotatedString): TransformedText {
        val transformedText = "$prefix${text.text}"
        // Offsets shift by one, so original 3 shows at 4, and transformed 0 clamps to original 0.
        val offsetMapping = PrefixOffsetMapping(prefix.length)
        return TransformedText(AnnotatedString(transformedText), offsetMapping)
    }
}

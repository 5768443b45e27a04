package app.intro

import androidx.compose.ui.text.input.OffsetMapping

/** Maps offsets across a fixed-length prefix added in front of the original text. */
class PrefixOffsetMapping(private val prefixLength: Int) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int = offset + prefixLength
    /**
     * Offsets inside the prefix map to 0, so a cursor on "@" lands at text start.
     */
    override fun transformedToOriginal(offset: Int): Int = (offset - prefixLength).coerceAtLeast(0)
}

package app.size

/**
 * Data class equality lets isOriginal match any equal instance, not only ORIGINAL.
 */
data class Size(val width: Dimension, val height: Dimension) {

    companion object {
        /** A size whose width and height are both [Dimension.Original]. */
        val ORIGINAL = Size(Dimension.Original, Dimension.Original)
    }
}

package app.collection.ui

/**
 * The colors are raw Long values rather than Color objects.
 */
class BarColors(
    val primary: Long,
    val secondary: Long,
    val tertiary: Long
)

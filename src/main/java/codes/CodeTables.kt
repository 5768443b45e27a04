package codes

/**
 * The app's small code tables. Code n stands for the n-th entry of a table, counted from 1, so 0
 * is left for a value the table does not know.
 */
object CodeTables {
    /** The codes of a table with [size] entries: 1 to size. */
    fun codes(size: Int): List<Int> = (1..size).toList()
}

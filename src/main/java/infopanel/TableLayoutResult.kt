/*
 * Holds the row and column offsets that a table layout computes.
 */
package infopanel

data class TableLayoutResult(val rowOffsets: List<Float>, val columnOffsets: List<Float>)

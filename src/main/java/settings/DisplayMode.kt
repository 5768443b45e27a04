/*
 * Two display modes, each holding a fixed string label.
 */
package settings

enum class DisplayMode(val label: String) {
    PER_ITEM("perItem"),
    TOTAL("total"),
}

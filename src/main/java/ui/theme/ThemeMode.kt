/*
 * The two modes StatusBarEffect compares against to choose icon colour.
 */
package ui.theme

enum class ThemeMode {
    LIGHT, DARK
}

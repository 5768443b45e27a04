package io.jallatra.ui.widget

/**
 * State of a [TextButton]: clickable, showing a progress indicator, or disabled.
 */
enum class ButtonState {
    ENABLED, LOADING, DISABLED
}

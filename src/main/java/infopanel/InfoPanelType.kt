package infopanel

/**
 * The kind of an info panel, which picks its colors in [InfoPanelDefaults].
 */
enum class InfoPanelType {
    TIP,
    INFO,
    ALERT,
    SUCCESS,
    COMING_SOON
}

package settings

/**
 * User-facing app preferences.
 */
data class UserSettings(
    val displayValue: DisplayMode,
    val shouldHideSpam: Boolean,
    val isWalletAlertsEnabled: Boolean,
    val isOwnedCollectionAlertsEnabled: Boolean,
)

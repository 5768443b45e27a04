package app.profile

import app.settings.screen.SettingsRoutes

/**
 * The Profile tab is the settings graph.
 */
typealias ProfileRoutes = SettingsRoutes

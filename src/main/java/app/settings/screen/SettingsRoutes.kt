package app.settings.screen

import navigation.Route

/**
 * startRoute names the settings screen; route names the graph containing it.
 */
object SettingsRoutes {
    val startRoute: String = Route.StaticRoute.SettingsRoute.path
    const val route: String = "settings_graph"
}

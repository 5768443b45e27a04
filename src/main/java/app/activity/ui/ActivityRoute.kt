package app.activity.ui

import navigation.Route

object ActivityRoute {
    /**
     * The route string is the enum entry's name, so renaming that entry changes the route.
     */
    val route: String = Route.StaticRoute.ActivityRoute.name
}

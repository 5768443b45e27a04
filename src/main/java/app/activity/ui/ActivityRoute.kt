package app.activity.ui

import navigation.Route

object ActivityRoute {
    /**
     * The route string is the static route's path.
     */
    val route: String = Route.StaticRoute.ActivityRoute.path
}

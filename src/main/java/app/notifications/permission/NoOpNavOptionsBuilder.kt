package app.notifications.permission

import androidx.navigation.NavOptionsBuilder

/** Navigates with the default options. */
object NoOpNavOptionsBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
    }
}

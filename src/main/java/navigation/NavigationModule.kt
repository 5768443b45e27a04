package navigation

import composition.LocalProvider
import composition.Locals

/**
 * The factory lambda supplies a new DefaultNavigator as this provider's value.
 */
object NavigationModule {
    // Provides the default navigator.
    val navigator: LocalProvider<DefaultNavigator> = Locals.of { DefaultNavigator() }
}

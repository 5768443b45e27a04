package io.jallatra.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import navigation.NavigationModule
import navigation.Navigator

/**
 * The app's [Navigator] for composables that open links or routes: the local that HomeFragment provides
 * ([NavigationModule.navigator]) under the name these screens read it by.
 */
val LocalNavigator: ProvidableCompositionLocal<Navigator> get() = NavigationModule.navigator

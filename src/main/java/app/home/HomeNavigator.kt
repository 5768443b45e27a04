package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator

/**
 * The navigation state of the home shell: the controller of its NavHost, the navigator that shows
 * bottom-sheet destinations (such as up_only_intro), and the tabs of the bottom bar.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
class HomeNavigator(
    val navController: NavHostController,
    val bottomSheetNavigator: BottomSheetNavigator,
) {
    val tabs: List<RootScreen> = RootScreen.entries
}

/**
 * A HomeNavigator kept across recompositions; its controller also drives bottom-sheet destinations.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun rememberHomeNavigator(): HomeNavigator {
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    val navController = rememberNavController(bottomSheetNavigator)
    return remember(navController, bottomSheetNavigator) { HomeNavigator(navController, bottomSheetNavigator) }
}

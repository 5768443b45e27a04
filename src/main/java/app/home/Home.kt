/*
 * Shows the home screen: a Scaffold whose bottom bar appears only while the current destination is
 * a home tab, with the navigation host filling the content area. A destination listener on the
 * navigator's controller keeps the tab flag current. The state collected from viewModel.state
 * decides whether the pre-review dialog is shown, and the dialog's buttons report events back
 * through viewModel.handle. Confirming also sets a saved flag, which a launched effect turns into
 * a single onRequestReview call.
 */
package app.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import io.jallatra.home.HomeViewModel
import io.jallatra.ui.widget.ContentCard
import navigation.Route

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterialNavigationApi::class)
@Composable fun Home(
    onNavigate: (Route.FragmentRoute) -> Unit,
    onOpenUrl: (String) -> Unit,
    onRequestReview: () -> Unit,
    viewModel: HomeViewModel,
    modifier: Modifier = Modifier,
    navigator: HomeNavigator = rememberHomeNavigator()
) {
    // Saved across configuration changes and starts true, so the bottom bar is visible until a
    // destination change reports otherwise.
    val isHomeTab = rememberSaveable { mutableStateOf(true) }
    // Because this flag is saveable, a true value restored after recreation makes the effect below
    // request the review once more.
    val reviewRequested = rememberSaveable { mutableStateOf(false) }
    val uiState by viewModel.state.collectAsState()

    val controller = navigator.navController
    // The flag is true only when the destination route exactly equals a HomeTab entry's route, so
    // any other route, including a null one, hides the bar.
    val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
        isHomeTab.value = HomeTab.entries.any { it.route == destination.route }
    }
    // Keyed on the controller, so a new controller moves the listener to it, and leaving
    // composition removes it to avoid leaking the registration.
    DisposableEffect(controller) {
        controller.addOnDestinationChangedListener(listener)
        onDispose { controller.removeOnDestinationChangedListener(listener) }
    }

    // Runs the review request once the dialog's confirm action has set the flag
    LaunchedEffect(reviewRequested.value) {
        // Resetting to false lets a later confirm flip the key back to true and relaunch the
        // effect, while recompositions with an unchanged key do nothing.
        if (reviewRequested.value) {
            onRequestReview()
            reviewRequested.value = false
        }
    }

    // Empty contentWindowInsets stop the Scaffold from adding system-bar padding, so innerPadding
    // reflects only the bottom bar.
    Scaffold(
        modifier = modifier,
        bottomBar = {
            AnimatedVisibility(
                visible = isHomeTab.value,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                HomeAnimatedContent(navigator = navigator, uiState = uiState)
            }
        },
        contentWindowInsets = WindowInsets()
    ) { innerPadding ->
        NavigationHost(
            navController = controller,
            bottomSheetNavigator = navigator.bottomSheetNavigator,
            eventHandler = TabEventHandler(controller, onNavigate),
            onOpenUrl = onOpenUrl,
            modifier = Modifier.padding(innerPadding).consumeWindowInsets(innerPadding)
        )
        // A back press or outside tap sends DiscoverOpened before PreReviewDismissed. Confirm
        // sends PreReviewScheduled as it starts the review flow.
        if (uiState.presentPreReview) {
            // The pre-review dialog stays on screen only while the view-model state keeps
            // presentPreReview true.
            HomeTopBar(
                onDismissRequest = { viewModel.handle(HomeEvent.DiscoverOpened); viewModel.handle(HomeEvent.PreReviewDismissed) },
                onConfirm = { reviewRequested.value = true; viewModel.handle(HomeEvent.PreReviewScheduled) },
                onDismiss = { viewModel.handle(HomeEvent.PreReviewScheduled) }
            )
        }
    }
}

/**
 * Wraps HomeItemsContent in a ContentCard and passes every argument through unchanged.
 */
@Composable fun HomeItems(
    list: List<RootScreen>,
    onNavigate: (RootScreen) -> Unit,
    destination: NavDestination?,
    changed: Boolean
) = ContentCard {
    HomeItemsContent(destination = destination, list = list, onNavigate = onNavigate, changed = changed)
}

/**
 * A back press or outside tap goes to onDismissRequest, while the two buttons call onConfirm and
 * onDismiss separately.
 */
@Composable fun HomeTopBar(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) = AlertDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = { PreReviewConfirmButton(onClick = onConfirm) },
    dismissButton = { PreReviewDismissButton(onClick = onDismiss) },
    title = { PreReviewTitle() },
    text = { PreReviewText() }
)

/*
 * Hosts the Compose home screen inside a fragment. The injected navigator, analytics tracker and
 * auth repository are provided as composition locals. Inside the app theme, a Hilt view model is
 * obtained and Home's callbacks are wired to the navigator. Review requests are launched in a
 * coroutine scope tied to the composition.
 */
package app.home

import base.EntryPointFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import auth.service.AuthServiceHolder
import auth2.AuthRepository
import dagger.hilt.android.AndroidEntryPoint
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.LocalAnalytics
import io.jallatra.home.HomeViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.NavigationModule
import navigation.Navigator
import ui.theme.AppTheme

/**
 * Suspends until the navigator's requestReview returns.
 */
private suspend fun Navigator.awaitResult() = requestReview()

@AndroidEntryPoint
class HomeFragment : EntryPointFragment() {
    // Hilt fills these before onCreateView runs, so they are safe to read when the content is set.
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var authenticationService: AuthRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Composables under Home read these three values through their locals rather than as
            // parameters.
            CompositionLocalProvider(
                NavigationModule.navigator provides navigator,
                LocalAnalytics provides analytics,
                AuthServiceHolder.authService provides authenticationService
            ) {
                // Tied to the composition, so a review request still running is cancelled when the
                // view's composition is disposed.
                val scope = rememberCoroutineScope()
                AppTheme.applyTheme {
                    // Resolved from the nearest ViewModelStoreOwner, so the same instance survives
                    // recomposition.
                    val viewModel: HomeViewModel = hiltViewModel()
                    Home(
                        onNavigate = { navigator.navigateTo(it) },
                        onOpenUrl = { navigator.openUrl(it, false) },
                        onRequestReview = { scope.launch { navigator.awaitResult() } },
                        viewModel = viewModel
                    )
                }
            }
        }
    }
}

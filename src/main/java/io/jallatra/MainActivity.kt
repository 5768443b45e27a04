/*
 * Hosts the Compose UI inside a ComposeView and keeps the system splash screen up until
 * MainViewModel's state leaves Initializing. A lifecycle-bound collector copies each state from
 * the view model into a Compose MutableState. That one holder is read both by the splash condition
 * and by MainApp, so the same value decides when the splash goes away and what the screen shows.
 */
package io.jallatra

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.FloorActivity
import dagger.hilt.android.AndroidEntryPoint
import io.jallatra.analytics.AnalyticsTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navigation.Navigator
import navigation.RouteProvider
import app.settings.DeveloperSettings
import ui.theme.AppTheme

/**
 * Main activity of the application. Renders [MainApp] once the UI state is resolved.
 */
@AndroidEntryPoint
class MainActivity : FloorActivity() {

    @Inject lateinit var routeProvider: RouteProvider

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var analytics: AnalyticsTracker

    @Inject lateinit var featureFlags: DeveloperSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        // Manage the Activity themes
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)

        val uiState = mutableStateOf<UiState>(UiState.Initializing)

        // Keep the splash screen on-screen until the
        // associated UI state is resolved
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and resumes from the
            // StateFlow's current value when it returns.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.uiState
                    .onEach { uiState.value = it }
                    .collect()
            }
        }
        splashScreen.setKeepOnScreenCondition(ContentReadyCondition(uiState))

        // With decor fitting off, content draws behind the system bars and has to handle insets
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContentView(R.layout.activity_main)
        findViewById<ComposeView>(R.id.fragmentComposeView).setContent {
            AppTheme {
                // MainApp reads uiState.value during composition, so each new state triggers
                // recomposition.
                MainApp(
                    activity = this@MainActivity,
                    savedInstanceState = savedInstanceState,
                    uiState = uiState.value
                )
            }
        }
    }

    override fun onDestroy() {
        // Pending analytics are flushed before the superclass tears the activity down.
        analytics.flush()
        super.onDestroy()
    }

    /**
     * Resolved lazily and first touched inside the collector coroutine, after super.onCreate.
     */
    private val mainViewModel by viewModels<MainViewModel>()

    private class ContentReadyCondition(private val uiState: MutableState<UiState>) :
        SplashScreen.KeepOnScreenCondition {
        // The when is exhaustive, so a new UiState subtype will not compile until it is handled
        // here.
        override fun shouldKeepOnScreen(): Boolean = when (uiState.value) {
            UiState.Initializing -> true
            is UiState.MainApp -> false
            is UiState.MaintenanceMode -> false
        }
    }
}

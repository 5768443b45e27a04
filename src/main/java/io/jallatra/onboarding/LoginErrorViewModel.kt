/*
 * Hilt-provided view model that keeps an analytics tracker private and exposes a session use case
 * publicly; it declares no methods of its own.
 */
package io.jallatra.onboarding

import androidx.lifecycle.ViewModel
import app.remote.RemoteExecutor
import dagger.hilt.android.lifecycle.HiltViewModel
import io.jallatra.analytics.AnalyticsTracker
import javax.inject.Inject
import user.usecase.UserSessionUseCase

@HiltViewModel
class LoginErrorViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    val sessionRepository: UserSessionUseCase,
    remoteExecutor: RemoteExecutor,
) : ViewModel()

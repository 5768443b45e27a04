package io.jallatra.launch

import app.onboarding.OnboardingFragment
import maintenance.MaintenanceFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's start (jobs U1, U2, U3): the first screen is decided by the config and the login state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class)
class AppStartTest {

    @Test
    fun newInstallShowsTheOnboardingLanding() = Backend().use {
        val app = AppDriver()
        app.waitFor("the onboarding landing") { app.fragment is OnboardingFragment && "Get started" in app.texts() }
    }

    @Test
    fun maintenanceIsShownUntilTheConfigEndsIt() = Backend().use { backend ->
        backend.setMaintenance(true)
        val app = AppDriver()
        app.waitFor("the maintenance screen") { app.fragment is MaintenanceFragment && "Check for update" in app.texts() }
        assertTrue(app.texts().any { it.contains("temporarily unavailable") })

        backend.setMaintenance(false)
        app.click("Check for update")
        app.waitFor("the onboarding landing after maintenance") { app.fragment is OnboardingFragment }
    }
}

package io.jallatra.launch

import maintenance.MaintenanceFragment
import app.onboarding.OnboardingFragment
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start: a new install lands on the onboarding. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun newInstallShowsTheOnboardingLanding() {
        val driver = AppDriver()
        driver.waitFor("the onboarding landing") { driver.fragment is OnboardingFragment && "Get started" in driver.texts() }
    }
}

/** Maintenance, switched on in the stand-in before the app starts, holds the app until it is off. */
@RunWith(RobolectricTestRunner::class)
class MaintenanceTest {
    companion object {
        @JvmStatic @BeforeClass fun maintenanceOn() = Backend.setMaintenance(true)
        @JvmStatic @AfterClass fun maintenanceOff() = Backend.setMaintenance(false)
    }

    @Test
    fun maintenanceHoldsTheAppUntilItIsSwitchedOff() {
        val driver = AppDriver()
        driver.waitFor("the maintenance screen") { driver.fragment is MaintenanceFragment && "Check for update" in driver.texts() }
        Backend.setMaintenance(false)
        driver.click("Check for update")
        driver.waitFor("the onboarding landing") { driver.fragment is OnboardingFragment }
        assertTrue("Get started" in driver.texts())
    }
}

/*
 * STAND-IN for the Magic Android SDK's email one-time-code login request; not the SDK (see link/magic/android/Magic.kt).
 */
package link.magic.android.modules.auth.requestConfiguration

class LoginWithEmailOTPConfiguration(val email: String)

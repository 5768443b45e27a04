package auth.service

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import auth2.AuthRepository as AuthService

/**
 * Being static, a newly provided service recomposes the whole provided subtree.
 */
object AuthServiceHolder {
    // Falls back to a service that fails every call when none is provided.
    val authService: ProvidableCompositionLocal<AuthService> =
        staticCompositionLocalOf<AuthService> {
            UnavailableAuthService()
        }
}

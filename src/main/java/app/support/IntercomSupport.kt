/*
 * Implements SupportService with the Intercom SDK: initialize starts the SDK for the application,
 * login registers an identified user, and updateUser sets id and email. logout and showMessenger
 * pass straight through, and every call but initialize resolves Intercom through the Lazy
 * provider.
 */
package app.support

import android.app.Application
import android.content.Context
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import dagger.Lazy

class IntercomSupport(
    private val context: Context,
    private val intercomProvider: Lazy<Intercom>,
) : SupportService {

    override fun initialize() {
        // Needs an Application; with any other Context it returns silently and the SDK is not
        // initialized.
        val app = context as? Application ?: return
        Intercom.Companion.initialize(app, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID")
    }

    override fun logout() {
        intercomProvider.get().logout()
    }

    override fun login(userId: String) {
        val attributes = UserAttributes.Builder()
            .withUserId(userId)
            .build()

        val registration = Registration.create()
            .withUserId(userId)
            .withUserAttributes(attributes)
        // Failure reaches only the log and Crashlytics through LoginCallback, never the caller.
        intercomProvider.get().loginIdentifiedUser(registration, LoginCallback(userId))
    }

    override fun updateUser(userId: String, email: String) {
        val attributes = UserAttributes.Builder()
            .withUserId(userId)
            .withEmail(email)
            .build()
        intercomProvider.get().updateUser(attributes, UpdateUserCallback(attributes))
    }

    override fun showMessenger() {
        intercomProvider.get().displayMessenger()
    }
}

/*
 * Sends a Disconnected status to any callback it is invoked with.
 */
package session

import org.walletconnect.Session

internal object DisconnectAction : (Session.Callback) -> Unit {
    override fun invoke(session: Session.Callback) =
            session.onStatus(Session.Status.Disconnected)
}

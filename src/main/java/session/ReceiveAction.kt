/*
 * Passes the method call given at construction to each callback it is invoked with.
 */
package session

import org.walletconnect.Session

internal class ReceiveAction(private val request: Session.MethodCall) :
    (Session.Callback) -> Unit {
    override fun invoke(session: Session.Callback) =
        session.onMethodCall(request)
}

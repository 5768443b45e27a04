package session

import java.util.concurrent.CopyOnWriteArraySet
import org.walletconnect.Session
import org.walletconnect.impls.WCSession
import org.walletconnect.impls.WCSessionStore

/**
 * The app's side of one WalletConnect session. Everything the session reports goes to each
 * callback in [sessions].
 */
class WalletConnectClient(
    session: Session.FullyQualifiedConfig,
    wcPayloadAdapter: Session.PayloadAdapter,
    sessionStore: WCSessionStore,
    clientConfig: Session.Transport.Builder,
    meta: Session.PeerMeta,
) : WCSession(session, wcPayloadAdapter, sessionStore, clientConfig, meta) {
    val sessions: MutableSet<Session.Callback> = CopyOnWriteArraySet()

    init {
        addCallback(object : Session.Callback {
            override fun onStatus(status: Session.Status) {
                if (status == Session.Status.Disconnected) sessions.forEach(DisconnectAction)
                else sessions.forEach { it.onStatus(status) }
            }

            override fun onMethodCall(call: Session.MethodCall) = sessions.forEach(ReceiveAction(call))
        })
    }

    /** Connects and sends the session request to the wallet. */
    fun approve() = offer()

    /** Ends the session and tells the wallet. */
    fun disconnect() = kill()
}

package dl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.walletconnect.Session
import walletconnect.SessionEvent
import walletconnect.WalletEvent

/**
 * Turns what the WalletConnect session reports into wallet and session events, and asks the
 * connected wallet to sign the login message.
 */
class ConnectWalletRepository(
    val session: WalletConnectRepository,
) : Session.Callback {
    private val walletEventFlow = MutableSharedFlow<WalletEvent>(extraBufferCapacity = 16)
    private val sessionEventFlow = MutableSharedFlow<SessionEvent>(extraBufferCapacity = 16)

    val walletEvents: Flow<WalletEvent> = walletEventFlow
    val sessionEvents: Flow<SessionEvent> = sessionEventFlow

    /** Whether the wallet approved the session offered last. */
    @Volatile
    private var approved = false

    override fun onStatus(status: Session.Status) {
        when (status) {
            Session.Status.Connected -> approved = false
            Session.Status.Approved -> {
                approved = true
                val accounts = session.client?.approvedAccounts().orEmpty()
                walletEventFlow.tryEmit(WalletEvent.Connected(accounts))
            }
            // A session that closes before the wallet approved it was rejected; closing an
            // approved one is the app's own doing.
            Session.Status.Closed ->
                if (approved) walletEventFlow.tryEmit(WalletEvent.Cancelled)
                else sessionEventFlow.tryEmit(SessionEvent.SessionRejected)
            Session.Status.Disconnected -> walletEventFlow.tryEmit(WalletEvent.Cancelled)
            is Session.Status.Error -> sessionEventFlow.tryEmit(SessionEvent.Failed(status.throwable))
        }
    }

    override fun onMethodCall(call: Session.MethodCall) = Unit

    /**
     * Asks the wallet to sign [message] with the first account it approved. The signature arrives
     * as [WalletEvent.MessageSigned], a refusal as [SessionEvent.SignatureDenied].
     */
    fun signMessage(message: String) {
        val client = session.client ?: return
        val address = client.approvedAccounts()?.firstOrNull() ?: return
        session.signer.sign(client, address, message) { signature ->
            if (signature != null) {
                walletEventFlow.tryEmit(WalletEvent.MessageSigned(address, message, signature))
            } else {
                sessionEventFlow.tryEmit(SessionEvent.SignatureDenied(address))
            }
        }
    }
}

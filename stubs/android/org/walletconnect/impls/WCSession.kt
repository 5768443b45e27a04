/*
 * STAND-IN for the WalletConnect v1 SDK's session (org.walletconnect.impls.WCSession); not the SDK. Written for the
 * app's session code (session/ (FileSessionStore, DisconnectAction, ReceiveAction), ConnectWalletViewModel and the session.WalletConnectClient it builds). It opens no
 * bridge: every call goes through the payload adapter (as text, as over the bridge) to the in-process StandInWallet
 * (StandInWallet.kt says which address it pretends to be and how a test chooses it), and the answer comes back on a
 * background thread after StandInWallet.delayMs. What it is given and learns is kept in the WCSessionStore under the
 * handshake topic. A transport builder, if given, is kept but not used.
 */
package org.walletconnect.impls

import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import org.walletconnect.Session

open class WCSession @JvmOverloads constructor(
    private val config: Session.FullyQualifiedConfig,
    private val payloadAdapter: Session.PayloadAdapter,
    private val sessionStore: WCSessionStore,
    @Suppress("unused") private val transportBuilder: Session.Transport.Builder? = null,
    private val clientMeta: Session.PeerMeta,
    private val clientId: String = UUID.randomUUID().toString(),
) : Session {
    private val callbacks: MutableSet<Session.Callback> = Collections.newSetFromMap(ConcurrentHashMap())
    private val pending = ConcurrentHashMap<Long, (Session.MethodCall.Response) -> Unit>()

    @Volatile private var handshakeId: Long? = null
    @Volatile private var peer: Session.PeerData? = null
    @Volatile private var accounts: List<String>? = null
    @Volatile private var chainId: Long? = null

    override fun init() {
        val state = sessionStore.load(config.handshakeTopic) ?: return
        handshakeId = state.handshakeId
        peer = state.peerData
        accounts = state.approvedAccounts
        chainId = state.chainId
        report(Session.Status.Connected)
        if (accounts != null) report(Session.Status.Approved)
    }

    override fun offer() {
        val id = nextId()
        handshakeId = id
        persist()
        report(Session.Status.Connected)
        send(Session.MethodCall.SessionRequest(id, Session.PeerData(clientId, clientMeta))) { response ->
            val params = (response.result as? Map<*, *>)
                ?.let { @Suppress("UNCHECKED_CAST") MoshiPayloadAdapter.mapToParams(it as Map<String, Any?>) }
            when {
                response.error != null -> report(Session.Status.Error(IllegalStateException(response.error.message)))
                params == null || !params.approved -> {
                    handshakeId = null
                    sessionStore.remove(config.handshakeTopic)
                    report(Session.Status.Closed)
                }
                else -> {
                    handshakeId = null
                    peer = params.peerData
                    accounts = params.accounts
                    chainId = params.chainId
                    persist()
                    report(Session.Status.Approved)
                }
            }
        }
    }

    override fun approve(accounts: List<String>, chainId: Long) {
        this.accounts = accounts
        this.chainId = chainId
        handshakeId = null
        persist()
        report(Session.Status.Approved)
    }

    override fun reject() {
        handshakeId = null
        sessionStore.remove(config.handshakeTopic)
        report(Session.Status.Closed)
    }

    override fun kill() {
        accounts = null
        peer = null
        handshakeId = null
        pending.clear()
        sessionStore.remove(config.handshakeTopic)
        report(Session.Status.Closed)
    }

    override fun addCallback(cb: Session.Callback) {
        callbacks += cb
    }

    override fun removeCallback(cb: Session.Callback) {
        callbacks -= cb
    }

    override fun clearCallbacks() = callbacks.clear()

    override fun peerMeta(): Session.PeerMeta? = peer?.meta

    override fun approvedAccounts(): List<String>? = accounts

    override fun performMethodCall(call: Session.MethodCall, callback: ((Session.MethodCall.Response) -> Unit)?) {
        if (accounts == null) {
            callback?.invoke(Session.MethodCall.Response(call.id(), null, Session.Error(-32000, "Session not approved")))
            return
        }
        send(call) { callback?.invoke(it) }
    }

    /**
     * Carries the call as text to the stand-in wallet and its answer back as text, like the bridge would.
     */
    private fun send(call: Session.MethodCall, onResponse: (Session.MethodCall.Response) -> Unit) {
        pending[call.id()] = onResponse
        val request = payloadAdapter.prepare(call, config.key)
        wallet.schedule({
            try {
                val answer = StandInWallet.answer(payloadAdapter.parse(request, config.key))
                val response = payloadAdapter.parse(payloadAdapter.prepare(answer, config.key), config.key)
                if (response is Session.MethodCall.Response) pending.remove(response.id())?.invoke(response)
                else callbacks.forEach { it.onMethodCall(response) }
            } catch (e: Exception) {
                pending.remove(call.id())
                report(Session.Status.Error(e))
            }
        }, StandInWallet.delayMs, TimeUnit.MILLISECONDS)
    }

    private fun persist() = sessionStore.store(
        config.handshakeTopic,
        WCSessionStore.State(config, Session.PeerData(clientId, clientMeta), peer, handshakeId, config.key, accounts, chainId),
    )

    private fun report(status: Session.Status) = callbacks.forEach { it.onStatus(status) }

    private companion object {
        val ids = AtomicLong(System.currentTimeMillis() * 1000)
        fun nextId() = ids.incrementAndGet()

        val wallet = Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "walletconnect-stand-in-wallet").apply { isDaemon = true }
        }
    }
}

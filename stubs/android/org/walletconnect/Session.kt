/*
 * STAND-IN for the WalletConnect v1 client SDK (org.walletconnect:walletconnect, not served by any registry).
 * It is not the SDK: it holds only what the app's code (session/ (FileSessionStore, DisconnectAction, ReceiveAction), io/jallatra/onboarding/ConnectWalletViewModel.kt)
 * names, written from those callers. No bridge is contacted; the wallet on the other end is the in-process
 * StandInWallet (org/walletconnect/impls/StandInWallet.kt: which address it pretends to be and how a test picks it).
 */
package org.walletconnect

/**
 * One WalletConnect session between this app (the dapp side) and a wallet.
 */
interface Session {
    /** Restores a stored session, if its store holds one. */
    fun init()

    /** Sends the session request to the wallet (dapp side). */
    fun offer()

    /** Approves a session request (wallet side). */
    fun approve(accounts: List<String>, chainId: Long)

    /** Rejects a session request (wallet side). */
    fun reject()

    /** Ends the session and tells the peer. */
    fun kill()

    fun addCallback(cb: Callback)
    fun removeCallback(cb: Callback)
    fun clearCallbacks()

    /** The wallet's meta data once it approved, else null. */
    fun peerMeta(): PeerMeta?

    /** The accounts the wallet approved, else null. */
    fun approvedAccounts(): List<String>?

    /** Sends a JSON-RPC call (e.g. personal_sign) to the wallet; callback gets its response. */
    fun performMethodCall(call: MethodCall, callback: ((MethodCall.Response) -> Unit)? = null)

    /** Lets callers hang helpers on `Session.` (e.g. file-private factories). */
    companion object {}

    /**
     * What the dapp shows the wallet as a `wc:` URI.
     */
    data class Config(
        val handshakeTopic: String,
        val bridge: String? = null,
        val key: String? = null,
        val protocol: String = "wc",
        val version: Int = 1,
    ) {
        fun toWCUri(): String =
            "$protocol:$handshakeTopic@$version?bridge=${java.net.URLEncoder.encode(bridge ?: "", "UTF-8")}&key=${key ?: ""}"

        fun toFullyQualifiedConfig(): FullyQualifiedConfig =
            FullyQualifiedConfig(handshakeTopic, requireNotNull(bridge), requireNotNull(key), protocol, version)
    }

    /**
     * A Config with every part given; what a live session is built from.
     */
    data class FullyQualifiedConfig(
        val handshakeTopic: String,
        val bridge: String,
        val key: String,
        val protocol: String = "wc",
        val version: Int = 1,
    ) {
        fun toWCUri(): String = Config(handshakeTopic, bridge, key, protocol, version).toWCUri()
    }

    data class PeerMeta(
        val url: String? = null,
        val name: String? = null,
        val description: String? = null,
        val icons: List<String>? = null,
    )

    data class PeerData(val id: String, val meta: PeerMeta?)

    sealed class Status {
        data object Connected : Status()
        data object Disconnected : Status()
        data object Approved : Status()
        data object Closed : Status()
        data class Error(val throwable: Throwable) : Status()
    }

    /**
     * The JSON-RPC calls that travel between the two sides.
     */
    sealed class MethodCall(private val internalId: Long) {
        fun id() = internalId

        data class SessionRequest(val id: Long, val peer: PeerData) : MethodCall(id)

        data class SessionUpdate(val id: Long, val params: SessionParams) : MethodCall(id)

        /** eth_sign */
        data class SignMessage(val id: Long, val address: String, val message: String) : MethodCall(id)

        /** Any other method, e.g. personal_sign with params [message, address]. */
        data class Custom(val id: Long, val method: String, val params: List<*>?) : MethodCall(id)

        data class Response(val id: Long, val result: Any?, val error: Error? = null) : MethodCall(id)
    }

    data class SessionParams(
        val approved: Boolean,
        val chainId: Long?,
        val accounts: List<String>?,
        val peerData: PeerData?,
    )

    data class Error(val code: Long, val message: String)

    interface Callback {
        fun onStatus(status: Status)
        fun onMethodCall(call: MethodCall)
    }

    /**
     * Turns calls into the text sent over the bridge and back.
     */
    interface PayloadAdapter {
        fun parse(payload: String, key: String): MethodCall
        fun prepare(data: MethodCall, key: String): String
    }

    /**
     * The bridge connection. The stand-in session accepts a builder but never opens the bridge.
     */
    interface Transport {
        fun isConnected(): Boolean
        fun connect(): Boolean
        fun send(message: Message)
        fun close()

        sealed class Status {
            data object Connected : Status()
            data object Disconnected : Status()
            data class Error(val throwable: Throwable) : Status()
        }

        data class Message(val topic: String, val type: String, val payload: String)

        interface Builder {
            fun build(url: String, statusHandler: (Status) -> Unit, messageHandler: (Message) -> Unit): Transport
        }
    }
}

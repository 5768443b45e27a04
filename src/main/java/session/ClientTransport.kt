/*
 * Carries WalletConnect session messages over an OkHttp web socket to the bridge. connect opens
 * the socket on the bridge URL, send writes each message as a JSON map, and incoming text is
 * parsed back into messages for messageHandler. The socket callbacks report Connected,
 * Disconnected or Error to statusHandler. On close or failure they clear the shared socket field,
 * so isConnected turns false and connect can open a new socket. ClientConfig builds one transport
 * per session.
 */
package session

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.walletconnect.Session

/**
 * The bridge connection of a WalletConnect session: a web socket to the bridge, on which each
 * message travels as a JSON object {topic, type, payload}.
 */
class ClientTransport(
    private val client: OkHttpClient,
    moshi: Moshi,
    private val url: String,
    private val statusHandler: (Session.Transport.Status) -> Unit,
    private val messageHandler: (Session.Transport.Message) -> Unit,
) : WebSocketListener(), Session.Transport {
    private val adapter = moshi.adapter(Map::class.java)

    /**
     * Volatile because OkHttp calls the listener methods on its own threads, which clear this
     * field while callers of connect and send read it.
     */
    @Volatile
    private var socket: WebSocket? = null

    /**
     * True from connect onward, even before onOpen has fired.
     */
    override fun isConnected(): Boolean = socket != null

    override fun connect(): Boolean {
        // While a socket exists a second connect opens nothing and returns false.
        if (socket != null) return false
        val bridge = url.replaceFirst("https://", "wss://").replaceFirst("http://", "ws://")
        socket = client.newWebSocket(Request.Builder().url(bridge).build(), this)
        return true
    }

    override fun send(message: Session.Transport.Message) {
        // With no socket the message is dropped; every message goes out with "silent" set to true.
        socket?.send(
            adapter.toJson(
                mapOf("topic" to message.topic, "type" to message.type, "payload" to message.payload, "silent" to true)
            )
        )
    }

    override fun close() {
        socket?.close(1000, null)
        // Cleared at once rather than waiting for onClosed, so connect may reopen straight away.
        socket = null
    }

    override fun onOpen(webSocket: WebSocket, response: Response) = statusHandler(Session.Transport.Status.Connected)

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Text that parses to null is ignored; topic, type and payload must each be strings.
        val json = adapter.fromJson(text) ?: return
        messageHandler(
            Session.Transport.Message(json["topic"] as String, json["type"] as String, json["payload"] as String)
        )
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        socket = null
        statusHandler(Session.Transport.Status.Disconnected)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        socket = null
        statusHandler(Session.Transport.Status.Error(t))
    }

    /**
     * Builds the bridge connection of a session with [dispatcher] and [moshi].
     */
    class ClientConfig(
        private val dispatcher: OkHttpClient,
        private val moshi: Moshi,
    ) : Session.Transport.Builder {
        /**
         * Each call gives a new transport that shares the same OkHttp client and Moshi.
         */
        override fun build(
            url: String,
            statusHandler: (Session.Transport.Status) -> Unit,
            messageHandler: (Session.Transport.Message) -> Unit,
        ): Session.Transport = ClientTransport(dispatcher, moshi, url, statusHandler, messageHandler)
    }
}

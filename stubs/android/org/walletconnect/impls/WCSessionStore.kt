/*
 * STAND-IN for the WalletConnect v1 SDK's session store interface (org.walletconnect.impls.WCSessionStore), written
 * from its caller session/FileSessionStore.kt; not the SDK. State is a plain value; WCSessionStore_StateJsonAdapter
 * below lets the app's Moshi (which has no Kotlin reflection) read and write it, so FileSessionStore can persist it.
 */
package org.walletconnect.impls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.walletconnect.Session

interface WCSessionStore {
    fun load(id: String): State?
    fun store(id: String, state: State)
    fun remove(id: String)
    fun list(): List<State>

    /**
     * What a session needs to be taken up again: its config, both peers, the pending handshake and the approval.
     */
    @JsonClass(generateAdapter = true)
    data class State(
        val config: Session.FullyQualifiedConfig,
        val clientData: Session.PeerData,
        val peerData: Session.PeerData?,
        val handshakeId: Long?,
        val currentKey: String,
        val approvedAccounts: List<String>?,
        val chainId: Long?,
    )
}

/**
 * Moshi finds this adapter by name for the @JsonClass State. It writes State as a plain JSON object.
 */
@Suppress("unused", "UNCHECKED_CAST")
class WCSessionStore_StateJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<WCSessionStore.State>() {
    override fun toJson(writer: JsonWriter, value: WCSessionStore.State?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.jsonValue(
            mapOf(
                "config" to value.config.let {
                    mapOf("handshakeTopic" to it.handshakeTopic, "bridge" to it.bridge, "key" to it.key,
                        "protocol" to it.protocol, "version" to it.version)
                },
                "clientData" to peer(value.clientData),
                "peerData" to value.peerData?.let(::peer),
                "handshakeId" to value.handshakeId,
                "currentKey" to value.currentKey,
                "approvedAccounts" to value.approvedAccounts,
                "chainId" to value.chainId,
            )
        )
    }

    override fun fromJson(reader: JsonReader): WCSessionStore.State? {
        val map = reader.readJsonValue() as? Map<String, Any?> ?: return null
        val config = map["config"] as Map<String, Any?>
        return WCSessionStore.State(
            config = Session.FullyQualifiedConfig(
                handshakeTopic = config["handshakeTopic"] as String,
                bridge = config["bridge"] as String,
                key = config["key"] as String,
                protocol = config["protocol"] as? String ?: "wc",
                version = (config["version"] as? Number)?.toInt() ?: 1,
            ),
            clientData = peer(map["clientData"] as Map<String, Any?>),
            peerData = (map["peerData"] as? Map<String, Any?>)?.let(::peer),
            handshakeId = (map["handshakeId"] as? Number)?.toLong(),
            currentKey = map["currentKey"] as String,
            approvedAccounts = map["approvedAccounts"] as? List<String>,
            chainId = (map["chainId"] as? Number)?.toLong(),
        )
    }

    private fun peer(data: Session.PeerData): Map<String, Any?> = mapOf(
        "id" to data.id,
        "meta" to data.meta?.let {
            mapOf("url" to it.url, "name" to it.name, "description" to it.description, "icons" to it.icons)
        },
    )

    private fun peer(map: Map<String, Any?>): Session.PeerData = Session.PeerData(
        id = map["id"] as String,
        meta = (map["meta"] as? Map<String, Any?>)?.let {
            Session.PeerMeta(it["url"] as? String, it["name"] as? String, it["description"] as? String,
                it["icons"] as? List<String>)
        },
    )
}

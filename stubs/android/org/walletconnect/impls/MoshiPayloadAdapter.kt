/*
 * STAND-IN for the WalletConnect v1 SDK's Moshi payload adapter (org.walletconnect.impls.MoshiPayloadAdapter),
 * written from its caller io/jallatra/onboarding/ConnectWalletViewModel.kt (`MoshiPayloadAdapter(moshi)`); not the SDK.
 * It writes calls as plain JSON-RPC 2.0 text and reads them back. The stand-in does not encrypt: `key` is unused,
 * since nothing leaves the process (see StandInWallet.kt).
 */
package org.walletconnect.impls

import com.squareup.moshi.Moshi
import org.walletconnect.Session

/**
 * Each call becomes a JSON-RPC 2.0 map carrying its id, a method name and params chosen by its
 * subtype, which Moshi's untyped adapter writes as text. parse reverses this by method name, and a
 * missing method means a Response. A Response whose result was SessionParams comes back from parse
 * as a plain map, so callers turn it back with mapToParams. Unlike the SDK adapter, the text is
 * never encrypted, so only this class can read what it writes.
 */
@Suppress("UNCHECKED_CAST")
class MoshiPayloadAdapter(moshi: Moshi) : Session.PayloadAdapter {
    private val adapter = moshi.adapter(Any::class.java)

    override fun prepare(data: Session.MethodCall, key: String): String {
        val json = mutableMapOf<String, Any?>("id" to data.id(), "jsonrpc" to "2.0")
        when (data) {
            is Session.MethodCall.SessionRequest -> {
                json["method"] = "wc_sessionRequest"
                json["params"] = listOf(mapOf("peerId" to data.peer.id, "peerMeta" to data.peer.meta?.let(::metaToMap)))
            }
            is Session.MethodCall.SessionUpdate -> {
                json["method"] = "wc_sessionUpdate"
                json["params"] = listOf(paramsToMap(data.params))
            }
            is Session.MethodCall.SignMessage -> {
                json["method"] = "eth_sign"
                json["params"] = listOf(data.address, data.message)
            }
            is Session.MethodCall.Custom -> {
                json["method"] = data.method
                json["params"] = data.params ?: emptyList<Any>()
            }
            is Session.MethodCall.Response -> {
                if (data.error != null) {
                    json["error"] = mapOf("code" to data.error.code, "message" to data.error.message)
                } else {
                    json["result"] = (data.result as? Session.SessionParams)?.let(::paramsToMap) ?: data.result
                }
            }
        }
        return adapter.toJson(json)
    }

    override fun parse(payload: String, key: String): Session.MethodCall {
        val json = adapter.fromJson(payload) as Map<String, Any?>
        val id = (json["id"] as Number).toLong()
        val method = json["method"] as String?
        val params = json["params"] as List<Any?>?
        return when (method) {
            null -> {
                val error = json["error"] as Map<String, Any?>?
                Session.MethodCall.Response(
                    id = id,
                    result = json["result"],
                    error = error?.let { Session.Error((it["code"] as Number).toLong(), it["message"] as String) },
                )
            }
            "wc_sessionRequest" -> {
                val peer = params!![0] as Map<String, Any?>
                Session.MethodCall.SessionRequest(id, Session.PeerData(peer["peerId"] as String,
                    (peer["peerMeta"] as Map<String, Any?>?)?.let(::mapToMeta)))
            }
            "wc_sessionUpdate" -> Session.MethodCall.SessionUpdate(id, mapToParams(params!![0] as Map<String, Any?>))
            "eth_sign" -> Session.MethodCall.SignMessage(id, params!![0] as String, params[1] as String)
            else -> Session.MethodCall.Custom(id, method, params)
        }
    }

    internal companion object {
        fun metaToMap(meta: Session.PeerMeta): Map<String, Any?> =
            mapOf("url" to meta.url, "name" to meta.name, "description" to meta.description, "icons" to meta.icons)

        fun mapToMeta(map: Map<String, Any?>) = Session.PeerMeta(
            map["url"] as String?, map["name"] as String?, map["description"] as String?, map["icons"] as List<String>?)

        fun paramsToMap(params: Session.SessionParams): Map<String, Any?> = mapOf(
            "approved" to params.approved,
            "chainId" to params.chainId,
            "accounts" to params.accounts,
            "peerId" to params.peerData?.id,
            "peerMeta" to params.peerData?.meta?.let(::metaToMap),
        )

        fun mapToParams(map: Map<String, Any?>) = Session.SessionParams(
            approved = map["approved"] as Boolean,
            chainId = (map["chainId"] as Number?)?.toLong(),
            accounts = map["accounts"] as List<String>?,
            peerData = (map["peerId"] as String?)?.let {
                Session.PeerData(it, (map["peerMeta"] as Map<String, Any?>?)?.let(::mapToMeta))
            },
        )
    }
}

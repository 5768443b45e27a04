/*
 * STAND-IN: the wallet app at the other end of a WalletConnect v1 session (MetaMask, Rainbow ... in real use). It is
 * no part of the WalletConnect SDK and no wallet: it lives in this process and answers the stand-in WCSession.
 *
 * Which wallet it pretends to be:
 *   address  0x7e57000000000000000000000000000000000001 (chain id 1, peer name "Stand-in Wallet"), unless chosen:
 *   - system property `walletconnect.standin.address` (and `walletconnect.standin.chainId`), read on each use, or
 *   - `StandInWallet.address = "0x..."` / `StandInWallet.chainId = 5L` from a test (these win over the properties).
 *   It approves every session request `walletconnect.standin.delayMs` ms (default 300) after the offer, the time a
 *   person would take to open the wallet; `StandInWallet.approve = false` makes it reject instead.
 *
 * Signatures (personal_sign params [message, address]; eth_sign / SignMessage params [address, message]):
 *   r = SHA-256(UTF-8 of "personal_sign\n" + address.lowercase() + "\n" + message)
 *   s = SHA-256(r + UTF-8 of address.lowercase())
 *   signature = "0x" + hex(r) + hex(s) + "1b"   (65 bytes, the shape of an Ethereum signature; not ECDSA)
 * `message` is the string exactly as sent in the call. A server that checks signatures recomputes this.
 * A request for another address than the wallet's is answered with error -32000 "unknown account".
 */
package org.walletconnect.impls

import java.security.MessageDigest
import org.walletconnect.Session

object StandInWallet {
    const val DEFAULT_ADDRESS = "0x7e57000000000000000000000000000000000001"

    @JvmStatic
    var address: String? = null
        get() = field ?: System.getProperty("walletconnect.standin.address") ?: DEFAULT_ADDRESS

    @JvmStatic
    var chainId: Long? = null
        get() = field ?: System.getProperty("walletconnect.standin.chainId")?.toLongOrNull() ?: 1L

    @JvmStatic
    var approve: Boolean = true

    val delayMs: Long get() = System.getProperty("walletconnect.standin.delayMs")?.toLongOrNull() ?: 300L

    val meta = Session.PeerMeta(
        url = "https://wallet.standin.example",
        name = "Stand-in Wallet",
        description = "In-process stand-in for a WalletConnect wallet",
        icons = emptyList(),
    )

    const val PEER_ID = "stand-in-wallet"

    @JvmStatic
    fun sign(message: String, address: String): String {
        val account = address.lowercase().toByteArray(Charsets.UTF_8)
        val r = sha256("personal_sign\n${address.lowercase()}\n$message".toByteArray(Charsets.UTF_8))
        val s = sha256(r + account)
        return "0x" + (r + s).joinToString("") { "%02x".format(it) } + "1b"
    }

    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes)

    /**
     * The wallet's answer to one call, as it arrives from the dapp.
     */
    internal fun answer(call: Session.MethodCall): Session.MethodCall.Response {
        val id = call.id()
        return when (call) {
            is Session.MethodCall.SessionRequest ->
                Session.MethodCall.Response(id, Session.SessionParams(approve, chainId, listOf(address!!).takeIf { approve },
                    Session.PeerData(PEER_ID, meta)))
            is Session.MethodCall.SignMessage -> signed(id, call.address, call.message)
            is Session.MethodCall.Custom -> {
                val params = call.params.orEmpty().map { it?.toString() }
                when (call.method) {
                    "personal_sign" -> signed(id, params.getOrNull(1), params.getOrNull(0))
                    "eth_sign" -> signed(id, params.getOrNull(0), params.getOrNull(1))
                    "eth_accounts", "eth_requestAccounts" -> Session.MethodCall.Response(id, listOf(address))
                    "eth_chainId" -> Session.MethodCall.Response(id, "0x" + chainId!!.toString(16))
                    else -> Session.MethodCall.Response(id, null, Session.Error(-32601, "Method not supported: ${call.method}"))
                }
            }
            else -> Session.MethodCall.Response(id, null, Session.Error(-32600, "Invalid request"))
        }
    }

    private fun signed(id: Long, account: String?, message: String?): Session.MethodCall.Response = when {
        message == null || account == null -> Session.MethodCall.Response(id, null, Session.Error(-32602, "Invalid params"))
        !account.equals(address, ignoreCase = true) -> Session.MethodCall.Response(id, null, Session.Error(-32000, "unknown account"))
        else -> Session.MethodCall.Response(id, sign(message, account))
    }
}

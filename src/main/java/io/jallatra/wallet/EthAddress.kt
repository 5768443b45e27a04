package io.jallatra.wallet

import java.util.regex.Pattern

data class EthAddress(val address: String) {
    /**
     * Forty hex digits, with or without a leading 0x, and nothing else.
     */
    val evmPattern = Pattern.compile("^(0x)?[0-9a-fA-F]{40}$")
    /**
     * Any text ending in .eth, including ".eth" alone.
     */
    val ensPattern = """.*\.eth""".toRegex()

    companion object {
        /**
         * Whether [address] is an EVM address or an ENS name.
         */
        fun isValid(address: String): Boolean = EthAddress(address).let {
            it.evmPattern.matcher(address).matches() || it.ensPattern.matches(address)
        }
    }
}

package io.jallatra.wallet

import java.util.regex.Pattern

data class EthAddress(val address: String) {
    /**
     * Forty hex digits, with or without a leading 0x, and nothing else.
     */
    private val evmPattern = Pattern.compile("^(0x)?[0-9a-fA-F]{40}$")
    /**
     * Any text ending in .eth, including ".eth" alone.
     */
    private val ensPattern = """.*\.eth""".toRegex()
}

package util

// formatAddress itself is declared in util/FormatAddress.kt (account area).

/** Same as [formatAddress]. */
fun shortenAddress(address: String): String = formatAddress(address)

/** This address shortened for display, as [formatAddress] does. */
fun String.toShortAddress(): String = formatAddress(this)

/** The address formatting, for callers that go through an object. */
object AddressFormatter {
    fun shorten(address: String): String = formatAddress(address)

    fun format(address: String): String = formatAddress(address)
}

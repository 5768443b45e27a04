package util

/**
 * A wallet address shortened for display, e.g. 0x9f8e7d6c…5432 becomes 0x9f8e…5432. ENS names and
 * other short text are returned unchanged.
 */
fun formatAddress(address: String): String =
    if (address.startsWith("0x") && address.length > 12) {
        address.take(6) + "…" + address.takeLast(4)
    } else {
        address
    }

/** Same as [formatAddress]. */
fun shortenAddress(address: String): String = formatAddress(address)

/** This address shortened for display, as [formatAddress] does. */
fun String.toShortAddress(): String = formatAddress(this)

/** The address formatting above, for callers that go through an object. */
object AddressFormatter {
    fun shorten(address: String): String = formatAddress(address)

    fun format(address: String): String = formatAddress(address)
}

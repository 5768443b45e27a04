package util

/**
 * A wallet address shortened for display: its first six and last four characters around an
 * ellipsis (0x1234…abcd). Short values and ENS names are returned as they are.
 */
fun formatAddress(address: String): String =
    if (address.startsWith("0x") && address.length > 12) "${address.take(6)}…${address.takeLast(4)}" else address

package formatting

import java.text.DecimalFormat

/**
 * An ETH amount as the price widgets write it: the default locale's separators, at least two
 * decimals, three below 1 ETH (0.12345 gives "0.123", 1.5 gives "1.50"). Null for a value that is
 * not a number.
 */
fun formatEthValue(value: Double): String? {
    if (value.isNaN() || value.isInfinite()) return null
    val formatter = DecimalFormat()
    formatter.minimumFractionDigits = 2
    formatter.maximumFractionDigits = if (value < 1.0) 3 else 2
    return formatter.format(value)
}

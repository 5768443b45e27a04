package encoding

/** The bytes as lower-case hex digits, two a byte. */
fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

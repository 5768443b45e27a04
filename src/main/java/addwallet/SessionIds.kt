package addwallet

import java.util.UUID

/**
 * Random ids, created once when this file's class is loaded.
 */
@JvmField
val firstSessionId: Long = UUID.randomUUID().mostSignificantBits

/**
 * Drawn from its own random UUID, independent of firstSessionId.
 */
@JvmField
val secondSessionId: Long = UUID.randomUUID().mostSignificantBits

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

/**
 * The two message ids of the add-wallet screen, under the names its view model uses.
 */
object SessionIds {
    val firstUuidBits: Long get() = firstSessionId
    val secondUuidBits: Long get() = secondSessionId
}

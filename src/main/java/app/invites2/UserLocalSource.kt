package app.invites2

import java.time.OffsetDateTime

/**
 * What this install keeps about its user on the device: the install id and date.
 */
interface UserLocalSource {
    suspend fun getInstallDate(): OffsetDateTime?

    suspend fun getInstallId(): String

    suspend fun initInstallDate()
}

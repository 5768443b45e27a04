/*
 * Keeps per-installation and per-user values on the device. The installation id and install date
 * live in applicationStorage. The id is created lazily on first read, and that first read also
 * records the install date. The pending username and boolean switches live in keyValueStore, which
 * clear empties. saveInvites writes an invite through inviteSource and its sent invites through
 * syncStorage.
 */
package app.invites2

import app.invites.InvitesEntity
import app.invites.SentInvitesEntity
import app.storage.DataStoreStorage
import app.storage.Storage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.UUID

class UserStorage(
    val inviteSource: InviteLocalSource,
    private val syncStorage: SyncStorage,
    val applicationStorage: Storage,
    val keyValueStore: DataStoreStorage,
) : UserLocalSource {

    companion object {

        private const val InstallDate = "installation-date"

        private const val InstallId = "installation-id"

        private const val PendingUsername = "pending-username"
    }

    /**
     * Returns null until an install date is stored, and reads the stored epoch seconds back at
     * UTC.
     */
    override suspend fun getInstallDate(): OffsetDateTime? {
        return applicationStorage.firstValue(InstallDate, Long::class)?.let {
            OffsetDateTime.ofInstant(
                Instant.ofEpochSecond(it),
                ZoneId.of("UTC")
            )
        }
    }

    // Returns the stored installation id, creating and storing a random one on first use
    override suspend fun getInstallId(): String {
        val v = applicationStorage.firstValue(InstallId, String::class)
        if (v == null) {
            val id = UUID.randomUUID().toString()
            applicationStorage.putValue(InstallId, id, String::class)
            // Writes a date only if none exists, so a date stored earlier is kept.
            initInstallDate()
            return id
        }
        return v
    }

    /** The install id is the token the backend knows this user by. */
    suspend fun getAuthToken(): String = getInstallId()

    override suspend fun initInstallDate() {
        if (applicationStorage.firstValue(InstallDate, Long::class) == null) {
            // Stored as epoch seconds, the form that getInstallDate converts back.
            val time = OffsetDateTime.now().toEpochSecond()
            applicationStorage.putValue(InstallDate, time, Long::class)
        }
    }

    suspend fun saveInvites(invite: InvitesEntity, invites: List<SentInvitesEntity>) {
        // The two upserts are awaited in turn, so the invite is written before the sent invites
        // and stays written if the second upsert throws.
        inviteSource.upsert(invite)
        syncStorage.upsertSentInvites(invites)
    }

    suspend fun setPendingUsername(id: String?) {
        // Null removes the key rather than storing a value.
        if (id == null) {
            keyValueStore.removeValue(PendingUsername, String::class)
        } else {
            keyValueStore.putValue(PendingUsername, id, String::class)
        }
    }

    fun observeBoolean(key: String): Flow<Boolean> {
        // Passes false as the default for a key with nothing stored.
        return keyValueStore.values(key, false, Boolean::class).map { it as Boolean }
    }

    /** The stored switch under [key], or [defaultValue] while none is stored. */
    suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        keyValueStore.getValue(key, defaultValue, Boolean::class) as Boolean? ?: defaultValue

    /** Removes the user's stored values (pending username, alert switches). */
    suspend fun clear() {
        keyValueStore.clear()
    }

    suspend fun setBoolean(key: String, value: Boolean) {
        keyValueStore.putValue(key, value, Boolean::class)
    }
}

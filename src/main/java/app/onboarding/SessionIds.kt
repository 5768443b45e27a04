package app.onboarding

import java.util.UUID

/** Random value generated once per process. */
val sessionSeed: Long = UUID.randomUUID().mostSignificantBits

/**
 * The process's session values under the name the onboarding view models use.
 */
object SessionIds {
    val sessionSeed: Long get() = app.onboarding.sessionSeed
}

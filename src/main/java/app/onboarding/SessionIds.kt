package app.onboarding

import java.util.UUID

/** Random value generated once per process. */
val sessionSeed: Long = UUID.randomUUID().mostSignificantBits

package io.jallatra.invite

import f0.e3_2

/**
 * Suspends for as long as effectState.b() does and adds nothing else.
 */
private suspend fun InviteEffectCoroutine(effectState: e3_2) {
    effectState.b()
}

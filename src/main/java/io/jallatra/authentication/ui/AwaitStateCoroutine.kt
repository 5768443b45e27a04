package io.jallatra.authentication.ui

import f0.e3_2

class AwaitStateCoroutine(private val state: e3_2) {

    /**
     * Lets this wait be passed wherever a suspend function is expected.
     */
    suspend operator fun invoke() {
        state.b()
    }
}

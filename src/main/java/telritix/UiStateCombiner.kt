/*
 * Builds a TelriTixUiState from its arguments after storing them in fields. Each call overwrites
 * both fields, so the result depends only on that call's arguments.
 */
package telritix

import content.TelriTix

class UiStateCombiner() {
    private var content: TelriTix? = null
    private var likesEnabled = false

    operator fun invoke(
        content: TelriTix?,
        likesEnabled: Boolean
    ): TelriTixUiState {
        this.content = content
        this.likesEnabled = likesEnabled
        return TelriTixUiState(this.content, this.likesEnabled)
    }
}

/*
 * Models a username as idle or as reserved with its ownership methods.
 */
package account.username

import app.auth.model.OwnershipMethod

sealed interface UsernameState {

    object Idle : UsernameState

    data class Reserved(
        val ownershipMethods: List<OwnershipMethod>
    ) : UsernameState
}

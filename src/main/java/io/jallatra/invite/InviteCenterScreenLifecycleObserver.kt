/*
 * Syncs invites from the screen lifecycle by emitting on the view model's events flow, whose
 * collector calls syncInvites.
 */
package io.jallatra.invite

import androidx.lifecycle.Lifecycle
import invites.InviteStatusNames
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class InviteCenterScreenLifecycleObserver(private val model: InviteCenterViewModel) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_START -> {
                // Each start triggers one sync, and tryEmit never suspends.
                model.events.tryEmit(Unit)
            }
            Lifecycle.Event.ON_RESUME -> {
                // On resume it syncs again only if some sent invite has status code 1. A null list
                // or no match gives no sync.
                val hasInvites = model.sentInvites?.invites?.any { invite -> InviteStatusNames.codeOf(invite.status) == 1 }
                if (hasInvites == true) {
                    model.events.tryEmit(Unit)
                }
            }
            else -> {}
        }
    }

}

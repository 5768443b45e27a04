/*
 * Stores each emitted invite list, including null, in the view model's sentInvites.
 */
package app.invite

import io.jallatra.invite.InviteCenterViewModel
import kotlinx.coroutines.flow.FlowCollector
import model.InviteList

class UiStateCollector(
    private val model: InviteCenterViewModel
) : FlowCollector<InviteList?> {

    override suspend fun emit(value: InviteList?) {
        model.sentInvites = value
    }
}

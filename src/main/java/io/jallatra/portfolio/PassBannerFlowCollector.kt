/*
 * Keeps the app-pass banner and the invite count in the portfolio UI state in step with two
 * sources: a preference flag and the invites use case. The outer collector combines both flows,
 * and each combined pair is written into UiState through a state-transform object. The call
 * suspends for as long as the combined flow keeps emitting.
 */
package io.jallatra.portfolio

import model.InviteList
import io.jallatra.portfolio.PortfolioViewModel.UiState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import user.usecase.GetInvitesUseCase

/**
 * Reads the invite count from the list's available field.
 */
private val InviteList.count get() = available

internal class PassBannerFlowCollector(
    private val viewModel: PortfolioViewModel,
    private val getInvitesUseCase: GetInvitesUseCase
) {

    suspend operator fun invoke() {
        // The flag defaults to true when the preference is unset.
        val passBannerFlow = viewModel.preferenceStore.get(
            "app-pass-banner",
            true,
        )
        val inviteCountFlow = getInvitesUseCase()
        // combine emits nothing until both flows have emitted once, then emits again whenever
        // either one changes. The bare collect() only drives the flow, because the state update
        // happens inside the transform.
        combine(
            passBannerFlow,
            inviteCountFlow
        ) { passEnabled, countInfo ->
            PassBannerCombineCollector(viewModel).invoke(passEnabled, countInfo)
        }.collect()
    }

    class PassBannerCombineCollector(private val viewModel: PortfolioViewModel) {

        suspend operator fun invoke(passEnabled : Boolean, countInfo: InviteList) {
            viewModel.updateState(PassBannerStateUpdate(passEnabled, countInfo))

        }

        private class PassBannerStateUpdate(private val passEnabled : Boolean, private val countInfo: InviteList) :
            (UiState) -> UiState {

            override fun invoke(
                state: UiState
            ) : UiState {
                // The banner needs both the flag and at least one invite: with the flag on and
                // available = 0, the banner is hidden and invitesAvailable is 0.
                val enableBanner = passEnabled && countInfo.count > 0
                val invitesAvailable = countInfo.count
                return state.copy(
                    displayAppPassBanner = enableBanner,
                    invitesAvailable = invitesAvailable
                )
            }
        }
    }
}

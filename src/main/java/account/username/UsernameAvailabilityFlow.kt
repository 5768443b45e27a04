/*
 * Turns a flow of typed names into a flow of validation results by asking the repository about
 * each name as it arrives. Collecting this flow wraps the downstream collector in a private
 * collector, which raises the view model's loading flag for each request and lowers it before
 * passing the result on.
 */
package account.username

import app.auth.model.UsernameValidation
import app.messages.UiMessage
import io.jallatra.R
import io.jallatra.account.ui.ClaimUsernameViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UsernameAvailabilityFlow(
    private val source: Flow<String>,
    private val viewModel: ClaimUsernameViewModel
) : Flow<UsernameValidation> {

    override suspend fun collect(collector: FlowCollector<UsernameValidation>) {
        source.collect(UsernameAvailabilityCollector(collector, viewModel))
    }

    private class UsernameAvailabilityCollector(
        private val downstream: FlowCollector<UsernameValidation>,
        private val viewModel: ClaimUsernameViewModel
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            viewModel.isLoading.value = true
            // Any exception other than cancellation shows a generic error and becomes UsernameValidation.EMPTY, so the
            // flow keeps running and emits one result per input.
            val result = try {
                viewModel.accountRepository.register(value)
            } catch (e: CancellationException) {
                // Lowers the flag before rethrowing so a cancelled request does not leave the
                // screen stuck in loading.
                viewModel.isLoading.value = false
                throw e
            } catch (ignored: Exception) {
                viewModel.errorMessage.showMessage(UiMessage(R.string.generic_error))
                UsernameValidation.EMPTY
            }
            viewModel.isLoading.value = false
            // Emits only after the flag has dropped, including the empty result from a failed
            // request.
            downstream.emit(result)
        }
    }
}

package io.jallatra.wallet.ui

import androidx.activity.s_2

internal class AddressChangedLambda(private val viewModel: AddWalletViewModel) :
    (String) -> Unit {

    /**
     * Every edit stores the raw text along with its validity.
     */
    override fun invoke(query: String) {
        val isValid = s_2.B(query)
        viewModel.updateState(UpdateAddressState(query, isValid))
    }
}

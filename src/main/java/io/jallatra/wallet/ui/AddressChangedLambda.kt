package io.jallatra.wallet.ui

import io.jallatra.wallet.EthAddress.Companion as s_2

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

// The address check, under the name this file calls it by.
private fun s_2.B(address: String): Boolean = isValid(address)

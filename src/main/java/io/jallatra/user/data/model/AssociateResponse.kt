/*
 * Models the associate reply: a required data object that wraps a required account state, with
 * Moshi adapters generated for both classes.
 */
package io.jallatra.user.data.model

import com.squareup.moshi.JsonClass
import io.jallatra.account.data.model.AccountStateData

@JsonClass(generateAdapter = true)
data class AssociateResponse(
    val data: Data
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        val state: AccountStateData
    )
}

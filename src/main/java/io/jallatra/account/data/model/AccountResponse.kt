/*
 * Moshi model wrapping the account state payload in a data field.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountResponse(
    val data: AccountStateData,
)

package io.jallatra.account.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsernameClaimRequest(
    val username: String,
    // OwnershipMethod is optional, hence sometimes this is excluded.
    val ownershipMethod: OwnershipMethod? = null,
) {

    /**
     * Both fields are required whenever an ownershipMethod object is present in JSON.
     */
    @JsonClass(generateAdapter = true)
    data class OwnershipMethod(
        val accessToken: String,
        val method: String
    )
}

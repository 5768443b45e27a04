package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

/**
 * Both keys are required and must be non-null JSON strings.
 */
@JsonClass(generateAdapter = true)
data class PrimaryAssetContractResponse(
    val address: String,
    val asset_contract_type: String
)
{
    // camelCase names for the JSON-named properties, as the app's mappers read them.
    val assetContractType get() = asset_contract_type
}

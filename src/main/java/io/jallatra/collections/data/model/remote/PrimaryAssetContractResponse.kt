package io.jallatra.collections.data.model.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both keys are required and must be non-null JSON strings.
 */
@JsonClass(generateAdapter = true)
data class PrimaryAssetContractResponse(
    val address: String,
    @Json(name = "asset_contract_type") val assetContractType: String
)

/*
 * Wraps the settings object in a data envelope, read and written through generated Moshi adapters.
 */
package io.jallatra.settings.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsDataResponse(
    val data: Data,
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        val settings: SettingsResponse,
    )
}

package io.jallatra.config.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** App-parsed config payload. Feature flags are kept as a map of names to values. */
@JsonClass(generateAdapter = true)
data class ConfigResponse(
    val features: Map<String, Boolean>,
    val updates: Updates?,
    val maintenance: Maintenance?,
    val values: Values?,
) {
    @JsonClass(generateAdapter = true)
    data class Updates(val min: String, val recommended: String, val action: Action? = null)

    @JsonClass(generateAdapter = true)
    data class Maintenance(
        val enabled: Boolean,
        val message: String?,
        val action: Action? = null,
    ) {
        companion object {
            /**
             * Disabled, with no message and no action.
             */
            val DEFAULT: Maintenance = Maintenance(enabled = false, message = null)
        }
    }

    /**
     * request_timeout falls back to 30 only when the key is absent; an explicit JSON null fails
     * parsing.
     */
    @JsonClass(generateAdapter = true)
    data class Values(@Json(name = "request_timeout") val requestTimeout: Int = 30)

    @JsonClass(generateAdapter = true)
    data class Action(val cta: String, val url: String)
}

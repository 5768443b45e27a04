/*
 * Parses config JSON through a Moshi adapter for ConfigResponse and checks nested maintenance
 * fields, an explicit null, a defaulted timeout and a rejected document.
 */
package io.jallatra.config

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import io.jallatra.config.data.model.ConfigResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The remote config decides maintenance mode and the request timeout. */
class ConfigResponseParsingTest {

    private val adapter = Moshi.Builder().build().adapter(ConfigResponse::class.java)

    @Test
    fun maintenanceFlagsAndTimeoutAreRead() {
        val config = adapter.fromJson(
            """{"features":{"listings":true},"maintenance":{"enabled":true,"message":"Back soon",
               "action":{"cta":"Status","url":"https://status.service.example"}},
               "values":{"request_timeout":12},"updates":null}"""
        )!!
        assertTrue(config.maintenance!!.enabled)
        assertEquals("Back soon", config.maintenance!!.message)
        assertEquals("https://status.service.example", config.maintenance!!.action!!.url)
        assertEquals(12, config.values!!.request_timeout)
        assertEquals(mapOf("listings" to true), config.features)
        // An explicit null for updates reads back as null rather than failing.
        assertNull(config.updates)
    }

    @Test
    fun absentTimeoutFallsBackAndMissingFeaturesFail() {
        // An empty values object still yields 30, so the timeout default comes from
        // ConfigResponse, not the JSON.
        assertEquals(30, adapter.fromJson("""{"features":{},"values":{}}""")!!.values!!.request_timeout)
        try {
            // Without features parsing must throw JsonDataException; reaching the AssertionError
            // fails the test, and the empty catch is the passing path.
            adapter.fromJson("""{"maintenance":{"enabled":false}}""")
            throw AssertionError("features is required")
        } catch (expected: JsonDataException) {
        }
    }
}

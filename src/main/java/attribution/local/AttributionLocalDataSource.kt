package attribution.local

import app.storage.Storage
import onboarding.attribution.AttributedOnboarding
import org.json.JSONObject

/**
 * The attributed onboarding of each wallet, kept on the device as JSON under a key per wallet
 * address (any case).
 */
class AttributionLocalDataSource(
    private val storage: Storage,
) {
    /** Stores [onboarding] for [walletAddress]; null removes what was stored. */
    suspend fun saveOnboarding(walletAddress: String, onboarding: AttributedOnboarding?) {
        val key = keyOf(walletAddress)
        if (onboarding == null) {
            storage.removeValue(key, String::class)
        } else {
            val json = JSONObject()
                .put("tokenId", onboarding.tokenId)
                .put("channel", onboarding.channel)
                .put("campaign", onboarding.campaign)
                .put("isActivated", onboarding.isActivated)
                .put("imageUrl", onboarding.imageUrl ?: JSONObject.NULL)
                .put("message", onboarding.message ?: JSONObject.NULL)
            storage.putValue(key, json.toString(), String::class)
        }
    }

    /** The onboarding stored for [walletAddress], or null. */
    suspend fun getOnboarding(walletAddress: String): AttributedOnboarding? {
        val json = storage.firstValue(keyOf(walletAddress), String::class)?.let { JSONObject(it) }
            ?: return null
        return AttributedOnboarding(
            tokenId = json.getString("tokenId"),
            channel = json.getString("channel"),
            campaign = json.getString("campaign"),
            isActivated = json.getBoolean("isActivated"),
            imageUrl = json.optString("imageUrl").takeUnless { json.isNull("imageUrl") },
            message = json.optString("message").takeUnless { json.isNull("message") },
        )
    }

    private fun keyOf(walletAddress: String) = "attributed-onboarding-" + walletAddress.lowercase()
}

package app.toggles

/**
 * Keeps the feature toggles the server sends with the configuration.
 */
interface FeatureToggleSource {
    suspend fun saveFeatureToggles(featureMapFromServer: Map<String, Boolean>)
}

package app.settings

import app.config.ApiEnvironment

/**
 * Maps the stored environment name and local URL to an environment value
 */
class EnvironmentSuspendLambda : suspend (String, String) -> ApiEnvironment {
    /**
     * Any unrecognized name falls back to Production, and otherValue is read only for "Local".
     */
    override suspend fun invoke(environment: String, otherValue: String): ApiEnvironment = when (environment) {
        "Production" -> ApiEnvironment.Production
        "Staging" -> ApiEnvironment.Staging
        "Local" -> ApiEnvironment.LocalEnvironment(otherValue)
        else -> ApiEnvironment.Production
    }
}

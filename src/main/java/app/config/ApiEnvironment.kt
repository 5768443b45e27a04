package app.config

/**
 * The backend the app talks to, chosen in the developer settings ("environment"); Local points
 * at the URL stored under "environment-local-url".
 */
sealed class ApiEnvironment(val displayName: String, val baseUrl: String) {

    /** The sign-in SDK's publishable key for this backend. */
    val publishableKey: String get() = "pk_" + displayName.lowercase()

    object Production : ApiEnvironment("Production", "https://api.app.example/")

    object Staging : ApiEnvironment("Staging", "https://api.staging.app.example/")

    data class LocalEnvironment(val url: String) : ApiEnvironment("Local", url)
}

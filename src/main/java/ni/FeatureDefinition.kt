package ni

/**
 * A feature toggle: the key the server sends it under and whether it is on by default.
 */
interface FeatureDefinition {
    val key: String?
    val isEnabled: Boolean
}

/*
 * An enum with no entries that implements FeatureDefinition, with a null key and disabled.
 */
package app.floor.features

import ni.FeatureDefinition

enum class EmptyFeatureFlag : FeatureDefinition {
    ;

    override val key: String? = null
    override val isEnabled: Boolean = false

}

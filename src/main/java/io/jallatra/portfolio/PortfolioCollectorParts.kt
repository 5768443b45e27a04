package io.jallatra.portfolio

import app.market.Collection as Collection2
import featureflags.FeatureFlags
import ni.FeatureDefinition
import user.UserRepository

/*
 * The state collector reads the view model's sources under these names.
 */

/** Whether the server turned [flag] on. */
internal fun FeatureFlags.observeEnabled(flag: FeatureDefinition) = observeFlag(flag)

/** Whether the user turned up-only mode on, which hides the value's falls. */
internal fun UserRepository.observeHidden() = observeUpOnly()

internal fun Collection2.displayPrice() = displayPrice

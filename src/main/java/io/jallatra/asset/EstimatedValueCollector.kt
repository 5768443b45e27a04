/*
 * Copies the ESTIMATED_VALUE feature flag from appSettings into estimatedValueEnabled on each
 * emitted value.
 */
package io.jallatra.asset

import app.floor.features.FeatureFlag

class EstimatedValueCollector(private val viewModel: AssetViewModel) {

    suspend fun collect() {
        viewModel.appSettings
            .observe(FeatureFlag.ESTIMATED_VALUE)
            .collect { enabled ->
                viewModel.updateState {
                    copy(estimatedValueEnabled = enabled)
                }
            }
    }
}

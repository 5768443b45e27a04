package io.jallatra.asset.estimatedvalue

/**
 * What the estimated value screen shows: nothing yet, the estimate with the feedback form, or only
 * the floor price for a collection without estimates.
 */
sealed interface UiState {
    object Loading : UiState

    data class EstimatedValueFeedback(
        val estimate: Double?,
        val floorPrice: Double?,
        val selectedFeedback: Int,
        val isSubmitting: Boolean,
        val isSubmitted: Boolean
    ) : UiState

    data class Disabled(val floorPrice: Double?) : UiState
}

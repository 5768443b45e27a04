package app.asset.usecase

/**
 * Sends the user's feedback on an estimated value; the estimated value screen holds one.
 */
typealias ValueApi = SubmitEstimatedValueFeedbackUseCase

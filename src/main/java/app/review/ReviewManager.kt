package app.review

/**
 * The review manager the view models are given: [DefaultReviewManager].
 */
typealias ReviewManager = DefaultReviewManager

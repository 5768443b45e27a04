/*
 * Lists the feedback choices for an estimated value. Each choice pairs a stored string value with
 * a string resource for its label.
 */
package estimatedvalue

import io.jallatra.R

enum class FeedbackOption(val value: String, val labelRes: Int) {
    ABOUT_RIGHT("about_right", R.string.asset_estimated_value_feedback_option_right),
    SLIGHTLY_OFF("slightly_off", R.string.asset_estimated_value_feedback_option_almost),
    VERY_WRONG("very_off", R.string.asset_estimated_value_feedback_option_wrong);
}

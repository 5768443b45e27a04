/*
 * Value holder for onboarding attribution, in which only the image URL and message may be null.
 */
package onboarding.attribution

data class AttributedOnboarding(
  val tokenId: String,
  val channel: String,
  val campaign: String,
  val isActivated: Boolean,
  val imageUrl: String?,
  val message: String?,
)

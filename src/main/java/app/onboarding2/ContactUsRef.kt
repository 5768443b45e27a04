/*
 * A no-argument callback that forwards to the support service's contact-us action.
 */
package app.onboarding2

import app.support.SupportService

class ContactUsRef(private val supportService: SupportService) : () -> Unit {
  override fun invoke() {
    supportService.contactUs()
  }

}

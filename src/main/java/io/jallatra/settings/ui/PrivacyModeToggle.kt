package io.jallatra.settings.ui

/** The privacy-mode checkbox's callback. */
typealias PrivacyModeToggle = PrivacyModeListener

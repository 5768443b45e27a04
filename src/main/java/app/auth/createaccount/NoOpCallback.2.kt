package app.auth.createaccount

/**
 * Default for onSkip; the skip tap is still logged before it runs.
 */
internal val NoOpCallback: () -> Unit = { }

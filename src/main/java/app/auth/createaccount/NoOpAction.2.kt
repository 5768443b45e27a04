package app.auth.createaccount

/**
 * Default for onBack, so the route works without a back handler.
 */
internal val NoOpAction: () -> Unit = {}

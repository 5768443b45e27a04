/*
 * Shared empty callback that the top bar receives when no back action applies.
 */
package app.auth.createaccount

internal val NoOpLambda: () -> Unit = { }

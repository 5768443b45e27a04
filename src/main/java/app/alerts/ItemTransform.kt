/*
 * Function value that maps an alert item to its address string.
 */
package app.alerts

val ItemTransform = { it: WalletActivityAlertItem -> it.address }

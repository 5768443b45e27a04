/*
 * Lists the alert categories; WalletAlerts is its only value.
 */
package app.alerts

enum class AlertCategory {
    WalletAlerts
}

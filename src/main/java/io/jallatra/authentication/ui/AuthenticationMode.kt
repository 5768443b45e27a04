package io.jallatra.authentication.ui

/**
 * Why the email sign-in runs: to log in from onboarding, or to create an account for the
 * wallets already on this device. The route passes the name as its authenticationMode argument.
 */
enum class AuthenticationMode {
    LOGIN,
    CREATE_ACCOUNT,
}

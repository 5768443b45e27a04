package account.username

/**
 * What the last check says about the typed username, in the order of the codes the claim screen
 * computes (1 to 4): only [Available] lets the user claim it.
 */
enum class UsernameAvailability {
    Available,
    Taken,
    Unknown,
    Checking,
}

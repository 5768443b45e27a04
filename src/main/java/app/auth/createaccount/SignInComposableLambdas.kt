/*
 * Exposes the sign-in sheet and email icon singletons through property getters.
 */
package app.auth.createaccount

object SignInComposableLambdas {
    val signInSheetContent get() = SignInSheetLambda.instance
    val signInEmailIconContent get() = SignInEmailIconLambda.instance
}

/*
 * Groups the create-account composable slots; each getter hands back the same singleton lambda on
 * every access.
 */
package app.auth.createaccount

object AuthenticationComposableLambdas {
    val modalSheetContent get() = ModalSheetLambda.instance
    val emptyContent get() = EmptyContentLambda.instance
    val emailIconContent get() = EmailIconLambda.instance
    val secondaryButtonContent get() = SecondaryButtonLambda.instance
}

package app.alerts

/**
 * The prompt's secondary button in NotificationPermissionPrompt, which only shows the prompt: a
 * no-op, like EmptyAction.
 */
object PromptSecondaryAction : () -> Unit {
    override operator fun invoke() {}
}

package app.alerts

/**
 * The prompt's primary button in NotificationPermissionPrompt, which only shows the prompt: a
 * no-op, like EmptyAction.
 */
object PromptPrimaryAction : () -> Unit {
    override operator fun invoke() {}
}

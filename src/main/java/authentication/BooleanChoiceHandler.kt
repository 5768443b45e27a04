package authentication

/**
 * Handler for boolean choice that delegates to provided callbacks.
 */
class BooleanChoiceHandler(
    val onTrue: () -> Unit,
    val onFalse: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(choice: Boolean) {
        // Exactly one callback runs per call: true runs onTrue, false runs onFalse.
        if (choice) onTrue() else onFalse()
    }
}

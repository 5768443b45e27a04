package app.auth.model

data class UsernameValidation(
    val code: UsernameValidationCode,
    val username: String,
    val ownershipMethods: List<OwnershipMethod>,
    val message: String?
) {
    /**
     * EMPTY depends on the declaration order of UsernameValidationCode; reordering changes it.
     */
    companion object {
        // Default value: third validation code, empty username, no ownership methods
        val EMPTY = UsernameValidation(UsernameValidationCode.values()[2], "", listOf(), null)
    }
}

package app.auth.model

/**
 * The answer of account/username/validate, by its API value. [code] is the number the claim
 * screen shows it by (1 available, 2 taken, 3 nothing to show, 4 reserved).
 */
enum class UsernameStatus(val code: Int, val apiValue: String) {
    AVAILABLE(1, "AVAILABLE"),
    TAKEN(2, "TAKEN"),
    INVALID(3, "INVALID"),
    RESERVED(4, "RESERVED");

    companion object {
        /** An unknown value counts as INVALID. */
        fun fromApiValue(apiValue: String): UsernameStatus =
            values().firstOrNull { it.apiValue == apiValue } ?: INVALID
    }
}

/** The validation code of [UsernameValidation]. */
typealias UsernameValidationCode = UsernameStatus

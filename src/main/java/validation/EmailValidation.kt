package validation

import android.util.Patterns
import java.util.regex.Pattern

/**
 * What counts as an email address in the app's forms.
 */
object EmailValidation {
    val pattern: Pattern = Patterns.EMAIL_ADDRESS
}

package app.messages

import androidx.compose.material3.SnackbarDuration
import java.util.UUID

/**
 * Represents a smart message to be displayed to the user in their native language.
 */
data class UiMessage(
    val text: Int,
    val id: Long = UUID.randomUUID().mostSignificantBits,
    val duration: SnackbarDuration = SnackbarDuration.Short,
    val actionLabel: Int? = null,
    val action: (() -> Unit)? = null,
    val message: String? = null,
) {
    /** The [id] under the name most screens use when reporting the message as shown. */
    val messageId: Long get() = id
}

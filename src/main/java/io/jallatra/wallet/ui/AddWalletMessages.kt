package io.jallatra.wallet.ui

import androidx.compose.material3.SnackbarDuration
import app.messages.UiMessage
import java.util.UUID

/**
 * A message of the add-wallet screen: [duration] 2 or more shows it long, less shows it short.
 */
internal fun UiMessage(
    textRes: Int,
    messageId: Long = UUID.randomUUID().mostSignificantBits,
    duration: Int = 0,
): UiMessage = UiMessage(
    text = textRes,
    id = messageId,
    duration = if (duration >= 2) SnackbarDuration.Long else SnackbarDuration.Short,
)

/** The text resource of [this] message. */
internal val UiMessage.textRes: Int get() = text

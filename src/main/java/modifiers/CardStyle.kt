package modifiers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** A card in a grid cell: as wide as its cell. */
fun Modifier.cardStyle(): Modifier = fillMaxWidth()

package io.jallatra.ui.widget

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.theme.SelectedChipLabelColor

/**
 * Pill-shaped filter chip without a visible border.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Button(
  selected: Boolean,
  onClick: () -> Unit,
  label: @Composable () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
): Unit =
  FilterChip(
    selected = selected,
    onClick = onClick,
    label = label,
    modifier = modifier,
    enabled = enabled,
    shape = RoundedCornerShape(40.dp),
    colors = FilterChipDefaults.filterChipColors(
      labelColor = Color.White,
      disabledContainerColor = Color.Transparent,
      disabledLabelColor = Color.White.copy(alpha = 0.5f),
      selectedContainerColor = Color.White,
      disabledSelectedContainerColor = Color.Transparent,
      selectedLabelColor = SelectedChipLabelColor,
    ),
    border = FilterChipDefaults.filterChipBorder(
      enabled = enabled,
      selected = selected,
      borderColor = Color.Transparent,
      disabledBorderColor = Color.Transparent,
    ),
  )

package io.jallatra.ui.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun TabRow(
  selectedTabIndex: Int,
  tabs: List<MenuItem2>,
  onTabClick: (Int) -> Unit,
  modifier: Modifier = Modifier,
) {
  val selectedIndex = rememberUpdatedState(selectedTabIndex)

  androidx.compose.material3.TabRow(
    selectedTabIndex = selectedIndex.value,
    modifier = modifier.fillMaxWidth(),
    contentColor = MaterialTheme.colorScheme.secondary,
    indicator = { tabPositions ->
      TabIndicator(selectedTabIndex = selectedIndex.value, tabPositions = tabPositions)
    },
  ) {
    // The index passed to onTabClick is the position in tabs, so callers must keep their own list
    // in the same order.
    tabs.forEachIndexed { index, item ->
      Tab(
        selected = index == selectedIndex.value,
        onClick = {
          onTabClick(index)
        },
        // Without a title resource the tab shows an empty label.
        text = item.titleRes?.let { stringResource(it) } ?: "",
        icon = if (item.isSelected) item.icon else null,
      )
    }
  }
}

@Composable
fun ScrollableTabRow(
  selectedTabIndex: Int,
  tabs: List<MenuItem2>,
  onTabClick: (Int) -> Unit,
  modifier: Modifier = Modifier,
) {
  val selectedIndex = rememberUpdatedState(selectedTabIndex)

  androidx.compose.material3.ScrollableTabRow(
    selectedTabIndex = selectedIndex.value,
    modifier = modifier,
    contentColor = MaterialTheme.colorScheme.secondary,
    indicator = { tabPositions ->
      TabIndicator(selectedTabIndex = selectedIndex.value, tabPositions = tabPositions)
    }
  ) {
    tabs.forEachIndexed { index, item ->
      Tab(
        selected = index == selectedIndex.value,
        onClick = {
          onTabClick(index)
        },
        // Without a title resource the tab shows an empty label.
        text = item.titleRes?.let { stringResource(it) } ?: "",
        icon = if (item.isSelected) item.icon else null,
      )
    }
  }
}

@Composable
fun Tab(
  selected: Boolean,
  onClick: () -> Unit,
  text: String?,
  icon: Int?,
) {
  // An icon is passed only when item.isSelected is set; without one the text-only variant is used.
  if (icon == null) {
    androidx.compose.material3.Tab(
      selected = selected,
      onClick = onClick,
      text = { TextContent(text)() },
      selectedContentColor = MaterialTheme.colorScheme.onSurface,
    )
  } else {
    // A null content description leaves the tab text as the only label for accessibility.
    androidx.compose.material3.Tab(
      selected = selected,
      onClick = onClick,
      text = { TextContent(text)() },
      icon = { Icon(painter = painterResource(icon), contentDescription = null) },
      selectedContentColor = MaterialTheme.colorScheme.onSurface,
    )
  }
}

@Composable
fun TabIndicator(
  selectedTabIndex: Int,
  tabPositions: List<TabPosition>,
) {
  // An out-of-range index falls back to the previous position, then to the first one.
  val tabPositionCellAnchor = Modifier.tabIndicatorOffset(
    if (selectedTabIndex >= 0 && selectedTabIndex <= tabPositions.lastIndex) {
      tabPositions[selectedTabIndex]
    } else {
      // With 3 tabs, index 3 anchors on the last tab, while -1 or 5 anchor on the first. An empty
      // tabPositions throws here.
      tabPositions.getOrNull(selectedTabIndex - 1) ?: tabPositions[0]
    }
  )
  TabRowDefaults.SecondaryIndicator(
    modifier = tabPositionCellAnchor,
    color = MaterialTheme.colorScheme.secondary,
  )
}

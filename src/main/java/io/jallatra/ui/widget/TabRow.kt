/*
 * Draws a row of selectable tabs from a list of menu items, either spanning the available width or
 * horizontally scrollable. Both entry composables wrap the selected index in updated state and
 * pass it to the material3 row and to TabIndicator. For each item they build one Tab, whose click
 * reports that item's list position through onTabClick. Tab chooses the text-only or the
 * icon-bearing material3 tab, and TabIndicator draws the underline beneath the chosen position.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

// The tab, state, resource and colour calls below, under the short names this file uses.
private typealias MenuItem = MenuItem2
private typealias e5_2 = TabPosition
private val MenuItem2.title: String? get() = null

private object a_2 {
  @Composable
  fun <T> w(value: T) = rememberUpdatedState(value)
}

private object y1_2 {
  fun i(modifier: Modifier) = modifier.fillMaxWidth()
}

private object d_2 {
  @Composable
  fun B(id: Int) = stringResource(id)
}

private object n0_2 {
  object a_5 {
    val current: ColorScheme
      @Composable get() = MaterialTheme.colorScheme
  }
}

/**
 * t supplies the secondary colour used for row content and for the indicator, while n supplies
 * onSurface, used as the selected tab's content colour.
 */
private fun ColorScheme.t() = secondary
private fun ColorScheme.n() = onSurface

private object h5_2 {
  @Composable
  fun a(
    selectedTabIndex: Int,
    modifier: Modifier,
    contentColor: Color,
    indicator: @Composable (List<TabPosition>) -> Unit,
    tabs: @Composable () -> Unit,
  ) = androidx.compose.material3.TabRow(
    selectedTabIndex = selectedTabIndex,
    modifier = modifier,
    contentColor = contentColor,
    indicator = indicator,
    tabs = tabs,
  )

  @Composable
  fun b(
    selectedTabIndex: Int,
    modifier: Modifier,
    contentColor: Color,
    indicator: @Composable (List<TabPosition>) -> Unit,
    tabs: @Composable () -> Unit,
  ) = androidx.compose.material3.ScrollableTabRow(
    selectedTabIndex = selectedTabIndex,
    modifier = modifier,
    contentColor = contentColor,
    indicator = indicator,
    tabs = tabs,
  )
}

private object a5_2 {
  @Composable
  fun c(
    selected: Boolean,
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    selectedContentColor: Color,
  ) = androidx.compose.material3.Tab(
    selected = selected,
    onClick = onClick,
    text = text,
    selectedContentColor = selectedContentColor,
  )

  @Composable
  fun a(
    selected: Boolean,
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    selectedContentColor: Color,
  ) = androidx.compose.material3.Tab(
    selected = selected,
    onClick = onClick,
    text = text,
    icon = icon,
    selectedContentColor = selectedContentColor,
  )
}

private object f5_2 {
  fun b(currentTabPosition: TabPosition) = Modifier.tabIndicatorOffset(currentTabPosition)

  object a {
    @Composable
    fun a(modifier: Modifier, color: Color) = TabRowDefaults.SecondaryIndicator(modifier = modifier, color = color)
  }
}

@Composable
fun TabRow(
  selectedTabIndex: Int,
  tabs: List<MenuItem>,
  onTabClick: (Int) -> Unit,
  modifier: Modifier = Modifier,
) {
  // rememberUpdatedState keeps one State object across recompositions and refreshes its value to
  // the latest selectedTabIndex, so the indicator and tab lambdas always read the current index.
  val selectedIndex = a_2.w(selectedTabIndex)

  h5_2.a(
    selectedTabIndex = selectedIndex.value,
    modifier = y1_2.i(modifier),
    contentColor = n0_2.a_5.current.t(),
    indicator = { tabPositions ->
      TabIndicator(selectedTabIndex = selectedIndex.value, tabPositions = tabPositions)
    },
  ) {
    // onTabClick receives the item's position in the list, so reordering tabs changes the indices
    // reported to callers.
    tabs.forEachIndexed { index, item ->
      Tab(
        selected = index == selectedIndex.value,
        onClick = {
          onTabClick(index)
        },
        // Without a title resource the tab shows an empty label.
        text = item.titleRes?.let { d_2.B(it) } ?: run {
          item.title
          ""
        },
        icon = if (item.isSelected) item.icon else null,
      )
    }
  }
}

@Composable
fun ScrollableTabRow(
  selectedTabIndex: Int,
  tabs: List<MenuItem>,
  onTabClick: (Int) -> Unit,
  modifier: Modifier = Modifier,
) {
  val selectedIndex = a_2.w(selectedTabIndex)

  // This has the same wiring as TabRow but uses the scrollable material3 row, so tabs keep their
  // own widths and the row scrolls when they overflow.
  h5_2.b(
    selectedTabIndex = selectedIndex.value,
    modifier = modifier,
    contentColor = n0_2.a_5.current.t(),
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
        text = item.titleRes?.let { d_2.B(it) } ?: run {
          item.title
          ""
        },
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
  // A null icon selects the material3 Tab overload without an icon slot. Both branches use
  // onSurface as the selected content colour and render the label through TextContent.
  if (icon == null) {
    a5_2.c(
      selected = selected,
      onClick = onClick,
      text = { TextContent(text)() },
      selectedContentColor = n0_2.a_5.current.n(),
    )
  } else {
    a5_2.a(
      selected = selected,
      onClick = onClick,
      text = { TextContent(text)() },
      icon = { Icon(painter = painterResource(icon), contentDescription = null) },
      selectedContentColor = n0_2.a_5.current.n(),
    )
  }
}

@Composable
fun TabIndicator(
  selectedTabIndex: Int,
  tabPositions: List<e5_2>,
) {
  // An out-of-range index falls back to the previous position, then to the first one.
  val tabPositionCellAnchor = f5_2.b(
    if (selectedTabIndex >= 0 && selectedTabIndex <= tabPositions.lastIndex) {
      tabPositions[selectedTabIndex]
    } else {
      // Example with three positions: index 3 yields getOrNull(2), the last tab. Index 5 or -1
      // yields null and falls back to tabPositions[0]. An empty list makes tabPositions[0] throw
      // IndexOutOfBoundsException.
      tabPositions.getOrNull(selectedTabIndex - 1) ?: tabPositions[0]
    }
  )
  // tabIndicatorOffset moves and sizes the secondary-coloured indicator to the chosen tab's left
  // edge and width.
  f5_2.a.a(
    modifier = tabPositionCellAnchor,
    color = n0_2.a_5.current.t(),
  )
}

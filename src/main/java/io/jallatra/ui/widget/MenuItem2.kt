/*
 * Contract for a menu entry: optional icon and title resources, selection flag, click action.
 */
package io.jallatra.ui.widget

interface MenuItem2 {
  val icon: Int?

  val titleRes: Int?

  val isSelected: Boolean

  fun onClick()
}

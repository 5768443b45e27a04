/*
 * Marks the view model initialized on every ON_START event and ignores all other events; nothing
 * here sets the flag back to false.
 */
package io.jallatra.asset

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AssetScreenLifecycleObserver(
  private val viewModel: AssetViewModel
) : LifecycleEventObserver {

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_START) {
      viewModel.initialized = true
    }
  }
}

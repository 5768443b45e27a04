/*
 * Animates each bar of a floor chart to its target height. Each triple gives the height and the
 * Animatable to move; the colour state is not used here.
 */
package app.collection.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FloorBarChartAnimationJob(private val scope: CoroutineScope, private val bars: List<Triple<Float, Animatable<Float, AnimationVector1D>, State<Color>>>) {
  fun run() {
    this.bars.forEach { (height, animatable, _) ->
      this.scope.launch {
        animatable.animateTo(
          targetValue = height,
          animationSpec = tween(durationMillis = 500)
        )
      }
    }
  }
}

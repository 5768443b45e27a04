package io.jallatra.discover

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

/**
 * The carousel snaps through foundation's snapping, which reads the list's own layout: the list
 * state is the layout info that the fling behaviour and the scroll indicator share.
 */
fun rememberLazyListSnapperLayoutInfo(lazyListState: LazyListState): LazyListState = lazyListState

/**
 * Snaps the carousel so one whole card rests at the start of the row after each fling.
 */
@Composable
fun rememberSnapperFlingBehavior(layoutInfo: LazyListState): FlingBehavior = rememberSnapFlingBehavior(layoutInfo)

/*
 * Draws the gradient banner behind sibling content in a Box. Because it matches the parent's size
 * instead of measuring itself, it never enlarges the Box; the image fills the width and is
 * anchored to the top.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import io.jallatra.R

@Composable
fun BoxScope.Banner(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.floor_gradient),
        contentDescription = "Banner",
        modifier = modifier.matchParentSize(),
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.FillWidth
    )
}

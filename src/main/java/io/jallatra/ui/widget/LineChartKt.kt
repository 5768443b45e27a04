/*
 * Draws a time series as a smoothed, gradient-filled line chart that the user can drag across to
 * select a point. LineChart maps each data point to canvas coordinates and builds Bézier control
 * points, which drawSmoothPath uses for both the filled area and the stroked line. Drag handlers
 * write the isTracking and dragOffset state. The draw block reads that state, places a marker
 * through drawPointMarker, and reports the nearest data point, or null, through onDataPoint.
 */
package io.jallatra.ui.widget

import android.graphics.PointF
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.market.TimeSeries
import ui.theme.AppColors
import kotlin.math.abs

@Composable
fun LineChart(
    dataPoints: List<TimeSeries.DataPoint>,
    onDataPoint: (TimeSeries.DataPoint?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Returning before any state is remembered means an empty list draws nothing and never calls
    // onDataPoint.
    if (dataPoints.isEmpty()) {
        return
    }

    val density = LocalDensity.current
    val haptic = LocalHapticFeedback.current
    // The drag handlers set these values and the draw block reads them; because they are Compose
    // state, each drag update redraws the canvas.
    var isTracking by remember { mutableStateOf(false) }
    var dragOffset by remember { mutableStateOf(Offset.Unspecified) }
    // Holds the last reported point so haptics and the callback fire only when the nearest point
    // changes; it goes back to (0,0) whenever nothing is selected.
    var previousDataPoint = PointF()

    val lineColor = MaterialTheme.colors.a()
    val markerColor = MaterialTheme.colors.a()

    Canvas(
        modifier = modifier.pointerInput(Unit) {
            detectDragGestures(
                onDragEnd = {
                    isTracking = false
                    dragOffset = Offset.Unspecified
                },
                onDragStart = {
                    isTracking = true
                    dragOffset = it
                }
            ) { change, dragAmount ->
                dragOffset = change.position
            }
        }
    ) {
        // Subtracted from the canvas width so the last point sits 16dp in from the right edge.
        val verticalOffsetPx = density.run { 16.dp.toPx() }
        val chartWidth = size.width - verticalOffsetPx
        // n points leave n-1 gaps, so 5 points on a 300px chart width give a 75px step and x
        // positions 0, 75, 150, 225 and 300.
        val horizontalStep = chartWidth / (dataPoints.size - 1)
        val maxValue = dataPoints.maxOfOrNull { it.value } ?: 0.0
        val minValue = dataPoints.minOfOrNull { it.value } ?: 0.0
        val mapSpacing = 32.dp.toPx()

        // mutableMapOf keeps insertion order, so the keys come back in data order, and a drawn
        // position can later be mapped back to its data point.
        val dataMap = mutableMapOf<PointF, TimeSeries.DataPoint>()
        var stepOffset = 0f
        dataPoints.forEachIndexed { index, dataPoint ->
            if (dataPoints.size >= index + 1) {
                val dataValue = dataPoint.value
                val dataRange = (maxValue - minValue).toFloat()
                // The scale is inverted so the maximum lands at y=0 and the minimum at height
                // minus mapSpacing: with a height of 232px, spacing of 32px, min 10 and max 20, a
                // value of 15 maps to 200/10*5 = 100px. A flat series puts every point at the top.
                val addVal: Float = if (dataRange == 0f) {
                    0f
                } else {
                    (size.height - mapSpacing) / dataRange * (maxValue - dataValue).toFloat()
                }

                dataMap[PointF(stepOffset, addVal)] = dataPoint
                stepOffset += horizontalStep
            }
        }

        val dataList = dataMap.keys.toList()
        val cp1List = arrayListOf<PointF>()
        val cp2List = arrayListOf<PointF>()

        // Both control points sit at the horizontal midpoint, one at the previous point's height
        // and one at the current point's, so each segment leaves and enters its points level; from
        // (0,100) to (50,0) they are (25,100) and (25,0).
        for (i in 1 until dataList.size) {
            cp1List.add(PointF((dataList[i].x + dataList[i - 1].x) / 2f, dataList[i - 1].y))
            cp2List.add(PointF((dataList[i].x + dataList[i - 1].x) / 2f, dataList[i].y))
        }

        val canvas = drawContext.canvas

        // draw gradient fill
        val fillPath = Path()
        // The outline starts bottom-left, rises to the first point, follows the curve, then drops
        // to the bottom at chartWidth; filling closes it along the bottom edge.
        fillPath.moveTo(0f, size.height)
        fillPath.lineTo(dataList.first().x, dataList.first().y)
        drawSmoothPath(fillPath, dataList, cp1List, cp2List)
        fillPath.lineTo(chartWidth, size.height)

        val width = chartWidth / 2f
        var paint = Paint()
            paint.shader = LinearGradientShader(
                Offset(width, 0f),
                Offset(width, size.height),
                listOf(
                    AppColors.accentDeep.copy(alpha = 0.67f),
                    lineColor
                )
            )
        canvas.drawPath(fillPath, paint)

        // line fading effect
        paint = Paint()
            // The same area is painted again with a horizontal gradient, from opaque lineColor at
            // the right edge to transparent at a quarter of the width.
            paint.shader = LinearGradientShader(
                Offset(chartWidth, size.height / 2f),
                Offset(chartWidth / 4, size.height / 2f),
                listOf(lineColor, Color.Transparent)
            )
        canvas.drawPath(fillPath, paint)

        // draw smoothed line
        val path = Path()
        path.moveTo(dataList.first().x, dataList.first().y)
        drawSmoothPath(path, dataList, cp1List, cp2List)
        drawPath(path = path,
            color = AppColors.accentCool,
            style = Stroke(width = 2.dp.toPx())
        )

        if (isTracking) {
            when (dragOffset) {
                Offset.Unspecified -> {
                    drawPointMarker(dataList.last(), density, markerColor, false)
                    onDataPoint(null)
                    previousDataPoint = PointF()
                }

                else -> {
                    // The nearest point is chosen by x distance alone; because the comparison is
                    // strict, a tie keeps the earlier point.
                    var closestPoint = dataList.first()
                    var closestDistance = abs(dragOffset.x - closestPoint.x)
                    val nextPoints = dataList.drop(1).iterator()
                    while (nextPoints.hasNext()) {
                        val next = nextPoints.next()
                        val nextDistance = abs(dragOffset.x - next.x)
                        if (closestDistance > nextDistance) {
                            closestPoint = next
                            closestDistance = nextDistance
                        }
                    }

                    drawPointMarker(closestPoint, density, markerColor, true)

                    // PointF compares by coordinates, so this holds only when the drag reaches a
                    // different point.
                    if (closestPoint != previousDataPoint) {
                        // only perform haptic feedback when a new data point is reached
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        dataMap[closestPoint]?.let { onDataPoint(it) }
                        previousDataPoint = closestPoint
                    }
                }
            }
        } else {
            drawPointMarker(dataList.last(), density, markerColor, false)
            onDataPoint(null)
            previousDataPoint = PointF()
        }
    }
}

fun drawSmoothPath(
    path: Path,
    dataList: List<PointF>,
    cp1List: ArrayList<PointF>,
    cp2List: ArrayList<PointF>
) {
    for (i in 1 until dataList.size) {
        path.cubicTo(
            cp1List[i - 1].x, cp1List[i - 1].y,
            cp2List[i - 1].x, cp2List[i - 1].y,
            dataList[i].x, dataList[i].y
        )
    }
}

fun DrawScope.drawPointMarker(
    point: PointF, density: Density, markerColor: Color, largePoint: Boolean
) {
    // A tracked point gets a plain 8dp dot; otherwise a 5dp accent dot is drawn and then overlaid
    // with a 3dp dot in markerColor, forming a ring.
    val pointSize: Float = if (largePoint == true) 8f else 5f
    drawCircle(
        color = AppColors.accentCool,
        radius = density.run { pointSize.dp.toPx() },
        center = Offset(point.x, point.y),
        style = Fill
    )

    if (largePoint != true) {
        // just draw a marker to alert users of the last data point
        drawCircle(
            color = markerColor,
            radius = density.run { 3.dp.toPx() },
            center = Offset(point.x, point.y),
            style = Fill
        )
    }
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material.Colors.a() = primary

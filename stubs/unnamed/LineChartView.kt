// Plain stand-in for the line chart view (the details screen's lineChart): one series drawn on its axes.
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class LineChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val description = ChartComponent()
    val legend = ChartComponent()
    val xAxis = XAxisConfig()
    val axisLeft = YAxisConfig()
    val axisRight = YAxisConfig()
    var data: LineChartData? = null

    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)

    // The stand-in has no gestures, so this has no effect.
    fun setScaleEnabled(enabled: Boolean) {}

    // One label per entry, at its x.
    fun xLabels(): List<String> = entries().map { xAxis.label(it.x) }

    // Left axis labels, labelCount steps from its minimum to its maximum.
    fun yLabels(): List<String> = yValues(axisLeft).map { axisLeft.label(it) }

    private fun entries(): List<ChartEntry> = data?.series?.entries.orEmpty()

    private fun yRange(axis: YAxisConfig): Pair<Float, Float> {
        val ys = entries().map { it.y }
        return (axis.min ?: ys.minOrNull() ?: 0f) to (axis.max ?: ys.maxOrNull() ?: 1f)
    }

    private fun yValues(axis: YAxisConfig): List<Float> {
        val (lo, hi) = yRange(axis)
        val n = axis.count
        return List(n.coerceAtLeast(0)) { if (n == 1) lo else lo + (hi - lo) * it / (n - 1) }
    }

    private fun span(lo: Float, hi: Float): Float = if (hi > lo) hi - lo else 1f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val d = resources.displayMetrics.density
        val pts = entries()
        val xText = xAxis.labelSizeDp * d
        val onBottom = xAxis.side == XAxisConfig.Position.BOTTOM
        val left = paddingLeft + if (axisLeft.shown) axisLeft.labelSizeDp * d * 3 else xText
        val right = width - paddingRight - if (axisRight.shown) axisRight.labelSizeDp * d * 3 else xText
        val top = paddingTop + if (onBottom) xText else xText * 2
        val bottom = height - paddingBottom - if (onBottom) xText * 2 else xText
        if (right <= left || bottom <= top) return
        val xLo = pts.minOfOrNull { it.x } ?: 0f
        val xHi = pts.maxOfOrNull { it.x } ?: 1f
        fun mapX(x: Float): Float = left + (x - xLo) / span(xLo, xHi) * (right - left)
        fun mapY(y: Float, range: Pair<Float, Float>): Float =
            bottom - (y - range.first) / span(range.first, range.second) * (bottom - top)

        // X axis: line, grid and labels.
        stroke.strokeWidth = d
        val axisY = if (onBottom) bottom else top
        stroke.color = xAxis.lineColor
        canvas.drawLine(left, axisY, right, axisY, stroke)
        fill.color = xAxis.labelColor
        fill.textSize = xText
        fill.textAlign = Paint.Align.CENTER
        val labelY = if (onBottom) bottom + xText * 1.5f else top - xText / 2
        xLabels().forEachIndexed { i, text ->
            val x = mapX(pts[i].x)
            if (xAxis.grid) canvas.drawLine(x, top, x, bottom, stroke)
            canvas.drawText(text, x, labelY, fill)
        }

        // Y axes: line, grid and labels.
        for ((axis, x, align) in listOf(
            Triple(axisLeft, left, Paint.Align.RIGHT), Triple(axisRight, right, Paint.Align.LEFT)
        )) {
            if (!axis.shown) continue
            val range = yRange(axis)
            stroke.color = axis.lineColor
            canvas.drawLine(x, top, x, bottom, stroke)
            fill.color = axis.labelColor
            fill.textSize = axis.labelSizeDp * d
            fill.textAlign = align
            val gap = if (align == Paint.Align.RIGHT) -4 * d else 4 * d
            for (v in yValues(axis)) {
                val y = mapY(v, range)
                if (axis.grid) canvas.drawLine(left, y, right, y, stroke)
                canvas.drawText(axis.label(v), x + gap, y + fill.textSize / 3, fill)
            }
        }

        // The series on the left axis' range: line, points, values and legend.
        val series = data?.series ?: return
        val leftRange = yRange(axisLeft)
        val path = Path()
        pts.forEachIndexed { i, e ->
            if (i == 0) path.moveTo(mapX(e.x), mapY(e.y, leftRange)) else path.lineTo(mapX(e.x), mapY(e.y, leftRange))
        }
        stroke.color = series.lineColor
        stroke.strokeWidth = series.strokeDp * d
        canvas.drawPath(path, stroke)
        fill.textAlign = Paint.Align.CENTER
        fill.textSize = 9 * d
        for (e in pts) {
            val x = mapX(e.x)
            val y = mapY(e.y, leftRange)
            fill.color = series.dotColor
            canvas.drawCircle(x, y, series.radiusDp * d, fill)
            if (series.showValues) {
                fill.color = series.valueColor
                canvas.drawText(e.y.toString(), x, y - (series.radiusDp + 2) * d, fill)
            }
        }
        if (legend.shown && series.label.isNotEmpty()) {
            fill.color = series.lineColor
            fill.textAlign = Paint.Align.LEFT
            canvas.drawText(series.label, left, top - fill.textSize / 2, fill)
        }
    }
}

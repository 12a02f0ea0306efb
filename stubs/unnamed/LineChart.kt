// Plain stand-in for the line chart library's data and axis settings (drawn by LineChartView).
package unnamed

import android.graphics.Color

class ChartEntry(val x: Float, val y: Float)

class LineSeries(val entries: List<ChartEntry>, val label: String) {
    internal var lineColor = Color.WHITE
    internal var valueColor = Color.WHITE
    internal var strokeDp = 1f
    internal var radiusDp = 4f
    internal var dotColor = Color.WHITE
    internal var showValues = true

    fun setColor(color: Int) { lineColor = color }
    fun setValueTextColor(color: Int) { valueColor = color }
    fun setLineWidth(width: Float) { strokeDp = width }
    fun setCircleRadius(radius: Float) { radiusDp = radius }
    fun setCircleColor(color: Int) { dotColor = color }
    fun setDrawValues(enabled: Boolean) { showValues = enabled }
}

class LineChartData(val series: LineSeries) {
    // The stand-in has no touch highlight, so this has no effect.
    fun setHighlightEnabled(enabled: Boolean) {}
}

// The chart's description and legend.
class ChartComponent {
    internal var shown = true
    fun setEnabled(enabled: Boolean) { shown = enabled }
}

abstract class AxisValueFormatter {
    open fun formatValue(value: Float): String = value.toString()
    open fun formatAxisValue(value: Float, axis: AxisBase?): String = formatValue(value)
}

// Settings both axes share.
abstract class AxisBase {
    internal var labelColor = Color.BLACK
    internal var labelSizeDp = 10f
    internal var grid = true
    internal var lineColor = Color.GRAY
    internal var formatter: AxisValueFormatter = object : AxisValueFormatter() {}

    fun setTextColor(color: Int) { labelColor = color }
    fun setTextSize(size: Float) { labelSizeDp = size }
    fun setDrawGridLines(enabled: Boolean) { grid = enabled }
    fun setAxisLineColor(color: Int) { lineColor = color }
    fun setValueFormatter(formatter: AxisValueFormatter) { this.formatter = formatter }

    internal fun label(value: Float): String = formatter.formatAxisValue(value, this)
}

class XAxisConfig : AxisBase() {
    enum class Position { BOTTOM, TOP }

    internal var side = Position.BOTTOM
    fun setPosition(position: Position) { side = position }
}

class YAxisConfig : AxisBase() {
    internal var shown = true
    internal var min: Float? = null
    internal var max: Float? = null
    internal var count = 6

    fun setEnabled(enabled: Boolean) { shown = enabled }
    fun setAxisMinimum(min: Float) { this.min = min }
    fun setAxisMaximum(max: Float) { this.max = max }
    // Labels are always evenly spaced from minimum to maximum, so force changes nothing.
    fun setLabelCount(count: Int, force: Boolean) { this.count = count }
}

// Plain stand-in for the home page's audio visualizer views (lv, lbv, sbv): they draw 8-bit waveform bytes.
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

open class BaseVisualizer(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var current: ByteArray? = null
    val bytes: ByteArray? get() = current

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setBytes(bytes: ByteArray?) {
        current = bytes
        invalidate()
    }

    // Sample i as -1..1, unsigned with 128 as the centre.
    protected fun level(bytes: ByteArray, i: Int): Float = ((bytes[i].toInt() and 0xFF) - 128) / 128f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val b = current ?: return
        if (b.isNotEmpty()) drawBytes(canvas, b)
    }

    protected open fun drawBytes(canvas: Canvas, bytes: ByteArray) {}
}

// The waveform as one polyline across the width.
class LineVisualizer(context: Context, attrs: AttributeSet?) : BaseVisualizer(context, attrs) {
    private val path = Path()

    override fun drawBytes(canvas: Canvas, bytes: ByteArray) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2 * resources.displayMetrics.density
        val mid = height / 2f
        val step = if (bytes.size > 1) width / (bytes.size - 1f) else 0f
        path.reset()
        for (i in bytes.indices) {
            val y = mid - level(bytes, i) * mid
            if (i == 0) path.moveTo(0f, y) else path.lineTo(i * step, y)
        }
        canvas.drawPath(path, paint)
    }
}

// Vertical bars around the middle, as long as the amplitude.
class LineBarVisualizer(context: Context, attrs: AttributeSet?) : BaseVisualizer(context, attrs) {
    // Number of bars.
    var density = 50f

    override fun drawBytes(canvas: Canvas, bytes: ByteArray) {
        val bars = density.toInt().coerceAtLeast(1)
        val slot = width / bars.toFloat()
        val mid = height / 2f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = slot * 0.6f
        for (i in 0 until bars) {
            val a = abs(level(bytes, i * bytes.size / bars)) * mid
            val x = slot * (i + 0.5f)
            canvas.drawLine(x, mid - a, x, mid + a, paint)
        }
    }
}

// Columns of squares stacked from the bottom, as many as the amplitude fills.
class SquareBarVisualizer(context: Context, attrs: AttributeSet?) : BaseVisualizer(context, attrs) {
    private val columns = 32

    override fun drawBytes(canvas: Canvas, bytes: ByteArray) {
        val slot = width / columns.toFloat()
        if (slot <= 0f) return
        val side = slot * 0.8f
        val inset = (slot - side) / 2
        val rows = (height / slot).toInt()
        paint.style = Paint.Style.FILL
        for (i in 0 until columns) {
            val n = (abs(level(bytes, i * bytes.size / columns)) * rows).roundToInt()
            val x = i * slot + inset
            for (r in 0 until n) {
                val y = height - (r + 1) * slot + inset
                canvas.drawRect(x, y, x + side, y + side, paint)
            }
        }
    }
}

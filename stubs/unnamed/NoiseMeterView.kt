// Plain stand-in for the noise check screen's meter (noiseMeter): an arc gauge of the dB value over 0..160.
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class NoiseMeterView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var db = 0
    val percent: Int get() = db

    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.argb(60, 255, 255, 255)
    }
    private val arc = Paint(track).apply { color = Color.WHITE }
    private val oval = RectF()

    fun setPercent(db: Int) {
        this.db = db
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(width, height).toFloat()
        val strokeWidth = size / 12
        val r = size / 2 - strokeWidth
        if (r <= 0f) return
        track.strokeWidth = strokeWidth
        arc.strokeWidth = strokeWidth
        oval.set(width / 2f - r, height / 2f - r, width / 2f + r, height / 2f + r)
        canvas.drawArc(oval, 135f, 270f, false, track)
        canvas.drawArc(oval, 135f, 270f * db.coerceIn(0, 160) / 160f, false, arc)
    }
}

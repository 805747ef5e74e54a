/*
 * Draws a non-interactive progress bar on the parent ApolloTimeBar's geometry: an unplayed track,
 * a buffered segment, a gradient-filled played segment and ad markers. It reuses the parent's bar
 * rectangles, paints, duration and ad group arrays, and replaces only the drawing and touch
 * handling. The bar height comes from the bar_height attribute, or a 2 dp default when there is no
 * attribute set.
 */
package tv.cybenex.cybenex.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.exoplayer2.util.Util
import tv.cybenex.cybenex.R

/** A time bar that draws playback progress with a gradient and ignores touch input. */
class ApolloTimeline : ApolloTimeBar {

    val DEFAULT_BAR_HEIGHT_DP = 2

    /**
     * Creates a new time bar.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        val defaultBarHeight = ApolloTimeBar.dpToPx(displayMetrics, DEFAULT_BAR_HEIGHT_DP)

        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.DefaultTimeBar, 0, 0)
            try {
                setBarHeight(a.getDimensionPixelOffset(
                        R.styleable.DefaultTimeBar_bar_height, defaultBarHeight))
            } finally {
                // Recycling in finally frees the TypedArray even if reading the dimension throws.
                a.recycle()
            }
        } else {
            setBarHeight(defaultBarHeight)
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        drawTimeBar(canvas)
        canvas.restore()
    }

    private fun drawTimeBar(canvas: Canvas) {
        val progressBarHeight = progressBar.height()
        val barTop = progressBar.centerY() - progressBarHeight / 2
        val barBottom = barTop + progressBarHeight
        // With an unknown or zero duration, the whole bar is drawn as unplayed and the markers are
        // skipped, which also avoids dividing by duration below.
        if (duration <= 0) {
            canvas.drawRect(progressBar.left.toFloat(), barTop.toFloat(), progressBar.right.toFloat(), barBottom.toFloat(), unplayedPaint)
            return
        }
        val bufferedLeft = bufferedBar.left
        val bufferedRight = bufferedBar.right
        // The unplayed track starts at whichever is furthest right: the bar start, the buffered
        // end or the played end.
        val progressLeft = Math.max(Math.max(progressBar.left, bufferedRight), scrubberBar.right)
        if (progressLeft < progressBar.right) {
            canvas.drawRect(progressLeft.toFloat(), barTop.toFloat(), progressBar.right.toFloat(), barBottom.toFloat(), unplayedPaint)
        }
        // The buffered segment begins after the played part, so the two fills never overlap.
        val start = Math.max(bufferedLeft, scrubberBar.right)
        val top = barTop.toFloat()
        val bottom = barBottom.toFloat()
        // A new gradient is built on every draw so that it spans exactly the current played width.
        val gradient = LinearGradient(scrubberBar.left.toFloat(), top, scrubberBar.right.toFloat(), bottom, 0xFF86B840.toInt(), 0xFF1B83C2.toInt(), Shader.TileMode.CLAMP)
        playedPaint.shader = gradient
        if (bufferedRight > start) {
            canvas.drawRect(start.toFloat(), top, bufferedRight.toFloat(), bottom, bufferedPaint)
        }
        if (scrubberBar.width() > 0) {
            // The played fill starts at the start of the bar.
            canvas.drawRect(scrubberBar.left.toFloat(), top, scrubberBar.right.toFloat(), bottom, playedPaint)
        }
        val adMarkerOffset = adMarkerWidth / 2
        var i = 0
        while (i < adGroupCount) {
            val adGroupTimeMs = Util.constrainValue(adGroupTimesMs[i], 0L, duration)
            val markerPositionOffset = (progressBar.width() * adGroupTimeMs / duration).toInt() - adMarkerOffset
            val markerLeft = progressBar.left + Math.min(progressBar.width() - adMarkerWidth, Math.max(0, markerPositionOffset))
            canvas.drawRect(markerLeft.toFloat(), top,
                    (markerLeft + adMarkerWidth).toFloat(), bottom,
                    if (playedAdGroups[i]) playedAdMarkerPaint else adMarkerPaint)
            i++
        }
    }


    /**
     * Returning true consumes every touch without calling the parent's handler, so no scrub ever
     * starts and the events do not reach views behind the bar.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }
}

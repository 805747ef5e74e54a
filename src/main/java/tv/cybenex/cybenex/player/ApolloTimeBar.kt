/*
 * Turns millisecond times into pixel spans across progressBar and draws, in order, the unplayed
 * track, the buffered span beyond the played one, the played span, ad markers and a circular
 * scrubber. Every setter stores its value and calls update, which rebuilds bufferedBar and
 * scrubberBar from progressBar; onLayout sets progressBar, so the spans depend on layout having
 * run. While a drag is in progress, the played span follows scrubPosition instead of the position
 * last set. When the duration is unknown or zero, only the empty track is drawn and touches are
 * refused.
 */
package tv.cybenex.cybenex.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.TimeBar
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A time bar view: a thin bar of played, buffered and unplayed parts with ad markers and a
 * scrubber, which reports drags to its OnScrubListeners. The bars and paints are open to
 * subclasses so they can draw the bar their own way.
 */
open class ApolloTimeBar(context: Context, attrs: AttributeSet?) : View(context, attrs), TimeBar {

    protected val progressBar = Rect()
    protected val bufferedBar = Rect()
    protected val scrubberBar = Rect()
    protected val playedPaint = Paint()
    protected val bufferedPaint = Paint()
    protected val unplayedPaint = Paint()
    protected val adMarkerPaint = Paint()
    protected val playedAdMarkerPaint = Paint()
    protected val scrubberPaint = Paint()
    protected var adMarkerWidth: Int
    /**
     * onDraw indexes both arrays up to this count, so the count must not exceed their lengths.
     */
    protected var adGroupCount = 0
    protected var adGroupTimesMs = LongArray(0)
    protected var playedAdGroups = BooleanArray(0)
    /**
     * C.TIME_UNSET is negative, and every calculation checks duration > 0 before dividing by it.
     */
    @JvmField protected var duration: Long = C.TIME_UNSET
    @JvmField protected var position: Long = 0
    @JvmField protected var bufferedPosition: Long = 0

    private var barHeight: Int
    /**
     * The height used when the parent sets no limit, and the maximum under an AT_MOST limit.
     */
    private val touchTargetHeight: Int
    private val scrubberSize: Int
    /**
     * The copy-on-write set lets a listener remove itself while it is being notified, and it
     * ignores duplicate adds.
     */
    private val listeners = CopyOnWriteArraySet<TimeBar.OnScrubListener>()
    private var scrubbing = false
    private var scrubPosition: Long = 0
    private var keyTimeIncrement: Long = C.TIME_UNSET
    private var keyCountIncrement = 20

    init {
        val metrics = context.resources.displayMetrics
        // The sizes are in dp and scale with density; at density 2.0, the bar is 8 px and the
        // touch height 52 px.
        barHeight = dpToPx(metrics, 4)
        touchTargetHeight = dpToPx(metrics, 26)
        scrubberSize = dpToPx(metrics, 12)
        adMarkerWidth = dpToPx(metrics, 4)
        playedPaint.color = 0xFFFFFFFF.toInt()
        scrubberPaint.color = 0xFFFFFFFF.toInt()
        bufferedPaint.color = 0xCCFFFFFF.toInt()
        unplayedPaint.color = 0x33FFFFFF
        adMarkerPaint.color = 0xB2FFFF00.toInt()
        playedAdMarkerPaint.color = 0x33FFFF00
        isFocusable = true
    }

    fun setBarHeight(height: Int) {
        barHeight = height
        requestLayout()
    }

    override fun addListener(listener: TimeBar.OnScrubListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: TimeBar.OnScrubListener) {
        listeners.remove(listener)
    }

    override fun setKeyTimeIncrement(time: Long) {
        keyTimeIncrement = time
    }

    override fun setKeyCountIncrement(count: Int) {
        keyCountIncrement = count
    }

    override fun setPosition(position: Long) {
        this.position = position
        update()
    }

    override fun setBufferedPosition(bufferedPosition: Long) {
        this.bufferedPosition = bufferedPosition
        update()
    }

    override fun setDuration(duration: Long) {
        this.duration = duration
        // If the duration becomes unknown during a drag, the drag ends as cancelled, so listeners
        // always receive a stop.
        if (scrubbing && duration == C.TIME_UNSET) {
            stopScrubbing(true)
        }
        update()
    }

    override fun getPreferredUpdateDelay(): Long {
        // For example, 600 px at density 2.0 is 300 dp; with a duration of 600000, one dp covers
        // 2000 ms. Before layout, or without a duration, the result is Long.MAX_VALUE.
        val widthDp = (progressBar.width() / resources.displayMetrics.density).toLong()
        return if (widthDp == 0L || duration <= 0) Long.MAX_VALUE else duration / widthDp
    }

    override fun setAdGroupTimesMs(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) {
        this.adGroupCount = adGroupCount
        // Null arrays become empty ones, but adGroupCount is kept exactly as passed.
        this.adGroupTimesMs = adGroupTimesMs ?: LongArray(0)
        this.playedAdGroups = playedAdGroups ?: BooleanArray(0)
        update()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val height = when (heightMode) {
            MeasureSpec.UNSPECIFIED -> touchTargetHeight
            MeasureSpec.EXACTLY -> heightSize
            else -> Math.min(touchTargetHeight, heightSize)
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        // Centers the bar vertically; for a height of 52 and a bar of 8, the top is at 22.
        val barTop = (height - barHeight) / 2
        // Insets each end by half the scrubber so that the circle stays inside the view at 0 and
        // at the full duration.
        val padding = scrubberSize / 2
        progressBar.set(paddingLeft + padding, barTop, width - paddingRight - padding, barTop + barHeight)
        update()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        val top = progressBar.top.toFloat()
        val bottom = progressBar.bottom.toFloat()
        canvas.drawRect(progressBar.left.toFloat(), top, progressBar.right.toFloat(), bottom, unplayedPaint)
        if (duration > 0) {
            // The buffered span starts where the played span ends, so the two are never drawn over
            // each other.
            val bufferedStart = Math.max(bufferedBar.left, scrubberBar.right)
            if (bufferedBar.right > bufferedStart) {
                canvas.drawRect(bufferedStart.toFloat(), top, bufferedBar.right.toFloat(), bottom, bufferedPaint)
            }
            if (scrubberBar.width() > 0) {
                canvas.drawRect(scrubberBar.left.toFloat(), top, scrubberBar.right.toFloat(), bottom, playedPaint)
            }
            for (i in 0 until adGroupCount) {
                val timeMs = Math.min(Math.max(adGroupTimesMs[i], 0L), duration)
                // For example, with a width of 500 and a marker time of 150000 out of 600000, the
                // marker centers at 125; an 8 px marker then starts at offset 121.
                val offset = (progressBar.width() * timeMs / duration).toInt() - adMarkerWidth / 2
                // Keeps the whole marker inside the bar, even for a cue at 0 or at the very end.
                val markerLeft = progressBar.left + Math.min(progressBar.width() - adMarkerWidth, Math.max(0, offset))
                canvas.drawRect(markerLeft.toFloat(), top, (markerLeft + adMarkerWidth).toFloat(), bottom,
                        if (playedAdGroups[i]) playedAdMarkerPaint else adMarkerPaint)
            }
            canvas.drawCircle(scrubberBar.right.toFloat(), progressBar.exactCenterY(), scrubberSize / 2f, scrubberPaint)
        }
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || duration <= 0) {
            return false
        }
        val x = event.x.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The hit area reaches one scrubber size beyond each end of the bar, so the ends
                // are easier to grab.
                if (x >= progressBar.left - scrubberSize && x <= progressBar.right + scrubberSize) {
                    scrubbing = true
                    // Keeps the parent from taking over the gesture (for example to scroll) while
                    // the user drags.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    scrubPosition = positionAt(x)
                    for (listener in listeners) listener.onScrubStart(this, scrubPosition)
                    update()
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> if (scrubbing) {
                scrubPosition = positionAt(x)
                for (listener in listeners) listener.onScrubMove(this, scrubPosition)
                update()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (scrubbing) {
                // UP reports a normal stop; CANCEL reports a cancelled one.
                stopScrubbing(event.action == MotionEvent.ACTION_CANCEL)
                return true
            }
        }
        return false
    }

    private fun stopScrubbing(canceled: Boolean) {
        scrubbing = false
        parent?.requestDisallowInterceptTouchEvent(false)
        update()
        // After update the bar shows position again, so it shows the old spot until the caller
        // seeks and calls setPosition.
        for (listener in listeners) listener.onScrubStop(this, scrubPosition, canceled)
    }

    private fun positionAt(x: Int): Long {
        if (progressBar.width() <= 0) return 0
        val clamped = Math.min(Math.max(x, progressBar.left), progressBar.right)
        // For example, 250 px into a 500 px bar with a duration of 600000 gives 300000.
        // Multiplying as Long before dividing avoids Int overflow and early truncation.
        return (clamped - progressBar.left).toLong() * duration / progressBar.width()
    }

    // Recomputes the buffered and played rectangles from the current times and redraws.
    private fun update() {
        bufferedBar.set(progressBar)
        scrubberBar.set(progressBar)
        if (duration > 0) {
            val played = if (scrubbing) scrubPosition else position
            // Capped at the right edge, so a buffered or played time beyond the duration never
            // draws past the bar.
            bufferedBar.right = Math.min(progressBar.left + (progressBar.width() * bufferedPosition / duration).toInt(), progressBar.right)
            scrubberBar.right = Math.min(progressBar.left + (progressBar.width() * played / duration).toInt(), progressBar.right)
        } else {
            bufferedBar.right = progressBar.left
            scrubberBar.right = progressBar.left
        }
        invalidate()
    }

    companion object {
        @JvmStatic
        fun dpToPx(displayMetrics: DisplayMetrics, dps: Int): Int {
            // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dp at
            // density 1.5 is 4.5, which becomes 5.
            return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps.toFloat(), displayMetrics) + 0.5f).toInt()
        }
    }
}

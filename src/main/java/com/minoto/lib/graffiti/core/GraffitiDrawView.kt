/*
 * Touch-driven view that paints with a repeated gift image: touches build a smoothed Path that is
 * handed to a GraffitiDrawProcessor, and onDraw redraws every stamp the processor holds. Each move
 * passes the growing path through setPath, and finger up commits it through savePath, so one
 * gesture becomes one undoable stroke. Undo, clear, image switching and export delegate to the
 * processor and then redraw. The parent is asked not to intercept touches from down until up or
 * cancel.
 */
package com.minoto.lib.graffiti.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import io.reactivex.Flowable

/**
 * 涂抹view
 */
class GraffitiDrawView : View {

    /**
     * Set on the first touch so startDraw fires only once; close resets it.
     */
    private var startDraw = false
    /**
     * Stored by onSizeChanged and passed to the processor's normalize.
     */
    private var mWidth = 0
    private var mHeight = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var mPaint = Paint()
    /**
     * Id of the pointer whose moves extend the path; switched when that finger lifts.
     */
    private var mActivePointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * Minimum movement in pixels on either axis before a new curve segment is added.
     */
    private val TOUCH_TOLERANCE = 4f
    private var mPath = Path()
    private var mX = 0f
    private var mY = 0f

    private var mGraffitiDrawProcessor = GraffitiDrawProcessor()

    init {
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.color = 0xFFFF0000.toInt()
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeJoin = Paint.Join.ROUND
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = 12f

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mWidth = w
        mHeight = h
        mHeight = h
    }

    /**
     * Centres each stamp's bitmap on its stored point, using the size in its info; stamps without
     * a bitmap or info are skipped, and the path itself is never drawn.
     */
    override fun onDraw(canvas: Canvas?) {
        mGraffitiDrawProcessor.getAllGraffitiGifts()?.forEach {
            it.giftInfo?.apply info@{
                it.bitmap?.apply {
                    val x1 = x - this@info.width / 2
                    val y1 = y - this@info.height / 2
                    canvas?.drawBitmap(this, x1, y1, mPaint)
                }
            }
        }
    }

    /**
     * Returns false when disabled so the touch is not consumed. Handled events end with invalidate
     * so new stamps show at once, except the early returns.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            return false
        }
        if (event == null) return true

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                /**
                 * 请求父view不要拦截此次事件
                 */
                parent.requestDisallowInterceptTouchEvent(true)

                mPath.reset()
                mActivePointerId = event.getPointerId(0)

                val x = event.getX(0)
                val y = event.getY(0)
                mPath.moveTo(x, y)
                // The one-pixel segment gives a tap a measurable length, so its stamp lands on the
                // touch point.
                mPath.lineTo(x + 1, y + 1)

                mX = x
                mY = y
                if (!startDraw) {
                    startDraw = true
                    mGraffitiDrawProcessor.also {
                        it.onGraffitiGiftListener?.startDraw()
                    }
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val pointerIndex = event.actionIndex
                if (pointerIndex < 0) {
                    Log.d("ldg", "onTouchEvent: 无效pointerDown")
                    return false
                }
                mActivePointerId = event.findPointerIndex(pointerIndex)

                val x = event.getX(pointerIndex)
                val y = event.getY(pointerIndex)
                // A second finger extends the stroke with a straight line to where it touched.
                mPath.lineTo(x, y)
                mX = x
                mY = y
            }
            MotionEvent.ACTION_MOVE -> {
                val mActivePointerIndex = event.findPointerIndex(mActivePointerId)

                // The active pointer is no longer in the event, so the move is dropped without a
                // redraw.
                if (mActivePointerIndex < 0) {
                    Log.d("ldg", "onTouchEvent: 无效move")
                    return false
                }
                handleMove(event.getX(mActivePointerIndex), event.getY(mActivePointerIndex))
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = event.actionIndex
                // Only when the lifted finger was the active one does drawing continue from the
                // remaining finger, starting a new contour with no joining line.
                if (event.findPointerIndex(pointerIndex) == mActivePointerId) {
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    mActivePointerId = event.getPointerId(newPointerIndex)

                    val x = event.getX(newPointerIndex)
                    val y = event.getY(newPointerIndex)
                    mPath.moveTo(x, y)
                    mX = x
                    mY = y
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                handleUp()
            }
        }
        invalidate()
        return true
    }

    private fun handleMove(x: Float, y: Float) {
        // Points outside the view's bounds neither extend the path nor reach the processor.
        if (!isTouchPointInView(x.toInt(), y.toInt())) {
            return
        }
        val dx = Math.abs(x - mX)
        val dy = Math.abs(y - mY)
        // Jitter under 4 px is ignored. Otherwise the last point becomes the control and the
        // midpoint the end, e.g. moving from (0, 0) to (10, 4) adds quadTo(0, 0, 5, 2), which
        // rounds off corners.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            /**
             * 贝塞尔曲线
             */
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2)
            mX = x
            mY = y
        }

        // Called on every accepted move; the processor adds only the stamps beyond those already
        // placed for this stroke.
        mGraffitiDrawProcessor.setPath(mPath)
    }

    /**
     * 可以改为贴自身的view
     */
    private fun isTouchPointInView(x: Int, y: Int): Boolean {
        // x and y are view-relative, so adding the screen offset to both sides reduces the check
        // to 0..measuredWidth and 0..measuredHeight, edges included.
        val location = IntArray(2)
        this.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + this.measuredWidth
        val bottom = top + this.measuredHeight
        return if (y + top in top..bottom && x + left in left..right) {
            true
        } else {
            false
        }
    }

    private fun handleUp() {
        // Extends the path to the last point, since each quadTo stops at a midpoint.
        mPath.lineTo(mX, mY)
        // Commits the stroke so the next gesture starts a new undoable entry.
        mGraffitiDrawProcessor.savePath(mPath)
        mPath.reset()
        // Lets the parent intercept touches again once the stroke has ended.
        parent.requestDisallowInterceptTouchEvent(false)
    }

    /**
     * 撤销
     */
    fun revocation(isClean: ((Boolean) -> Unit)) {
        // Reports true if nothing was drawn or the undo left nothing; otherwise the callback is
        // not called.
        if (mGraffitiDrawProcessor.getAllGraffitiGifts().isNullOrEmpty()) {
            isClean.invoke(true)
            return
        }
        mGraffitiDrawProcessor.revocation()
        if (mGraffitiDrawProcessor.getAllGraffitiGifts().isNullOrEmpty()) {
            isClean.invoke(true)
        }
        invalidate()
    }


    fun clear() {
        mGraffitiDrawProcessor.clear()
        // postInvalidate also works when called off the UI thread.
        postInvalidate()
    }

    fun normalize(): MutableList<GraffitiInfoModel>? {
        return mGraffitiDrawProcessor.normalize(mWidth, mHeight)
    }

    fun setOnGraffitiGiftListener(listener: OnGraffitiGiftListener) {
        mGraffitiDrawProcessor.onGraffitiGiftListener = listener
    }

    /**
     * 换图
     */
    fun changeGraffitiGift(graffitiInfoModel: GraffitiInfoModel): Flowable<Boolean> {
        // Nothing loads until the returned Flowable is subscribed.
        return mGraffitiDrawProcessor.changeGraffitiGift(graffitiInfoModel)
    }

    fun close() {
        // Resets startDraw so the next touch calls startDraw on the listener again.
        clear()
        startDraw = false
    }

}

/*
 * Plays a graffiti gift effect: show() downloads one image, scales it to a 40dp square and gives
 * that same bitmap to every model in the list, then doShow() reveals the models one at a time.
 * Each 60 ms appear animation moves the next model from a queue into mShowGraffiti and grows it
 * while fading it in through mAlphaPaint. onDraw paints every shown model centred on its x and y,
 * and only the newest one uses that fading paint. When the queue is empty, showDismiss() waits,
 * then enlarges and fades all models together, and finally calls graffitiPlaylists.onDismiss().
 */
package com.minoto.lib.graffiti.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation

import com.norvarel.framework.core.common.App
import com.norvarel.framework.core.utils.ScreenUtil
import com.minoto.lib.base.lifecycle.QuScheduler
import com.minoto.lib.imageloader.ImageLoader

import io.reactivex.Flowable

import java.util.ArrayDeque

class GraffitiShowView : View {
    /**
     * Models currently on screen, in reveal order; the last one is the model still fading in.
     */
    private val mShowGraffiti = mutableListOf<GraffitiInfoModel>()
    private var mPaint: Paint? = null
    /**
     * Paint for the newest model only, with its alpha driven by both animations, while mPaint
     * serves all earlier models.
     */
    private var mAlphaPaint: Paint? = null
    private lateinit var mDstRectF: RectF
    /**
     * Set in onSizeChanged and zero until the view is laid out, which show() uses to postpone
     * itself.
     */
    private var mWidth = 0
    private var mHeight = 0

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        mPaint = Paint()
        // 设置抗锯齿
        mPaint!!.isAntiAlias = true
        //防抖动
        mPaint!!.isDither = true
        //画笔颜色
        mPaint!!.color = Color.RED
        mPaint!!.style = Paint.Style.STROKE
        mPaint!!.strokeJoin = Paint.Join.ROUND
        mPaint!!.strokeCap = Paint.Cap.ROUND
        mPaint!!.strokeWidth = 12f

        mAlphaPaint = Paint()
        mAlphaPaint!!.isAntiAlias = true
        mAlphaPaint!!.isDither = true
        mAlphaPaint!!.color = Color.RED
        mAlphaPaint!!.style = Paint.Style.STROKE
        mAlphaPaint!!.strokeJoin = Paint.Join.ROUND
        mAlphaPaint!!.strokeCap = Paint.Cap.ROUND
        mAlphaPaint!!.strokeWidth = 12f
        // Starts invisible, so a newly added model becomes visible only as the appear animation
        // raises this alpha.
        mAlphaPaint!!.alpha = 0

        mDstRectF = RectF()

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mWidth = w
        mHeight = h
    }

    /**
     * Each rectangle is centred on the model's point: a model at x 100 with changeWidth 60 spans
     * 70 to 130. Models without a bitmap are skipped, and the single mDstRectF is reset for each
     * model.
     */
    override fun onDraw(canvas: Canvas?) {
        if (mShowGraffiti.isNotEmpty()){
            val size = mShowGraffiti.size
            for (i in 0 until size){
                val paint = if (mShowGraffiti.size - 1 == i) mAlphaPaint else mPaint
                val infoModel = mShowGraffiti[i]
                val w2 = infoModel.changeWidth/2
                val h2 = infoModel.changeHeight/2
                mDstRectF.set(infoModel.x - w2, infoModel.y - h2,
                    infoModel.x + w2,
                    infoModel.y + h2)
                infoModel.bitmap?.run { canvas?.drawBitmap(this, null, mDstRectF, paint) }
            }
        }
    }

    fun show(normalizeInfoModels: List<GraffitiInfoModel>?){
        // Clearing first drops any earlier run, so a null or empty list leaves nothing to paint on
        // the next draw.
        mShowGraffiti.clear()
        if (normalizeInfoModels == null || normalizeInfoModels.isEmpty()) return
        // Before layout the size is zero, so the call is retried from the view's message queue
        // until onSizeChanged has run.
        if (mWidth == 0 || mHeight == 0){
            this.post {
                show(normalizeInfoModels)
            }
            return
        }
        val infoModelQueue = ArrayDeque<GraffitiInfoModel>()

        // 加载第一个，其余使用第一个加载结果
        Flowable.just(normalizeInfoModels[0])
                .map { infoModel ->
                    var bitmap = ImageLoader.with(App.get()).load(infoModel.giftUrl).downloadBitmap()
                    // A failed download gives null, which ends the stream in the error handler below.
                    if (bitmap != null) {
                        // Every gift is drawn at this fixed 40dp square, whatever the size of the
                        // source image.
                        val dp40 = ScreenUtil.dp2px(40f)
                        bitmap = Bitmap.createScaledBitmap(bitmap, dp40, dp40, true)
                    }
                    bitmap
                }
                .compose(QuScheduler.composeThread())
                .subscribe({
                    // All models share the one bitmap and take its pixel size as their full width
                    // and height, which both animations scale from.
                    normalizeInfoModels.forEach { info ->
                        info.bitmap = it
                        info.width = it.width
                        info.height = it.height
                    }
                    doShow(infoModelQueue, normalizeInfoModels, mShowGraffiti)
            }, { e -> Log.e("ldg", "show: bitmap load failed", e) })
    }

    private fun doShow(
        infoModelQueue: ArrayDeque<GraffitiInfoModel>,
        normalizeInfoModels: List<GraffitiInfoModel>,
        mShowGraffiti: MutableList<GraffitiInfoModel>
    ) {
        // Since show() returns early on an empty list, the queue always holds at least one model
        // when the first animation starts.
        infoModelQueue.addAll(normalizeInfoModels)
        // Resets both paints, because a previous dismiss leaves them at alpha 0.
        mPaint?.alpha = 255
        mAlphaPaint?.alpha = 0
        val graffitiGiftAppearAnim: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // With the linear interpolator over 60 ms, the halfway point gives alpha 127, and
                // a 120 px bitmap is drawn 60 px wide.
                val interpolatedTimeAlpha = (255 * interpolatedTime).toInt()
                // A frame with zero alpha is skipped, so nothing is resized or redrawn at the very
                // start.
                if (interpolatedTimeAlpha != 0) {
                    if (mShowGraffiti.isNotEmpty()){
                        val graffitiInfo = mShowGraffiti[mShowGraffiti.size - 1 ]
                        graffitiInfo.changeWidth = (graffitiInfo.width * interpolatedTime).toInt()
                        graffitiInfo.changeHeight = (graffitiInfo.height * interpolatedTime).toInt()
                    }
                    mAlphaPaint!!.alpha = interpolatedTimeAlpha
                    invalidate()
                }
                Log.d("ldg","applyTransformation: "+interpolatedTimeAlpha)

            }
        }
        graffitiGiftAppearAnim.interpolator = LinearInterpolator()
        graffitiGiftAppearAnim.duration = 60
        graffitiGiftAppearAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Each run of the animation reveals exactly one queued model. The queue is never
                // empty here, because onAnimationEnd restarts the animation only while items
                // remain.
                mShowGraffiti.add(infoModelQueue.poll()!!)
                mAlphaPaint!!.alpha = 0
                Log.d("ldg","onAnimationStart: ")

            }

            override fun onAnimationEnd(animation: Animation) {
                Log.d("ldg","onAnimationEnd: ")

                // Restarting the same animation chains the reveals, so n models take about n times
                // 60 ms before the dismiss begins.
                if (infoModelQueue.isEmpty()) {
                    showDismiss()
                    return
                }
                startAnimation(graffitiGiftAppearAnim)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        startAnimation(graffitiGiftAppearAnim)
    }

    private fun showDismiss() {
        val graffitiGiftDisMissAnim: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // Fades from 255 to 0 while scaling from 1 to 1.4, so at the end a 120 px model is
                // drawn 168 px wide.
                val interpolatedTimeAlpha = (255 * (1 - interpolatedTime)).toInt()
                mPaint!!.alpha = interpolatedTimeAlpha
                mAlphaPaint!!.alpha = interpolatedTimeAlpha
                mShowGraffiti.forEach {
                    val scale = 1 + 0.4 * interpolatedTime
                    val w = (scale * it.width).toInt()
                    val h = (scale * it.height).toInt()
                    Log.d("ldg","applyTransformation: $scale\tw:$w\th:$h")
                    it.changeWidth = w
                    it.changeHeight = h
                }
                invalidate()
            }
        }
        graffitiGiftDisMissAnim.interpolator = DecelerateInterpolator()
        graffitiGiftDisMissAnim.duration = 1400
        // Holds the fully revealed effect for 1200 ms before the 1400 ms fade starts.
        graffitiGiftDisMissAnim.startOffset = 1200
        graffitiGiftDisMissAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // The listener is optional; if none is set, the effect just ends fully faded out.
                if (graffitiPlaylists != null) {
                    graffitiPlaylists!!.onDismiss()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        startAnimation(graffitiGiftDisMissAnim)
    }

    var graffitiPlaylists: GraffitiPlayListener? = null

    interface GraffitiPlayListener {
        fun onDismiss()
    }

    /**
     * Empties the shown list so onDraw paints nothing on its next pass.
     */
    fun release() {
        mShowGraffiti.clear()
    }

}

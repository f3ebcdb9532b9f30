/*
 * Compact view that shows dragon progress as "progress/total" next to a Lottie icon.
 * updateProgress plays the dragon animation once progress reaches the total; otherwise it reloads
 * the animation without playing it.
 */
package com.valrotor.biz.boss.v2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.valrotor.live.R
/**
 * Each access runs findViewById again, because the views are not cached.
 */
private val DragonWidget.dragonTvProgress get() = findViewById<android.widget.TextView>(R.id.dragonTvProgress)
private val DragonWidget.dragonLottieIcon get() = findViewById<com.minoto.lib.ui.lottie.QuLottieAnimationView>(R.id.dragonLottieIcon)

/** 助力打怪小部件
 *
 */
@SuppressLint("ViewConstructor")
class DragonWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
        FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.biz_live_dragon_widget, this)
        initLottieView()
        // An empty listener still makes the widget clickable, so taps are consumed here instead of
        // reaching views underneath.
        setOnClickListener { }
    }

    fun updateProgress(dragonProgress: Int, dragonTotal: Int) {
        // Example: 5/5 or 6/5 plays the animation and 3/5 reloads it; 0/0 also counts as complete.
        if (dragonProgress >= dragonTotal) {
            doAnimation()
        } else {
            initLottieView()
        }
        dragonTvProgress.text = "$dragonProgress/$dragonTotal"
    }

    private fun doAnimation() {
        // Cancelling and clearing listeners first stops a previous run from continuing or firing
        // old callbacks.
        dragonLottieIcon.cancelAnimation()
        dragonLottieIcon.removeAllAnimatorListeners()
        dragonLottieIcon.useHardwareAcceleration = true
        dragonLottieIcon.repeatCount = 10
        dragonLottieIcon.playAnimationByRaw(R.raw.biz_live_room_dragon_lottie)
    }

    private fun initLottieView() {
        dragonLottieIcon.cancelAnimation()
        dragonLottieIcon.removeAllAnimatorListeners()
        dragonLottieIcon.setAnimation(R.raw.biz_live_room_dragon_lottie)
        dragonLottieIcon.updateReset(false, null)
    }
}

/*
 * Draws a rounded track with a thumb whose width and position follow a RecyclerView's horizontal
 * scroll extent and offset. bindRecyclerView recomputes both values on each scroll and once after
 * the next layout through post. onDraw only reads the stored ratio and offset.
 */
package com.valrotor.biz.gift.graffiti.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View

/**
 * Scroll bar under a horizontal RecyclerView: the thumb shows which part of the list is visible.
 */
class HIndicators @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FFFFFF") }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()
    private var ratio = 1f
    private var offset = 0f

    fun bindRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                update(rv)
            }
        })
        // Posted so the values are read after the list has laid out; no scroll event fires for the
        // initial state.
        recyclerView.post { update(recyclerView) }
    }

    private fun update(rv: RecyclerView) {
        val range = rv.computeHorizontalScrollRange()
        val extent = rv.computeHorizontalScrollExtent()
        // A range of 3000 px and an extent of 1000 px give a ratio of 1/3, so the thumb fills a
        // third of the bar.
        ratio = if (range <= 0) 1f else extent.toFloat() / range
        val scrollable = range - extent
        // The offset is a 0 to 1 fraction of the scrollable part: 1000 px scrolled out of 2000 px
        // scrollable gives 0.5.
        offset = if (scrollable <= 0) 0f else rv.computeHorizontalScrollOffset().toFloat() / scrollable
        // When the whole list fits, the bar is hidden but keeps its space in the layout.
        visibility = if (ratio >= 1f) View.INVISIBLE else View.VISIBLE
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A corner radius of half the height gives fully round ends.
        val r = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, r, r, trackPaint)
        val thumb = width * ratio
        // The thumb slides within the free part of the track: width 300, ratio 1/3 and offset 0.5
        // give a 100 px thumb with left (300-100)*0.5 = 100.
        val left = (width - thumb) * offset
        rect.set(left, 0f, left + thumb, height.toFloat())
        canvas.drawRoundRect(rect, r, r, thumbPaint)
    }
}

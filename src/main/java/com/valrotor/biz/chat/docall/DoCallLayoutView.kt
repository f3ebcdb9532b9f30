/*
 * Prompt row that shows a title. When tapped anywhere, it opens a web dialog for the anchor-call
 * page with the stored anchor id, then hides itself. setViewText must run before a tap for the
 * dialog to open, since the id starts as null.
 */
package com.valrotor.biz.chat.docall

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.minoto.biz.base.web.QUrlUtils
import com.minoto.biz.base.web.QWebUtils
import com.minoto.biz.base.web.dialog.QuWebDialog
import com.valrotor.live.R

class DoCallLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var ancherId: String? = null
    private lateinit var tvDoCallTitle: TextView
    private var onDoCallClickListener: OnDoCallClickListener? = null

    init {
        initView(context)
        setupListener()
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_do_call_to_host, this)
        tvDoCallTitle = findViewById(R.id.tv_do_call_title)
    }

    private fun setupListener() {
        // The view hides on every tap, even when no anchor id is set and no dialog opens.
        setOnClickListener {
            doCall()
            visibility = View.GONE
        }
    }

    private fun doCall() {
        ancherId?.let {
            // The anchor id is appended as the anchorId query parameter to the
            // anchor-call/index.html web address.
            val url = QUrlUtils.builder()
                .setBaseUrl(QWebUtils.getWebUrl("anchor-call/index.html"))
                .appendQuery("anchorId", it)
                .build()
            QuWebDialog.showDialog(context, url)
        }
    }

    fun setViewText(ancherId: String?, msg: String) {
        // Replaces the title and the id used by the next tap.
        tvDoCallTitle.text = msg
        this.ancherId = ancherId
    }

    fun setOnDoCallClickListener(clickListener: OnDoCallClickListener?) {
        this.onDoCallClickListener = clickListener
    }

    interface OnDoCallClickListener {
        fun onDoCallClick()
    }

}

/*
 * Bottom dialog that lets the streamer pick a one-hand and a two-hand heart gesture effect, each
 * from three choices. When the activity is created, it reads the current beauty parameters, builds
 * two bean lists with the stored choice marked, and binds them to two horizontal lists. A tap
 * moves the selection within that list and pushes both current indices to the beauty manager at
 * once. Dismissing the dialog asks the manager to store its current parameters, and both the
 * exposure and each click are reported as events.
 */
package com.valrotor.stream.beauty.gusture

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.minoto.biz.base.report.ReportUtils
import com.minoto.biz.base.utils.DataUtils
import com.minoto.biz.base.utils.ScreenUtils
import com.minoto.biz.base.utils.ToastUtils
import com.minoto.lib.ui.dialog.BaseDialogFragment
import com.valrotor.stream.R
import com.valrotor.stream.beauty.bean.BeautyGestureBean
import com.valrotor.stream.beauty.filter.BeautyFilterItemDecoration
import com.valrotor.stream.beauty.yy.YyBeautyManager

class GestureFragment : BaseDialogFragment(), View.OnClickListener {

    var oneGestureAdapter : BeautyGestureAdapter? = null

    var twoGestureAdapter : BeautyGestureAdapter? = null

    /**
     * Backing list shared by reference with oneGestureAdapter. It is cleared and refilled in
     * place, never replaced, so the adapter sees each change after a refresh.
     */
    val onehandheartList = mutableListOf<BeautyGestureBean>()

    /**
     * Same role for the two-hand list and twoGestureAdapter.
     */
    val twohandheartList = mutableListOf<BeautyGestureBean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.biz_live_gesture_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ReportUtils.createBuild().event("hand_exposure").report()
        val beautyParam = YyBeautyManager.getInstance().curBeautyParam
        // With no current parameters, nothing is bound: both lists stay empty with no adapter, and
        // no effect is ever set from this dialog.
        if (beautyParam != null) {
            // The stored one-hand index picks which of the three beans starts selected; for
            // example, 2 marks the third bean.
            getGestureList(beautyParam.onehandheart, "onehandheart", onehandheartList)
            val layoutManager1 = LinearLayoutManager(context)
            layoutManager1.orientation = LinearLayoutManager.HORIZONTAL
            view!!.findViewById<RecyclerView>(R.id.rvOnehandheart).addItemDecoration(BeautyFilterItemDecoration(ScreenUtils.dip2px(18f)))
            view!!.findViewById<RecyclerView>(R.id.rvOnehandheart).layoutManager = layoutManager1
            oneGestureAdapter = BeautyGestureAdapter(R.layout.biz_live_item_gesture, onehandheartList)
            view!!.findViewById<RecyclerView>(R.id.rvOnehandheart).adapter = oneGestureAdapter
            oneGestureAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // Position 0 is the close choice, so only the two real gestures show the HTML
                    // prompt toast with a highlighted name.
                    if (position != 0) {
                        ToastUtils.showHtmlToast(StringBuilder("\u8bf7\u5bf9\u7740\u955c\u5934\u7528").append("<font color='#FF1271'>\u5355\u624b\u6bd4\u5fc3</font>").toString(), 400)
                    }
                    // Clear every flag before setting the tapped one, so at most one bean per list
                    // is selected; getOne relies on this.
                    unSelectedGesture(onehandheartList)
                    val gestureBean = adapter!!.data[position] as BeautyGestureBean
                    gestureBean.selected = true
                    adapter.notifyDataSetChanged()
                    // Must come after the flags change, since it reads the selection back from
                    // both lists.
                    setGesture()
                    // The chosen position is reported as text, for example "1" for the first
                    // gesture.
                    ReportUtils.createBuild().event("hand_click").appendExtendInfo("name", "onehandheart").appendExtendInfo("choose", position.toString()).report()
                }
            }
            getGestureList(beautyParam.twohandheart, "twohandheart", twohandheartList)
            val layoutManager2 = LinearLayoutManager(context)
            view!!.findViewById<RecyclerView>(R.id.rvTwohandheart).addItemDecoration(BeautyFilterItemDecoration(ScreenUtils.dip2px(18f)))
            layoutManager2.orientation = LinearLayoutManager.HORIZONTAL
            view!!.findViewById<RecyclerView>(R.id.rvTwohandheart).layoutManager = layoutManager2
            twoGestureAdapter = BeautyGestureAdapter(R.layout.biz_live_item_gesture, twohandheartList)
            view!!.findViewById<RecyclerView>(R.id.rvTwohandheart).adapter = twoGestureAdapter
            twoGestureAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    if (position != 0) {
                        ToastUtils.showHtmlToast(StringBuilder("\u8bf7\u5bf9\u7740\u955c\u5934\u7528").append("<font color='#FF1271'>\u53cc\u624b\u6bd4\u5fc3</font>").toString(), 400)
                    }
                    // Same selection steps as the one-hand list; the one-hand choice is left as is
                    // and sent again by setGesture.
                    unSelectedGesture(twohandheartList)
                    val gestureBean = adapter!!.data[position] as BeautyGestureBean
                    gestureBean.selected = true
                    adapter.notifyDataSetChanged()
                    setGesture()
                    ReportUtils.Build().event("hand_click").appendExtendInfo("name", "twohandheart").appendExtendInfo("choose", position.toString()).report()
                }
            }
        }
    }



    /**
     * Sends both indices together, so a tap in one list also re-sends the unchanged choice of the
     * other.
     */
    fun setGesture() {
        YyBeautyManager.getInstance().setGestureEffect(getOne(), getTwo())
    }

    /**
     * Returns the first selected position. With nothing selected, including an empty list, it
     * returns 0, the same value as the close choice.
     */
    fun getOne():Int {
        val size = onehandheartList.size
        for (i in (0 until size)) {
            if (onehandheartList[i].selected) {
                return i
            }
        }
        return 0
    }
    /**
     * Same scan over the two-hand list.
     */
    fun getTwo():Int {
        val size = twohandheartList.size
        for (i in (0 until size)) {
            if (twohandheartList[i].selected) {
                return i
            }
        }
        return 0
    }

    /**
     * Always yields exactly three beans in fixed order: close, gesture 1, gesture 2. An index
     * outside 0..2, such as -1 or 3, leaves all three unselected, which getOne and getTwo then
     * report as 0.
     */
    fun getGestureList(index: Int, gestureName: String, handheartList: MutableList<BeautyGestureBean>) {
        handheartList.clear()
        for (i in 0..2) {
            var bean: BeautyGestureBean? = null
            when (i) {
                0 -> {
                    bean = BeautyGestureBean(gestureName, R.drawable.biz_live_ic_gesture_close)
                }
                1 -> {
                    bean = BeautyGestureBean(gestureName, R.drawable.biz_live_ic_gesture_1)
                }
                2 -> {
                    bean = BeautyGestureBean(gestureName, R.drawable.biz_live_ic_gesture_2)
                }
            }
            if (index ==i) {
                bean?.selected = true
            }
            bean?.let {
                handheartList.add(it)
            }
        }
    }

    /**
     * Clears the flags in place without refreshing any adapter; the click handlers call
     * notifyDataSetChanged afterwards.
     */
    fun unSelectedGesture(handheartList: MutableList<BeautyGestureBean>) {
        if (!DataUtils.isEmpty(handheartList)) {
            for (i in handheartList) {
                i.selected = false
            }
        }
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    /**
     * Window settings are applied here, after super.onStart, when the dialog window exists. They
     * make it a full-width panel sized to its content and pinned to the bottom.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            // A color of 0 is fully transparent, so only the inflated layout's own background
            // shows, and dimAmount 0 leaves the screen behind undimmed.
            window.setBackgroundDrawable(ColorDrawable(0))
            layoutParams.dimAmount = 0.00f
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
            // Tapping outside the panel dismisses it, which leads to onDismiss.
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether or not a gesture was changed.
        YyBeautyManager.getInstance().storeCurBeautyParam()
    }
}

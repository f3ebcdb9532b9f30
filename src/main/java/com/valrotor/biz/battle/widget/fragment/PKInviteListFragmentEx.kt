/*
 * Shows a paged list of PK invite candidates in a fixed-height panel and hands every user action
 * to a presenter. inflateView sizes the root and reports the list exposure. onViewCreated then
 * creates and subscribes the presenter, wires the "more" button and the dismissible bottom tip,
 * and builds the list. The presenter pushes rows through showNewListData and loadMoreSuccess,
 * paging state through loadMoreEnd and loadMoreComplete, and header state through meleeEnable and
 * setMeleeTimeTips. Row invite taps, header taps and scroll-to-end return to the presenter, and
 * its delayed work runs on a main-thread handler that onDestroyView clears.
 */
package com.valrotor.biz.battle.widget.fragment

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ClickUtils
import com.minoto.biz.base.report.ReportUtils
import com.minoto.biz.base.ui.fragment.BaseFragment
import com.minoto.biz.base.utils.SPUtils
import com.minoto.biz.base.utils.ScreenUtils
import com.minoto.lib.ui.utils.ButtonUtils
import com.valrotor.biz.battle.http.BattleAnchorList
import com.valrotor.biz.battle.interfaces.PKInviteListContractEx
import com.valrotor.biz.battle.presenter.BattleReportUtils
import com.valrotor.biz.battle.presenter.PKInviteListPresenterEx
import com.valrotor.biz.battle.widget.adapter.PKAnchorListAdapter
import com.valrotor.live.app.R

/**
 * PK 邀请列表
 */

class PKInviteListFragmentEx : BaseFragment(), PKInviteListContractEx.View {

    companion object {
        /**
         * The arguments bundle is empty; onViewCreated passes it unchanged to the presenter's
         * constructor.
         */
        fun newInstance(): PKInviteListFragmentEx {
            val fragment = PKInviteListFragmentEx()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Bound to the main looper so runnables from postDelayed can touch views.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private lateinit var mListAdapter: PKAnchorListAdapter
    private var headerView: View? = null

    //注入presenter
    private var mPresenter: PKInviteListContractEx.Presenter? = null
    /**
     * Only forwards to the base class; the listeners below use mPresenter, which is assigned in
     * onViewCreated instead.
     */
    override fun setPresenter(presenter: PKInviteListContractEx.Presenter?) {
        super.setPresenter(presenter)
    }

    private var rootView: ViewGroup? = null

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fm_battle_invite_list_ex, container, false)
        // The height is fixed at 391dp converted to pixels, whatever the container's size.
        val layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(391f))
        view.layoutParams = layoutParams
        // Kept so the "more" click can pass the panel root to the presenter.
        rootView = view as ViewGroup
        BattleReportUtils.reportInviteListShow()
        return view
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Created before initList so the list listeners have a presenter; their safe calls make a
        // tap a no-op while it is null.
        mPresenter = PKInviteListPresenterEx(this, arguments)
        mPresenter?.subscribe()

        requireView().findViewById<ImageView>(R.id.bizBattleInviteMore)
                .setOnClickListener { mPresenter?.onClickMore(it, rootView) }

        //邀请提示tips
        val closed = SPUtils.getSharedBooleanData("SP_PK_CLOSE_BOTTOM_INVITE_TIPS")
        val layout: FrameLayout = requireView().findViewById(R.id.bizBattleInviteBottomTips)
        // The flag is persisted, so once the tip is closed it stays hidden the next time the panel
        // opens.
        layout.visibility = if (closed) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.bizBattleInviteTipsClose)
                .setOnClickListener {
                    ButtonUtils.isFastDoubleClick(requireView().findViewById<ImageView>(R.id.bizBattleInviteTipsClose).id, 600L)
                    SPUtils.setSharedBooleanData("SP_PK_CLOSE_BOTTOM_INVITE_TIPS", true)
                    closeAnimation()
                }


        initList()

        ReportUtils.createBuild().event("battle_window_exposure").report()

    }

    /** 显示关闭tips的ui动画*/
    private fun closeAnimation() {
        // Slides the tip down by its own height, e.g. a 120px tip moves from 0 to 120px over
        // 500ms.
        val moveAnim: ObjectAnimator = ObjectAnimator.ofFloat(requireView().findViewById<FrameLayout>(R.id.bizBattleInviteBottomTips), View.TRANSLATION_Y, 0F, requireView().findViewById<FrameLayout>(R.id.bizBattleInviteBottomTips).height.toFloat())
        moveAnim.duration = 500
        moveAnim.start()
    }

    private fun initList() {
        // Starts with no rows; the first page arrives through showNewListData.
        mListAdapter = PKAnchorListAdapter(null)
        requireView().findViewById<RecyclerView>(R.id.bizBattleInviteList).run {
            layoutManager = LinearLayoutManager(this@PKInviteListFragmentEx.context)
            adapter = mListAdapter
            isNestedScrollingEnabled = false
        }

        mListAdapter.setEnableLoadMore(true)
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.bizBattleInviteBtn) {
                // Casts the tapped item to ListBean and sends it to the presenter as the invite
                // target.
                val bean = (adapter as PKAnchorListAdapter).data[position] as BattleAnchorList.ListBean
                mPresenter?.onInvite(bean)
            }
        }
        // The header is the random PK entry; meleeEnable and setMeleeTimeTips later restyle its
        // ivMeleeBg and tvMeleeTime.
        headerView = layoutInflater.inflate(R.layout.fm_battle_invite_list_item_header, null)
        mListAdapter.addHeaderView(headerView)

        headerView?.setOnClickListener {
            mPresenter?.onRandomPkClick()
        }
        ClickUtils.applyPressedViewScale(headerView)

        // Asks the presenter for the next page, which answers through loadMoreSuccess, loadMoreEnd
        // or loadMoreComplete.
        mListAdapter.setOnLoadMoreListener({
            mPresenter?.loadMore()
        }, requireView().findViewById<RecyclerView>(R.id.bizBattleInviteList))

    }


    override fun onViewDestroyed() {
        mPresenter?.unsubscribe()
    }

    override fun finishView(): Boolean {
        return false
    }

    override fun postDelayed(runnable: () -> Unit, delayTime: Long) {
        mHandler.postDelayed({ runnable.invoke() }, delayTime)

    }

    override fun meleeEnable(inMelee: Boolean) {
        headerView?.run {
            val ivMeleeBg: ImageView = this.findViewById(R.id.ivMeleeBg)
            val tvMeleeTime: TextView = this.findViewById(R.id.tvMeleeTime)
            // When melee is off, the header switches to the disabled drawable and grey text.
            ivMeleeBg.setImageResource(if (inMelee) R.drawable.ic_battle_random_item else R.drawable.ic_battle_random_item_disable)
            tvMeleeTime.setTextColor(if (inMelee) Color.WHITE else Color.parseColor("#FF979797"))
        }

    }

    override fun showNewListData(list: MutableList<BattleAnchorList.ListBean>, loadMoreEnd: Boolean) {
        // Replaces all rows. loadMoreEnd marks the final page, and loadMoreComplete lets the next
        // scroll to the end request another page.
        mListAdapter.setNewData(list)
        if (loadMoreEnd) {
            mListAdapter.loadMoreEnd(false)
        } else {
            mListAdapter.loadMoreComplete()
        }
    }

    override fun loadMoreSuccess(list: MutableList<BattleAnchorList.ListBean>, loadMoreEnd: Boolean) {
        // Appends the page after the existing rows; the paging state is then set the same way as
        // in showNewListData.
        mListAdapter.addData(list)
        if (loadMoreEnd) {
            mListAdapter.loadMoreEnd(false)
        } else {
            mListAdapter.loadMoreComplete()
        }
    }

    override fun updateAnchorCount(onlineCount: String, followCount: String) {
        // The counts are stored as strings on the adapter and are not formatted here.
        mListAdapter.onlineCnt = onlineCount
        mListAdapter.followCnt = followCount
    }

    override fun loadMoreEnd() {
        mListAdapter.loadMoreEnd(false)
    }

    override fun loadMoreComplete() {
        mListAdapter.loadMoreComplete()
    }

    override fun setMeleeTimeTips(meleeTimeTips: String) {
        headerView?.run {
            val tvMeleeTime: TextView = this.findViewById(R.id.tvMeleeTime)
            tvMeleeTime.text = meleeTimeTips
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending runnable, so delayed presenter work cannot run after
        // the view is gone.
        mHandler.removeCallbacksAndMessages(null)
    }
}

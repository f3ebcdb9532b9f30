/*
 * Pairs the view and presenter of the PK invite list. The presenter handles paging, invites, the
 * more button and random PK. The view shows the first and appended pages, the anchor counts and
 * the melee state, and runs delayed tasks for it.
 */
package com.valrotor.biz.battle.interfaces

import android.view.ViewGroup
import com.minoto.biz.base.mvp.BasePresenter
import com.minoto.biz.base.mvp.BaseView
import com.valrotor.biz.battle.http.BattleAnchorList

interface PKInviteListContractEx {
    interface View : BaseView<Presenter> {
        // 显示新数据
        fun showNewListData(list: MutableList<BattleAnchorList.ListBean>, loadMoreEnd: Boolean)

        // 更新在线/关注主播数量
        fun updateAnchorCount(onlineCount: String, followCount: String)

        fun setMeleeTimeTips(meleeTimeTips: String)

        fun meleeEnable(inMelee: Boolean)

        // 加载更多成功
        fun loadMoreSuccess(list: MutableList<BattleAnchorList.ListBean>, loadMoreEnd: Boolean)

        // 加载更多结束
        fun loadMoreEnd()

        // 加载更多完成
        fun loadMoreComplete()

        /**
         * Lets the presenter schedule work through the view after delayTime.
         */
        fun postDelayed(runnable: () -> Unit, delayTime: Long)

        /**
         * The default setPresenter discards the presenter, so a view that needs it must override
         * this.
         */
        override fun setPresenter(presenter: Presenter?) {}

    }

    interface Presenter : BasePresenter {
        fun onInvite(listBean: BattleAnchorList.ListBean?)

        // 加载更多数据
        fun loadMore()

        fun onClickMore(view: android.view.View, rootView: ViewGroup?)

        /**
         * 开始随机PK
         */
        fun onRandomPkClick()
    }

}

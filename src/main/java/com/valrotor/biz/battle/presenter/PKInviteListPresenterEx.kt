/*
 * Presenter for a PK invite screen that loads a paged list of anchors and tracks a daily melee
 * time window. subscribe fetches the melee config and the first page of the list. Each non-empty
 * page moves a page number and a last-item id cursor forward, and loadMore reuses them. The config
 * decides whether a random-PK click starts a match or shows a toast, and it schedules a re-fetch
 * at the next window edge through the view's postDelayed. An invite click hands off to
 * HostBattlePresenter, which reports the result through EventBus events, and unsubscribe closes
 * any open "more" popup.
 */
package com.valrotor.biz.battle.presenter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.minoto.biz.base.account.QuAccountManager
import com.minoto.biz.base.bean.pk.BattleMeleeConfig
import com.minoto.biz.base.bean.pk.header_bean.BattleInviteHeaderBean
import com.minoto.biz.base.enums.BattleModelEnum
import com.minoto.biz.base.event.DismissBottonPKDialogEvent
import com.minoto.biz.base.event.SwitchFragmentEvent
import com.minoto.biz.base.oom.AbsOptRunnable
import com.minoto.biz.base.report.ReportUtils
import com.minoto.biz.base.subscriber.HttpSubscriber
import com.minoto.biz.base.utils.EventBusUtils
import com.minoto.biz.base.utils.ScreenUtils
import com.minoto.biz.base.utils.TimeUtils
import com.minoto.biz.base.utils.ToastUtils
import com.minoto.lib.base.lifecycle.QuScheduler
import com.minoto.lib.base.logger.QuLogUtils
import com.minoto.lib.base.utils.EmptyCheckUtils
import com.minoto.lib.base.utils.LongUtils
import com.minoto.lib.http.manager.ApiManager
import com.uq.uilib.popup.UPopup
import com.uq.uilib.popup.impl.BasePopupView
import com.valrotor.biz.battle.BattleUtils
import com.valrotor.biz.battle.http.BattleAnchorList
import com.valrotor.biz.battle.http.BattleApiEx
import com.valrotor.biz.battle.interfaces.PKInviteBattleListener
import com.valrotor.biz.battle.interfaces.PKInviteListContractEx
import com.valrotor.biz.battle.report.BattleMeleeReportUtils
import com.valrotor.biz.battle.widget.MorePopView
import com.valrotor.biz.battle.widget.fragment.PKWaitingDlgFragment
import com.valrotor.biz.liveroom.http.ApiService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PKInviteListPresenterEx(view: PKInviteListContractEx.View?, arguments: Bundle?) :
    PKInviteListContractEx.Presenter {
    class BattleMeleeConfigRunnable(ref: PKInviteListPresenterEx) :
        AbsOptRunnable<PKInviteListPresenterEx>(ref) {
        override fun run(obj: PKInviteListPresenterEx?, id: Int) {
            // A delayed post can fire after the view is cleared, so the re-request is skipped when
            // no presenter is passed in or its view is null.
            if (obj == null || obj.mView == null) {
                return
            }
            obj.requestBattleMeleeConfig()
        }

    }

    private val hhmm = SimpleDateFormat("HH:mm", Locale.getDefault())
    var mView: PKInviteListContractEx.View? = view
    /**
     * True only when the latest config put the current time inside the half-open window [start,
     * end), and it gates random PK.
     */
    private var inMelee = false
    private var morePopView: BasePopupView? = null
    private var roomId: String = arguments?.getString("roomId") ?: ""
    private var liveId: Long = arguments?.getLong("liveId") ?: 0
    private var args: Bundle? = arguments
    /**
     * Next page to request, starting at 1 and advanced only after a page with items arrives.
     */
    private var mCurrentPage = 1
    /**
     * Sent with the page number as the server cursor, and reset to 0 by refreshAnchorList.
     */
    private var mListLastId = 0 // 列表最后一项id，用于分页
    private val battleMeleeConfigRunnable = BattleMeleeConfigRunnable(this)
    override fun subscribe() {
        requestBattleMeleeConfig()
        refreshAnchorList()
    }

    override fun unsubscribe() {
        dismissMorePopView()
    }

    /**
     * The entry-click report is sent in both branches, carrying the melee state at click time.
     */
    override fun onRandomPkClick() {
        if (inMelee) {
            BattleUtils.triggerRandomBattleMatch(roomId, liveId, false, args)
        } else {
            ToastUtils.showCenterToast("暂未开启")
        }
        BattleMeleeReportUtils.getInstance().reportBattleEntryClick(inMelee)
    }

    /**
     * Both cursor values are reset before page 1 is requested, so a refresh never continues from
     * an old position.
     */
    private fun refreshAnchorList() {
        mCurrentPage = 1
        mListLastId = 0
        requestAnchorList(1)
    }


    private fun requestAnchorList(page: Int) {
        BattleApiEx.battleAnchorList(page, mListLastId).subscribe(object :
            HttpSubscriber<BattleAnchorList>() {
            override fun onNext(t: BattleAnchorList?) {
                this@PKInviteListPresenterEx.showAnchorList(t, page)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                // Only paging failures stop the load-more indicator, while a failed first page is
                // left to the base subscriber.
                if (page > 1) {
                    mView?.loadMoreComplete()
                }
            }
        })
    }

    /**
     * Worked example: with currentPage 1, 20 items and totalPage 3, the cursor takes the last
     * item's id, mCurrentPage becomes 2, isEnd is false, and showNewListData runs. An empty first
     * page updates the counts and then leaves the list untouched. An empty later page reaches
     * loadMoreSuccess with no items.
     */
    fun showAnchorList(t: BattleAnchorList?, currentPage: Int) {
        if (t == null) {
            return
        }
        val mRefresh = currentPage <= 1
        val isEmpty = EmptyCheckUtils.isListEmpty(t.list)
        //更新主播数
        mView?.updateAnchorCount(t.onlineCnt(), t.followCnt())
        if (mRefresh && isEmpty) {
            return
        }
        if (!isEmpty) {
            mListLastId = t.list!![t.list!!.size - 1].id
            QuLogUtils.d("update request list type  listType=$mListLastId")
            mCurrentPage++
        }
        // The end of the list is found by equality with totalPage, so a page number past totalPage
        // would not count as the end.
        val isEnd = currentPage == t.totalPage
        if (mRefresh && !isEmpty) {
            mView?.showNewListData(t.list!!, isEnd)
        } else {
            mView?.loadMoreSuccess(t.list ?: mutableListOf(), isEnd)
        }
    }

    private fun requestBattleMeleeConfig() {
        ApiManager.getInstance().getService(ApiService::class.java)
            .meleeConfig
            .compose(QuScheduler.composeThread())
            .subscribe(object : HttpSubscriber<BattleMeleeConfig>() {
                override fun onNext(battleLevelInfo: BattleMeleeConfig?) {
                    if (battleLevelInfo != null && mView != null) {
                        conversionMeleeInfo(battleLevelInfo)
                    }
                }

                override fun onError(t: Throwable?) {
                    super.onError(t)
                }
            })
    }

    private fun conversionMeleeInfo(battleLevelInfo: BattleMeleeConfig?) {
        if (mView == null || battleLevelInfo == null) {
            return
        }
        // The values go into Date and postDelayed, so they are treated as millisecond timestamps.
        val currentTimeStamp = LongUtils.getLong(battleLevelInfo.currentTime)
        val startTimeStamp = LongUtils.getLong(battleLevelInfo.battleMeleeStartTime)
        val endTimeStamp = LongUtils.getLong(battleLevelInfo.battleMeleeEndTime)
        // Example: with start 1000, end 5000 and current 3000, inMelee is true and a re-fetch is
        // posted 2000 ms later at the end. With current 500 it is false and the re-fetch waits 500
        // ms for the start. With current 6000 the delay to start is negative, so the method
        // returns early.
        inMelee = startTimeStamp <= currentTimeStamp && endTimeStamp > currentTimeStamp
        mView?.meleeEnable(inMelee)
        val startDateStr = TimeUtils.date2String(Date(startTimeStamp), hhmm)
        val endDateStr = TimeUtils.date2String(Date(endTimeStamp), hhmm)
        // The tip shows only the HH:mm of start and end in the default locale, with no date.
        val meleeText = String.format(
            "每日%s-%s限时开始",
            startDateStr, endDateStr
        )
        mView?.setMeleeTimeTips(meleeText)
        if (inMelee) {
            val dealyMsecond = endTimeStamp - currentTimeStamp
            // These early returns also skip reportBattleEntryShow, so the show event is only
            // reported when a re-fetch is scheduled.
            if (dealyMsecond <= 0) {
                return
            }
            mView?.postDelayed({ battleMeleeConfigRunnable.run() }, dealyMsecond)
        } else {
            val dealyMsecond = startTimeStamp - currentTimeStamp
            if (dealyMsecond <= 0) {
                return
            }
            mView?.postDelayed({ battleMeleeConfigRunnable.run() }, dealyMsecond)
        }
        BattleMeleeReportUtils.getInstance().reportBattleEntryShow(inMelee)
    }

    override fun onInvite(listBean: BattleAnchorList.ListBean?) {
        QuLogUtils.k("[PK] 邀请按钮点击")
        ReportUtils.reportEventDelay(
            "/page/live/broadcast",
            "pk_invitation",
            "click"
        )
        listBean ?: return
        val quAccountManager = QuAccountManager.getInstance()
        // A user id that cannot be parsed as an Int becomes 0, which is then widened to Long for
        // the header bean.
        var userId = quAccountManager.userId.run {
            try {
                toInt()
            } catch (e: Exception) {
                0
            }
        }
        val otherUserId = listBean.userId
        val battleInviteHeaderBean =
            BattleInviteHeaderBean(userId.toLong(), otherUserId, BattleModelEnum.COMBAT_PK.code, roomId, liveId)
        // On success the waiting fragment is requested by its simple class name, with the
        // opponent's avatar, name and id. On failure an event asks for the bottom PK dialog to be
        // dismissed.
        HostBattlePresenter.getInstance().onInviteBattleBtnClicked(battleInviteHeaderBean, object: PKInviteBattleListener {
            override fun inviteSuccess() {
               val avatar = listBean.avatar
                val nickName = listBean.nickName
                val bundle = Bundle()
                bundle.putString("bundle_key_other_avatar", avatar)
                bundle.putString("bundle_key_other_name", nickName)
                bundle.putInt("bundle_key_other_id", otherUserId.toInt())
                QuLogUtils.k("[PK] 邀请成功==展示等待对方同意的Loading页")
                EventBusUtils.post(SwitchFragmentEvent(PKWaitingDlgFragment::class.java.simpleName, bundle))
            }

            override fun inviteFailed() {
                EventBusUtils.post(DismissBottonPKDialogEvent())
            }
        })
        
    }

    /**
     * Because mCurrentPage only moves on a non-empty response, calling this after a failure asks
     * for the same page again.
     */
    override fun loadMore() {
        requestAnchorList(mCurrentPage)
    }

    override fun onClickMore(view: View, rootView: ViewGroup?) {
        // Any earlier popup is closed first, so at most one popup is tracked at a time.
        dismissMorePopView()
        val popView =
            UPopup.Builder(view.context)
                .customTouchPoint(
                    ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(10f),
                    view.y + ScreenUtils.dip2px(20f)
                )
                .decorView(rootView)
                .hasShadowBg(false)
                .asCustom(MorePopView(view.context, roomId))
                .showPopup()

        this.morePopView = popView
    }

    private fun dismissMorePopView() {
        morePopView?.takeIf { it.isShow }?.dismiss()
        // The reference is cleared even when the popup was no longer showing.
        morePopView = null
    }

}

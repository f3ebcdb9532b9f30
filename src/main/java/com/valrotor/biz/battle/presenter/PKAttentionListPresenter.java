/*
 * Pages through a list of users fetched from the pkAttentionList endpoint, pushes each page into
 * the bound view, and turns a tap on an item's invite button into a combat-PK invitation.
 * getAttentionList and refresh reset currentPage to 1 before requesting, while loadMore requests
 * whatever currentPage holds. The counter is advanced in onNext after each response is handled, so
 * the expected order is a first load or refresh, then load-more calls. Results reach the view
 * through updateList, setBottomDes and finishLoadMore, and each of these is skipped while no view
 * is bound. Invitations go through HostBattlePresenter, and the outcome is posted on the event bus
 * as a fragment switch or a dialog dismissal.
 */
package com.valrotor.biz.battle.presenter;

import android.os.Bundle;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.PKAttentionList;
import com.minoto.biz.base.bean.PKPageBodyBean;
import com.minoto.biz.base.bean.pk.header_bean.BattleInviteHeaderBean;
import com.minoto.biz.base.enums.BattleModelEnum;
import com.minoto.biz.base.event.DismissBottonPKDialogEvent;
import com.minoto.biz.base.event.SwitchFragmentEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.HttpRequestUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.battle.interfaces.PKAttentionListContract;
import com.valrotor.biz.battle.interfaces.PKInviteBattleListener;
import com.valrotor.biz.battle.widget.fragment.PKWaitingDlgFragment;
import com.valrotor.biz.liveroom.http.ApiService;

import java.util.List;

import okhttp3.RequestBody;

public class PKAttentionListPresenter implements PKAttentionListContract.Presenter {

    /**
     * Server page numbers start at 1. This value is both the first page requested and the page
     * number that marks a response as the first page.
     */
    private static final int BEGIN_PAGE = 1;
    /**
     * Next page to request. It is shared by every request path, reset by getAttentionList and
     * refresh, and incremented after each onNext.
     */
    private int currentPage = BEGIN_PAGE;
    private PKAttentionListContract.View view;
    private String roomId;
    private long liveId;

    public PKAttentionListPresenter(PKAttentionListContract.View view, Bundle arguments) {
        this.view = view;
        if (this.view != null) {
            this.view.setPresenter(this);
        }
        // Without arguments, roomId stays null and liveId stays 0, and both are passed unchanged
        // into the invite header.
        if(arguments != null){
            roomId = arguments.getString("roomId");
            liveId = arguments.getLong("liveId");
        }
    }

    public PKAttentionListContract.View getView() {
        return view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getAttentionList() {
        currentPage = BEGIN_PAGE;
        getListData();
    }

    @Override
    public void refresh() {
        currentPage = BEGIN_PAGE;
        getListData();
    }

    @Override
    public void loadMore() {
        // Does not reset the counter. After a first page has arrived it requests page 2, and so
        // on, for as long as onNext keeps running.
        getListData();
    }

    @Override
    public void onInvite(PKAttentionList.ListBean listBean) {
        QuLogUtils.k("[PK] 邀请按钮点击");
        ReportUtils.reportEventDelay("/page/live/broadcast"
                , "pk_invitation"
                , "click");
        if (listBean != null) {
            int hostId = 0;
            String userId = QuAccountManager.getInstance().getUserId();
            // hostId stays 0 when the account's user id is null or not an int, for example "abc",
            // and the invite is still sent with that value.
            try {
                hostId = Integer.parseInt(userId);
            } catch (Exception e){

            }
            int inviteeId = listBean.getUserId();
            // The success callback builds the waiting screen's arguments from the tapped item. On
            // failure it only posts a DismissBottonPKDialogEvent.
            HostBattlePresenter.getInstance().onInviteBattleBtnClicked(
                    new BattleInviteHeaderBean(
                            hostId,
                            inviteeId,
                            BattleModelEnum.COMBAT_PK.getCode(),
                            roomId,
                            liveId),
                    new PKInviteBattleListener() {
                        @Override
                        public void inviteSuccess() {
                            String otherAvatar = listBean.getAvatar();
                            String otherName = listBean.getNickname();

                            Bundle args = new Bundle();
                            args.putString("bundle_key_other_avatar", otherAvatar);
                            args.putString("bundle_key_other_name", otherName);
                            args.putInt("bundle_key_other_id", inviteeId);
                            QuLogUtils.k("[PK] 邀请成功==展示等待对方同意的Loading页");
                            EventBusUtils.post(new SwitchFragmentEvent(PKWaitingDlgFragment.class.getSimpleName(), args));
                        }

                        @Override
                        public void inviteFailed() {
                            EventBusUtils.post(new DismissBottonPKDialogEvent());
                        }
                    }
            );
        }
    }

    private void getListData() {
        // Clamps a counter that has dropped below 1, so the request never asks for page 0 or a
        // negative page.
        if (currentPage < BEGIN_PAGE) {
            currentPage = BEGIN_PAGE;
        }
        PKPageBodyBean bodyBean = new PKPageBodyBean();
        bodyBean.pageNo = currentPage + "";
        RequestBody requestBody = HttpRequestUtils.getEncodedFrameBody(bodyBean);
        ApiManager.getInstance().getService(ApiService.class)
                .pkAttentionList(requestBody)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<PKAttentionList>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishLoadMore(false, false);
                    }

                    @Override
                    public void onNext(PKAttentionList detailsList) {
                        getAttentionDateSuccess(detailsList);
                        // Runs after the page is handled, even when the response was null or its
                        // list empty, so a later loadMore asks for the next page number in every
                        // case.
                        currentPage++;
                    }
                });
    }

    /**
     * A null response is reported as a failed load. A missing or empty list is reported as success
     * with no more data, and the list in the view is left untouched.
     */
    private void getAttentionDateSuccess(PKAttentionList attentionList) {
        if (attentionList == null) {
            finishLoadMore(false, false);
            return;
        }
        List<PKAttentionList.ListBean> list = attentionList.getList();
        if (list == null || list.isEmpty()) {
            finishLoadMore(true, true);
            return;
        }

        int pageNo = attentionList.getPage();
        // With no view bound the page is dropped, although onNext still advances the counter.
        if (getView() == null) {
            return;
        }
        // The flag comes from the page number the server reports, not from currentPage, and it is
        // true only when that page is 1.
        getView().updateList(attentionList.getList(), pageNo == BEGIN_PAGE);
        getView().setBottomDes(attentionList.getTotalCount() + "");
        // Example: page 3 with totalPage 3 gives noMoreData true, while page 2 of 3 gives false.
        finishLoadMore(pageNo >= attentionList.getTotalPage(), true);
    }

    private void finishLoadMore(boolean noMoreData, boolean success) {
        if (getView() != null) {
            getView().finishLoadMore(noMoreData, success);
        }
    }
}

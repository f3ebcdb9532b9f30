/*
 * Pages through a list of users fetched from the pkOnlineList endpoint, feeds each page to the
 * bound view, and sends a combat-PK invitation when an item's invite is tapped. getOnlineList and
 * refresh restart at page 1, while loadMore requests the current value of currentPage. onNext
 * advances that counter after each response is handled. Unlike a non-empty page, an empty first
 * page clears the view's list, so a refresh that returns no users does not leave earlier entries
 * on screen. The invite outcome goes out on the event bus, as a switch to the waiting screen or a
 * dismissal of the bottom PK dialog.
 */
package com.valrotor.biz.battle.presenter;

import android.os.Bundle;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.PKOnlineList;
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
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.battle.interfaces.PKInviteBattleListener;
import com.valrotor.biz.battle.interfaces.PKOnlineListContract;
import com.valrotor.biz.battle.widget.fragment.PKWaitingDlgFragment;
import com.valrotor.biz.liveroom.http.ApiService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class PKOnlineListPresenter implements PKOnlineListContract.Presenter {
    /**
     * First page number used by the server, and the value that marks a response as the first page.
     */
    private static final int BEGIN_PAGE = 1;
    /**
     * Shared by every request path. It is reset to 1 on load and refresh, and incremented after
     * each onNext.
     */
    private int currentPage = BEGIN_PAGE;
    private PKOnlineListContract.View view;
    private String roomId;
    private long liveId;

    public PKOnlineListPresenter(PKOnlineListContract.View view, Bundle arguments) {
        this.view = view;
        if (this.view != null) {
            this.view.setPresenter(this);
        }
        // Missing arguments leave roomId null and liveId 0, and the invite header carries those
        // values.
        if(arguments != null){
            roomId = arguments.getString("roomId");
            liveId = arguments.getLong("liveId");
        }
    }

    public PKOnlineListContract.View getView() {
        return view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getOnlineList() {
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
        // Reuses the counter as it stands. If onNext has not run since the last reset, page 1 is
        // requested again.
        getListData();
    }

    @Override
    public void onInvite(PKOnlineList.ListBean listBean) {
        ReportUtils.reportEventDelay("/page/live/broadcast"
                , "pk_invitation"
                , "click");
        if (listBean != null) {
            int hostId = 0;
            String userId = QuAccountManager.getInstance().getUserId();
            // A null or non-numeric user id throws NumberFormatException, which is swallowed, so
            // the invite is sent with hostId 0.
            try {
                hostId = Integer.parseInt(userId);
            } catch (Exception e){

            }
            int inviteeId = listBean.getUserId();

            // On success the waiting screen receives the invitee's avatar, nickname and id. On
            // failure only the dismiss event is posted.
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
        // Keeps the requested page at 1 or above.
        if (currentPage < BEGIN_PAGE) {
            currentPage = BEGIN_PAGE;
        }
        PKPageBodyBean bodyBean = new PKPageBodyBean();
        bodyBean.pageNo = currentPage + "";
        RequestBody requestBody = HttpRequestUtils.getEncodedFrameBody(bodyBean);
        ApiManager.getInstance().getService(ApiService.class)
                .pkOnlineList(requestBody)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<PKOnlineList>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishLoadMore(false, false);
                    }

                    @Override
                    public void onNext(PKOnlineList detailsList) {
                        getOnlineDateSuccess(detailsList);
                        // Incremented after the handler, so currentPage still holds the requested
                        // page while the response is being handled. It is also incremented for
                        // null or empty responses.
                        currentPage++;
                    }
                });
    }

    /**
     * A null body counts as a failed load. A missing or empty list ends paging as a success.
     */
    private void getOnlineDateSuccess(PKOnlineList onlineList) {
        if (onlineList == null) {
            finishLoadMore(false, false);
            return;
        }
        List<PKOnlineList.ListBean> list = onlineList.getList();
        if (list == null || list.isEmpty()) {
            // This check sees the page that was just requested. For a refresh that comes back
            // empty, currentPage is 1, so the view receives an empty list with the first-page flag
            // set.
            if (currentPage == BEGIN_PAGE && getView() != null) {
                getView().updateList(new ArrayList<>(), true);
            }
            finishLoadMore(true, true);
            return;
        }

        int pageNo = onlineList.getPage();
        // With no view bound the page is ignored, but the counter still advances in onNext.
        if (getView() == null) {
            return;
        }
        getView().updateList(onlineList.getList(), pageNo == BEGIN_PAGE);
        // noMoreData is true once the reported page reaches totalPage, for example page 4 with
        // totalPage 4.
        finishLoadMore(pageNo >= onlineList.getTotalPage(), true);
        getView().setBottomDes(onlineList.getTotalCount() + "");
    }

    private void finishLoadMore(boolean noMoreData, boolean success) {
        if (getView() != null) {
            getView().finishLoadMore(noMoreData, success);
        }
    }
}

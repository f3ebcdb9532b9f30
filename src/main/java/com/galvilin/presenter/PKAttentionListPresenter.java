/*
 * Loads a paged PK attention list into the contract view and starts a PK invitation from a chosen
 * row. getAttentionList and refresh reset currentPage to the first page before calling
 * getListData. loadMore requests whatever page currentPage holds, and each successful response
 * moves currentPage on by one. getAttentionDateSuccess uses the page number in the response to
 * decide how the view updates its rows, and reports through finishLoadMore whether paging has
 * ended. onInvite hands the invite to the HostBattlePresenter singleton; its callback posts an
 * EventBus event that either switches to the waiting dialog fragment or dismisses the bottom PK
 * dialog.
 */
package com.galvilin.presenter;

import android.os.Bundle;

import com.galvilin.interfaces.PKAttentionListContract;
import com.galvilin.interfaces.PKInviteBattleListener;
import com.galvilin.widget.fragment.PKWaitingDlgFragment;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.utils.HttpRequestUtils;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.common_define.beans.PKAttentionList;
import com.valrotor.common_define.beans.PKPageBodyBean;
import com.valrotor.common_define.beans.pk.header_bean.BattleInviteHeaderBean;
import com.valrotor.common_define.enums.BattleModelEnum;
import com.valrotor.common_define.event.DismissBottonPKDialogEvent;
import com.valrotor.common_define.event.SwitchFragmentEvent;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.rong.eventbus.EventBus;

import java.util.List;

import okhttp3.RequestBody;

public class PKAttentionListPresenter implements PKAttentionListContract.Presenter {
    private PKAttentionListContract.View view;
    private String roomId;
    private long liveId;
    /**
     * Next page number to request: it starts at BEGIN_PAGE, is reset to it by getAttentionList and
     * refresh, and is incremented after each successful response.
     */
    private int currentPage;
    private static final int BEGIN_PAGE = 1;

    /**
     * With a null bundle, roomId stays null and liveId stays 0, and both values are still passed
     * into the invite header later.
     */
    public PKAttentionListPresenter(PKAttentionListContract.View view, Bundle bundle) {
        currentPage = BEGIN_PAGE;
        this.view = view;
        if (view != null) {
            view.setPresenter(this);
        }

        if (bundle != null) {
            roomId = bundle.getString("roomId");
            liveId = bundle.getLong("liveId");
        }
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    public PKAttentionListContract.View getView() {
        return view;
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
        getListData();
    }

    @Override
    public void onInvite(final PKAttentionList.ListBean listBean) {
        ReportUtils.reportEventImmediate("/page/live/broadcast", "pk_invitation", "click");
        if (listBean != null) {
            String userIdStr = UqAccountManager.getInstance().getUserId();
            // If the account id is null or not numeric, parsing throws and hostId stays 0, which
            // is then sent as the inviter id.
            int hostId = 0;
            try {
                hostId = Integer.parseInt(userIdStr);
            } catch (Exception e) {

            }
            final int inviteeId = listBean.getUserId();
            // inviteeId is a final local so the anonymous listener can put it into the
            // waiting-dialog bundle.
            HostBattlePresenter.getInstance().onInviteBattleBtnClicked(new BattleInviteHeaderBean(hostId, inviteeId, BattleModelEnum.COMBAT_PK.getCode(), roomId, liveId),
                    new PKInviteBattleListener() {
                        @Override
                        public void inviteSuccess() {
                            String avatarUrl = listBean.getAvatar();
                            String nickName = listBean.getNickname();
                            Bundle bundle = new Bundle();
                            bundle.putString("bundle_key_other_avatar", avatarUrl);
                            bundle.putString("bundle_key_other_name", nickName);
                            bundle.putInt("bundle_key_other_id", inviteeId);
                            // Fragments are identified by simple class name, so the receiver
                            // switches to PKWaitingDlgFragment and reads the invitee's avatar,
                            // name and id from these bundle keys.
                            EventBus.getDefault().post(new SwitchFragmentEvent(PKWaitingDlgFragment.class.getSimpleName(), bundle));
                        }

                        @Override
                        public void inviteFailed() {
                            EventBus.getDefault().post(new DismissBottonPKDialogEvent());
                        }
                    });

        }
    }

    private void getListData() {
        // Guards against a non-positive page: for example, a currentPage of 0 is raised to 1
        // before the request is built.
        if (currentPage < 1) {
            currentPage = BEGIN_PAGE;
        }

        PKPageBodyBean bodyBean = new PKPageBodyBean();
        bodyBean.pageNo = "" + currentPage;
        RequestBody body = HttpRequestUtils.getEncodedFrameBody(bodyBean);
        ApiManager.getApiService(1).pkAttentionList(body)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<PKAttentionList>() {
                    @Override
                    public void onNext(PKAttentionList o) {
                        getAttentionDateSuccess(o);
                        // The increment happens only after onNext has handled the data, so a
                        // failed request leaves currentPage unchanged and the next loadMore asks
                        // for the same page again.
                        currentPage++;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error ends the loading state without marking the list as fully
                        // loaded.
                        finishLoadMore(false, false);
                    }
                });
    }

    private void getAttentionDateSuccess(PKAttentionList attentionList) {
        if (attentionList == null) {
            finishLoadMore(false, false);
            return;
        }
        List<PKAttentionList.ListBean> list = attentionList.getList();
        if (list == null || list.isEmpty()) {
            // A missing or empty list is treated as the end of the data, so further loading is
            // marked finished.
            finishLoadMore(true, true);
            return;
        }
        // The page comes from the response rather than the field, and updateList gets true only
        // for page 1. For example, getPage 3 with getTotalPage 3 calls finishLoadMore(true, true),
        // while page 2 of 3 calls finishLoadMore(false, true).
        int currentPage = attentionList.getPage();
        if (getView() != null) {
            getView().updateList(attentionList.getList(), currentPage == BEGIN_PAGE);
            getView().setBottomDes("" + attentionList.getTotalCount());
            finishLoadMore(currentPage >= attentionList.getTotalPage(), true);
        }
    }

    /**
     * The view is only called while one is attached.
     */
    private void finishLoadMore(boolean allFinish, boolean isFinish) {
        if (getView() != null) {
            getView().finishLoadMore(allFinish, isFinish);
        }
    }

}

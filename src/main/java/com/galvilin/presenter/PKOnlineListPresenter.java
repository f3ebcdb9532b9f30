/*
 * Presents a paged list of online users who can be challenged to a battle, and sends an invitation
 * to one of them. getOnlineList, refresh and loadMore all go through getListData, which posts the
 * current page number to the online-list API and, on each result, hands the rows to the view and
 * advances currentPage; the first two reset to page 1 first. onInvite builds an invite header from
 * the logged-in user, the chosen row, and the roomId and liveId read from the constructor Bundle,
 * then passes it to HostBattlePresenter. Its listener answers by posting EventBus events that
 * switch to the waiting dialog or dismiss the bottom dialog.
 */
package com.galvilin.presenter;

import android.os.Bundle;

import com.galvilin.interfaces.PKInviteBattleListener;
import com.galvilin.interfaces.PKOnlineListContract;
import com.galvilin.widget.fragment.PKWaitingDlgFragment;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.utils.HttpRequestUtils;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.common_define.beans.PKOnlineList;
import com.valrotor.common_define.beans.PKPageBodyBean;
import com.valrotor.common_define.beans.pk.header_bean.BattleInviteHeaderBean;
import com.valrotor.common_define.enums.BattleModelEnum;
import com.valrotor.common_define.event.DismissBottonPKDialogEvent;
import com.valrotor.common_define.event.SwitchFragmentEvent;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class PKOnlineListPresenter implements PKOnlineListContract.Presenter {

    private static final int BEGIN_PAGE = 1;
    private PKOnlineListContract.View view;

    /**
     * Next page to request. getOnlineList and refresh set it to 1, and each successful response
     * increments it, so loadMore asks for the page after the last one received.
     */
    private int currentPage = BEGIN_PAGE;
    private String roomId;
    private long liveId;

    /**
     * The view may be null. roomId and liveId stay null and 0 when args is null or lacks those
     * keys, and they are sent unchanged in every invite header.
     */
    public PKOnlineListPresenter(PKOnlineListContract.View view,  Bundle args) {
        this.view = view;
        if (view != null){
            view.setPresenter(this);
        }
        if (args != null) {
            roomId = args.getString("roomId");
            liveId = args.getLong("liveId");
        }
    }

    public PKOnlineListContract.View getView(){
        return view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    /**
     * Follows the same steps as refresh: it restarts from page 1, so the view gets the first page
     * with its replace flag set.
     */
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
        getListData();
    }

    @Override
    public void onInvite(PKOnlineList.ListBean listBean) {
        ReportUtils.reportEventImmediate("/page/live/broadcast", "pk_invitation", "click");
        if (listBean != null){
            String userIdStr = UqAccountManager.getInstance().getUserId();
            // Stays 0 if the stored user id is null or not numeric; the parse failure is caught
            // and the invite is still sent.
            int inviterId = 0;
            try{
                inviterId = Integer.parseInt(userIdStr);
            }catch (Exception e){}

            int inviteeId = listBean.getUserId();
            // The header carries inviter, invitee, the COMBAT_PK mode code, and the room and live
            // ids taken from the constructor Bundle.
            BattleInviteHeaderBean headerBean = new BattleInviteHeaderBean(inviterId, inviteeId, BattleModelEnum.COMBAT_PK.getCode(), roomId, liveId);
            PKInviteBattleListener inviteBattleListener = new PKInviteBattleListener(){

                @Override
                public void inviteSuccess(){
                    // The invitee's avatar, name and id travel in the Bundle under the keys that
                    // PKWaitingDlgPresenter reads back in its constructor.
                    String otherAvatar = listBean.getAvatar();
                    String otherName = listBean.getNickname();

                    Bundle bundle = new Bundle();
                    bundle.putString("bundle_key_other_avatar", otherAvatar);
                    bundle.putString("bundle_key_other_name", otherName);
                    bundle.putInt("bundle_key_other_id", inviteeId);

                    EventBus.getDefault().post(new SwitchFragmentEvent(PKWaitingDlgFragment.class.getSimpleName(), bundle));

                }

                @Override
                public void inviteFailed(){
                    // On failure the bottom PK dialog is closed instead of the waiting screen
                    // being shown.
                    EventBus.getDefault().post(new DismissBottonPKDialogEvent());
                }
            };
            HostBattlePresenter.getInstance().onInviteBattleBtnClicked(headerBean, inviteBattleListener);
        }
    }

    private void getListData() {
        // Page numbers start at 1, so any smaller value is clamped back to the first page.
        if (currentPage < 1) {
            currentPage = BEGIN_PAGE;
        }
        PKPageBodyBean body = new PKPageBodyBean();
        //页码
        body.pageNo = "" + currentPage;
        // The page number goes to the server as a string inside an encoded frame body.
        RequestBody requestBody = HttpRequestUtils.getEncodedFrameBody(body);

        ApiManager.getApiService(1).pkOnlineList(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<PKOnlineList>() {
                    @Override
                    public void onNext(PKOnlineList result) {
                        getOnlineDateSuccess(result);
                        // Incremented only after getOnlineDateSuccess, so that its empty-page
                        // check still sees the page that was requested. It also advances on null
                        // or empty results.
                        currentPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request leaves currentPage unchanged, so the next loadMore asks
                        // for the same page again.
                        finishLoadMore(false, false);
                    }
                });
    }

    /**
     * 获取在线列表成功（包含翻页）
     * @param result 在线数据
     */
    private void getOnlineDateSuccess(PKOnlineList result) {
        // A null body is treated like a failed load.
        if (result == null){
            finishLoadMore(false, false);
        }else {
            List<PKOnlineList.ListBean> list = result.getList();
            if (list == null || list.isEmpty()){
                // An empty first page clears the list, while an empty later page leaves the rows
                // already shown. Either way, loading ends with no more data.
                if (currentPage == BEGIN_PAGE && getView() != null){
                    getView().updateList(new ArrayList<>(), true);
                }
                finishLoadMore(true, true);
            }else {
                // Uses the page number reported by the server, not the requested one, to decide
                // whether to replace the rows and whether this was the last page. For example,
                // page 3 with totalPage 3 appends and then ends loading with no more data.
                int currentPage = result.getPage();
                if (getView()!=null){
                    getView().updateList(result.getList(), currentPage==BEGIN_PAGE);
                    finishLoadMore(currentPage>=result.getTotalPage(), true);
                    // The bottom text shows the server's total count as a plain number.
                    getView().setBottomDes(""+result.getTotalCount());
                }
            }
        }
    }

    private void finishLoadMore(boolean noMoreData, boolean success) {
        if (getView() != null) {
            getView().finishLoadMore(noMoreData, success);
        }
    }
}

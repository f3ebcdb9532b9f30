/*
 * Presents the paged battle-record list. refresh resets to page 1 and loadMore continues, both
 * through getListData, which posts the page number to the record-list API and advances currentPage
 * after each response. Each non-empty page also carries a summary bean, which goes to the view's
 * header before the rows are updated. The back action posts a SwitchFragmentEvent on EventBus that
 * names PKChooseModeFragment.
 */
package com.galvilin.presenter;

import com.galvilin.interfaces.PKRecordContract;
import com.galvilin.widget.fragment.PKChooseModeFragment;
import com.valrotor.biz_basemodule.utils.HttpRequestUtils;
import com.valrotor.common_define.beans.BattleRecordResultBean;
import com.valrotor.common_define.beans.PKPageBodyBean;
import com.valrotor.common_define.beans.PKRecordList;
import com.valrotor.common_define.event.SwitchFragmentEvent;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.rong.eventbus.EventBus;

import java.util.List;

import okhttp3.RequestBody;

public class PKRecordPresenter implements PKRecordContract.Presenter {

    private static final int BEGIN_PAGE = 1;
    PKRecordContract.View view;

    /**
     * Next page to request. refresh resets it to 1 and onNext advances it.
     */
    private int currentPage = BEGIN_PAGE;

    public PKRecordPresenter(PKRecordContract.View view){
        this.view = view;
        if (view != null){
            view.setPresenter(this);
        }
    }

    public PKRecordContract.View getView(){
        return view;
    }

    @Override
    public void getRecordList() {
        // The initial load takes the same path as refresh, so page 1 replaces whatever the list
        // held.
        refresh();
    }
    @Override
    public void refresh(){
        currentPage = BEGIN_PAGE;
        getListData();
    }
    @Override
    public void loadMore(){
        getListData();
    }

    @Override
    public void onTotalSessionClick() {
    }

    @Override
    public void onWinRateClick() {
    }

    @Override
    public void onItemClick() {
        //暂不实现
    }

    @Override
    public void onBackClick() {
        // The event carries only the fragment's simple class name, so the receiving side
        // identifies the target by that string.
        EventBus.getDefault().post(new SwitchFragmentEvent(PKChooseModeFragment.class.getSimpleName()));
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
    private void getListData(){
        // Page numbers start at 1, so any smaller value falls back to the first page.
        if (currentPage<1){
            currentPage = BEGIN_PAGE;
        }
        PKPageBodyBean body = new PKPageBodyBean();
        //页码
        body.pageNo = ""+currentPage;
        RequestBody requestBody = HttpRequestUtils.getEncodedFrameBody(body);

        ApiManager.getApiService(1).pkRecordList(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<PKRecordList>() {
                    @Override
                    public void onNext(PKRecordList pkOnlineList) {
                        getDateSuccess(pkOnlineList);
                        // Advances even when the response was null or empty. An error skips this,
                        // so the next loadMore requests the same page again.
                        currentPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishLoadMore(false, false);
                    }
                });
    }
    private void getDateSuccess(PKRecordList result){
        if (result == null){
            finishLoadMore(false, false);
        }else {
            List<PKRecordList.ListBean> list = result.getList();
            // Unlike the online list, an empty page here never clears rows already shown, even on
            // page 1, and the header is left as it was.
            if (list == null || list.isEmpty()){
                finishLoadMore(true, true);
            }else {
                // The server-reported page decides whether to replace or append and when paging
                // ends. For example, page 1 of 2 replaces the rows and still allows loadMore.
                int currentPage = result.getPage();
                BattleRecordResultBean resultBean = result.getData();
                if (getView()!=null){
                    // The header summary is refreshed from each non-empty page before its rows are
                    // applied.
                    getView().updateHeaderData(resultBean);
                    getView().updateList(result.getList(), currentPage==BEGIN_PAGE);
                    finishLoadMore(currentPage>=result.getTotalPage(), true);
                }
            }
        }
    }

    private void finishLoadMore(boolean noMoreData, boolean success) {
        if (getView() != null){
            getView().finishLoadMore(noMoreData, success);
        }
    }
}

/*
 * A bottom sheet that lists the current account's received gift records page by page, with
 * pull-to-refresh and load-more. A second mode swaps the list for a web view showing a gift-price
 * page, whose URL comes from the record responses. The page counter is incremented before each
 * request and decremented on error. A refresh resets it to 0, so the next request fetches page 1
 * and clears the old rows. Back and dismiss first return from web mode to list mode. The sheet
 * closes on a back or dismiss in list mode, or on a DismissGiftRecordDialogEvent received while
 * attached. A handler registered here is forwarded to the adapter for nickname taps.
 */
package com.valrotor.biz.giftrecord;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.GiftRecordData;
import com.minoto.biz.base.event.DismissGiftRecordDialogEvent;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.widget.MyWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.live.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiveGiftRecordDialog extends BottomSheetDialog {

    private MyWebView webView;
    private ImageView ivBack;
    private ImageView ivGiftPrice;
    private TextView tvTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Empty until a response carries data with a URL, and overwritten by any later response that
     * has one.
     */
    private String giftPriceImageUrl = "";
    /**
     * Set on the first switch to web mode, so the page loads once per dialog and a URL arriving
     * afterwards is not loaded.
     */
    private boolean hasLoadGiftPriceUrl;
    private GiftRecordAdapter adapter;
    /**
     * Number of the last page requested; 0 means none yet or a refresh is pending.
     */
    private int page;
    private View emptyView;
    private boolean isFinish;

    private AnimationDrawable loadingAnimation;


    private WeakReference<Handler> mRefHandler;

    public ReceiveGiftRecordDialog(Context context) {
        super(context);
        setContentView(getLayoutInflater().inflate(R.layout.biz_live_receive_gift_record, null, false));
        initView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The parent is the bottom-sheet container. Its background and the window dim are cleared
        // so only the layout's own background shows, and the sheet is made non-hideable so it
        // cannot be dragged away.
        View pv = (View) view.getParent();
        pv.setBackgroundColor(0);
        if (getWindow() != null) {
            getWindow().setDimAmount(0f);
        }
        BottomSheetBehavior behavior = BottomSheetBehavior.from(pv);
        behavior.setHideable(false);
    }

    /**
     * Backing list shared with the adapter: it is mutated here and then announced with notify
     * calls. The field initializer runs before the constructor body, so the list exists when
     * initView hands it over.
     */
    private List<GiftRecordData.ListBean> giftList = new ArrayList<>();

    private void initView() {
        ivBack = findViewById(com.valrotor.live.R.id.ivBack);
        tvTitle = findViewById(com.valrotor.stream.R.id.tvTitle);
        ivGiftPrice = findViewById(R.id.ivGiftPrice);
        refreshLayout = findViewById(com.valrotor.live.R.id.refreshLayout);
        recyclerView = findViewById(com.valrotor.stream.R.id.recyclerView);
        webView = findViewById(R.id.webView);

        // The back arrow returns to list mode, and the price icon switches to web mode.
        ivBack.setOnClickListener(view -> leftBtnClick());
        ivGiftPrice.setOnClickListener(view -> rightBtnClick());

        tvTitle.setText("本场收礼记录");
        // Starts in list mode with the back arrow's visibility left as the layout sets it.
        webView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GiftRecordAdapter(giftList);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes the next request ask for page 1, which also clears the old
                // rows in onNext. Load-more is re-enabled because an earlier last page turned it
                // off.
                isFinish = false;
                page = 0;
                ReceiveGiftRecordDialog.this.refreshLayout.setNoMoreData(false);
                ReceiveGiftRecordDialog.this.refreshLayout.setEnableLoadMore(true);
                loadData();
            }
        });

        // Triggers onRefresh, so the first page is requested as soon as the dialog is built.
        refreshLayout.autoRefresh();


    }

    private void rightBtnClick() {
        ivBack.setVisibility(View.VISIBLE);
        ivGiftPrice.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        tvTitle.setText("礼物价值");
        if (!hasLoadGiftPriceUrl) {
            hasLoadGiftPriceUrl = true;
            webView.loadUrl(giftPriceImageUrl);
        }
    }

    private void leftBtnClick() {
        ivBack.setVisibility(View.GONE);
        ivGiftPrice.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        tvTitle.setText("本场收礼记录");
    }

    private void loadData() {
        // Incremented first so the request uses the new number; onError undoes it so a retry asks
        // for the same page. For example, a refresh sets 0 and this makes it 1, while a failed
        // load-more from 2 to 3 returns to 2.
        page++;
        int userId = 0;
        // A missing or non-numeric account id falls back to 0, and the request is still made.
        try {
            userId = Integer.valueOf(QuAccountManager.getInstance().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The network call runs on an IO thread. Results come back on the main thread, where the
        // adapter and refresh layout are touched.
        GiftApi.getAnchorGiftRecord(userId, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<GiftRecordData>() {
                    @Override
                    public void onNext(GiftRecordData giftRecordData) {
                        // The first page replaces everything. Because this runs before the null
                        // check, a null response to a refresh also empties the list.
                        if (page == 1) {
                            giftList.clear();
                            adapter.notifyDataSetChanged();
                        }

                        // A null body ends paging. The empty view appears only if nothing is left,
                        // and the refresh is finished as failed.
                        if (giftRecordData == null) {
                            isFinish = true;
                            if (giftList.size() == 0) {
                                adapter.setEmptyView(getEmptyView());
                            }
                            refreshLayout.finishRefresh(false);
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.setEnableLoadMore(false);
                            return;
                        }

                        // More pages remain while the server's page is below its total. For
                        // example, page 2 of 3 keeps load-more on, and page 3 of 3 turns it off.
                        if (giftRecordData.getPage() < giftRecordData.getTotalPage()) {
                            isFinish = false;
                            refreshLayout.finishLoadMore(true);
                        } else {
                            isFinish = true;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.setEnableLoadMore(false);
                        }

                        List<GiftRecordData.ListBean> newGiftList = giftRecordData.getList();
                        // The insert position is the old size, so only the new rows are announced.
                        int lastIndex = giftList.size();
                        if (!DataUtils.isEmpty(newGiftList)) {
                            giftList.addAll(newGiftList);
                            adapter.notifyItemRangeInserted(lastIndex, newGiftList.size());
                        }
                        if (giftRecordData.getData() != null) {
                            giftPriceImageUrl = giftRecordData.getData().getUrl();
                        }
                        // A refresh completes only after the first page is merged; later pages
                        // were already closed by the finishLoadMore calls above.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        }
                        // Any response that leaves the list empty shows the empty view and stops
                        // paging.
                        if (giftList.size() == 0) {
                            adapter.setEmptyView(getEmptyView());
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both refresh and load-more are finished as failed, since either one
                        // could have started this request.
                        page--;
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        super.onError(e);
                    }
                });
    }

    private View getEmptyView() {
        // Inflated once and reused every time the list is empty.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.biz_live_receive_gift_record_empty_layout, null);
        }
        return emptyView;
    }

    @Override
    public void onBackPressed() {
        // While the web page is showing, back returns to the list instead of closing.
        if (ivBack.getVisibility() == View.VISIBLE) {
            leftBtnClick();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void dismiss() {
        // The same check applies to dismiss calls, so a dismiss in web mode only switches back to
        // the list.
        if (ivBack.getVisibility() == View.VISIBLE) {
            leftBtnClick();
            return;
        }
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissGiftRecordDialogEvent dismissGiftRecordDialogEvent) {
        super.dismiss();
    }


    /**
     * Stored here and passed straight to the adapter, which sends nickname-tap requests through
     * it.
     */
    public void registerHandler(WeakReference<Handler> refHandler) {
        this.mRefHandler = refHandler;
        if (adapter != null) {
            adapter.registerHandler(refHandler);
        }
    }
}

/*
 * Bottom popup that lists stickers in a three-column grid and passes the chosen one on through the
 * event bus. configViews builds the list around mDataList, which the adapter shares. Each onShow
 * fetches the config on an IO thread, then replaces the list on the main thread and notifies the
 * adapter. The response handler relies on configViews having already set mAdapter. Clicking a
 * sticker reports its id, posts it under ADD_STICKER and closes the popup.
 */
package com.valrotor.biz.sticker.popup;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.lib.http.manager.ApiManager;
import com.uq.uilib.popup.impl.BottomPopupView;
import com.valrotor.biz.sticker.bean.StickerConfig;
import com.valrotor.biz.sticker.http.StickerService;
import com.valrotor.live.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StickerBottomPopup extends BottomPopupView {

    private StickerAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so updates clear and refill it in place. It
     * is never replaced.
     */
    private final List<StickerConfig> mDataList = new ArrayList<>();

    public StickerBottomPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.biz_live_layout_sticker_popup;
    }

    @Override
    public void configViews() {
        super.configViews();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mAdapter = new StickerAdapter(mDataList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A position outside the current list is ignored. For example, position 5 with four
            // stickers returns at once.
            if (position < 0 || position > mDataList.size() - 1) {
                return;
            }
            StickerConfig stickerConfig = mDataList.get(position);
            if (stickerConfig == null) {
                return;
            }
            new ReportUtils.Build()
                    .event("sticker_popup_click")
                    .appendExtendInfo("sticker_img_id", stickerConfig.getImgId())
                    .report();
            BusUtils.post("ADD_STICKER", mDataList.get(position));
            dismiss();
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Each showing requests the list again. Until the response arrives, the grid shows the
        // list from the previous showing.
        requestStickerConfig();
        new ReportUtils.Build()
                .event("sticker_popup_show")
                .report();
    }


    private void requestStickerConfig() {
        ApiManager.getInstance().getService(StickerService.class).getStickerConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObservableSubscriber<List<StickerConfig>>() {
                    @Override
                    public void onNext(List<StickerConfig> stickerConfigs) {
                        // Clearing before addAll makes each response replace the list rather than
                        // add to it. observeOn puts this callback on the main thread, where the
                        // adapter may be notified.
                        mDataList.clear();
                        mDataList.addAll(stickerConfigs);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}

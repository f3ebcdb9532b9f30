/*
 * Shows a bottom popup with a horizontal menu of beautify tools. configViews builds the
 * RecyclerView over mDataList and fills it via initMenu. A tap dismisses the popup, opens the
 * matching tool, then reports the tap with its type. The tools are the beauty menu on the host
 * live activity, the sticker popup and the gesture fragment. onShow reports the display and asks
 * the server about new stickers, and a positive answer marks the sticker entry with a red dot. The
 * tap handler, initMenu and setStickRedPoint share mDataList. initMenu's fixed order (beauty,
 * sticker, then gesture when enabled) keeps the sticker entry at index 1.
 */
package com.valrotor.live.dialog.prettify;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.RoomOpenBean;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.impl.BottomPopupView;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.sticker.popup.StickerBottomPopup;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.stream.R;
import com.valrotor.stream.beauty.gusture.GestureFragment;
import com.valrotor.stream.beauty.yy.YyBeautyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 美化弹窗
 */
public class PrettifyPopup extends BottomPopupView {

    /**
     * This is created in configViews and is null before then.
     */
    private PrettifyAdapter mAdapter;

    /**
     * The adapter is given this same list instance, so entries are changed in place and then
     * notified instead of the list being replaced.
     */
    private final List<PrettifyMenuItem> mDataList = new ArrayList<>();

    public PrettifyPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return com.valrotor.live.app.R.layout.prettify_layout;
    }

    @Override
    public void configViews() {
        super.configViews();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // 初始化RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PrettifyAdapter(mDataList);
        recyclerView.setAdapter(mAdapter);

        // 监听Item点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PrettifyMenuItem item = mAdapter.getItem(position);
            // Null positions are ignored, as are repeated taps on the same view id that
            // ButtonUtils treats as a fast double click. Otherwise the popup dismisses before the
            // chosen tool opens.
            if (item == null || ButtonUtils.isFastDoubleClick(view.getId())) {
                return;
            }

            // 先关闭自己
            dismiss();

            // 根据类型来处理点击
            switch (item.getType()) {
                case PrettifyMenuType.BEAUTY:
                    // The beauty menu opens only when the top activity is a QnHostLiveActivity;
                    // otherwise nothing opens but the tap is still reported.
                    Activity activity = ApplicationUtils.getTaskTop();
                    if (activity instanceof QnHostLiveActivity) {
                        ((QnHostLiveActivity) activity).showTexiaoMenu();
                    }
                    break;

                case PrettifyMenuType.STICKER:
                    // Opening the sticker popup clears the sticker red dot first.
                    setStickRedPoint(false);
                    // 弹出贴纸的弹窗
                    new UPopup.Builder(getContext()).hasShadowBg(false)
                            .asCustom(new StickerBottomPopup(getContext()))
                            .showPopup();
                    break;

                case PrettifyMenuType.GESTURE:
                    FragmentActivity fda = null;
                    // GestureFragment needs a support FragmentManager, so fda stays null unless
                    // the top activity is a FragmentActivity, and checkActivityExist then decides
                    // whether to continue.
                    if (ApplicationUtils.getTaskTop() instanceof FragmentActivity) {
                        fda = (FragmentActivity) ApplicationUtils.getTaskTop();
                    }

                    if (ActivityUtils.checkActivityExist(fda)) {
                        FragmentManager fragmentManager = fda.getSupportFragmentManager();
                        if (fragmentManager != null && fragmentManager != null) {
                            GestureFragment gestureFragment = new GestureFragment();
                            // The fragment is shown as a dialog fragment under the tag
                            // "GestureFragment".
                            gestureFragment.show(fragmentManager, "GestureFragment");
                        }
                    }
                    break;
            }

            // 上报
            new ReportUtils.Build()
                    .event("decorate_popup_click")
                    .appendExtendInfo("type", item.getType() + "")
                    .report();
        });

        // This runs after mAdapter is assigned because initMenu calls
        // mAdapter.notifyDataSetChanged.
        initMenu();
    }

    @Override
    protected void onShow() {
        super.onShow();

        // 上报弹窗显示的行为
        new ReportUtils.Build()
                .event("decorate_popup_show")
                .report();

        // 查询贴纸是否有新道具
        roomOpenPost();
    }

    /**
     * 初始化菜单项
     */
    private void initMenu() {
        // Clearing first keeps repeated calls from duplicating entries.
        mDataList.clear();
        mDataList.add(new PrettifyMenuItem(PrettifyMenuType.BEAUTY, com.valrotor.live.app.R.drawable.biz_live_ic_beauty_40, "美化"));
        mDataList.add(new PrettifyMenuItem(PrettifyMenuType.STICKER, com.valrotor.live.app.R.drawable.biz_live_ic_sticker_40, "贴纸"));

        // The gesture entry depends on isGestureOn at build time, so the menu holds either 2 or 3
        // items.
        if (YyBeautyManager.getInstance().isGestureOn()) {
            mDataList.add(new PrettifyMenuItem(PrettifyMenuType.GESTURE, com.valrotor.live.app.R.drawable.biz_live_ic_gesture_40, "手势"));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The response arrives through QuScheduler.composeThread. Only stickerDiff == 1 turns the dot
     * on, and any other value leaves the dot as it was.
     */
    private void roomOpenPost() {
        ApiManager.getInstance()
                .getService(ApiService.class)
                .roomOpenPost()
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<RoomOpenBean>() {

                    @Override
                    public void onNext(RoomOpenBean bean) {
                        if (bean.stickerDiff == 1) {
                            setStickRedPoint(true);
                        }
                    }
                });
    }

    /**
     * 设置贴纸的红点显示
     *
     * @param isShow 是否显示
     */
    private void setStickRedPoint(boolean isShow) {
        if (!DataUtils.isEmpty(mDataList) && mDataList.size() >= 1) {
            // Index 1 is the sticker entry, given initMenu's order of BEAUTY then STICKER.
            mDataList.get(1).setHasRedPoint(isShow);
        }

        // mAdapter is null until configViews runs, so the list change is made without a refresh in
        // that case.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Full-screen overlay that dims the screen and rebuilds its content on every showGuide call. Page
 * type -1 uses a two-step layout: the first tap swaps the single image for the second step, and
 * the next tap finishes. Every other type shows one image and finishes on the first tap. Finishing
 * hides the overlay and notifies NobleManager with the current room id. openJumpUrl must be set
 * before showGuide, because the exposure report and the open button both read it.
 */
package com.valrotor.biz.noble.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.NobleConfigBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.event.BuyNobleSuccessEvent;
import com.minoto.biz.base.event.BuyNobleSuccessH5Event;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.noble.NobleManager;
import com.valrotor.live.R;

import org.greenrobot.eventbus.EventBus;

public class NobleGuideWidget extends FrameLayout {

    private ImageView ivGuideImage;// 单图引导图
    private ImageView ivGuideImageBo; // 连续图引导图
    private LinearLayout llStepTwo; // 连续图引导图背景
    private ImageView ivBtnOpenNoble; // 开通贵族按钮

    /**
     * Set through setOpenJumpUrl. When it is empty, the open button only hides the overlay, and
     * the exposure report sends shadow_type "1".
     */
    private String openJumpUrl;

    public NobleGuideWidget(Context context) {
        this(context, null);
    }

    public NobleGuideWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NobleGuideWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showGuide(int pageType) {
        initView(pageType);
    }

    public void setOpenJumpUrl(String openJumpUrl) {
        this.openJumpUrl = openJumpUrl;
    }

    /**
     * Removing the old children and clearing the click listener means repeated calls never stack
     * inflated layouts or keep an earlier step's handler.
     */
    private void initView(int noblePageType) {
        setVisibility(VISIBLE);
        removeAllViews();
        setOnClickListener(null);

        setBackgroundColor(Color.parseColor("#B3000000"));

        // Reported before inflation, so it reflects openJumpUrl as it stands when showGuide is
        // called.
        reportShow(noblePageType);

        if (noblePageType == -1) {
            LayoutInflater.from(getContext()).inflate(R.layout.biz_live_noble_qishi_guide_widget, this);
            initQishiGuideView(noblePageType);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.biz_live_noble_guide_widget, this);
            initCommonGuideView(noblePageType);
        }
    }

    private void initCommonGuideView(int noblePageType) {
        ivGuideImage = findViewById(R.id.ivGuideImage);
        ImageLoader.with(getContext()).load(NobleManager.getInstance().getGuideImageUrl(noblePageType)).into(ivGuideImage);

        setOnClickListener((v) -> {
            finishGuide();
        });
    }

    /**
     * The room is notified only when the top activity is a LiveActivity with a room item and room
     * data. Otherwise the overlay just hides.
     */
    private void finishGuide() {
        setVisibility(GONE);
        Activity activity = ApplicationUtils.getTaskTop();
        if (activity instanceof LiveActivity) {
            RoomItem currentRoomItem = ((LiveActivity) activity).getCurrentRoomItem();
            if (currentRoomItem != null && currentRoomItem.roomData != null) {
                String roomId = currentRoomItem.roomData.roomId;
                NobleManager.getInstance().notifyNobleOpen(roomId);
            }
        }
    }

    private void initQishiGuideView(int noblePageType) {
        ivBtnOpenNoble = findViewById(R.id.ivBtnOpenNoble);
        ivGuideImage = findViewById(R.id.ivGuideImage);
        ivGuideImageBo = findViewById(R.id.ivGuideImageBo);
        llStepTwo = findViewById(R.id.llStepTwo);
        llStepTwo.setVisibility(GONE); // 第二步默认隐藏

        // In the two-step layout, the page image goes to the second-step image. ivGuideImage is
        // not loaded here.
        ImageLoader.with(getContext()).load(NobleManager.getInstance().getGuideImageUrl(noblePageType)).into(ivGuideImageBo);
        ImageLoader.with(getContext()).load("http://images.example/biz_live_noble_guide_open.png").into(ivBtnOpenNoble);
        // Acts only in a LiveActivity with a non-empty openJumpUrl. It opens the browser, posts
        // BuyNobleSuccessEvent with a new bean and the room id, then posts BuyNobleSuccessH5Event
        // with the bean's JSON after nobleState is set to 1, and reports the entrance. The overlay
        // hides in every case.
        ivBtnOpenNoble.setOnClickListener((view) -> {
            Activity activity = ApplicationUtils.getTaskTop();
            if (activity instanceof LiveActivity && !TextUtils.isEmpty(openJumpUrl)) {
                UqBrowserActivity.startActivity(activity, openJumpUrl, ((LiveActivity) activity).getCurrentRoomItem());
                NobleConfigBean bean = new NobleConfigBean();
                EventBus.getDefault().post(new BuyNobleSuccessEvent(bean, true, ((LiveActivity) activity).getCurrentRoomId()));
                bean.nobleState = 1;
                EventBus.getDefault().post(new BuyNobleSuccessH5Event(GsonUtils.toJson(bean)));
                // 上报：引导浮层
                ReportUtils.createBuild()
                        .event("noble_entrance")
                        .appendExtendInfo("entrance_position", "7")
                        .report();
            }
            setVisibility(GONE);
        });

        // A tap while step two is visible finishes the guide; any other tap moves on to step two.
        setOnClickListener((v) -> {
            //已经是第二页了
            if (llStepTwo != null && llStepTwo.getVisibility() == View.VISIBLE) {
                finishGuide();
                return;
            } else {
                ivGuideImage.setVisibility(View.GONE);
                llStepTwo.setVisibility(View.VISIBLE);
            }
        });

        // Every rebuild starts from step one.
        ivGuideImage.setVisibility(View.VISIBLE);
        llStepTwo.setVisibility(GONE);
    }

    private void reportShow(int noblePageType) {
        ReportUtils.createBuild()
            .event("noble_shadow_exposure")
            .appendExtendInfo("shadow_type", TextUtils.isEmpty(openJumpUrl) ? "1" : "0") // 0有跳转 1无跳转
            .report();
    }
}

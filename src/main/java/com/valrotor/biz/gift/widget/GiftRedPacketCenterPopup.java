/*
 * Shows the outcome of a red packet in a centered popup: the sender, the grab result, who received
 * what, and an optional quick-chat button. configViews binds every view from packetResult.
 * doAfterShow then calls initShowWitch, which chooses which layers are visible from isReceived and
 * status. Tapping the grab image posts a grab request. On success the response replaces
 * packetResult, configViews re-binds, the coin animation plays, and playAnim slides the top and
 * bottom covers apart. When that slide ends, initShowWitch runs again against the new result, so
 * packetResult is the state every step shares.
 */
package com.valrotor.biz.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.RewardPacket;
import com.minoto.biz.base.bean.RewardPacketResult;
import com.minoto.biz.base.bean.quick.PublicChatMsg;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.uq.uilib.popup.impl.CenterPopupView;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.live.R;

import okhttp3.RequestBody;

/**
 * 显示红包结果界面
 */
public class GiftRedPacketCenterPopup extends CenterPopupView {

    private View animTop;
    private View animBottom;

    private TextView grabResult;
    private NetworkImageView avater;
    private QuLottieAnimationView barrageAnim;
    private TextView barrageText;
    private View barrageLayout;
    private View nickLayout;
    private View grabLimit;
    private View bgLayout;
    private TextView dueText;
    View frontLayout;
    private TextView granNumCount;

    QuLottieAnimationView redWar;
    ImageView redWarImg;

    RewardPacketResult packetResult;
    private String roomId;
    private long packetId;


    public GiftRedPacketCenterPopup(Context context, RewardPacketResult result, String roomId, long packetId) {
        super(context);
        this.packetResult = result;
        this.roomId = roomId;
        this.packetId = packetId;
    }

    @Override
    public void configViews() {
        super.configViews();
        // The close button is wired before the null check, so it works even when packetResult is
        // null.
        findViewById(R.id.close_bottom_button).setOnClickListener(view -> dismiss());
        animTop = findViewById(R.id.topView);
        animBottom = findViewById(R.id.bottomView);
        barrageText = findViewById(R.id.barrageText);
        barrageLayout = findViewById(R.id.barrageLayout);
        barrageAnim = findViewById(R.id.barrageAnim);
        frontLayout = findViewById(R.id.front_layout);
        bgLayout = findViewById(R.id.background_layout);
        avater = findViewById(R.id.anchorAvatar);
        NetworkImageView avatarBg = findViewById(R.id.anchorAvatarBg);
        redWar = findViewById(R.id.red_war);
        redWarImg = findViewById(R.id.red_war_img);
        redWar.setAnimationFromUrl("http://static.example/zip/biz_live_gold_rotate_anim.zip");
        barrageAnim.setAnimationFromUrl("http://static.example/zip/biz_live_send_msg_bg.zip");
        TextView source = findViewById(R.id.source);
        TextView sourceBg = findViewById(R.id.source_bg);
        granNumCount = findViewById(R.id.gran_num_or_count);
        dueText = findViewById(R.id.due_text);
        grabResult = findViewById(R.id.grab_result);
        nickLayout = findViewById(R.id.nickLayout);
        grabLimit = findViewById(R.id.grab_limit);
        RecyclerView list = findViewById(R.id.grab_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // With a null result, only view lookups and the close listener happen; nothing is bound
        // and the grab image gets no click listener.
        if (packetResult != null) {
            // Fills the string resource with received and total counts, for example 3 and 10 for a
            // packet with three of ten shares taken.
            granNumCount.setText(getContext().getResources().getString(R.string.biz_live_red_packet_gran_num_count, packetResult.receivedCount, packetResult.totalCount));
            avater.noDefaultLoadImage().setImage(packetResult.sendAvatar);
            avatarBg.noDefaultLoadImage().setImage(packetResult.sendAvatar);
            TextView rewardDesc = findViewById(R.id.tv_reward_desc);
            TextView rewardDescBg = findViewById(R.id.tv_reward_desc_bg);
            String desc = packetResult.sendNickName + "打赏了一个红包";
            rewardDesc.setText(desc);
            rewardDescBg.setText(desc);
            if (TextUtils.isEmpty(packetResult.source)) {
                source.setVisibility(View.GONE);
            } else {
                source.setVisibility(View.VISIBLE);
                source.setText(getContext().getResources().getString(R.string.biz_live_red_packet_source, packetResult.source));
                sourceBg.setText(getContext().getResources().getString(R.string.biz_live_red_packet_source, packetResult.source));
            }

            // A received packet shows the amount with the coin text colored through Html.fromHtml,
            // for example 50 gives "恭喜你抢到 50金币". Any other value falls back to the result's
            // statusDesc text.
            if (packetResult.isReceived == 1) {
                grabResult.setText(Html.fromHtml("恭喜你抢到 <font color=\"#DA8725\">" + packetResult.receivedAmount + "金币</font>"));
            } else {
                grabResult.setText(packetResult.statusDesc);
            }

            // An empty barrage hides the whole quick-chat row. Otherwise a show event is reported
            // and the background animation loops with repeat count -1 until the popup goes away.
            if (TextUtils.isEmpty(packetResult.barrage)) {
                barrageLayout.setVisibility(View.GONE);
            } else {
                barrageLayout.setVisibility(View.VISIBLE);
                ReportUtils.createBuild()
                        .event("gift_chat_show")
                        .appendExtendInfo("content", packetResult.barrage)
                        .report();
                barrageAnim.setRepeatCount(-1);
                barrageAnim.playAnimation();
                barrageText.setText("快速发言：" + packetResult.barrage);
                barrageAnim.setOnClickListener((v) -> {
                    // The chat text mentions the sender, for example sender "Ann" and barrage "hi"
                    // give "@Ann hi".
                    String chatContent = "@" + packetResult.sendNickName + " " + packetResult.barrage;
                    PublicChatMsg msg = new PublicChatMsg(chatContent, 7);
                    HttpRequestManager.instance().sendChartMessage(roomId, msg, status -> {
                        // Only a successful send toasts and closes the popup; a false status
                        // leaves it open with no message.
                        if (status) {
                            ToastUtils.showCenterToast("发言成功");
                            dismiss();
                        }
                    });

                    // The click event is reported as soon as the send is issued, before its result
                    // is known.
                    ReportUtils.createBuild()
                            .event("gift_chat_click")
                            .appendExtendInfo("content", packetResult.barrage)
                            .report();
                });
            }
            // The grab request body carries the packetId and roomId passed to the constructor.
            redWarImg.setOnClickListener((v) -> {
                RequestParams.RequestMapInfo info = new RequestParams.RequestMapInfo();
                info.put("packetId", packetId);
                info.put("roomId", roomId);
                RequestBody body = RequestParams.getCanSendRequestParams(info);
                ReportUtils.createBuild()
                        .event("gift_get_click")
                        .report();
                ApiManager.getInstance().getService(ApiService.class)
                        .grabPacket(body)
                        .compose(QuScheduler.composeThread())
                        .subscribe(new HttpSubscriber<RewardPacketResult>() {
                            @Override
                            public void onNext(RewardPacketResult result) {
                                // The response must replace packetResult before configViews runs,
                                // because every text, list and listener is rebuilt from that
                                // field.
                                packetResult = result;
                                configViews();
                                redWarImg.setVisibility(GONE);
                                redWar.setVisibility(VISIBLE);
                                // A repeat count of 1 plays the coin animation twice before
                                // onAnimationEnd fires.
                                redWar.setRepeatCount(1);
                                redWar.playAnimation();
                                redWar.addAnimatorListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // The isShow check keeps the reveal from running after the
                                        // popup has been dismissed during the animation.
                                        if (isShow()) {
                                            redWar.setVisibility(GONE);
                                            playAnim();
                                        }
                                    }
                                });
                                // A fallback after 1500 ms starts the reveal if the cover is still
                                // showing, so the reveal does not wait for the animation to
                                // finish. It is skipped once frontLayout has been hidden or the
                                // popup has closed.
                                postDelayed(() -> {
                                    if (isShow() && frontLayout != null && (frontLayout.getVisibility() == VISIBLE)) {
                                        redWar.setVisibility(GONE);
                                        playAnim();
                                    }
                                }, 1500);
                            }
                        });
            });
            // A non-empty receiver list shows rows and the count line. A null or empty list shows
            // grabLimit and hides the count.
            if (packetResult.receivedList != null && packetResult.receivedList.size() > 0) {
                list.setAdapter(new BaseQuickAdapter<RewardPacket, BaseViewHolder>(R.layout.biz_live_item_reward_red_packet_result, packetResult.receivedList) {
                    @Override
                    protected void convert(BaseViewHolder helper, RewardPacket item) {
                        helper.setText(R.id.tvNickName, item.nickName);
                        helper.setText(R.id.grab_count, item.receivedAmount + "金币");
                        // The lucky marker is visible only when isLucker is 1 and gone otherwise.
                        helper.setGone(R.id.lucker, item.isLucker == 1);
                        NetworkImageView avatar = helper.getView(R.id.anchorAvatar);
                        avatar.noDefaultLoadImage().setImage(item.avatar);
                    }
                });
                grabLimit.setVisibility(View.GONE);
                granNumCount.setVisibility(View.VISIBLE);
            } else {
                grabLimit.setVisibility(View.VISIBLE);
                granNumCount.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        // Visibility is decided after the popup is shown rather than in configViews, so it
        // reflects whatever packetResult holds at that moment.
        initShowWitch();
    }

    /**
     * Only hides or shows the views named below and never turns frontLayout back on. The
     * conditions add up: received, or status 1 or 3, hides the cover; status 2 shows dueText and
     * hides the grab controls, avatar and nickname; not received with status 0 shows the grab
     * image.
     */
    private void initShowWitch() {
        if (packetResult == null) {
            return;
        }

        if (packetResult.isReceived == 0) {
            int status = packetResult.status;
        }
        if (packetResult.isReceived == 1 || packetResult.status == 1 || packetResult.status == 3) {
            frontLayout.setVisibility(GONE);
        }
        if (packetResult.status == 2) {
            dueText.setVisibility(VISIBLE);
            redWar.setVisibility(GONE);
            redWarImg.setVisibility(GONE);
            avater.setVisibility(GONE);
            nickLayout.setVisibility(GONE);
        }
        if (packetResult.isReceived == 0 && packetResult.status == 0) {
            redWarImg.setVisibility(VISIBLE);
        }
    }

    @Override
    public void requestData() {
        super.requestData();
    }

    @Override
    protected int getImplLayoutId() {
        return com.valrotor.live.R.layout.biz_live_gift_red_packet_center;
    }



    /**
     * Slides animTop up by its own height and animBottom down by its own height, both together.
     * The heights are read when the method is called, so a view that has not been laid out yet
     * moves by 0.
     */
    final void playAnim() {
        AnimatorSet animSet = new AnimatorSet();

        ObjectAnimator top = ObjectAnimator.ofFloat(animTop, "translationY",
                -animTop.getHeight());
        animSet.setDuration(250);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        ObjectAnimator bottom = ObjectAnimator.ofFloat(animBottom, "translationY",
                animBottom.getHeight());
        bottom.setDuration(400);
        // The end of the bottom slide re-runs initShowWitch, which hides the cover once the grab
        // response marks the packet as received.
        bottom.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                initShowWitch();
            }
        });
        animSet.play(top).with(bottom);
        animSet.start();
    }
}

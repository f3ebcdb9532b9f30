/*
 * Draws the super rocket red-packet badge in a live room as a fixed 52dp text view. Its background
 * and countdown text follow the status passed to setRocketPacketStatus: 0 hides it, 1 counts down
 * to the grab, and any other value counts down to the end. A one-second RxTimer updates the text.
 * When the count runs out, the timer hides the badge and tells the parent through
 * ISuperRocketReset, unless the badge is still in the waiting phase. Tapping during the grab phase
 * requests the packet for anchorId and shows the result in a reused RedRocketResultDialog. A
 * BehaviorSubject fed from attach and detach ends pending requests when the view leaves the
 * window.
 */
package com.valrotor.biz.redrocket;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.norvarel.framework.core.utils.NetworkUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.RedRocketPacketData;
import com.minoto.biz.base.bean.SuperRocketStatus;
import com.minoto.biz.base.mvp.UQView;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.packet.RedPacketManager;
import com.valrotor.live.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Locale;

/**
 * desc   : 超级火箭红包UI
 */
public class RedRocketWidget extends AppCompatTextView implements UQView {

    /**
     * Emits ON_CREATE on attach and ON_DESTROY on detach; bindUntilEvent reads it to cut off
     * requests.
     */
    private final BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();

    private Context mContext;

    private RxTimer rxTimer;

    /**
     * Latest non-zero status; the click handler and resetRedPacketView read it to decide what to
     * do.
     */
    private SuperRocketStatus rocketStatus;

    private String anchorId = "";

    private ISuperRocketReset parentView;

    /**
     * Created on the first non-zero grab response and reused afterwards.
     */
    private RedRocketResultDialog resultDialog;

    public RedRocketWidget(Context context) {
        super(context);
        init(context);
    }

    public RedRocketWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedRocketWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // A top padding of 37dp pushes the countdown text into the lower band of the 52dp square
        // set in onMeasure.
        setPadding(0, ScreenUtils.dip2px(37), 0, ScreenUtils.dip2px(2));
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        setTextColor(Color.parseColor("#fefdbb"));
        setOnClickListener(view -> {
            // Checks run in this order: a tap within 800ms of the last one, no network, not logged
            // in (which opens login), or a host other than LiveActivity stops the tap before any
            // status is read.
            if (ViewUtils.isFastDoubleClick2(getId(), 800)) {
                return;
            }
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                ToastUtils.showShort("网络不好，请稍后重试");
                return;
            }
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(getContext());
                return;
            }

            if (!(mContext instanceof LiveActivity)) {
                ToastUtils.showCenterToast("主播端暂不支持抢红包哦！");
                return;
            }

            if (rocketStatus == null) {

                return;
            }
            // Status 1 only shows a wait toast and status 2 requests the packet; both log the tap,
            // with is_able_get "1" or "0".
            if (rocketStatus.status == 1) {
                ToastUtils.showCenterToast("再等一会儿就可以抢红包了！");
                reportSuperRocketPacketClick("1");
            } else if (rocketStatus.status == 2) {
                reportSuperRocketPacketClick("0");
                requestSuperRocketPacket();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always measures as a 52dp square.
        int size = ScreenUtils.dip2px(52);
        setMeasuredDimension(size, size);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        lifecycleSubject.onNext(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onDetachedFromWindow() {

        // ON_DESTROY is emitted before the reset so that a grab request still in flight is
        // disposed and cannot open a dialog for a detached view.
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY);

        super.onDetachedFromWindow();

        resetRedPacketView();
    }

    public void setRocketPacketStatus(final SuperRocketStatus status) {
        // Null or status 0 hides the badge and stops the timer; rocketStatus keeps its previous
        // value.
        if (status == null || status.status == 0) {
            hideSuperRocketPacket();
        } else {
            this.rocketStatus =status;
            int resId;
            String msg;
            if (status.status == 1) {
                resId = R.drawable.biz_live_ic_red_rocket_waiting;
                // Status 1 is the waiting phase; every other non-zero value uses the grabbing
                // artwork and the end countdown.
                msg = "%ds后开抢";
            } else {
                resId = R.drawable.biz_live_ic_red_rocket_grabing;
                msg = "%ds后结束";
            }
            setBackgroundResource(resId);
            setText(String.format(Locale.getDefault(), msg, status.leftNum));

            // Cancels any earlier countdown so that only one timer drives the text.
            if (rxTimer != null) {
                rxTimer.cancel();
                rxTimer = null;
            }

            final int lastResId = resId;
            final String lastMsg = msg;

            rxTimer = RxTimer.interval(1000, aLong -> {
                if (status == null) {
                    resetRedPacketView();
                    return;
                }
                // Reading aLong as ticks counted from 0: with leftNum 3 the view shows 3 at once,
                // then 2 and 1 on the next two ticks; on the third tick it shows the final text,
                // cancels the timer and resets.
                if (aLong + 1 < status.leftNum) {
                    setBackgroundResource(lastResId);
                    setText(String.format(Locale.getDefault(), lastMsg, status.leftNum - aLong - 1));
                    setVisibility(View.VISIBLE);
                    RedPacketManager.getInstance().setRocketPacketVisible(true);
                } else {
                    setBackgroundResource(lastResId);
                    // While status is 1, the reset does nothing, so the waiting badge keeps
                    // showing its final text until a new status arrives.
                    setText(status.status == 1 ? "马上开奖" : "抢完了");
                    //关闭定时器
                    rxTimer.cancel();
                    resetRedPacketView();
                }
            });
        }
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setParentView(ISuperRocketReset parentView) {
        this.parentView = parentView;
    }

    /**
     * Acts only when a status has been set and the phase is not waiting. In that case it hides the
     * badge and notifies the parent, whether the trigger is the countdown ending, a detach or a
     * failed grab.
     */
    private void resetRedPacketView() {
        //清楚红包在房间内页面信息
        if (rocketStatus == null) {

            return;
        }
        if (rocketStatus.status != 1) {
            hideSuperRocketPacket();
            if (null != parentView) {
                parentView.resetRedPacketView();
            }
        }
    }

    /**
     * Stops the timer and clears the shared visible flag in RedPacketManager that each countdown
     * tick sets to true.
     */
    public void hideSuperRocketPacket() {
        setVisibility(View.GONE);
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        RedPacketManager.getInstance().setRocketPacketVisible(false);
    }

    /**
     * isAbleGet 0 可以抢，1 不可以抢
     */
    private void reportSuperRocketPacketClick(String isAbleGet) {
        ReportUtils.createBuild()
                .page("/page/live")
                .event("lottery_redrocket_icon_click")
                .action("click")
                .appendExtendInfo("is_able_get", isAbleGet)
                .report();
    }

    private void requestSuperRocketPacket() {
        // The request runs on an IO thread and its result is handled on the main thread; compose
        // ends the stream when the view detaches.
        ApiManager.getInstance().getService(ApiService.class).getRedRocketPacket(anchorId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<RedRocketPacketData>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpSubscriber<RedRocketPacketData>() {
                    @Override
                    public void onNext(RedRocketPacketData data) {
                        if (getContext() == null) {
                            return;
                        }
                        if (data == null) {
                            ToastUtils.showCenterToast("未知异常");
                            return;
                        }

                        // Status 0 means the grab failed: the server message is shown and the
                        // badge is reset, but only outside the waiting phase.
                        if (data.status == 0) {
                            if (rocketStatus != null && rocketStatus.status != 1) {
                                ToastUtils.showCenterToast(data.errMessage);
                                resetRedPacketView();
                            }
                        } else {
                            if (resultDialog == null) {
                                resultDialog = new RedRocketResultDialog(getContext());
                            }
                            // The data is pushed before show(), so a dialog already on screen is
                            // refreshed in place rather than shown again.
                            resultDialog.setPacketData(data);
                            if (resultDialog.isShowing()) {
                                return;
                            }
                            resultDialog.show();
                        }
                    }
                });
    }
}

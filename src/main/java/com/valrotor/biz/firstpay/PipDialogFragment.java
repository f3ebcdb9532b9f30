/*
 * Shows a bottom-anchored prompt that cannot be cancelled by back press or outside touch. It
 * vibrates the device, plays a Lottie animation, and then reveals follow and send-gift buttons.
 * The caller supplies the room, the current follow state and a Handler through newInstance.
 * Following posts a message to that Handler, while sending posts a PipSendGiftEvent on the event
 * bus and closes the dialog. onStart marks the dialog as shown in DialogShowManager, and onDismiss
 * clears that mark and stops the vibration.
 */
package com.valrotor.biz.firstpay;

import android.animation.Animator;
import android.app.Service;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.live.FollowInfoMsg;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.event.PipSendGiftEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public class PipDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Receives the follow request; when it is null, tapping follow only reports the click and
     * changes nothing on screen.
     */
    private Handler handler;

    public static PipDialogFragment newInstance(RoomItem roomItem, boolean hasFollow, Handler handler) {
        PipDialogFragment dialogFragment = new PipDialogFragment();
        dialogFragment.hasFollow = hasFollow;
        dialogFragment.roomItem = roomItem;
        dialogFragment.handler = handler;

        return dialogFragment;
    }

    private View viewClose;
    private TextView tvDesc;
    private QuLottieAnimationView ivPip;
    private TextView tvFollow;
    private TextView tvSend;
    private TextView tvSendBig;
    private RxTimer rxTimer;
    /**
     * Decides which buttons appear: false shows follow plus the small send button, true shows only
     * the big send button.
     */
    private boolean hasFollow;
    private Vibrator vibrator;
    private RoomItem roomItem;
    private FirstPayViewModel firstPayViewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_live_fragment_pip_dialog, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports one impression per onStart call, with status 1 if already following and 0
        // otherwise.
        PipReportUtils.userPipShow(hasFollow);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置窗口位置
        layoutParams.gravity = Gravity.BOTTOM;
        //尺寸
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils.dip2px(300);

        // No dimming, so the live room behind stays fully visible around the 300dp panel.
        layoutParams.dimAmount = 0f;
        window.setAttributes(layoutParams);
        setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Set here and cleared in onDismiss, bracketing the time the panel is on screen.
        DialogShowManager.getInstance().setPipDialogShow(true);
    }

    private void initView(View view) {
        viewClose = view.findViewById(R.id.viewClose);
        tvDesc = view.findViewById(R.id.tvDesc);
        ivPip = view.findViewById(R.id.ivPip);
        tvFollow = view.findViewById(R.id.tvFollow);
        tvSend = view.findViewById(R.id.tvSend);
        tvSendBig = view.findViewById(R.id.tvSendBig);

        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 marks a follow tap; it is reported even when the guard below skips the
                // follow.
                PipReportUtils.userPipClick(hasFollow, "1");
                if (handler != null && roomItem != null) {
                    Message msg = handler.obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_MESS);
                    // The anchor id from the room item is wrapped with the fixed code 4 for the
                    // Handler's owner to act on.
                    msg.obj = new FollowInfoMsg(roomItem.getAchorId(), 4);
                    msg.sendToTarget();
                    // Flips local state and swaps the buttons at once, without waiting for the
                    // follow to be confirmed.
                    hasFollow = true;
                    tvFollow.setVisibility(hasFollow ? View.GONE : View.VISIBLE);
                    tvSend.setVisibility(hasFollow ? View.GONE : View.VISIBLE);
                    tvSendBig.setVisibility(hasFollow ? View.VISIBLE : View.GONE);
                }
            }
        });

        tvSendBig.setOnClickListener(this);
        tvSend.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
        // 开启设备的震动
        vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);  //第一个参数是一个数组，自己设置震动时长和间隔
        initData();
    }

    public void initData() {
        firstPayViewModel = ViewModelProviders.of(getActivity()).get(FirstPayViewModel.class);
        // Guards against attaching a second listener and restarting playback if the animation is
        // already running.
        if (!ivPip.isAnimating()) {
            ivPip.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (tvFollow == null) return;
                    tvFollow.setVisibility(hasFollow ? View.GONE : View.VISIBLE);
                    tvSend.setVisibility(hasFollow ? View.GONE : View.VISIBLE);
                    tvSendBig.setVisibility(hasFollow ? View.VISIBLE : View.GONE);
                    viewClose.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Three repeats after the first run, so onAnimationEnd fires after the last of them.
            ivPip.setRepeatCount(3);
            ivPip.playAnimationByUrl("http://img.example/sayhello.zip");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogShowManager.getInstance().setPipDialogShow(false);
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        if (vibrator != null) {
            // Stops the pattern if the dialog closes before it finishes.
            vibrator.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Both send buttons share this handler, so the small and big variants behave the same.
        if (v.getId() == R.id.tvSend || v.getId() == R.id.tvSendBig) {
            PipReportUtils.userPipClick(hasFollow, "2");
            dismissAllowingStateLoss();
            PipReportUtils.sendGiftFastClick("2");
            // Sending is left to whoever handles PipSendGiftEvent; this dialog only reports and
            // closes.
            EventBusUtils.post(new PipSendGiftEvent());
        }
    }
}

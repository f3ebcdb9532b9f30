/*
 * Shows a bottom-anchored combo dialog for one gift. It sends the gift once on its own, and each
 * later tap on the combo button sends it again and restarts a countdown ring. Each send checks the
 * locally held balance and posts a GiftCardEvent so the room shows the gift at once. It then
 * deducts the price before the server answers and posts an encoded JSON request, whose reply sets
 * the real balance. continuousRunnable drives the ring through count and delay until the dialog
 * dismisses itself, and onDismiss resets the combo and reports its end to the server.
 */
package com.valrotor.live.gift.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.CodecUtils;
import com.valrotor.common_define.beans.GiftOutReuestBean;
import com.valrotor.common_define.beans.GiftVo;
import com.valrotor.common_define.beans.SendDanmuOrGiftBackData;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomGiftMessage;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.event.GiftCardEvent;
import com.valrotor.common_define.event.RechargeDialogEvent;
import com.valrotor.common_define.event.ShowCustomGiftEvent;
import com.valrotor.common_define.interfaces.IAppStartManager;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.common_ui.utils.ActivityUtils;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.bean.event.LookTimeRefreshEvent;
import com.valrotor.live.gift.util.GiftUtils;
import com.valrotor.live.gift.widget.GiftCircleProgressView;
import com.valrotor.live.widget.ToastView;
import com.valrotor.live.widget.dialog.CustomDialog;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxSubscriber;
import com.valrotor.networks.base.BaseRespose;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 礼物弹框
 */

public class PandaDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Receiver id, written as the receive id in both the send and the end-of-combo requests.
     */
    private int sendToUserId;
    private GiftVo.Gift gift;
    private TextView tvDoubleHit;
    private ImageView ivDoubleHitBg;
    private ImageView ivGift;
    private GiftCircleProgressView cpv;

    /**
     * Number of countdown ticks in one combo window; the ring drops by 1/DEFAULT_COUNT on each
     * tick.
     */
    private static final int DEFAULT_COUNT = 100;
    /**
     * Combo window in milliseconds, used when the gift has no positive timeout.
     */
    private static final int DEFAULT_DURATION = 5000;

    private int delay;    //每次刷新进度的间隔毫秒数
    private int count =0; //计数，超过100后关闭弹框
    /**
     * Grows by one on each send and is reset only in hideContinuousBtn; it goes into the room
     * message and the star level.
     */
    private int doubleHitNum;  //连击数
    private String giftStarLevel;
    private float rmbUcoinRate;
    private String roomId = "";
    private int giftSource = 1;
    private long dynamicId = 0;
    /**
     * Locally tracked currency balance, checked before each send and lowered before the server
     * answers.
     */
    private long balance;
    private OnBalanceListener onBalanceListener;
    /**
     * Gift quantity per send; it multiplies the price and sets the combo label ("连击" for 1, the
     * number otherwise).
     */
    private int lastSelectedNum = 1;
    private boolean isCustomSend = false;

    /**
     * Copies every value straight into fields; no arguments bundle is used.
     */
    public static PandaDialogFragment newInstance(GiftVo.Gift gift, int sendToId, String roomId, int giftSource, long dynamicId, long balance, int lastSelectedNum) {
        PandaDialogFragment dialog = new PandaDialogFragment();
        dialog.gift = gift;
        dialog.sendToUserId = sendToId;
        dialog.roomId = roomId;
        dialog.giftSource = giftSource;
        dialog.dynamicId = dynamicId;
        dialog.balance = balance;
        dialog.lastSelectedNum = lastSelectedNum;
        return dialog;
    }

    private View viewContent;
    private RelativeLayout viewDoubleHitBg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Anchors the window at the bottom at full width with no dim and a transparent background,
        // so the live room stays visible behind the dialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0f;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.DialogPandaInOut);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panda, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a gift nothing is loaded or sent, and any tap then just dismisses.
        if (gift != null) {
            //加载礼物图片
            ImageLoader.load(gift.giftImgUrl, ivGift);
            initGiftHit(gift);
        }
    }


    private void initGiftHit(GiftVo.Gift gift) {
        //根据连击时长，计算发送延迟
        int duration = gift.timeout <= 0 ? DEFAULT_DURATION : (gift.timeout - 1) * 1000;
        // Example: timeout 6 gives (6-1)*1000 = 5000 ms and a delay of 50 ms per tick; timeout 0
        // or less falls back to 5000 ms; timeout 1 gives 0 ms, so ticks are posted with no delay.
        delay = duration / DEFAULT_COUNT;
        if (viewDoubleHitBg != null) {
            // The first send runs on its own, without the tap animation, 50 ms after the view is
            // set up; because it is posted, the star-level settings read just below are already
            // stored when it runs.
            viewDoubleHitBg.postDelayed(() -> {     //延迟发送
                sendGift(gift, false);
            }, 50);
        }

        //从启动管理器获取礼物配置
        IAppStartManager manager = ((IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager));
        if (manager != null) {
            giftStarLevel = manager.getGiftStarLevel();
            rmbUcoinRate = manager.getRmbUcoinRate();
        }
    }

    private void initView(View view) {
        ivDoubleHitBg = view.findViewById(R.id.iv_double_hit_bg);
        tvDoubleHit = view.findViewById(R.id.tv_double_hit);
        ivGift = view.findViewById(R.id.iv_gift);
        cpv = view.findViewById(R.id.cpv);
        // Starts the ring full before the first countdown tick.
        cpv.setProgress(1);
        viewContent = view.findViewById(R.id.view_content);
        viewDoubleHitBg = view.findViewById(R.id.view_double_hit_bg);
        // view_double_hit_bg is the combo button and view_content is the area around it; onClick
        // sends on the first and dismisses on the second.
        viewDoubleHitBg.setOnClickListener(this);
        viewContent.setOnClickListener(this);
    }

    //释放之前动画
    private AnimatorSet lastAnimationSet;

    private void doDoubleHitAnimator() {
        // removeAllListeners comes before end() so that finishing the old set does not run
        // onAnimationEnd and hide the background the new set is about to show; end() jumps the old
        // animators to their final values.
        if (lastAnimationSet != null) {
            lastAnimationSet.removeAllListeners();
            lastAnimationSet.end();
            lastAnimationSet.cancel();
        }

        // Over 200 ms the burst background grows from 1.0 to 1.3 in both axes while fading from
        // opaque to clear.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivDoubleHitBg, "scaleX", 1.0f, 1.3f).setDuration(200);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivDoubleHitBg, "scaleY", 1.0f, 1.3f).setDuration(200);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(ivDoubleHitBg, "alpha", 1.0f, 0).setDuration(200);
        lastAnimationSet = new AnimatorSet();
        lastAnimationSet.play(animator1).with(animator2).with(animator3);
        lastAnimationSet.addListener(animatorListener);
        lastAnimationSet.start();
    }

    /**
     * Keeps the burst background visible only while a set plays; cancel and repeat need no action.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            ivDoubleHitBg.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            ivDoubleHitBg.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_content) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.view_double_hit_bg) {
            // With no gift there is nothing to send, so a tap on the button closes the dialog.
            if (gift == null) {
                dismissAllowingStateLoss();
                return;
            }
            sendGift(gift, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending ticks so the runnable cannot touch views after they are destroyed.
        if (cpv != null) {
            cpv.removeCallbacks(continuousRunnable);
        }
    }

    /**
     * Runs from onDismiss. count is nonzero only once the countdown has ticked after the last
     * send, and only then is the combo end reported, so count is reset after that check. It also
     * posts ShowCustomGiftEvent with show false.
     */
    private void hideContinuousBtn() {
        doubleHitNum = 0;     //连击数归零
        cpv.removeCallbacks(continuousRunnable);
        cpv.setVisibility(View.GONE);
        if (count != 0) {
            sendGiftEnd(gift);      // 发送礼物结束
        }
        tvDoubleHit.setText(lastSelectedNum == 1 ? "连击" : lastSelectedNum + "");
        count = 0;
        EventBus.getDefault().post(new ShowCustomGiftEvent().setShow(false));
    }

    /**
     * 发送礼物 点击连击
     *
     * @param gift
     * @param isDoubleHit
     */
    public void sendGift(GiftVo.Gift gift, boolean isDoubleHit) {
        // Example: price 10 with lastSelectedNum 3 needs 30, so a balance of 25 closes this dialog
        // and shows the recharge prompt. giftSendCurrency must parse as an integer, or
        // Integer.valueOf throws NumberFormatException.
        if (balance < Integer.valueOf(gift.giftSendCurrency) * lastSelectedNum) {
            dismissAllowingStateLoss();
            //余额不足，展示余额不足弹框
            showBalanceDialog();
            return;
        }

        // Resetting count and reposting the runnable restarts the countdown from a full ring on
        // every send, so each tap inside the window extends the combo.
        count = 0;
        cpv.removeCallbacks(continuousRunnable);
        cpv.post(continuousRunnable);
        doubleHitNum++;
        // Only taps animate; the automatic first send does not.
        if (isDoubleHit) {
            doDoubleHitAnimator();
        }

        if (viewDoubleHitBg != null) {
            viewDoubleHitBg.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            viewDoubleHitBg.playSoundEffect(SoundEffectConstants.CLICK);
        }

        //构造礼物消息，通知直播间刷新礼物效果
        RoomGiftMessage message = new RoomGiftMessage();
        message.roomId = roomId;
        message.giftSn = gift.giftSn;
        message.giftType = gift.giftType;
        // The combo count also feeds the star level below, together with price, quantity and the
        // start-manager settings read in initGiftHit. If the manager was absent, those settings
        // stay null and 0.
        message.newHitNum = doubleHitNum;
        message.isHit = gift.allowHit == 1;
        message.giftNum = lastSelectedNum;
        message.giftName = gift.giftName;   //礼物名字
        //获取礼物星级
        message.giftStarLevel = GiftUtils.getGiftStarLevel(Integer.parseInt(gift.giftSendCurrency), doubleHitNum,
                lastSelectedNum, giftStarLevel, rmbUcoinRate);

        //赠送者信息
        UserInfoBase userInfo = new UserInfoBase();
        // Integer.parseInt throws if the stored user id is not numeric.
        userInfo.userId = Integer.parseInt(UserManager.getInstance().getUserId());
        if (UqAccountManager.getInstance().getUserInfo() != null) {
            userInfo.nickname = UqAccountManager.getInstance().getUserInfo().getNickname();
            userInfo.avatar = UqAccountManager.getInstance().getUserInfo().getAvatar();
        }
        message.setFromUser(userInfo);
        // Posted before the request, so the room shows the gift even if the server later rejects
        // it.
        EventBus.getDefault().post(new GiftCardEvent().setRoomGiftMessage(message));  //通知刷新直播间礼物列表

        // Deducts ahead of the reply: a reply with data replaces this with the server's
        // userCurrency, and onError adds the price back.
        updateBalance(balance-Integer.valueOf(gift.giftSendCurrency) * lastSelectedNum);

        //调用送礼物接口
        GiftOutReuestBean reuestBean = new GiftOutReuestBean();
        reuestBean.setGiftSn(gift.giftSn);
        reuestBean.setGiftNum(lastSelectedNum);
        reuestBean.setReceiveId(UserManager.getInstance().getRequestHeader().getUserId());
        reuestBean.setSendId(UserManager.getInstance().getRequestHeader().getUserId());
        reuestBean.setReceiveId(sendToUserId + "");
        reuestBean.setRoomId(roomId);
        reuestBean.setGiftSources(giftSource);
        reuestBean.setDynamicId(dynamicId);
        reuestBean.clickFlag = 1;
        reuestBean.selfDefineFlag = isCustomSend ? 1 : 0;

        String jsonStr = new Gson().toJson(reuestBean);

        // The JSON is passed through CodecUtils, and its output becomes the request body.
        String encodeData = CodecUtils.getEncodeData(jsonStr);//加密

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeData);

        // The request runs on an io thread and its result arrives on the main thread, where toasts
        // and dialogs are shown.
        ApiManager.getInstence().getApi(1).sendGift(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<BaseRespose<SendDanmuOrGiftBackData>>(getContext()) {
                    // On error the local deduction is given back and the user is told the gift
                    // was not sent.
                    @Override
                    public void onError(Throwable e) {
                        updateBalance(balance + Integer.valueOf(gift.giftSendCurrency) * lastSelectedNum);
                        if (PandaDialogFragment.this.getContext() != null) {
                            ToastView.showCenterToast(PandaDialogFragment.this.getContext(), "礼物发送失败");
                        }
                    }

                    @Override
                    public void onNext(BaseRespose<SendDanmuOrGiftBackData> responseBody) {
                        // Whenever the reply carries data, the balance is set to the server's
                        // figure, whatever the code.
                        if (responseBody.data != null) {
                            updateBalance(responseBody.data.userCurrency);
                            //提示密友任务完成提示
                            if (responseBody.data.qmt != null) {
                                if (!TextUtils.isEmpty(responseBody.data.qmt.taskName)
                                        && !TextUtils.isEmpty(responseBody.data.qmt.taskReward)) {
                                    ToastView.showCenterToast(PandaDialogFragment.this.getContext(), "恭喜完成" + responseBody.data.qmt.taskName + "任务，获得" + responseBody.data.qmt.taskReward + "亲密值");
                                }
                                //需要刷新睡房页时发送刷新事件
                                if (responseBody.data.qmt.isSleep == 1) {
                                    EventBus.getDefault().post(new LookTimeRefreshEvent());
                                }
                            }
                        }

                        // Code 1001 reopens the recharge prompt; any other nonzero code shows the
                        // server's message.
                        if (responseBody.code != 0) {
                            if (responseBody.code == 1001) {      //余额不足
                                showBalanceDialog();
                            } else if (responseBody.code != 0) {
                                ToastView.showCenterToast(PandaDialogFragment.this.getActivity(), responseBody.message);
                            }
                        }
                    }
                });
    }

    /**
     * 更新个人余额
     *
     * @param balance
     */
    private void updateBalance(long balance) {
        // Keeps three copies in step: this field, the cached account info when it exists, and the
        // listener.
        this.balance = balance;
        if (UqAccountManager.getInstance().getUserInfo() != null) {
            UqAccountManager.getInstance().getUserInfo().setUserCurrency(balance);
        }

        if (onBalanceListener != null) {
            onBalanceListener.onBalanceListener(balance);
        }
    }


    /**
     * 发送 礼物结束 通知 服务器
     *
     * @param gift
     */
    public void sendGiftEnd(GiftVo.Gift gift) {
        // Builds the same body as sendGift but posts it to the end-of-combo endpoint; the reply is
        // not used.
        GiftOutReuestBean reuestBean = new GiftOutReuestBean();
        reuestBean.setGiftSn(gift.giftSn);
        reuestBean.setGiftNum(lastSelectedNum);
        reuestBean.setReceiveId(UserManager.getInstance().getRequestHeader().getUserId());
        reuestBean.setSendId(UserManager.getInstance().getRequestHeader().getUserId());
        reuestBean.setReceiveId(sendToUserId + "");
        reuestBean.setRoomId(roomId);
        reuestBean.setGiftSources(giftSource);
        reuestBean.setDynamicId(dynamicId);
        reuestBean.clickFlag = 1;
        reuestBean.selfDefineFlag = isCustomSend ? 1 : 0;

        String jsonStr = new Gson().toJson(reuestBean);
        String encodeData = CodecUtils.getEncodeData(jsonStr);//加密
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeData);
        ApiManager.getInstence().getApi(1).sendGiftEnd(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<ResponseBody>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                    }
                });
    }

    /**
     * Single recharge prompt; the isShowing check keeps a second one from opening while it is up.
     */
    private CustomDialog dlg;

    public void showBalanceDialog() {
        // Skips the prompt when the host activity is gone, or when this fragment has no context or
        // is detached, because the dialog needs a live context.
        if(!ActivityUtils.checkActivityExist(getActivity())){
            return;
        }
        if (getContext() == null || isDetached()) {
            return;
        }

        //如果dialog 存在，return
        if(dlg!=null && dlg.isShowing()){
            return;
        }

        dlg = new CustomDialog(getContext());
        dlg.setCancel(getContext().getResources().getString(R.string.cancel));
        dlg.setConfirm(getContext().getResources().getString(R.string.recharge));
        dlg.setTitle(getContext().getResources().getString(R.string.remaining_not_enough));
        dlg.setContent(getContext().getResources().getString(R.string.remaining_not_enough_tips));
        dlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to login and the prompt stays open. A
                // logged-in user gets RechargeDialogEvent, and the prompt closes.
                if (!UserManager.getInstance().isLogin()) {
                    LoginUiKit.toLogin(getContext());
                    return;
                }
                EventBus.getDefault().post(new RechargeDialogEvent());
                if (dlg != null && dlg.isShowing()) {
                    dlg.dismiss();
                }
            }
        });

        dlg.show();
    }

    private Runnable continuousRunnable = new Runnable() {
        @Override
        public void run() {
            // Ticks run for count 0 through 100 while the ring shows 1.0, 0.99 … 0. On the next
            // tick count is 101, and the dialog closes. At a 50 ms delay this is about 5 s after
            // the last send.
            if (count > DEFAULT_COUNT) {
                dismissAllowingStateLoss();
            } else {
                cpv.setVisibility(View.VISIBLE);
                float pro = (float) count / DEFAULT_COUNT;
                pro = pro > 1 ? 1.0f : pro;
                tvDoubleHit.setText(lastSelectedNum == 1 ? "连击" :lastSelectedNum + "");
                cpv.setProgress(1 - pro);
                count++;
                cpv.postDelayed(this, delay);
            }
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal goes through here and ends the combo, whether it comes from a tap, the
        // countdown or a low balance.
        hideContinuousBtn();
    }

    /**
     * Optional; without a listener, balance changes still reach this field and the account cache.
     */
    public void setOnBalanceListener(OnBalanceListener onBalanceListener) {
        this.onBalanceListener = onBalanceListener;
    }

    /**
     * Receives every new balance, both the early deduction and the server-confirmed figure.
     */
    public interface OnBalanceListener {
        void onBalanceListener(long balance);
    }
}

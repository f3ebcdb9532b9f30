/*
 * Runs a full-screen, bottom-anchored dialog for sending the same gift repeatedly as a combo. Each
 * tap on the hit area checks the coin balance or backpack count, then sends a request that carries
 * a shared hit id and a running hit count. It also plays a pulse animation and restarts a
 * countdown ring. The ring runnable redraws every `delay` ms and dismisses the dialog when it runs
 * out. Dismissal ends the combo on the server, resets the counters and notifies the listeners.
 * onCreate and hideContinuousBtn post the same bus event to the gift panel, first with true and
 * then with false.
 */
package com.valrotor.biz.gift.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import android.widget.TextView;

import com.blankj.utilcode.util.BusUtils;
import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.LiveCloseEvent;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.firstpay.FirstPayUtils;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.biz.gift.event.GiftPanelButtonShowEvent;
import com.valrotor.biz.gift.util.GiftReportUtils;
import com.valrotor.biz.gift.widget.GiftCircleProgressView;
import com.valrotor.live.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物连击弹窗界面
 */
public class PandaDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Total countdown in ms, used when the gift has no positive timeout; it is split into
     * DEFAULT_COUNT ticks to get `delay`.
     */
    private static final int DEFAULT_DURATION = 5000;
    /**
     * Tick limit of the ring; continuousRunnable dismisses once count exceeds it, so a full
     * countdown spans 101 delays.
     */
    private static final int DEFAULT_COUNT = 100;
    public static boolean reenterRoom = true;

    private View viewContent;
    private View viewDoubleHitBg;
    private TextView tvDoubleHit;
    private ImageView ivDoubleHitBg, ivDoubleHit;
    private GiftCircleProgressView cpv;
    private GiftCircleProgressView cpvEnergy;

    /**
     * Incremented on each send, reset to 1 when the selected number changes and to 0 when the
     * combo ends; sent to the server as the hit number.
     */
    private int doubleHitNum;//记录连击次数
    /**
     * Generated once, when still below 100000, and then reused so every request from this dialog
     * carries the same id.
     */
    private int hitId; // 此次连击ID
    /**
     * Ring tick counter; each send resets it to 0, which refills the ring.
     */
    private int count = 0;
    /**
     * Milliseconds between ring ticks, computed in initGiftHit.
     */
    private int delay;
    private String roomId = "";//直播间id
    /**
     * Snapshot of doubleHitNum, taken when the combo ends.
     */
    private int hitTotalNum;//总连击次数
    //当前选择数量
    private int lastSelectedNum = 1;
    private int firstSelectedNum = 1;
    private OnBalanceListener onBalanceListener;
    private Gift gift;
    private long sendToUserId;
    private OnDismissListener mOnDismissListener;
    private OnSendGiftSuccessListener onSendGiftSuccessListener;
    /**
     * Backpack count read when the dialog opens; for backpack categories checkCanSendGift refuses
     * once doubleHitNum reaches it.
     */
    private int max;
    /**
     * Last known balances; updateBalance compares against them so the listener hears only about
     * changes.
     */
    private long balanceJb, balanceUb;
    /**
     * Multiplier applied to the price when checking category 8 gifts against balanceJb.
     */
    private float rmbUcoinRate;
    private String backpackNotEnoughTips; // 背包里礼物数量不足文案

    private boolean isEnergy = false;
    /**
     * Parameters of the most recent send; used to end the combo and to detect that the selected
     * number changed.
     */
    private GiftRequestParams lastGiftRequestParams;
    private boolean isInPk = false;
    public static boolean hasShowRocketGiftBox;//火箭赠送开宝箱弹窗
    public static boolean hasShowRocketGiftDialog;//火箭赠送提示弹窗
    private boolean isPlus = false;//plus combo

    private AnimatorSet lastAnimationSet;
    /**
     * Together with isEnergy, this decides whether initGiftHit sends the first gift automatically.
     */
    private boolean isFromOutGift;//从外面进入的礼物弹窗
    private int mFrom = 2;


    /**
     * 创建实例
     *
     * @param gift        礼物
     * @param doubleHit   选择的礼物数量
     * @param sendToUseId 接受者
     * @param roomId      直播间ID
     * @return 显示的  全屏dialog
     */
    public static PandaDialogFragment newInstance(Gift gift, int doubleHit, long sendToUseId, String roomId, boolean isFromOutGift, boolean isPk) {
        // Delegates to the four-argument factory, then sets the two extra flags on the new
        // instance.
        PandaDialogFragment pandaDialog = newInstance(gift, doubleHit, sendToUseId, roomId);
        pandaDialog.isFromOutGift = isFromOutGift;
        pandaDialog.isInPk = isPk;
        return pandaDialog;
    }

    /**
     * 创建实例
     *
     * @param gift        礼物
     * @param doubleHit   选择的礼物数量
     * @param sendToUseId 接受者
     * @param roomId      直播间ID
     * @return 显示的  全屏dialog
     */
    public static PandaDialogFragment newInstance(Gift gift, int doubleHit, long sendToUseId, String roomId) {
        // Fields are assigned directly, not through an arguments Bundle, so a fragment the system
        // recreates has gift null; onCreate and onViewCreated tolerate that with their null
        // checks.
        PandaDialogFragment pandaDialog = new PandaDialogFragment();
        pandaDialog.gift = gift;
        pandaDialog.sendToUserId = sendToUseId;
        pandaDialog.roomId = roomId;
        pandaDialog.lastSelectedNum = doubleHit;
        pandaDialog.firstSelectedNum = doubleHit;
        return pandaDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        if (gift == null) return;
        // Maps the gift's tab to a pattern (backpack 1, black gold 2, fans group 4, otherwise 0)
        // and tells the panel to show its bottom button; hideContinuousBtn posts the same mapping
        // with false.
        int pattern = 0;
        if (GiftHelper.getInstance().isBackpackTab(gift.categoryId)) {
            pattern = 1;
        } else if (GiftHelper.getInstance().isBlackGoldTab(gift.categoryId)) {
            pattern = 2;
        } else if (GiftHelper.getInstance().isFansGroupTab(gift.categoryId)) {
            pattern = 4;
        }
        BusUtils.post("UPDATE_GIFT_PANEL_BOTTOM_BUTTON",new GiftPanelButtonShowEvent(pattern,true));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.BizLiveDialogPandaInOut);
        }
        View contentView = inflater.inflate(R.layout.biz_live_fragment_panda, container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with unRegister in onDestroyView, so LiveCloseEvent is only
        // received while the view exists.
        EventBusUtils.register(this);
        if (gift != null) {
            // Starts the combo; this is what triggers the first automatic send.
            initGiftHit(gift);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Bottom gravity plus a height of screen minus status bar covers everything below the
        // status bar; zero dim and a transparent background keep the room visible behind it.
        layoutParams.height = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusHeight();
        layoutParams.dimAmount = 0f;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Marks the dialog as showing; onDismiss clears the flag.
        DialogShowManager.getInstance().setPandaDialogShow(true);
    }

    @Override
    public void onDestroyView() {
        EventBusUtils.unRegister(this);
        super.onDestroyView();
    }

    /**
     * 关闭直播间  关闭礼物弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveCloseEvent event) {
        // Closing the live room closes this dialog, which in turn ends the combo through
        // onDismiss.
        dismissPanda();
    }

    /**
     * 初始化礼物连击参数
     *
     * @param gift 礼物
     */
    private void initGiftHit(Gift gift) {
        // Integer math, for example: timeout 6 gives (6-1)*1000/100 = 50 ms per tick; timeout 0
        // gives 5000/100 = 50 ms; timeout 11 gives 100 ms.
        delay = (gift.timeout <= 0 ? DEFAULT_DURATION : (gift.timeout - 1) * 1000) / DEFAULT_COUNT;

        max = gift.backpackNum;

        // The first send is skipped only when both isFromOutGift and isEnergy are true.
        if (!isFromOutGift || !isEnergy) {

            // Non-null here because onCreateView runs initView before onViewCreated.
            if (viewDoubleHitBg != null) {
                if (!checkCanSendGift(gift)) {
                    return;
                }
                // The send is posted 50 ms later without the pulse, so it runs after the rate and
                // source below have been read on this thread.
                viewDoubleHitBg.postDelayed(() -> {
                    sendGift(gift, false);
                }, 50);
            }
        }

        IAppStartManager startApi = ApplicationUtils.getStartManager();
        rmbUcoinRate = startApi.getRmbUcoinRate();
        mFrom = startApi.getEnterPluginFrom();
    }

    /**
     * 初始化视图item
     */
    private void initView(View view) {
        ivDoubleHitBg = view.findViewById(R.id.iv_double_hit_bg);
        ivDoubleHit = view.findViewById(R.id.iv_double_hit);
        tvDoubleHit = view.findViewById(R.id.tv_double_hit);
        cpv = view.findViewById(R.id.cpv);
        cpvEnergy = view.findViewById(R.id.cpvEnergy);

        cpv.setProgress(1.0f);
        cpv.setStrokeWidth(ScreenUtils.dip2px(getContext(), 2));
        cpvEnergy.setProgress(0.0f);
        cpvEnergy.setStrokeWidth(ScreenUtils.dip2px(getContext(), 5));

        viewContent = view.findViewById(R.id.view_content);
        viewDoubleHitBg = view.findViewById(R.id.view_double_hit_bg);
        viewDoubleHitBg.setOnClickListener(this);
        viewContent.setOnClickListener(this);
    }

    private void updateRemoteBalance() {
        // The callback is dropped once the fragment has no activity; amount is parsed as the
        // second (ub) balance, and a parse failure is only logged.
        GiftApi.requestBalance(currency -> {
            if (getActivity() == null) {
                return;
            }
            if (currency != null) {
                try {
                    long gbuserCurrency = Long.parseLong(currency.amount);
                    updateBalance(currency.gbuserCurrency, gbuserCurrency);
                } catch (Exception e) {
                    QuLogUtils.e("PandaLog", "GiftTabFragment queryBalance:" + currency.amount);
                }
            }
        });
    }

    //双击
    private void doDoubleHitAnimator() {
        // Listeners are removed before end so the old set's onAnimationEnd cannot hide the view
        // that the new pulse is about to show.
        if (lastAnimationSet != null) {
            lastAnimationSet.removeAllListeners();
            lastAnimationSet.end();
            lastAnimationSet.cancel();
        }

        // A 200 ms pulse: the background grows from 1.0 to 1.3 in both axes while fading from
        // opaque to invisible.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivDoubleHitBg, "scaleX", 1.0f, 1.3f).setDuration(200);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivDoubleHitBg, "scaleY", 1.0f, 1.3f).setDuration(200);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ivDoubleHitBg, "alpha", 1f, 0f).setDuration(200);
        lastAnimationSet = new AnimatorSet();
        lastAnimationSet.play(scaleX).with(scaleY).with(alpha);
        lastAnimationSet.addListener(animatorListener);
        lastAnimationSet.start();
    }

    /**
     * Intentionally empty; this dialog reacts to no lifecycle events here.
     */
    @Override
    public void emitLifecycleEvent(Lifecycle.Event event) {

    }

    /**
     * Shows the pulse background at start and hides it at the natural end; cancel and repeat do
     * nothing.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            ivDoubleHitBg.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            ivDoubleHitBg.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    @Override
    public void onClick(View v) {
        // A tap outside the hit area closes the dialog, which ends the combo.
        if (v.getId() == R.id.view_content) {
            dismissPanda();
        } else if (v.getId() == R.id.view_double_hit_bg) {
            onSendGiftClick();
        }
    }

    /**
     * 点击送出礼物 触发震动 及 音效
     */
    private void onSendGiftClick() {
        sendGift(gift, true);
    }

    /**
     * Called from onDismiss: stops the ring, tells the server the combo ended, resets the counters
     * and label, and hides the panel's bottom button.
     */
    private void hideContinuousBtn() {
        isPlus = false;
        hitTotalNum = doubleHitNum;
        doubleHitNum = 0;
        cpv.removeCallbacks(continuousRunnable);
        cpv.setVisibility(View.GONE);
        if (lastGiftRequestParams != null) {
            GiftApi.sendGiftEnd(lastGiftRequestParams);
        }
        // A single gift shows the combo word; any other number shows that number, for example "5".
        tvDoubleHit.setText(lastSelectedNum == 1 ? "连击" : "" + lastSelectedNum);
        count = 0;
        if (gift != null) {
            int type = 0;
            if (GiftHelper.getInstance().isBackpackTab(gift.categoryId)) {
                type = 1; //背包
            } else if (GiftHelper.getInstance().isBlackGoldTab(gift.categoryId)) {
                type = 2; //黑金
            } else if (GiftHelper.getInstance().isFansGroupTab(gift.categoryId)) {
                type = 4; //粉丝团
            }
            BusUtils.post("UPDATE_GIFT_PANEL_BOTTOM_BUTTON",new GiftPanelButtonShowEvent(type,false));
        }
    }

    /**
     * 检查余额或背包的数量
     *
     * @param gift 当前要发送的礼物
     * @return {true}    符合发送条件
     */
    private boolean checkCanSendGift(Gift gift) {
        // A missing gift closes the dialog instead of sending.
        if (null == gift) {
            dismissPanda();
            return false;
        }
        // Refreshes the cached balances from the account manager before checking; this may fire
        // the balance listener.
        updateBalance(QuAccountManager.getInstance().getJbBalance(), QuAccountManager.getInstance().getUbBalance());
        // Category 8 is checked against balanceJb with the rate, for example price 10 × rate 10 ×
        // number 5 needs 500. Category 1 is checked against balanceUb without the rate, and a
        // shortfall opens recharge.
        if (gift.categoryId == 8 || gift.categoryId == 1) {
            if (gift.categoryId == 8) {
                if (balanceJb < gift.giftSendCurrency * rmbUcoinRate * lastSelectedNum) {
                    dismissPanda();
                    ToastUtils.showCenterToast("金币余额不足");
                    return false;
                }
            } else {
                if (balanceUb < gift.giftSendCurrency * lastSelectedNum) {//余额不足
                    dismissPanda();
                    showRechargeDialog(getContext(), roomId);
                    return false;
                }
            }
        } else if ((gift.categoryId == 4 || gift.categoryId == 7)
                && (gift.backpackNum <= 0//下个可用的已经耗完
                || gift.backpackNum < lastSelectedNum//选择发送的礼物数量大于当前最新的可用数量
                || doubleHitNum >= max)) {// 连击次数大于等于当前拥有个数
            dismissPanda();
            ToastUtils.showCenterToast(TextUtils.isEmpty(backpackNotEnoughTips) ? "背包礼物个数不足" : backpackNotEnoughTips);
            return false;
        }
        // Every other category is sent without a balance check.
        return true;
    }

    /**
     * 送出礼物
     *
     * @param isNeedAnimator 是否需要动画
     */
    public void sendGift(final Gift gift, boolean isNeedAnimator) {
        // On failure, checkCanSendGift has already dismissed the dialog and shown a toast or the
        // recharge dialog.
        if (!checkCanSendGift(gift)) return;
        if (hitId < 100000) {
            hitId = GiftApi.randomHitId();
        }

        // Resetting count and reposting the runnable refills the ring and restarts its countdown
        // from this tap.
        count = 0;
        cpv.removeCallbacks(continuousRunnable);
        cpv.post(continuousRunnable);

        // Incremented before the number-change check below, which may override it with 1.
        doubleHitNum++;

        if (isNeedAnimator) {
            doDoubleHitAnimator();
        }

        if (viewDoubleHitBg != null) {
            viewDoubleHitBg.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            viewDoubleHitBg.playSoundEffect(SoundEffectConstants.CLICK);
        }

        // Example: three sends of 5 leave hit 3; picking 25 ends the 5-combo and sends 25 with hit
        // 1, keeping the same hitId.
        if (lastGiftRequestParams != null && lastGiftRequestParams.giftNum != lastSelectedNum) {//当有第二次选择数字时，点击了其他数字，必然置空这些数字.(如:5,25)
            doubleHitNum = 1;
            GiftApi.sendGiftEnd(lastGiftRequestParams);
        }

        // Each send rebuilds the parameters, so the combo end always reports the latest number and
        // hit count.
        lastGiftRequestParams = new GiftRequestParams.Builder()
                .buildGiftSn(gift.giftSn)
                .buildSendId(QuAccountManager.getInstance().getUserId())
                .buildReceiveId(sendToUserId + "")
                .buildRoomId(roomId)
                .buildRocketType(0)
                .buildGiftNum(lastSelectedNum)
                .buildHitNum(doubleHitNum)
                .buildHitId(hitId)
                .buildCombo(true)
                .buildPlusModel(0)
                .build();

        GiftReportUtils.giftSendClick(gift.giftSn);
        // The result is ignored once detached. Gift, black-gold and fans-group tabs update the
        // coin balances from the response, and backpack sends report the remaining count. A null
        // response triggers a fresh balance query.
        GiftApi.sendGift(getActivity(), gift, lastGiftRequestParams, data -> {
            if (isDetached()) {
                return;
            }
            if (data != null) {
                FirstPayUtils.firstpayPostConfig(getActivity());
                if (GiftHelper.getInstance().isGiftTab(gift.categoryId)
                        || GiftHelper.getInstance().isBlackGoldTab(gift.categoryId)
                        || GiftHelper.getInstance().isFansGroupTab(gift.categoryId)) {
                    updateBalance(data.gbuserCurrency, data.userCurrency);
                } else if (GiftHelper.getInstance().isBackpackTab(gift.categoryId) && onBalanceListener != null) {
                    onBalanceListener.onBagBalanceListener(data.giftNum, data.remainDay, data.remainHour);
                }

                if (onSendGiftSuccessListener != null) {
                    onSendGiftSuccessListener.onSendGiftSuccess(gift.giftSn);
                }
            } else {
                updateRemoteBalance();
            }
        });
    }

    private Runnable continuousRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs with count 0 to 100 draw progress 1.0 down to 0.0, and the run at 101
            // dismisses; at 50 ms per tick that is about 5.05 s after the last tap.
            if (count > DEFAULT_COUNT) {
                dismissPanda();
            } else {
                float appliedValue = count / 100.0f;
                appliedValue = appliedValue > 1.0f ? 1.0f : appliedValue;

                // Keeps the label in sync with lastSelectedNum on every tick.
                tvDoubleHit.setText(lastSelectedNum == 1 ? "连击" : "" + lastSelectedNum);

                count += 1;
                cpv.setProgress(1.0f - appliedValue);
                cpv.postDelayed(this, delay);
            }
        }
    };

    /**
     * 显示充值界面
     */
    public static void showRechargeDialog(Context context, String roomId) {
        // Does nothing without a context; a logged-out user is sent to login instead. Only a
        // FragmentActivity can host the recharge dialog, and a missing wallet module is skipped.
        if (context == null) {
            return;
        }
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(context);
            return;
        }
        if (context instanceof FragmentActivity) {
            IWalletApi walletApi = UquCompManager.getModule(IWalletApi.class, IRootApi.class);
            if (walletApi != null) {
                walletApi.showRechargeDialog(((FragmentActivity) context).getSupportFragmentManager(), roomId, 8, true, -1);
            }
        }
    }

    private void dismissPanda() {
        // A null manager means the fragment is not attached; allowing state loss lets this run
        // even after state has been saved.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }


    private void updateBalance(long jbBalance, long ubBalance) {
        // The listener fires only when a value differs from the cache; the cache is updated in
        // every case.
        if (null != onBalanceListener && (balanceJb != jbBalance || balanceUb != ubBalance)) {
            onBalanceListener.onBalanceListener(jbBalance, ubBalance);
        }
        balanceJb = jbBalance;
        balanceUb = ubBalance;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        hideContinuousBtn();

        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
            mOnDismissListener.onPandDialogDimiss(gift);
        }
        if (lastAnimationSet != null) {
            lastAnimationSet.removeAllListeners();
            lastAnimationSet.end();
            lastAnimationSet.cancel();
        }
        onSendGiftSuccessListener = null;

        DialogShowManager.getInstance().setPandaDialogShow(false);
    }


    /**
     * 礼物余额刷新相关（金币/钻石/背包个数）
     */
    public interface OnBalanceListener {
        /**
         * Receives new jb and ub balances, only when they differ from the cached ones.
         */
        void onBalanceListener(long jbBalance, long ubBalance);

        /**
         * Receives the backpack count and remaining time from a successful backpack send.
         */
        void onBagBalanceListener(int giftNum, int remainDay, int remainHour);
    }

    public void setOnBalanceListener(OnBalanceListener onBalanceListener) {
        this.onBalanceListener = onBalanceListener;
    }

    /**
     * An empty value falls back to the built-in backpack-shortage toast.
     */
    public void setBackpackNotEnoughTips(String backpackNotEnoughTips) {
        this.backpackNotEnoughTips = backpackNotEnoughTips;
    }

    /**
     * 礼物对话框关闭监听 监听
     */
    public interface OnDismissListener {
        /**
         * Called from onDismiss before onPandDialogDimiss.
         */
        void onDismiss();

        /**
         * Optional hook that receives the gift the dialog was sending; it does nothing unless
         * overridden.
         */
        default void onPandDialogDimiss(Gift gift) {

        }
    }

    public void setOnDismissListener(OnDismissListener mOnDismissListener) {
        this.mOnDismissListener = mOnDismissListener;
    }

    /**
     * 发送礼物成功的回调
     */
    public interface OnSendGiftSuccessListener {
        /**
         * Called after each non-null send response, with the sent gift's giftSn.
         */
        void onSendGiftSuccess(String giftSn);
    }

    public void setOnSendGiftSuccessListener(OnSendGiftSuccessListener onSendGiftSuccessListener) {
        this.onSendGiftSuccessListener = onSendGiftSuccessListener;
    }


}

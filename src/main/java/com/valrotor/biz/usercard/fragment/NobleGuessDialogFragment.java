/*
 * Shows a bottom-anchored dialog where the user spends guess tickets on a wheel lottery of one,
 * ten or a hundred draws. A presenter created in onCreate is asked for ticket info in onStart,
 * after login and logout, and after each finished spin; displayNobleGuessInfo turns that info into
 * texts, progress and the enabled state of the guess buttons. Button clicks and a
 * StartNobleGuessEvent both go through startGuess, which sends logged-out users to login and
 * otherwise requests a single or multi draw. A draw result arrives in displayNobleGuessLottery or
 * displayNobleGuessLotteryList, which start the wheel with a callback that opens a result dialog,
 * re-enables the buttons and reloads the info. The fragment listens on the event bus only between
 * onViewCreated and onDestroyView.
 */
package com.valrotor.biz.usercard.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.NobleGuessFirstHideEvent;
import com.minoto.biz.base.bean.NobleGuessInfo;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.event.LogoutEvent;
import com.minoto.biz.base.event.StartNobleGuessEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.noble.NobleManager;
import com.valrotor.biz.noble.bean.NobleGuessLottery;
import com.valrotor.biz.noble.bean.NobleGuessLotteryList;
import com.valrotor.biz.noble.widget.NobleLotteryWidget;
import com.valrotor.biz.usercard.mvp.presenter.NobleGuessPresenter;
import com.valrotor.biz.usercard.mvp.view.INobleGuessView;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for NobleGuessPresenter, so the presenter drives the display through the
 * INobleGuessView callbacks implemented below.
 */
public class NobleGuessDialogFragment extends BaseDialogFragment implements View.OnClickListener, INobleGuessView {

    // 猜礼物类型
    public static final int NOBLE_GUESS_LOTTERY_ONCE = 1; // 1次
    // 猜礼物类型
    public static final int NOBLE_GUESS_LOTTERY_TEN = 10; // 10次
    // 猜礼物类型
    public static final int NOBLE_GUESS_LOTTERY_HUNDRED = 100; // 100次

    private TextView tvOpenOrUpgrade; // 开通贵族或者升级贵族

    private NetworkImageView ivTiger; // 老虎背景
    private TextView tvCountMoney; // 金额
    private TextView tvCountDan; // 弹幕次数
    private TextView tvCountBroadcast; // 广播次数

    private TextView tvCountChance; // 竞猜次数
    private TextView tvProgress; // 进度描述
    private ProgressBar progressBar; // 进度条
    private ImageView ivGuessBtn; // 竞猜 1次
    private ImageView ivGuessBtnTen; // 竞猜 10次
    private ImageView ivGuessBtnHundred; // 竞猜 100次
    private ImageView ivRule; // 规则按钮
    private TextView tvRule; // 竞猜规则
    private ImageView ivLoginBg; // 登陆弹窗窗口区域背景
    private ImageView ivLogin; // 登陆按钮
    private NobleLotteryWidget nobleLotteryWidget; // 轮盘

    // 猜礼物 presenter
    private NobleGuessPresenter nobleGuessPresenter;

    // 直播间信息
    private RoomItem roomItem;

    /**
     * Read from the arguments in onCreate; when true, onViewCreated hides the open or upgrade
     * entry.
     */
    private boolean fromWeb;

    public static void showDialog(RoomItem item) {
        showDialog(item, false);
    }
    /**
     * Shows the dialog on the FragmentActivity at the top of the task and returns silently when
     * the top activity is not a FragmentActivity. An instance already added under the same tag is
     * dismissed before the new one is shown.
     */
    public static void showDialog(RoomItem item, boolean fromWeb) {
        Activity activity = ApplicationUtils.getTaskTop();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fm == null) {
            return;
        }

        String tag = "NobleGuessDialogFragment";
        Fragment f = fm.findFragmentByTag(tag);
        if (f != null && f.isAdded()) {
            ((NobleGuessDialogFragment) f).dismissAllowingStateLoss();
        }
        NobleGuessDialogFragment dialogFragment = new NobleGuessDialogFragment();
        // A freshly constructed fragment is not yet added and has no arguments, so this branch
        // runs and fills a new Bundle.
        if (!dialogFragment.isAdded()) {
            Bundle bundle = dialogFragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // These keys must match the ones onCreate reads back.
            bundle.putSerializable("KEY_ROOM_ITEM", item);
            bundle.putBoolean("fromWeb", fromWeb);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(fm, tag);
        }
    }

    @Override
    public int getTheme() {
        return R.style.BizLiveDialog;
    }

    /**
     * Anchors the window to the bottom at full width and content height over a transparent
     * background. Because onStart runs each time the fragment becomes visible, the guess info is
     * reloaded on every return as well.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attrParams = window.getAttributes();
        attrParams.gravity = Gravity.BOTTOM;
        attrParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 获取猜礼物信息，并显示
        nobleGuessPresenter.getNobleGuessInfo();
    }

    /**
     * Runs before onViewCreated and onStart, so the presenter exists before any view callback or
     * event handler uses it. The exposure report is sent once for each fragment creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomItem = (RoomItem)bundle.getSerializable("KEY_ROOM_ITEM");
            fromWeb = bundle.getBoolean("fromWeb", false);
        }
        // 初始化 猜礼物 Presenter
        nobleGuessPresenter = new NobleGuessPresenter(this);

        ReportUtils.reportEventDelay("/page/live", "noble_lottery_window_exposure", "click");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.biz_live_noble_guess_dialg, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvOpenOrUpgrade = (TextView)view.findViewById(R.id.tvOpenOrUpgrade);
        ivTiger = (NetworkImageView)view.findViewById(R.id.ivTiger);
        tvCountMoney = (TextView)view.findViewById(R.id.tvCountMoney);
        tvCountDan = (TextView)view.findViewById(R.id.tvCountDan);
        tvCountBroadcast = (TextView)view.findViewById(R.id.tvCountBroadcast);

        tvCountChance = (TextView)view.findViewById(R.id.tvCountChance);
        tvProgress = (TextView)view.findViewById(R.id.tvProgress);
        progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        ivGuessBtn = (ImageView)view.findViewById(R.id.ivGuessBtn);
        ivGuessBtnTen = (ImageView)view.findViewById(R.id.ivGuessBtnTen);
        ivGuessBtnHundred = (ImageView)view.findViewById(R.id.ivGuessBtnHundred);
        ivRule = (ImageView)view.findViewById(R.id.ivRule);
        tvRule = (TextView)view.findViewById(R.id.tvRule);
        ivLoginBg = (ImageView)view.findViewById(R.id.ivLoginBg);
        ivLogin = (ImageView)view.findViewById(R.id.ivLogin);
        nobleLotteryWidget = (NobleLotteryWidget)view.findViewById(R.id.nobleLotteryWidget);

        // Touch-downs that reach the root view hide the rule text opened by ivRule. Returning
        // false leaves the event unconsumed, so normal handling goes on.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                final int action = event.getAction();
                final int actionCode = action & MotionEvent.ACTION_MASK;
                switch (actionCode) {
                    case MotionEvent.ACTION_DOWN:
                        ViewUtils.setGone(tvRule);
                        break;
                }
                return false;
            }
        });

        // The guess buttons start disabled and stay that way until displayNobleGuessInfo decides
        // from the loaded info which of them may be pressed. Their click listeners are attached
        // anyway.
        ivGuessBtn.setEnabled(false);
        ivGuessBtnTen.setEnabled(false);
        ivGuessBtnHundred.setEnabled(false);
        ivLogin.setOnClickListener(this);
        ivRule.setOnClickListener(this);
        tvOpenOrUpgrade.setOnClickListener(this);
        ivGuessBtn.setOnClickListener(this);
        ivGuessBtnTen.setOnClickListener(this);
        ivGuessBtnHundred.setOnClickListener(this);

        if (fromWeb) {
            tvOpenOrUpgrade.setVisibility(View.GONE);
        }
        ivTiger.noDefaultLoadImage()
                .setImage("http://uquliveimg.qutoutiao.net/biz_live_noble_guess_tiger_bg.webp");
        // Paired with the unregister call in onDestroyView, so the bus handlers below touch views
        // only while those views exist.
        EventBusUtils.register(this);
    }

    /**
     * A logged-out user is sent to login and no draw is made. For a logged-in user, a type of 1
     * uses the single-draw request, and any other value, such as 10 or 100, is passed as the count
     * to the multi-draw request.
     */
    private void startGuess(final int type) {
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
        } else {
            if (type == NOBLE_GUESS_LOTTERY_ONCE) {
                nobleGuessPresenter.nobleGuessLottery();
            } else {
                nobleGuessPresenter.nobleGuessLotteryMulti(type);
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBusUtils.unRegister(this);
        super.onDestroyView();
    }

    /**
     * Hides the login overlay and reloads the info so the buttons reflect the newly logged-in
     * account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        ViewUtils.setGone(ivLoginBg);
        ViewUtils.setGone(ivLogin);
        nobleGuessPresenter.getNobleGuessInfo();
    }

    /**
     * Brings back the login overlay and reloads the info for the logged-out state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        ViewUtils.setVisible(ivLoginBg);
        ViewUtils.setVisible(ivLogin);
        nobleGuessPresenter.getNobleGuessInfo();
    }

    /**
     * NobleGuessResultDialog posts this event from its try-again button. It runs the same path as
     * a click, login check included, but it does not look at whether the button is enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartNobleGuessEvent event) {
        startGuess(event.type);
    }

    /**
     * 展示猜礼物信息
     */
    @Override
    public void displayNobleGuessInfo(NobleGuessInfo info) {
        tvCountMoney.setText(info.userMemberAmount);
        // When userBroad is null, the two counters keep whatever text they had before.
        if (info.userBroad != null) {
            tvCountDan.setText(info.userBroad.roomBroadNum + "");
            tvCountBroadcast.setText(info.userBroad.broadCastNum + "");
        }

        boolean hasQualification = NobleManager.getInstance().hasNobleGuessQualification(QuAccountManager.getInstance().getUserMemberLevel());

        tvOpenOrUpgrade.setText(hasQualification ? R.string.biz_live_open_or_upgrade_noble : R.string.biz_live_open_noble);

        ivGuessBtn.setImageResource(R.drawable.biz_live_noble_guess_btn_disable);
        ivGuessBtn.setEnabled(false);
        if (QuAccountManager.getInstance().isLogin()) {
            if (NobleManager.getInstance().hasNobleGuessQualification(QuAccountManager.getInstance().getUserMemberLevel())) { // 贵族
                if (info.lotteryTicket > 0) {
                    tvCountChance.setText(getString(R.string.biz_live_have_n_chance, info.lotteryTicket));
                    ivGuessBtn.setImageResource(R.drawable.biz_live_noble_guess_btn);
                    ivGuessBtn.setEnabled(true);
                } else {
                    // This branch covers zero or negative ticket counts; the cast drops any
                    // fraction of ticketPrice before it is formatted into the message.
                    tvCountChance.setText(getString(R.string.biz_live_have_n_chance_get, (int)info.ticketPrice));
                }
            } else { // 非贵族
                tvCountChance.setText(R.string.biz_live_have_n_chance_not_noble);
            }

            boolean tenLock = !checkTenEnableClick(info);
            // The hundred button is locked whenever the ten button is locked, so
            // checkHundredEnableClick is consulted only once at least 10 tickets are held.
            boolean hundredLock = tenLock ? true : !checkHundredEnableClick(info);
            ivGuessBtnTen.setImageResource(tenLock ? R.drawable.biz_live_noble_guess_btn_ten_disable : R.drawable.biz_live_noble_guess_btn_ten);
            ivGuessBtnHundred.setImageResource(hundredLock ? R.drawable.biz_live_noble_guess_btn_hundred_disable : R.drawable.biz_live_noble_guess_btn_hundred);
            ivGuessBtnTen.setEnabled(!tenLock);
            ivGuessBtnHundred.setEnabled(!hundredLock);

        } else { // 未登陆状态
            tvCountChance.setText(R.string.biz_live_have_n_chance_logout);
            ViewUtils.setVisible(ivLoginBg);
            ViewUtils.setVisible(ivLogin);
            // 未登陆点击按钮先判断登陆态，未登陆则跳转到登陆
            ivGuessBtn.setImageResource(R.drawable.biz_live_noble_guess_btn);
            ivGuessBtn.setEnabled(true);
        }

        tvProgress.setText(info.getProgressDesc());
        progressBar.setProgress(info.getProgress());

        tvRule.setText(info.title);
    }

    /**
     * A null info counts as locked. For example, 100 tickets returns true, while 99 returns false.
     */
    private boolean checkHundredEnableClick(NobleGuessInfo info) {
        if (info == null) {
            return false;
        }
        return info.lotteryTicket >= NOBLE_GUESS_LOTTERY_HUNDRED;
    }

    /**
     * A null info counts as locked. For example, 10 tickets returns true, while 9 returns false.
     */
    private boolean checkTenEnableClick(NobleGuessInfo info) {
        if (info == null) {
            return false;
        }
        return info.lotteryTicket >= NOBLE_GUESS_LOTTERY_TEN;
    }

    /**
     * Sets the single-result callback and clears the list callback before starting the wheel. When
     * the wheel stops, the callback opens the result dialog, enables all three buttons and then
     * reloads the info.
     */
    @Override
    public void displayNobleGuessLottery(NobleGuessLottery lottery) {
        nobleLotteryWidget.setLotteryListener(nobleGuessLotteryResult -> {
            // 展示物品信息弹窗
            NobleGuessResultDialog.showDialog(nobleGuessLotteryResult);
            // 展示按钮可点击
            onLotteryEnd();
            // 更新
            nobleGuessPresenter.getNobleGuessInfo();
        });
        nobleLotteryWidget.setNobleWheel2Listener(null);
        nobleLotteryWidget.startScroll(lottery);

        ReportUtils.reportEventDelay("/page/live", "noble_lottery_click", "click");
    }

    /**
     * A null or empty list returns without starting the wheel. Otherwise the whole list is handed
     * to the widget for the result callback, and the wheel spins toward the first entry.
     */
    @Override
    public void displayNobleGuessLotteryList(final NobleGuessLotteryList lotteryList) {
        if (lotteryList == null || EmptyCheckUtils.isListEmpty(lotteryList.list)) {
            return;
        }
        NobleGuessLottery target = lotteryList.list.get(0);
        if (nobleLotteryWidget != null) {
            nobleLotteryWidget.setNobleGuessLotteryList(lotteryList);
            nobleLotteryWidget.setNobleWheel2Listener(nobleGuessLotteryResults -> {
                // 展示物品信息弹窗列表
                NobleGuessResultListDialog.showDialog(nobleGuessLotteryResults);
                // 展示按钮可点击
                onLotteryEnd();
                nobleGuessPresenter.getNobleGuessInfo();
            });
            nobleLotteryWidget.setLotteryListener(null);
            nobleLotteryWidget.startScroll(target);
        }
    }

    /**
     * Disables all three guess buttons; onLotteryEnd undoes this by enabling all three without
     * looking at the ticket count.
     */
    @Override
    public void onLotteryStart() {
        ivGuessBtn.setEnabled(false);
        ivGuessBtnTen.setEnabled(false);
        ivGuessBtnHundred.setEnabled(false);
    }

    @Override
    public void onLotteryEnd() {
        ivGuessBtn.setEnabled(true);
        ivGuessBtnTen.setEnabled(true);
        ivGuessBtnHundred.setEnabled(true);
    }

    /**
     * The open or upgrade entry asks logged-out users to log in. Logged-in users get the member
     * web page, opened with the current room, and this dialog is closed.
     */
    @Override
    public void onClick(View v) {
        if (v == ivRule) {
            ViewUtils.setVisible(tvRule);
        } else if (v == ivLogin) {
            QuAccountManager.getInstance().login(getContext());
        } else if (v == ivGuessBtn) {
            startGuess(NOBLE_GUESS_LOTTERY_ONCE);
        } else if (v == ivGuessBtnTen) {
            startGuess(NOBLE_GUESS_LOTTERY_TEN);
        } else if (v == ivGuessBtnHundred) {
            startGuess(NOBLE_GUESS_LOTTERY_HUNDRED);
        } else if (v == tvOpenOrUpgrade) {
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(getContext());
            } else {
                String url = WebUtils.getWebUrl(WebUtils.WebType.USER_MEMBER);
                UqBrowserActivity.startActivity(getContext(), url, roomItem);
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Detaches both wheel callbacks from this fragment on dismissal. NobleGuessFirstHideEvent is
     * posted while the first-show flag is set, and that flag is not changed here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (nobleLotteryWidget != null) {
            nobleLotteryWidget.setLotteryListener(null);
            nobleLotteryWidget.setNobleWheel2Listener(null);
        }
        if (SPDataHelper.isNobleGuessDialogFirstShow()) {
            EventBusUtils.post(new NobleGuessFirstHideEvent());
        }
    }

    @Override
    public void emitLifecycleEvent(Lifecycle.Event event) {

    }
}

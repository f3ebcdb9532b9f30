/*
 * Offers a paid way to join the fan group. initView styles the join buttons from the gold-coin
 * balance read once at inflation. Both buttons call joinGroup with a pay channel. joinGroup sends
 * the request through mRoomFansViewModel. On success, it shows the success layout, clears any
 * first-pay config, and posts a follow-anchor message to the registered handler. On error 1004, it
 * opens the recharge dialog. The first-pay clearing only happens after initData has run, and the
 * follow message only after registerHandler has been called.
 */
package com.valrotor.biz.fansgroup.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.noober.background.drawable.DrawableCreator;
import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.FansJoinResult;
import com.minoto.biz.base.bean.live.FollowInfoMsg;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.firstpay.FirstPayViewModel;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;

public class FansNotOpenView extends BaseFansWidget {

    private TextView mFansNotOpenBtn;
    private TextView mGoldJoinGroupBtn;
    /**
     * Held weakly so this view does not keep the handler alive. If the handler has been collected,
     * no follow message is sent.
     */
    private WeakReference<Handler> mRefHandler;
    private FirstPayViewModel mFirstPayViewModel;
    /**
     * Whether the user already follows the anchor. It starts false, which shows the auto-follow
     * hint.
     */
    private boolean isFollowed;
    private TextView mAutoFollowTextView;

    public FansNotOpenView(Context context) {
        super(context);
    }

    public FansNotOpenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FansNotOpenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        mFansNotOpenBtn = findViewById(R.id.tvJoin);
        // The main button uses pay channel 1 and the gold button uses channel 2.
        mFansNotOpenBtn.setOnClickListener(v -> joinGroup(1));
        mGoldJoinGroupBtn = findViewById(R.id.tvGoldJoinGroup);
        mGoldJoinGroupBtn.setOnClickListener(v -> {
            joinGroup(2);
            ReportUtils.createBuild().page("/page/live").action("click").event("fans_coin_click").report();
        });
        // Read only here, so later balance changes do not restyle the buttons.
        long jbBalance = QuAccountManager.getInstance().getJbBalance();
        // Enough gold coins: offer both the diamond and the gold coin option
        if (jbBalance >= 1000) {
            mFansNotOpenBtn.setBackground(new DrawableCreator.Builder().setCornersRadius(ScreenUtils.dip2px(24))
                    .setStrokeColor(0xFFFF341A).setStrokeWidth(ScreenUtils.dip2px(1)).build());
            mFansNotOpenBtn.setTextColor(0xFFFF341A);
            mGoldJoinGroupBtn.setVisibility(View.VISIBLE);
            mFansNotOpenBtn.setText("10钻石开通");
            mGoldJoinGroupBtn.setText("1000金币开通");

            ReportUtils.createBuild().page("/page/live").action("show").event("fans_coin_show").report();
        } else {
            mGoldJoinGroupBtn.setVisibility(View.GONE);
            mFansNotOpenBtn.setBackground(new DrawableCreator.Builder().setCornersRadius(ScreenUtils.dip2px(24))
                    .setGradientColor(0xFFFD583F, 0xFFFF1270)
                    .setGradientAngle(180)
                    .build());
            mFansNotOpenBtn.setTextColor(0xFFFFFFFF);
            mFansNotOpenBtn.setText("加入粉丝团（10钻石）");
        }
        mAutoFollowTextView = findViewById(R.id.tvAutoFollow);
        // Applies any value set earlier through setIsFollowed; otherwise the default false shows
        // the hint.
        mAutoFollowTextView.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.biz_live_layout_fans_not_open;
    }

    @Override
    public void initData() {
        // Without a host activity the view model is not fetched, so a successful join skips
        // clearing the first-pay config.
        if(mFansView==null||mFansView.fansGetActivity()==null)return;
        // Scoped to the activity, so this is the same FirstPayViewModel instance that other views
        // in that activity get.
        mFirstPayViewModel = ViewModelProviders.of(mFansView.fansGetActivity()).get(FirstPayViewModel.class);
    }

    public void setFansOpenText(String str) {
        mFansNotOpenBtn.setText(str);
    }

    public void joinGroup(final int payChannel) {
        // Reported before the null check, so a click is logged even when no request is sent.
        ReportUtils.reportEventDelay("/page/live", "fans_kaitonganniu", "click");
        if (mRoomFansViewModel == null) {
            return;
        }
        mRoomFansViewModel.requestJoinFans(payChannel, new RequestCallBack<FansJoinResult>() {
            @Override
            public void success(FansJoinResult fansJoinResult) {
                if (mFansView != null) {
                    mFansView.showOpenSuccessLayout(fansJoinResult);
                }
                // Posts null only when a config is currently held, clearing it after the join.
                if (mFirstPayViewModel != null && mFirstPayViewModel.getFirstPayConfig().getValue() != null) {
                    mFirstPayViewModel.getFirstPayConfig().postValue(null);
                }
                if (mRefHandler == null) return;
                Handler handler = mRefHandler.get();
                if (handler == null) return;
                // A missing anchor id becomes 0, so the message carries "0".
                Integer anchorId = mRoomFansViewModel.getAnchorId().getValue();

                if (anchorId == null) {
                    anchorId = 0;
                }
                // Ask the room to follow the anchor automatically
                Message message = handler.obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_MESS);
                // The second FollowInfoMsg argument is the fixed value 4.
                message.obj = new FollowInfoMsg(anchorId.toString(), 4);
                message.sendToTarget();
            }

            @Override
            public void error() {
            }

            @Override
            public void error(int i, String s) {
                if (mFansView == null) {
                    return;
                }
                // 1004: balance too low, open the recharge dialog
                if (i == 1004) {
                    // The recharge dialog needs a non-empty room id; without one the error is
                    // dropped.
                    if (mRoomFansViewModel.getRoomId().getValue() == null || TextUtils.isEmpty(mRoomFansViewModel.getRoomId().getValue())) {
                        return;
                    }
                    if (mFansView.fansGetActivity() != null) {
                        IWalletApi walletApi = UquCompManager.getModule(IWalletApi.class, IRootApi.class);
                        if (walletApi != null) {
                            // Opens the dialog on the activity's fragment manager with the room id
                            // and fixed arguments 8, true and -1.
                            walletApi.showRechargeDialog(mFansView.fansGetActivity().getSupportFragmentManager(), mRoomFansViewModel.getRoomId().getValue(), 8, true, - 1);
                        }
                    }
                }
            }
        });
    }

    public void registerHandler(Handler handler) {
        mRefHandler = new WeakReference<>(handler);
    }

    /**
     * Stores the flag and updates the hint if it is already inflated; otherwise initView applies
     * the stored flag.
     */
    public void setIsFollowed(boolean followed) {
        this.isFollowed = followed;
        if(mAutoFollowTextView != null) {
            mAutoFollowTextView.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
        }
    }
}

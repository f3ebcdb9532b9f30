/*
 * Shows the signed-in user's coin balance and hosts two tab pages, a recharge payment fragment and
 * an exchange fragment, inside a ViewPager. The user can also switch the card to recharging
 * another account: an entered ID is checked with a friend-info request. On success the ID is kept
 * in friendUserId and passed to rechargePayFragment.canRecharge, which is told whether a recharge
 * is allowed and for whom. The balance is fetched from the server when the view is created, on
 * every resume, and after each RechargeSuccessEvent. Those events arrive through an EventBus
 * subscription that lives from onCreate to onDestroy.
 */
package com.valrotor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.DataUtils;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.biz_basemodule.utils.RequestParams;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.UserInfoBean;
import com.valrotor.common_define.beans.UserInfoBean2;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.base.MvpActivity;
import com.valrotor.live.recharge.event.RechargeSuccessEvent;
import com.valrotor.live.recharge.fragment.ExchangeFragment;
import com.valrotor.live.recharge.fragment.RechargePayFragment;
import com.valrotor.live.recharge.pay.PayService;
import com.valrotor.live.ui.adapter.item.NewBaseFragmentAdapter;
import com.minoto.biz.base.utils.WebUtils;
import com.valrotor.live.widget.Title;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Every click listener wired in initView is this activity, so onClick tells the actions apart by
 * view id.
 */
public class PayActivity extends MvpActivity implements View.OnClickListener {

    private Title title;
    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvId;
    private ViewPager viewPager;
    private TabLayout tab;
    private NewBaseFragmentAdapter fragmentAdapter;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private TextView tvBalance;

    private ImageView ivAvatarFriend;
    private TextView tvNicknameFriend;
    private TextView tvIdFriend;
    private ImageView ivWarning;
    private TextView tvWarning;
    private TextView tvChangeUid;
    private TextView tvConfirm;
    private TextView tvCancel;
    private EditText etUid;
    RechargePayFragment rechargePayFragment;
    private RelativeLayout viewContentUserInfo;
    private LinearLayout viewContentInputId;
    private LinearLayout llBalance;
    private RelativeLayout rlUserinfo;
    private LinearLayout llUserinfoFriend;
    //给其他人充值，对方的userId
    private long friendUserId = 0;
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay;
    }

    @Override
    public void initPresenter() {
    }

    @NonNull
    @Override
    public String getPage() {
        // The same path string is the page key that reportShow sends with the launch event.
        return "/page/wallet";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onEventMainThread receive RechargeSuccessEvent. onDestroy
        // unregisters, and the two calls must stay paired so the bus does not keep a destroyed
        // activity.
        EventBus.getDefault().register(this);
        reportShow();
    }

    private void reportShow(){
        ReportUtils.reportEventImmediate(getPage(), "charge_launch", "pageLoad");
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // fragments and titles are parallel lists, and index i in each becomes tab i. Both must be
        // filled before initView builds the adapter. rechargePayFragment is also kept in a field
        // so the click and lookup handlers can switch its recharge permission.
        rechargePayFragment = RechargePayFragment.newInstance("");
        fragments.add(rechargePayFragment);
        fragments.add(ExchangeFragment.newInstance(""));
        titles.add("在线充值");
        titles.add("金币兑换");
        initView();
        // queryBalance only starts an asynchronous request, so initData first shows the cached
        // currency from the account bean. The server amount overwrites it when the response
        // arrives on the main thread.
        queryBalance();

        initData();
    }
    /**
     * The work is posted so that it runs after TabLayout has laid out its tab views; before that,
     * child 0, the strip holding one view per tab, may have none. If any tab lacks a declared
     * mTextView field, NoSuchFieldException ends the loop, and the tabs after it keep their
     * default spacing.
     */
    public void setTabWidth(TabLayout tabLayout, final int padding){
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // Each tab drops its own padding and gets equal left and right margins
                        // instead. The caller passes dip2px of 30, which gives 60 px on each side
                        // at a density of 2.
                        tabView.setPadding(0, 0, 0, 0);
                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.leftMargin = padding;
                        params.rightMargin = padding;

                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the self card from the locally cached account. If no account bean exists, the views
     * keep whatever the layout set.
     */
    private void initData()
    {
        UserInfoBean userInfoBean = UqAccountManager.getInstance().getUserInfo();
        if (userInfoBean!=null) {
            ImageLoader.loadCircle(userInfoBean.getAvatar(), R.drawable.ic_default_avatar, ivAvatar);
            tvNickname.setText(TextUtils.isEmpty(userInfoBean.getNickname()) ? "" : userInfoBean.getNickname());
            tvId.setText(String.format("悠趣号:%s", userInfoBean.getUserId()));
            tvBalance.setText(userInfoBean.getUserCurrency()+"");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryBalance();
    }

    @Override
    public void onClick(View view)
    {
        // An empty input only shows the warning and sends nothing. Any other text goes to
        // requestUserInfo, which parses and checks it.
        if (view.getId() == R.id.tv_confirm)
        {
            KeyboardUtils.hideSoftInput(etUid);
            String uid=etUid.getText().toString();
            if (TextUtils.isEmpty(uid)) {
                tvWarning.setText("请输入您要充值的悠趣号");
                tvWarning.setVisibility(View.VISIBLE);
            }else{
                requestUserInfo(uid);
            }
        }else  if (view.getId() == R.id.tv_cancel){
            friendUserId = 0;
            if(rechargePayFragment!=null){
                rechargePayFragment.canRecharge(true,friendUserId);
            }
            KeyboardUtils.hideSoftInput(etUid);
            viewContentInputId.setVisibility(View.GONE);
            viewContentUserInfo.setVisibility(View.VISIBLE);
            rlUserinfo.setVisibility(View.VISIBLE);
            llUserinfoFriend.setVisibility(View.GONE);
            llBalance.setVisibility(View.VISIBLE);
            tvChangeUid.setText("给他人充值");
            UserInfoBean  userInfoBean = UqAccountManager.getInstance().getUserInfo();
            if(userInfoBean!=null) {
                ImageLoader.loadCircle(userInfoBean.getAvatar(), R.drawable.ic_default_avatar, ivAvatar);
                tvNickname.setText(TextUtils.isEmpty(userInfoBean.getNickname()) ? "" : userInfoBean.getNickname());
                tvId.setText(String.format("悠趣号:%s", UserManager.getInstance().getRequestHeader().getUserId()));
                tvBalance.setText(userInfoBean.getUserCurrency() + "");
            }
        }else if (view.getId() ==R.id.tv_change_uid ){
            friendUserId = 0;
            if(rechargePayFragment!=null){
                rechargePayFragment.canRecharge(false,friendUserId);
            }
            viewContentInputId.setVisibility(View.VISIBLE);
            viewContentUserInfo.setVisibility(View.GONE);

        }else if (view.getId() == R.id.iv_warning)
        {
            tvWarning.setVisibility(View.INVISIBLE);
            etUid.setText("");
        }
    }
    /**
     * The request runs on the io scheduler and the result is handled on the main thread. The
     * balance is read as the string data.amount from the JSON body. An empty body, non-JSON text
     * or a missing field leaves the displayed balance unchanged, because the exception is only
     * printed.
     */
    public void queryBalance() {
        ApiManager.getInstence().getApi(1).requestBalance()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<ResponseBody>(PayActivity.this) {
                    @Override
                    public void onNext(ResponseBody body){
                        String result = null;
                        try {
                            result = body.string();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject json = new JSONObject(result);
                                JSONObject data = json.getJSONObject("data");
                                tvBalance.setText(data.getString("amount"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base subscriber's error handling runs first; the message is then
                        // only logged, and the old balance stays on screen.
                        LogUtil.D("", e.getMessage());
                    }
                });
    }

    /**
     * Binds every view field and sets the initial self-mode layout, with the input panel hidden
     * and the friend row hidden. It must run before initData and onClick, which write to these
     * fields.
     */
    public void initView() {
        title = findViewById(R.id.title);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNickname = findViewById(R.id.tv_nickname);
        tvId = findViewById(R.id.tv_id);
        tvBalance = findViewById(R.id.tv_balance);
        viewPager = findViewById(R.id.viewpager);
        tab = findViewById(R.id.tab);
        ivAvatar = findViewById(R.id.iv_avatar);
        ivWarning = findViewById(R.id.iv_warning);
        tvWarning = findViewById(R.id.tv_warning);
        tvNickname = findViewById(R.id.tv_nickname);
        tvId = findViewById(R.id.tv_id);
        tvBalance = findViewById(R.id.tv_balance);
        llBalance = findViewById(R.id.ll_balance);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        viewContentUserInfo = findViewById(R.id.view_content_pay_user_info);
        viewContentInputId = findViewById(R.id.view_content_pay_input_id);
        tvChangeUid = findViewById(R.id.tv_change_uid);
        etUid = findViewById(R.id.et_uid);
        llUserinfoFriend = findViewById(R.id.ll_userinfo_friend);
        rlUserinfo = findViewById(R.id.rl_userinfo);
        ivAvatarFriend = findViewById(R.id.iv_avatar_friend);
        tvNicknameFriend = findViewById(R.id.tv_nickname_friend);
        tvIdFriend = findViewById(R.id.tv_id_friend);

        ivWarning.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvChangeUid.setOnClickListener(this);
        viewContentInputId.setVisibility(View.GONE);
        viewContentUserInfo.setVisibility(View.VISIBLE);
        rlUserinfo.setVisibility(View.VISIBLE);
        llUserinfoFriend.setVisibility(View.GONE);

        title.setTitleRightTv("账单明细");
        // The right-hand title text opens the recharge and exchange records page in
        // BrowserActivity. The user id is added to the bundle only while logged in.
        title.getTitleRightTv().setTextColor(ContextCompat.getColor(this,R.color.follow_text_color));
        title.setTitleRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, WebUtils.getWebUrl(WebUtils.WebType.RECORDS_RECHARGE_XHCHANGE));
                bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE, WebUtils.getDefaultTitle(WebUtils.WebType.RECORDS_RECHARGE_XHCHANGE));
                if (UserManager.getInstance().isLogin()) {
                    bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_USER_ID, UserManager.getInstance().getUserId() + "");
                }
                BrowserActivity.startActivity(PayActivity.this, bundle);
            }
        });

        etUid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s==null){
                    tvWarning.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // setupWithViewPager creates one tab per adapter page, using the titles list. setTabWidth
        // is called afterwards so its posted pass finds those tabs.
        fragmentAdapter = new NewBaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        tab.setupWithViewPager(viewPager);
        setTabWidth(tab, ScreenUtils.dip2px(this,30));
    }

    /**
     * Besides the EventBus unregister, this closes the keyboard and calls release on the shared
     * PayService instance when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        KeyboardUtils.hideSoftInput(getActivity());
        PayService.getInstance().release();
    }

    /**
     * Called on the main thread by EventBus after a recharge succeeds, so the shown balance
     * catches up with the server.
     */
    public void onEventMainThread(final RechargeSuccessEvent event) {
        queryBalance();
    }

    /**
     *是否有此用户，以及是否可以被充值
     * @param uid
     */
    public void requestUserInfo(String uid) {
        // Only a positive or negative whole number gets past here. Text like "abc", or a value
        // beyond the range of long, throws NumberFormatException and leaves userid at 0. Input "0"
        // also ends at 0. In each of these cases the method returns without a request or a
        // warning, so the previous screen state stays. For example, "12345" parses and is sent.
        long userid = 0;
        try {
            userid = Long.valueOf(uid);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        if(userid==0){
            return;
        }
        // A final copy is needed so the anonymous subscriber can store the id in friendUserId once
        // the lookup succeeds.
        final long finalUserid = userid;
        RequestBody mRequestBody = RequestParams.getUserInfoFriendParams(userid);
        ApiManager.getInstence()
                .getApi(1)
                .requestFriendUserInfo(mRequestBody)
                .compose(RxHelper.<UserInfoBean2>handleResult())
                .subscribe(new RxSubscriber<UserInfoBean2>(getActivity()) {
                    // A failed lookup clears any previously chosen friend and blocks recharging.
                    // It shows the error's message, or the default text when the message is empty,
                    // in the inline warning.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The callback can arrive after the screen is gone; without an activity,
                        // touching the views is skipped.
                        if (getActivity() == null) {
                            return;
                        }
                        friendUserId = 0;
                        tvWarning.setVisibility(View.VISIBLE);
                        tvWarning.setText(DataUtils.toString(e.getMessage(), "您输入的悠趣号有误"));
                        if(rechargePayFragment!=null){
                            rechargePayFragment.canRecharge(false,friendUserId);
                        }
                    }

                    @Override
                    public void onNext(final UserInfoBean2 userInfoBean) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (userInfoBean!=null) {
                            friendUserId = finalUserid;
                            if(rechargePayFragment!=null){
                                rechargePayFragment.canRecharge(true,friendUserId);
                            }
                            tvWarning.setVisibility(View.INVISIBLE);
                            viewContentUserInfo.setVisibility(View.VISIBLE);
                            viewContentInputId.setVisibility(View.GONE);
                            llBalance.setVisibility(View.GONE);
                            rlUserinfo.setVisibility(View.GONE);
                            llUserinfoFriend.setVisibility(View.VISIBLE);
                            ImageLoader.loadCircle(userInfoBean.avatar, R.drawable.ic_default_avatar, ivAvatarFriend);
                            tvNicknameFriend.setText(DataUtils.toString(userInfoBean.nickName));
                            tvIdFriend.setText(String.format("悠趣号:%s", userInfoBean.userId));
                            tvChangeUid.setText("更换悠趣号");
                        }
                    }
                }.setNeedShowToast(false));
    }
}

/*
 * Shows the signed-in user's profile and routes profile edits. Each onResume fetches user info for
 * the current account id, shows the nickname and a circular avatar, caches the returned bean in
 * QuAccountManager, and asks the live component to refresh the account hierarchy. Tapping the
 * nickname row opens LiveModifyInfoActivity only when the start-manager switch allows it and the
 * cached profile is not under review. Tapping the avatar row only shows a toast.
 */
package com.minoto.biz.persional.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.UserInfoParams;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.persional.R;
import com.minoto.biz.persional.http.PersonalApiService;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.Title;
import com.minoto.live.api.component.IComponentApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@Route(path = "/uqulive_personal/page/liveinfomation_activity")
public class LiveInfomationActivity extends BaseActivity implements View.OnClickListener {
    private TextView userNameId;
    private Title   title;
    private NetworkImageView ivUserImg;
    private RelativeLayout userNameRl;

    /**
     * Starts the page with no extras. The route path above lets ARouter open it too.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context,LiveInfomationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.biz_live_activity_infomation;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {}

    @Override
    protected void onViewDestroyed() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, because a theme only affects views inflated
        // after setTheme.
        setTheme(R.style.BizLiveAppThemeNoTranslucent);
        super.onCreate(savedInstanceState);
        // Views are looked up only after super.onCreate has run.
        initView();
    }

    private void initView() {
        userNameRl = (RelativeLayout) findViewById(R.id.user_name_rl);
        ivUserImg = (NetworkImageView) findViewById(R.id.iv_user_img);
        userNameRl.setOnClickListener(this);
        userNameId = (TextView) findViewById(R.id.user_name_id);
        findViewById(R.id.rl_user_touxiang).setOnClickListener(this);
        title = (Title) findViewById(R.id.title);
        title.setTitleCenterTv("编辑资料");
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshing in onResume means that returning from the edit page shows the updated
        // nickname and avatar.
        initUserInfo();
    }
    public void initUserInfo() {
        if (QuAccountManager.getInstance().isLogin()) {
            // Runs only while logged in. Long.parseLong throws NumberFormatException if the stored
            // id is null or not numeric.
            long toId = Long.parseLong(QuAccountManager.getInstance().getUserId());
            UserInfoParams requestBean = new UserInfoParams();
            requestBean.setToId(toId);
            String json = new Gson().toJson(requestBean);
            RequestBody body = RequestBody
                    .create(MediaType.parse("application/json; charset=utf-8"), json);
            ApiManager.getInstance()
                    .getService(PersonalApiService.class)
                    .requestUserInfo(body)
                    .compose(QuScheduler.composeThread())
                    .subscribe(new HttpSubscriber<UserInfoBean>() {
                        @Override
                        public void onError(Throwable e) {
                        }
                        @Override
                        public void onNext(UserInfoBean bean) {
                            // Skips all UI work when getActivity returns null, so a response that
                            // arrives late does not touch views.
                            if (LiveInfomationActivity.this.getActivity() == null) {
                                return;
                            }
                            if (bean != null) {
                                userNameId.setText(DataUtils.toString(bean.getNickname()));
                                // Caching the fresh bean matters because onClick's review check
                                // and LiveModifyInfoActivity's prefill both read it from
                                // QuAccountManager.
                                QuAccountManager.getInstance().setUserInfo(bean);
                                // An empty avatar URL leaves the image view as it was.
                                if (!TextUtils.isEmpty(bean.getAvatar())) {
                                    ivUserImg.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).setImage(bean.getAvatar());
                                }
                            }
                        }
                    });
            // The module lookup can return null, and then the hierarchy request is skipped. This
            // call runs right after the user-info request is issued, not after its response.
            IComponentApi live = (IComponentApi) UquCompManager.getModule(IComponentApi.class, IRootApi.class);
            if (live != null) {
                live.requestAccountHierarchy();
            }
        }

    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.user_name_rl){
        if (!isNicknameModifyEnabled()) {
            ToastUtils.showShort("系统维护中，暂时无法修改");
            return;
        }
        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        // Only nicknameStatus 1 or 2 blocks editing. Any other value, or no cached profile, lets
        // the edit page open.
        if (userInfoBean != null && (userInfoBean.nicknameStatus == 1
                || userInfoBean.nicknameStatus == 2)) {
            ToastUtils.showCenterToast("当前昵称正在审核中，请通过后再次提交");
            return;
        }
        // No extras are passed, so LiveModifyInfoActivity reads a null title and type 0, which is
        // TYPE_NICKNAME.
        Intent intent = new Intent(getActivity(), LiveModifyInfoActivity.class);
        startActivity(intent);
        }else if(view.getId() == R.id.rl_user_touxiang){

            ToastUtils.showShort("功能暂未开放，请至趣直播APP内修改");
        }
    }

    /**
     * Returns true when no start manager exists, so a missing manager never blocks nickname edits.
     */
    public static boolean isNicknameModifyEnabled() {
        IAppStartManager mAppStartManager = ApplicationUtils.getStartManager();
        if (mAppStartManager == null) {
            return true;
        }
        return mAppStartManager.isNicknameModifyEnabled();
    }
}

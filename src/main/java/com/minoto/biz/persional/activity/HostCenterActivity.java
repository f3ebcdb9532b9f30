/*
 * Host-center menu with three entries, each of which opens the in-app browser. The cover-update
 * entry and the union-check entry are always shown. The registration entry appears only when the
 * account's user info has an activity-menu URL. The union-check row shows a not-signed label when
 * unionId is 0, and otherwise shows the union id followed by its name. User info is read once in
 * onViewCreated, and the click handlers use that snapshot.
 */
package com.minoto.biz.persional.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.persional.R;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.widget.BaseMenuLayout;

import java.util.Locale;

@Route(path = "/uqulive_personal/page/hostcenter_activity")
public class HostCenterActivity extends BaseActivity {
    private BaseMenuLayout mMenuModifyInfo;
    private BaseMenuLayout mMenuCheckUnion;
    private BaseMenuLayout mMenuRegistration;


    /**
     * The context must be non-null because it is used without a check.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HostCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setTheme(R.style.BizLiveAppThemeNoTranslucent);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.biz_live_app_host_center_layout;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        mMenuModifyInfo = findViewById(R.id.item_modify_info);
        mMenuCheckUnion = findViewById(R.id.item_check_union);
        mMenuRegistration = findViewById(R.id.item_registration);
        // Hidden by default and made visible only when the activity-menu URL is non-empty.
        ViewUtils.setGone(mMenuRegistration);
        // Read once and captured by the click handlers below, so account changes made later are
        // not seen until the view is created again.
        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        if(userInfoBean != null && userInfoBean.userActivityMenu != null && !TextUtils.isEmpty(userInfoBean.userActivityMenu.url)){
            ViewUtils.setVisible(mMenuRegistration);
        }

        mMenuModifyInfo.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.UPDATE_COVER));
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.UPDATE_COVER));
            bundle.putString("url_user_id", QuAccountManager.getInstance().getUserId());
            UqBrowserActivity.startActivity(getActivity(), bundle);
        });
        mMenuCheckUnion.setOnClickListener(view -> {
            // The label given here becomes the browser's right-hand title.
            startBrowserActivity(WebUtils.getWebUrl(WebUtils.WebType.UNION_CHECK), "推荐公会");
        });
        mMenuRegistration.setOnClickListener(view -> {
            // Checks the same condition again because the handler uses the captured snapshot.
            // Nothing happens if the URL is missing.
            if(userInfoBean != null && userInfoBean.userActivityMenu != null && !TextUtils.isEmpty(userInfoBean.userActivityMenu.url)){
                startBrowserActivity(userInfoBean.userActivityMenu.url);
            }
        });

        if (userInfoBean != null) {
            // Example: unionId 1024 with name "A" shows "1024 A". If unionName is null, %s prints
            // "null".
            if (userInfoBean.unionId == 0) {
                mMenuCheckUnion.setRightText("未签约公会");
            } else {
                mMenuCheckUnion.setRightText(String.format(Locale.getDefault(), "%d %s", userInfoBean.unionId, userInfoBean.unionName));
            }
        }

    }

    /**
     * Both overloads use the default title for the anchor-level page type, do nothing for an empty
     * URL, and pass the user id. The two-argument version also sets a right-hand title.
     */
    private void startBrowserActivity(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("webview_url", url);
        bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.ANCHOR_LEVEL));
        bundle.putString("url_user_id", QuAccountManager.getInstance().getUserId());
        UqBrowserActivity.startActivity(this, bundle);
    }

    private void startBrowserActivity(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("webview_url", url);
        bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.ANCHOR_LEVEL));
        bundle.putString("url_user_id", QuAccountManager.getInstance().getUserId());
        bundle.putString("webview_title_right", title);
        UqBrowserActivity.startActivity(this, bundle);
    }


    @Override
    protected void onViewDestroyed() {

    }

}

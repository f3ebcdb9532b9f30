/*
 * Hosts one fragment chosen at runtime by route path. onViewCreated reads fragmentPath and
 * fragmentBundle, which the companion syringe fills from intent extras, builds an ARouter postcard
 * for the path with the bundle attached, and puts the returned Fragment over the window content.
 * The activity finishes itself when the path is empty or no fragment manager exists. When the
 * route yields anything other than a Fragment, it only logs.
 */
package com.minoto.biz.base.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minoto.api.chat.IMessageNoticeView;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.lib.base.logger.QuLogUtils;

/**
 * 通用页面
 */
@Route(path = "/uqulive_base/page/common_activity")
public class QuCommonActivity extends BaseActivity implements IMessageNoticeView {

    private final String TAG = "QuCommonActivity";
    public String fragmentPath;
    /**
     * Package-private so the injector in the same package can assign it directly.
     */
    Bundle fragmentBundle;

    @Override
    protected View getLayoutView() {
        // An empty view: BaseActivity needs content; layout id 0 does not inflate.
        return new android.widget.FrameLayout(this);
    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // A null or empty path gives nothing to route to, so the activity logs and closes.
        if (TextUtils.isEmpty(fragmentPath)) {
            QuLogUtils.e(TAG, "has no qlove_fragment_path value");
            finish();
            return;
        }
        Postcard postcard = ARouter.getInstance().build(fragmentPath);
        if (fragmentBundle != null) {
            postcard.with(fragmentBundle);
        }
        Object object = postcard.navigation();
        if (object instanceof Fragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager == null) {
                finish();
                return;
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Replacing on android.R.id.content puts the fragment in the window's content root.
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved.
            fragmentTransaction.replace(android.R.id.content, (Fragment) object).commitAllowingStateLoss();
        } else {
            // The activity stays open in this case, showing only its empty FrameLayout.
            QuLogUtils.e(TAG, "find " + (object == null ? null : object.getClass().getName()) + " with " + fragmentPath);
        }
    }
}

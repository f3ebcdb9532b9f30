/*
 * Passing activity with no UI of its own: it takes a router uri from its intent, hands it to
 * NavUtil.execute and finishes at once. The uri is taken from the autowired field first, then from
 * the same extra read directly from the bundle, then from the intent's data string.
 */
package com.valrotor.live.route;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.valrotor.live.R;
import com.valrotor.live.route.utils.NavUtil;

/**
 * @Description: Uri页面跳转用activity
 */
public class RouteActivity extends BaseActivity {

    @Autowired(name = RouterArgConstant.NAV_ARG_URI_KEY)
    String uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.BizLiveAppThemeNoTranslucent);

        // The flag is put into the intent before super.onCreate, so it is already present when the
        // base class's onCreate runs.
        if (null != getIntent()) {
            getIntent().putExtra("is_not_add_activity_list", true);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected View getLayoutView() {
        // No layout resource is used (getLayout returns 0), so an empty View stands in as the
        // content.
        return new View(this);
    }

    @Override
    protected void onViewCreated(Bundle bundle) {
        Log.w("route_dev","onViewCreated");
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            uri = TextUtils.isEmpty(uri) ? extras.getString(
                    RouterArgConstant.NAV_ARG_URI_KEY) : uri;
        }
        Log.w("route_dev","onViewCreated uri1 = " + uri);
        // Falls back to the intent's data uri when neither the field nor the extra held a value.
        if (TextUtils.isEmpty(uri)) {
            uri = getIntent().getDataString();
        }
        Log.w("route_dev","onViewCreated uri2 = " + uri);

        NavUtil.execute(this, uri);

        // finish is called right after navigation starts, so this activity does not stay on the
        // back stack.
        finish();
    }

    @Override
    protected void onViewDestroyed() {
    }

    @Override
    public ENScreenMode getScreenMode() {
        return ENScreenMode.kSMFull;
    }

}

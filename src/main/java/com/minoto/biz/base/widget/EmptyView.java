/*
 * Shows a full-size placeholder with an icon, a tip and an optional button, in either a plain
 * empty state or a no-network state. showEmpty and showNetWorkTip make the view visible and fill
 * in the child views found in init. showNetWorkTip also sets buttonOperation, which onClick reads
 * to decide what the button does. In the network case a registered refresh listener runs only once
 * the device is connected again, and the view hides itself before calling it.
 */
package com.minoto.biz.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.NetworkUtil;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.R;

public class EmptyView extends LinearLayout implements View.OnClickListener {
    private ImageView ivIcon;
    private TextView tvTip;
    private View mRootView;
    private LinearLayout normalEmpty;
    private Button btnOpen;
    /**
     * Selects what a btn_open tap does in onClick; while buttonOperation is still null, a tap
     * matches no branch and does nothing.
     */
    enum ButtonOperation {
        OPEN_LOCATION, NET_REFRESH
    }
    private Context context;
    ButtonOperation buttonOperation;
    View rootView;
    public EmptyView(Context context) {
        // This constructor calls init too, so the child view fields are set up as in the
        // two-argument constructor.
        super(context, null);
        this.context = context;
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // rootView is the EmptyView itself, and its background and click listener cover the whole
        // placeholder.
        rootView = inflater.inflate(R.layout.biz_live_empty_view, this);
        normalEmpty = (LinearLayout) findViewById(R.id.normal_empty);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        btnOpen = (Button) findViewById(R.id.btn_open);
        mRootView = findViewById(R.id.empty_root_id);
        // A listener on the whole view makes it clickable, so taps on the placeholder are consumed
        // instead of reaching views behind it; onClick ignores them because only the button id
        // acts.
        rootView.setOnClickListener(this);
        btnOpen.setOnClickListener(this);
    }

    public void showEmpty(String tip, int icon) {
        normalEmpty.setVisibility(View.VISIBLE);
        rootView.setBackgroundColor(0xFFFFFFFF);
        setVisibility(View.VISIBLE);
        tvTip.setText(tip);
        ivIcon.setImageResource(icon);
        // With no icon (0) the image is cleared and the icon's top margin is 118dp instead of
        // 157dp, converted to pixels for this screen.
        if (icon == 0)
            ((LinearLayout.LayoutParams) ivIcon.getLayoutParams()).setMargins(0, ScreenUtil.dp2px(context, 118f), 0, 0);
        else
            ((LinearLayout.LayoutParams) ivIcon.getLayoutParams()).setMargins(0, ScreenUtil.dp2px(context, 157f), 0, 0);
        btnOpen.setVisibility(View.GONE);
    }
    public void showNetWorkTip(){
        // normalEmpty is null when the layout has no normal_empty view, and then nothing is
        // shown.
        if(normalEmpty==null){
            return;
        }
        normalEmpty.setVisibility(View.VISIBLE);
        rootView.setBackgroundColor(0xFFF4F4F4);
        setVisibility(View.VISIBLE);
        tvTip.setText("网络不给力，点击刷新试试");
        ivIcon.setImageResource(R.drawable.biz_live_empty_no_net);
        btnOpen.setVisibility(View.VISIBLE);
        btnOpen.setText("");
        // Makes a later button tap take the refresh branch in onClick.
        buttonOperation = ButtonOperation.NET_REFRESH;
    }
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_open) {
            if (buttonOperation == ButtonOperation.OPEN_LOCATION) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ((Activity) context).startActivityForResult(intent, 0);
            } else if (buttonOperation == ButtonOperation.NET_REFRESH && mReFreshOnClick != null) {
                // While the device is still offline the tap does nothing and the placeholder stays
                // on screen.
                if (NetworkUtil.isNetworkConnected(getContext())) {
                    hide();
                    mReFreshOnClick.onClick(v);
                }
            }
        }
    }

    OnClickListener mReFreshOnClick;

    public void setReFreshBtnOnClick(OnClickListener mReFreshOnClick) {
        this.mReFreshOnClick = mReFreshOnClick;
    }
}

/*
 * Fills a list area with a placeholder: a tip text, an icon and an optional action button, all
 * inflated through a view binding. The showEmpty variants switch to the normal empty block and
 * hide the button. showLocationTip and showNetWorkTip show the button and record in
 * buttonOperation what a press should do. Clicks on the button, the root or the normal empty block
 * all arrive at onClick, where a refresh hides the placeholder before the refresh callback runs.
 */
package com.valrotor.live.widget;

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

import com.norvarel.framework.core.utils.ScreenUtil;
import com.valrotor.biz.utils.NetWorkUtil;
import com.valrotor.live.app.R;
import com.valrotor.live.app.databinding.EmptyViewBinding;

public class EmptyView extends LinearLayout implements View.OnClickListener {

    /**
     * Chooses what the action button does: open the system location settings or retry loading.
     */
    enum ButtonOperation {
        OPEN_LOCATION,
        NET_REFRESH
    }

    EmptyViewBinding binding;
    ButtonOperation buttonOperation;

    View rootView;
    LinearLayout normalEmpty;
    LinearLayout noFollowEmpty;
    TextView noFollowTip;
    ImageView noFollowAvatar;
    ImageView ivIcon;
    TextView tvTip;
    Button btnOpen;
    Button btnGoHot;
    View mRootView;

    /**
     * Refresh callback run from onClick; while it is null, refresh clicks do nothing.
     */
    View.OnClickListener mReFreshOnClick;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with attachToParent true places the bound layout inside this LinearLayout.
        binding = EmptyViewBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        rootView = binding.getRoot();
        rootView.setOnClickListener(this);
        binding.btnOpen.setOnClickListener(this);
    }

    public void showEmpty(int resId) {
        // Routes to showEmpty(String, int) with the default empty-state icon.
        showEmpty(getContext().getString(resId), R.drawable.lx_state_empty);
    }

    /**
     * Unlike showEmpty, this also makes the normal empty block clickable, so a tap on it can
     * trigger a refresh in onClick.
     */
    public void showEmptyOnClick(int resId) {
        binding.normalEmpty.setVisibility(View.VISIBLE);
        binding.noFollowEmpty.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
        binding.tvTip.setText(resId);
        binding.ivIcon.setImageResource(R.drawable.lx_state_empty);
        // The cast assumes ivIcon sits in a LinearLayout; only the top margin is set, to 157 dp
        // converted to pixels.
        LayoutParams lp = (LayoutParams) binding.ivIcon.getLayoutParams();
        lp.setMargins(0, ScreenUtil.dip2px(getContext(), 157f),0,0);
        binding.btnOpen.setVisibility(View.GONE);
        binding.normalEmpty.setOnClickListener(this::onClick);
    }

    public void showEmpty(String tip) {
        showEmpty(tip, R.drawable.lx_state_empty);
    }

    public void showEmpty(int resId, int iconResId) {
        showEmpty(getContext().getString(resId), iconResId);
    }

    public void showEmpty(String tip, int iconResId) {
        binding.normalEmpty.setVisibility(View.VISIBLE);
        binding.noFollowEmpty.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
        binding.tvTip.setText(tip);
        binding.ivIcon.setImageResource(iconResId);
        // With no icon (resource 0) the tip sits higher, 118 dp from the top instead of 157 dp.
        if (iconResId == 0) {
            LayoutParams lp = (LayoutParams) binding.ivIcon.getLayoutParams();
            lp.setMargins(0, ScreenUtil.dip2px(getContext(), 118f), 0,0);
        } else {
            LayoutParams lp = (LayoutParams) binding.ivIcon.getLayoutParams();
            lp.setMargins(0, ScreenUtil.dip2px(getContext(), 157f),0,0);
        }
        // buttonOperation is left unchanged here, but with the button gone it cannot be triggered
        // from the button.
        binding.btnOpen.setVisibility(View.GONE);
    }

    public void showLocationTip() {
        binding.normalEmpty.setVisibility(View.VISIBLE);
        binding.noFollowEmpty.setVisibility(View.GONE);
        // This background colour stays after a later showEmpty call, since those methods set no
        // background.
        rootView.setBackgroundColor(getResources().getColor(R.color.colorGlobal));
        setVisibility(View.VISIBLE);
        binding.tvTip.setText(R.string.nearby_need_location_tip);
        binding.ivIcon.setImageResource(R.drawable.lx_nearby_location);
        binding.btnOpen.setVisibility(View.VISIBLE);
        binding.btnOpen.setText(R.string.nearby_btn_open_location);
        // Recorded so onClick knows that the button now opens location settings.
        buttonOperation = ButtonOperation.OPEN_LOCATION;
    }

    public void showNetWorkTip() {
        binding.normalEmpty.setVisibility(View.VISIBLE);
        binding.noFollowEmpty.setVisibility(View.GONE);
        rootView.setBackgroundColor(getResources().getColor(R.color.colorGlobal));
        setVisibility(View.VISIBLE);
        binding.tvTip.setText(R.string.network_need_refresh_tip);
        binding.ivIcon.setImageResource(R.drawable.lx_empty_no_net);
        binding.btnOpen.setVisibility(View.VISIBLE);
        binding.btnOpen.setText(R.string.btn_refresh);
        buttonOperation = ButtonOperation.NET_REFRESH;
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.valrotor.live.R.id.btn_open) {
            if (buttonOperation == ButtonOperation.OPEN_LOCATION) {
                // The cast requires the view's context to be an Activity; the result returns to
                // that Activity with request code 0.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ((Activity) getContext()).startActivityForResult(intent, 0);
            } else if (buttonOperation == ButtonOperation.NET_REFRESH) {
                // Offline presses are ignored and the placeholder stays visible; when online it
                // hides itself first and then runs the callback.
                if (null != mReFreshOnClick && NetWorkUtil.isNetWorkAvailable(getContext())) {
                    hide();
                    mReFreshOnClick.onClick(v);
                }
            }
        } else if (v.getId() == com.valrotor.stream.R.id.empty_root_id){
                // A tap on the root view gets the same online check and hide-then-refresh order as
                // the retry button.
                if (null != mReFreshOnClick && NetWorkUtil.isNetWorkAvailable(getContext())) {
                    hide();
                    mReFreshOnClick.onClick(v);
                }
        }else if (v.getId() == com.valrotor.live.R.id.normal_empty){
            if (null != mReFreshOnClick && NetWorkUtil.isNetWorkAvailable(getContext())) {
                hide();
                mReFreshOnClick.onClick(v);
            }
        }
    }

}

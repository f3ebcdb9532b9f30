/*
 * Binds TabItem entries to tab rows for the quick adapter library. For each row it sets the label
 * text, size, weight and color, plus a rounded background image, depending on whether the item is
 * selected and whether the adapter was built in dark mode. The mode is stored at construction and
 * read in each convert call.
 */
package com.valrotor.biz.business.channel.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.TabItem;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

import java.util.List;

public class HomeTabAdapter extends BaseQuickAdapter<TabItem, BaseViewHolder> {
    boolean darkMode;

    public HomeTabAdapter(int layoutResId, @Nullable List<TabItem> data, boolean darkMode) {
        super(layoutResId, data);
        this.darkMode = darkMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, TabItem item) {
        helper.setText(R.id.tvTab, DataUtils.toString(item.channelName));
        NetworkImageView tabBg = helper.getView(R.id.tabBg);
        TextView tv_tab = helper.getView(R.id.tvTab);
        ViewGroup.LayoutParams layoutParams = tabBg.getLayoutParams();
        // Margins and the dark-mode hiding of the background apply only when its layout params
        // support margins. In light mode the background gets 3.5 dp on each side and is made
        // visible.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            if (darkMode) {
                tabBg.setVisibility(View.INVISIBLE);
            } else {
                marginLayoutParams.leftMargin = ScreenUtils.dip2px(3.5f);
                marginLayoutParams.rightMargin = ScreenUtils.dip2px(3.5f);
                tabBg.setLayoutParams(marginLayoutParams);
                tabBg.setVisibility(View.VISIBLE);
            }
        }
        // Dark mode uses 15 sp text and light mode uses 14 sp. Rows are recycled, so each branch
        // below sets typeface and text color explicitly rather than keeping a reused row's values.
        // Example: a selected light-mode item gets bold text and the selected image with a 14 dp
        // corner radius. An unselected dark-mode item gets normal, translucent text and a hidden
        // background.
        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, darkMode ? 15.0f : 14.0f);
        if (item.isSelected) {
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_tab.setTextColor(Color.parseColor("#FFFFFF"));
            if (!darkMode) {
                tabBg.setRoundingRadius(ScreenUtils.dip2px(14.0f)).setImage("http://images.example/biz_live_channel_tab_item_bg.png");
                tabBg.setVisibility(View.VISIBLE);
            }
        } else {
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (darkMode) {
                tv_tab.setTextColor(Color.parseColor("#99FFFFFF"));
                tabBg.setVisibility(View.INVISIBLE);
            } else {
                tv_tab.setTextColor(Color.parseColor("#313233"));
                tabBg.setRoundingRadius(ScreenUtils.dip2px(14.0f)).setImage("http://images.example/biz_live_home_page_channel_normal_bg.png");
                tabBg.setVisibility(View.VISIBLE);
            }
        }
    }

}

package com.minoto.lib.ui.multistatus;

import com.minoto.lib.ui.R;

/**
 * Default status pages by state: 1 loading, 2 error, 3 empty, 4 bad network, 5 need login. Each
 * call returns a new builder the caller may change.
 */
public class StatusConfigManager {

    private static final StatusConfigManager INSTANCE = new StatusConfigManager();

    public static StatusConfigManager getInstance() {
        return INSTANCE;
    }

    public StatusViewBuilder getStatusViewBuilder(int state) {
        StatusViewBuilder builder = new StatusViewBuilder();
        switch (state) {
            case 1:
                return builder.setTitle("加载中...");
            case 2:
                return builder.setIcon(R.drawable.lib_ui_ic_error).setTitle("加载失败");
            case 3:
                return builder.setIcon(R.drawable.biz_live_icon_empty).setTitle("暂无数据");
            case 4:
                return builder.setIcon(R.drawable.biz_live_empty_no_net).setTitle("网络异常，请检查网络");
            case 5:
                return builder.setTitle("请先登录");
            default:
                return builder;
        }
    }
}

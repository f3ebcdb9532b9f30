/*
 * Shows an online viewer count in a vertical layout inflated from XML. Every constructor binds the
 * single text view, and setOnlineNum is the only way to update it.
 */
package com.valrotor.live.widget.live;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;
import com.minoto.biz.base.utils.NumberUtils;

public class LiveFlameView extends LinearLayout {
    private TextView onlineNumView;

    public LiveFlameView(Context context) {
        super(context);
        init(context, null);
    }

    public LiveFlameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LiveFlameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveFlameView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_live_flame, this);
        setOrientation(VERTICAL);
        onlineNumView = findViewById(R.id.view_live_flame_online_num);
    }

    public void setOnlineNum(int onlineNum) {
        // Zero and negative counts both display as a plain "0" and skip the formatter.
        if (onlineNum <= 0) {
            onlineNumView.setText("0");
            return;
        }
        // Positive counts go through NumberUtils.formatNumberForCut, and its result is shown as
        // is.
        String numText = NumberUtils.formatNumberForCut(onlineNum);
        onlineNumView.setText(numText);
    }
}

/*
 * Shows a scrolling log of incoming IM messages, with a counter and switch, clear and close
 * buttons. Messages enter through the static addMessage, which has an effect only while a console
 * is attached, because onAttachedToWindow and onDetachedFromWindow set and clear the static
 * instance. The message list and the switch are static, so entries and the filter setting outlive
 * any one console. The list is changed only on the main thread, through post or button clicks.
 */
package com.valrotor.biz.test.im;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.adapter.BaseRecyclerViewAdapter;
import com.valrotor.live.R;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class IMConsoleView extends LinearLayout {
    private static IMConsoleView instance;
    /**
     * Shared by every console, so entries remain after a console is closed.
     */
    private static List<IMItem> imList = new ArrayList<>();
    /**
     * While off, messages whose action is RankingList or UserList are not logged.
     */
    private static boolean switchOn = true;
    private TextView tvCount;
    private BaseRecyclerViewAdapter<IMItem> adapter;

    /**
     * Can be called from any thread. The work is posted to the console's thread, and instance is
     * checked again there because the view may have detached in between.
     */
    public static void addMessage(Message message) {
        if (instance == null)
            return;
        instance.post(() -> {
            if (instance == null)
                return;
            // A list holding more than 2000 entries is emptied completely before the next entry is
            // added, so it never holds more than 2001.
            if (imList.size() > 2000)
                imList.clear();
            IMItem imItem = new IMItem(message);
            if (switchOn || (!"RankingList".equals(imItem.action) && !"UserList".equals(imItem.action)))
                imList.add(imItem);
            instance.notifyDataSetChanged();
        });
    }

    public IMConsoleView(Context context) {
        this(context, null);
    }

    public IMConsoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMConsoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public IMConsoleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_test_layout_im_console, this, true);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.biz_live_halfTranslucent);

        adapter = new BaseRecyclerViewAdapter<IMItem>(imList) {
            @Override
            protected int provideItemLayoutId(int viewType) {
                return R.layout.biz_live_test_im_item;
            }

            @Override
            protected void fillItemView(RecyclerViewHolder holder, int position) {
                IMItem item = getDataList().get(position);
                ((TextView) holder.itemView).setText(item.toString());
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btnSwitch).setOnClickListener(v -> {
            switchOn = !switchOn;
            ((Button) v).setText(switchOn ? "开" : "关");
        });

        findViewById(R.id.btnClear).setOnClickListener(v -> {
            imList.clear();
            notifyDataSetChanged();
        });

        findViewById(R.id.btnClose).setOnClickListener(v -> {
            // Removes the console from the decor view, where the menu dialog adds it; the cast
            // assumes an Activity context.
            ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            root.removeView(this);
        });

        tvCount = findViewById(R.id.tvCount);
        notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        instance = this;
        notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        instance = null;
        super.onDetachedFromWindow();
    }

    /**
     * Keeps the counter equal to the list size each time the list changes.
     */
    private void notifyDataSetChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (tvCount != null)
            tvCount.setText("" + imList.size());
    }
}

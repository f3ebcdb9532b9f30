/*
 * Shows a horizontal strip of quick-chat suggestions with a "more" label. init inflates the
 * layout, attaches a ChatGuideAdapter to a horizontal RecyclerView and routes item taps to the
 * ChatGuideController. show() fills the adapter, restyles the label and reports which suggestion
 * ids were displayed. A tap sends the tapped item with the isSendIn flag from the latest show()
 * call, and does nothing until setController has supplied a controller.
 */
package com.valrotor.biz.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.QuickChatData;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.valrotor.biz.chat.chat_guide.ChatGuideAdapter;
import com.valrotor.biz.chat.chat_guide.ChatGuideController;
import com.valrotor.biz.chat.chat_guide.ChatGuideReportUtils;
import com.valrotor.biz.chat.chat_guide.ChatSceneGuideConfig;
import com.valrotor.live.R;

import java.util.List;

public class ChatGuideLayout extends FrameLayout {
    private TextView tvChatGuideMore;
    private RecyclerView recyclerView;
    private ChatGuideAdapter adapter;
    private ChatGuideController controller;

    public ChatGuideLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ChatGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ChatGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public ChatGuideAdapter getAdapter() {
        return adapter;
    }

    /**
     * Every constructor runs this, so the views, adapter and tap routing exist before any public
     * method is called; padding is 12dp left and right, 5dp at the bottom and none on top.
     */
    private void init(Context context) {
        int paddingLeftRight = ScreenUtils.dip2px(12f);
        int bottomPadding = ScreenUtils.dip2px(5f);
        setPadding(paddingLeftRight, 0, paddingLeftRight, bottomPadding);

        // Passing this as the parent attaches the inflated layout to this view, so the returned
        // root is this layout and the lookups search its children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.biz_live_chat_guide_layout, this);
        tvChatGuideMore = rootView.findViewById(R.id.tvChatGuideMore);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayout);

        adapter = new ChatGuideAdapter();
        recyclerView.setAdapter(adapter);
        // Adds an 8dp gap to the right of every item, the last one included.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = ScreenUtils.dip2px(8f);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (controller == null || this.adapter.getItem(position) == null) { return; }
            controller.sendQuick(this.adapter.getItem(position), isSendIn);
        });

        // The label shows only when the scene list holds more than five entries: six shows it,
        // five hides it.
        tvChatGuideMore.setVisibility(ChatSceneGuideConfig.getInstance().getChatSceneListSize() > 5 ? VISIBLE : GONE);
    }

    /**
     * show() sets this and the item tap listener reads it, so a tap sends with the flag from the
     * latest non-empty show() call.
     */
    boolean isSendIn;
    public void show(List<QuickChatData> chatLists, boolean isMore, boolean isSendIn) {
        // An empty list returns before anything changes, which leaves the old items, styling and
        // isSendIn in place and sends no report.
        if (DataUtils.isEmpty(chatLists)) {
            return;
        }
        this.isSendIn = isSendIn;
        adapter.setMore(isMore);
        adapter.setNewData(chatLists);
        adapter.notifyDataSetChanged();

        tvChatGuideMore.setTextColor(Color.parseColor(isMore ? "#000000" : "#FFFFFF"));
        tvChatGuideMore.setBackgroundResource(isMore ? R.drawable.biz_live_shape_lottery_chou_jb_normal : R.drawable.biz_live_shape_lottery_chou_ub_normal);
        tvChatGuideMore.setVisibility(ChatSceneGuideConfig.getInstance().getChatSceneListSize() > 5 ? VISIBLE : GONE);

        // Joins the shown ids with commas for the report, with no comma after the last item: ids
        // 3, 7 and 9 give "3,7,9".
        StringBuilder sbChatSenceSendId = new StringBuilder();
        for (int i = 0; i < chatLists.size(); i++) {
            QuickChatData quickChatData = chatLists.get(i);
            if (quickChatData != null) {
                sbChatSenceSendId.append(quickChatData.getId());
                if (i != chatLists.size() - 1) {
                    sbChatSenceSendId.append(",");
                }
            }
        }
        ChatGuideReportUtils.reportQuickSendShow(
                ChatSceneGuideConfig.getInstance().getChatSceneType(),
                isSendIn,
                sbChatSenceSendId.toString());
    }

    public void setController(ChatGuideController controller) {
        this.controller = controller;
    }

    public void setMoreOnClickListener(View.OnClickListener onClickListener) {
        tvChatGuideMore.setOnClickListener(onClickListener);
    }
}

// Stand-in for the RongCloud IM kit: adapter of the conversation list; rows show the target and unread count.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> items = new ArrayList<>();
    private OnPortraitItemClick onPortraitItemClick;

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void add(UIConversation conversation) {
        items.add(conversation);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setOnPortraitItemClick(OnPortraitItemClick onPortraitItemClick) {
        this.onPortraitItemClick = onPortraitItemClick;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    /**
     * A row is a bare TextView here; the kit inflates a row layout with portrait, title and last
     * message.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        return new TextView(context);
    }

    protected void bindView(View v, int position, final UIConversation data) {
        if (data == null) return;
        String unread = data.getUnReadType() == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING
                && data.getUnReadMessageCount() > 0 ? " (" + data.getUnReadMessageCount() + ")" : "";
        ((TextView) v).setText(data.getConversationTargetId() + unread);
        // Portrait callbacks fire on a click anywhere in the row here, not only on a portrait
        // image as in the kit.
        v.setOnClickListener(view -> {
            if (onPortraitItemClick != null) onPortraitItemClick.onPortraitItemClick(view, data);
        });
        v.setOnLongClickListener(view -> onPortraitItemClick != null && onPortraitItemClick.onPortraitItemLongClick(view, data));
    }

    public interface OnPortraitItemClick {
        void onPortraitItemClick(View view, UIConversation conversation);

        boolean onPortraitItemLongClick(View view, UIConversation conversation);
    }
}

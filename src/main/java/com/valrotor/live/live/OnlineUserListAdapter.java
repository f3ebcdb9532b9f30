/*
 * Binds a list of online users as one row per user plus one trailing row. That last row is a
 * visitor-count footer when isFinish is true and a loading indicator otherwise. clear, addData and
 * setGuestNumAndFinish only change state, so the caller must call notifyDataSetChanged afterwards,
 * as OnlineUserListPopupWindow does. A tap on a user row reaches OnOnlineUserListListener through
 * one shared click listener that reads the user stored in the row's tag.
 */
package com.valrotor.live.live;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrotor.common_define.beans.OnlineUserListBean;
import com.valrotor.common_ui.widget.CircleImageView;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.widget.GradeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OnlineUserListAdapter extends RecyclerView.Adapter<OnlineUserListAdapter.OnlineUserHolder> {

    private OnOnlineUserListListener onlineUserListListener;
    private WeakReference<Handler> mRefHandler;
    private final List<OnlineUserListBean.OnlineUser> mData = new ArrayList<>();

    private static final int TYPE_ITEM = 0;
    //游客人数信息
    private static final int TYPE_FOOT = 1;
    //上拉加载更多
    private static final int TYPE_LOADING = 2;

    private int guestNum;
    private boolean isFinish;

    /**
     * Shared by every user row; the tag is set in onBindViewHolder, so a row tapped before its
     * first bind has no user and the click is dropped.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OnlineUserListBean.OnlineUser user = (OnlineUserListBean.OnlineUser) v.getTag(R.id.key_holder_data);
            if (user == null) {
                return;
            }
            if (onlineUserListListener != null) {
                onlineUserListListener.onOnlineUser(user);
            }
        }
    };

    /**
     * Both values are read only when the last row's type is chosen and the row is bound, so the
     * change shows after the next notify.
     */
    public void setGuestNumAndFinish(boolean isFinish, int guestNum) {
        this.isFinish = isFinish;
        this.guestNum = guestNum;
    }

    public OnlineUserListAdapter(WeakReference<Handler> mRefHandler) {
        this.mRefHandler = mRefHandler;
    }

    public void clear() {
        mData.clear();
    }

    public void addData(@NonNull List<OnlineUserListBean.OnlineUser> list) {
        mData.addAll(list);
    }

    @NonNull
    @Override
    public OnlineUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //在线用户
        if (viewType == TYPE_ITEM) {
            // Only user rows get the click listener and the three views; the other holders leave
            // these fields null.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_user_list_user, parent, false);
            OnlineUserHolder holder = new OnlineUserHolder(viewType, itemView);
            holder.mUserImg = itemView.findViewById(R.id.list_dialog_img);
            holder.mLevelView = itemView.findViewById(R.id.list_dialog_level);
            holder.mUserName = itemView.findViewById(R.id.list_dialog_user);
            itemView.setOnClickListener(listener);
            return holder;
        }
        //游客人数信息
        if (viewType == TYPE_FOOT) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_user_guest_info, parent, false);
            OnlineUserHolder holder = new OnlineUserHolder(viewType, itemView);
            holder.guestInfoView = itemView.findViewById(R.id.item_online_user_guest_info);
            return holder;
        }
        //正在加载更多
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_user_guest_loading, parent, false);
        OnlineUserHolder holder = new OnlineUserHolder(viewType, itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineUserHolder holder, int position) {
        // Branching on the holder's stored type keeps user rows off the footer path; a user row's
        // position is below mData.size(), so mData.get stays in range.
        if (holder.type == TYPE_ITEM) {
            OnlineUserListBean.OnlineUser user = mData.get(position);
            holder.mLevelView.setGradeLevel(user.richLevel);
            holder.mUserName.setText(user.nickname);
            if (!TextUtils.isEmpty(user.avatar)) {
                ImageLoader.loadCircle(holder.itemView.getContext(), user.avatar, R.drawable.ic_default_avatar, holder.mUserImg);
            } else {
                holder.mUserImg.setImageResource(R.drawable.ic_default_avatar);
            }
            // Stored so the shared click listener can recover which user was tapped.
            holder.itemView.setTag(R.id.key_holder_data, user);
        } else if (holder.type == TYPE_FOOT) {
            // Locale.CHINA fixes how %d is formatted whatever the device locale is.
            holder.guestInfoView.setText(String.format(Locale.CHINA, "当前房间游客总数%d人", this.guestNum));
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer or loading row, so an empty list still shows one row.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 users, positions 0 to 2 are user rows and position 3 is the footer if
        // isFinish is true, otherwise the loading row.
        if (position < mData.size()) {
            return TYPE_ITEM;
        } else {
            if (isFinish) {
                return TYPE_FOOT;
            } else {
                return TYPE_LOADING;
            }
        }
    }

    class OnlineUserHolder extends RecyclerView.ViewHolder {
        CircleImageView mUserImg;
        GradeView mLevelView;
        TextView mUserName;
        TextView guestInfoView;
        /**
         * One of TYPE_ITEM, TYPE_FOOT or TYPE_LOADING, taken from viewType at creation and fixed
         * for the holder's lifetime.
         */
        int type;


        public OnlineUserHolder(int type, View itemView) {
            super(itemView);
            this.type = type;
        }
    }

    public void setOnlineUserListListener(OnOnlineUserListListener onlineUserListListener) {
        this.onlineUserListListener = onlineUserListListener;
    }


    /**
     * Receives the tapped user; it is never called with null because the click listener returns
     * first.
     */
    public interface OnOnlineUserListListener {
        void onOnlineUser(@NonNull OnlineUserListBean.OnlineUser info);
    }
}

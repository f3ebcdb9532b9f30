/*
 * Feeds a RecyclerView with online users followed by one extra trailing row. The owner fills the
 * list through clear and addData, sets the finish flag with setGuestNumAndFinish, and must then
 * call notifyDataSetChanged itself, because none of these setters notify. getItemViewType picks a
 * user row for indices inside the data, and otherwise a footer or a loading row depending on the
 * flag. onCreateViewHolder inflates and wires the matching layout, and onBindViewHolder fills it.
 * Taps on user rows reach the registered listener with the user kept in the row's tag.
 */
package com.valrotor.biz.usercard;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minoto.biz.base.bean.usercard.OnlineUserListBean;
import com.minoto.biz.base.widget.GradeView;
import com.minoto.biz.base.widget.NobleIconView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OnlineUserListAdapter extends RecyclerView.Adapter<OnlineUserListAdapter.OnlineUserHolder> {

    /**
     * These are the view type codes. Each holder stores the code it was created with, so binding
     * branches on that code rather than asking getItemViewType again.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_LOADING = 2;
    private WeakReference<Handler> mRefHandler;
    private final List<OnlineUserListBean.OnlineUser> mData = new ArrayList<>();
    private int guestNum;
    private boolean isFinish;
    private OnOnlineUserListListener onlineUserListListener;


    public OnlineUserListAdapter(WeakReference<Handler> refHandler) {
        mRefHandler = refHandler;
    }

    public void setGuestNumAndFinish(boolean isFinish, int guestNum) {
        this.isFinish = isFinish;
        this.guestNum = guestNum;
    }

    /**
     * Neither clear nor addData notifies the RecyclerView. The caller must follow them with a
     * notify call before the next layout, or the view may read positions that no longer match
     * mData.
     */
    public void clear() {
        mData.clear();
    }

    public void addData(List<OnlineUserListBean.OnlineUser> listM) {
        mData.addAll(listM);
    }

    @Override
    public OnlineUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_live_item_online_user_list_user, parent, false);
            OnlineUserHolder onlineUserHolder = new OnlineUserHolder(viewType, inflate);
            onlineUserHolder.mUserImg = inflate.findViewById(R.id.list_dialog_img);
            onlineUserHolder.mLevelView = inflate.findViewById(R.id.list_dialog_level);
            onlineUserHolder.mUserName = inflate.findViewById(R.id.list_dialog_user);
            onlineUserHolder.nobleIconView = inflate.findViewById(R.id.noble_icon);
            // A single listener serves every user row. It finds the user through the tag set in
            // onBindViewHolder, not through the adapter position.
            inflate.setOnClickListener(listener);
            return onlineUserHolder;
        } else if (viewType == TYPE_FOOT) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_live_item_online_user_guest_info, parent, false);
            OnlineUserHolder onlineUserHolder = new OnlineUserHolder(viewType, inflate);
            onlineUserHolder.guestInfoView = inflate.findViewById(R.id.item_online_user_guest_info);
            return onlineUserHolder;
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_live_item_online_user_guest_loading, parent, false);
            OnlineUserHolder onlineUserHolder = new OnlineUserHolder(viewType, inflate);
            return onlineUserHolder;
        }

    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OnlineUserListBean.OnlineUser tag = (OnlineUserListBean.OnlineUser) v.getTag(R.id.biz_live_key_holder_data);
            // With no user in the tag, or no listener registered, the click does nothing.
            if (tag == null) {
                return;
            }

            if (onlineUserListListener != null) {
                onlineUserListListener.onOnlineUser(tag);
            }
        }
    };

    @Override
    public void onBindViewHolder(OnlineUserHolder holder, int position) {
        if (holder.type == TYPE_ITEM) {
            OnlineUserListBean.OnlineUser onlineUser = mData.get(position);
            // A consumer level of 0 hides the grade badge.
            holder.mLevelView.setVisibility(onlineUser.consumerLevel == 0 ? View.GONE : View.VISIBLE);
            holder.mLevelView.setGradeLevel(onlineUser.consumerLevel);
            holder.mUserName.setText(onlineUser.nickname);
            // A null or empty avatar URL falls back to the default avatar resource. Otherwise the
            // same drawable serves as placeholder and error image while the URL loads.
            if (!TextUtils.isEmpty(onlineUser.avatar)) {
                holder.mUserImg.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).setImage(onlineUser.avatar);
            } else {
                holder.mUserImg.setImageResource(R.drawable.biz_live_ic_default_avatar);
            }
            // The tag is reset on every bind, so a recycled row always reports the user it
            // currently shows.
            holder.itemView.setTag(R.id.biz_live_key_holder_data, onlineUser);
            holder.nobleIconView.setNobleLevel(onlineUser.userMemberLevel);
        } else if (holder.type == TYPE_FOOT) {
            holder.guestInfoView.setText("只显示当前在线的前50位用户");
        }


    }

    @Override
    public int getItemCount() {
        // The count is always one more than the data size, to make room for the trailing row. For
        // example, 20 users give 21 items: positions 0 to 19 are users, and 20 is the footer or
        // loading row. With no data, only that row shows.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size()) {
            return TYPE_ITEM;
        } else {
            return isFinish ? TYPE_FOOT : TYPE_LOADING;
        }
    }

    class OnlineUserHolder extends RecyclerView.ViewHolder {
        NetworkImageView mUserImg;
        GradeView mLevelView;
        TextView mUserName;
        TextView guestInfoView;
        NobleIconView nobleIconView;
        /**
         * This is the view type the holder was inflated for. guestInfoView is set only for the
         * footer type, and the other four view fields only for the item type.
         */
        int type;

        public OnlineUserHolder(int type, View inflate) {
            super(inflate);
            this.type = type;
        }
    }

    public void setOnlineUserListListener(OnOnlineUserListListener onlineUserListListener) {
        this.onlineUserListListener = onlineUserListListener;
    }

    public interface OnOnlineUserListListener {
        void onOnlineUser(OnlineUserListBean.OnlineUser onlineUser);
    }
}

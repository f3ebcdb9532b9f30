/*
 * Shows a room's users in a popup covering a parent view, either as the administrator list (type
 * 1, dark layout, with a cancel control per row) or as the online user list. The owner registers a
 * Handler, sets a parent view and data, then calls show. Taps are turned into Handler messages
 * instead of being handled here: a non-visitor row sends its user id for the info view, and
 * confirming removal sends the user id to cancel admin rights. The adapter reads the shared mData
 * list directly.
 */
package com.valrotor.live.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minoto.biz.base.bean.RoomUserBean;
import com.minoto.biz.base.widget.GradeView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.app.R;
import com.valrotor.live.widget.dialog.CustomDialog;
import com.valrotor.biz_basemodule.utils.HandlerWhats;

import java.lang.ref.WeakReference;
import java.util.List;

public class RoomAdminListPopWindow extends PopupWindow {
    private View mRootView;//根视图
    private TextView mTitleView;//标题
    private ListView mListView;//列表数据
    private Context mContext;
    private List<RoomUserBean> mData;
    private ListAdapter mListAdapter;
    /**
     * Held weakly so the popup does not keep the owner's Handler alive; once it is collected or
     * cleared, taps do nothing.
     */
    private WeakReference<Handler> mRefHandler;
    private View mParentView;
    /**
     * 1 selects the administrator list; any other value the online user list.
     */
    private int mType = 0;
    private CustomDialog mTipsDialog;
    public RoomAdminListPopWindow(Context context, int type) {
        super(context);

        // Must be assigned before init, which picks the layout from it; a later setType changes
        // only the title and the row cancel visibility, not the layout.
        mType = type;

        init(context);

        setType(type);
    }

    public void setType(int type) {
        mType = type;

        if (mType == 1) {
            mTitleView.setText(R.string.room_my_administrator);
        } else {
            mTitleView.setText(R.string.room_online_num);
        }
    }

    /**
     * Must be called before any row or confirm button is tapped, since both listeners read
     * mRefHandler.
     */
    public void registerHandler(Handler handler) {
       this.mRefHandler = new WeakReference<>(handler);
    }

    /**
     * Empties mData in place, and mData is the very list passed to setData, so the caller's list
     * is emptied as well.
     */
    public void clear(){
        if(mRefHandler != null){
            mRefHandler.clear();
        }
        if (mData != null) {
            mData.clear();
        }
        mTipsDialog = null;
    }

    public void init(Context ctx) {
        mContext = ctx;
        if (mType == 1) {
            mRootView = LayoutInflater.from(ctx).inflate(R.layout.userlist_dark_dialog_layout, null);
        } else {
            mRootView = LayoutInflater.from(ctx).inflate(R.layout.userlist_dialog_layout, null);
        }
        mTitleView = (TextView) mRootView.findViewById(com.valrotor.stream.R.id.dialog_title_id);
        mListView = (ListView) mRootView.findViewById(com.valrotor.stream.R.id.dialog_list_id);

        mListAdapter = new ListAdapter(ctx);
        mListView.setAdapter(mListAdapter);


        mRootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RoomAdminListPopWindow.this.dismiss();
            }

        });


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mRefHandler.get() == null) {
                    return;
                }
                // Visitor rows ignore taps: no info message is sent and the popup stays open.
                if (TextUtils.equals("visitor", mData.get(position).userType)) {
                    return;
                }

                String checkUserId = mData.get(position).userId;

                // 272: show the selected user's info
                Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_DIALIG);
                msg.obj = checkUserId;
                mRefHandler.get().sendMessage(msg);

                dismiss();
            }
        });

        this.setContentView(mRootView);

        this.setBackgroundDrawable(new ColorDrawable(ctx.getResources().getColor(com.valrotor.live.R.color.transparent)));
        setOutsideTouchable(true);
    }

    /**
     * A non-null list replaces mData by reference; null empties the current list in place, and
     * does nothing if no list was set yet.
     */
    public void setData(List<RoomUserBean> mList) {
        if (mList != null) {
            mData = mList;
            mListAdapter.notifyDataSetChanged();
        } else {
            if (mData != null) {
                mData.clear();
                mListAdapter.notifyDataSetChanged();
            }
        }

    }

    public class ListAdapter extends BaseAdapter {
        Context context;
        LayoutInflater mInflater;

        public ListAdapter(Context ctx) {
            context = ctx;
            mInflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled with their child views cached on the tag, so every field below is
            // set on each call to overwrite what the previous row left.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_dialog_item_layout, null);
                viewHolder = new ViewHolder();

                viewHolder.mUserImg = (NetworkImageView) convertView.findViewById(com.valrotor.stream.R.id.list_dialog_img);

                viewHolder.mLevelView = (GradeView) convertView.findViewById(com.valrotor.stream.R.id.list_dialog_level);

                viewHolder.mUserName = (TextView) convertView.findViewById(com.valrotor.stream.R.id.list_dialog_user);

                viewHolder.mCancelImg = (TextView) convertView.findViewById(R.id.list_dialog_cancel_admin);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (mType == 1) {
                viewHolder.mCancelImg.setVisibility(View.VISIBLE);
                // A new listener is attached on each bind so it captures this row's position and
                // opens the removal confirmation for that user.
                viewHolder.mCancelImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDilog(mData.get(position));
                    }
                });

            } else {
                viewHolder.mCancelImg.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mData.get(position).consumerLevel)) {
                // consumerLevel must be a decimal integer string, or this throws. When it is
                // empty, level 0 is shown instead.
                viewHolder.mLevelView.setGradeLevel(Integer.valueOf(mData.get(position).consumerLevel));
            } else {
                viewHolder.mLevelView.setGradeLevel(0);
            }
            viewHolder.mUserName.setText(mData.get(position).nickname);
            // With an avatar URL, the stream module's default avatar serves as placeholder and
            // error image; without one the app's default avatar is set directly.
            if (!TextUtils.isEmpty(mData.get(position).avatar)) {
                viewHolder.mUserImg
                        .setPlaceHolderAndError(
                                com.valrotor.stream.R.drawable.biz_live_default_avatar)
                        .setImage(mData.get(position).avatar);
            } else {
                viewHolder.mUserImg
                        .setImage(R.drawable.ic_default_avatar);
            }

            return convertView;
        }

        class ViewHolder {
            NetworkImageView mUserImg;
            GradeView mLevelView;
            TextView mUserName;
            TextView mCancelImg;
        }

    }


    /**
     * 显示提示弹出框
     * @param bean
     */
    public void  showConfirmDilog(final RoomUserBean bean) {
        // One dialog is created and reused; its content and confirm listener are replaced on every
        // call, so confirming always acts on the bean of the latest call.
        if (mTipsDialog == null) {
            mTipsDialog = new CustomDialog(mContext);
        }

        String tips = mContext.getString(R.string.room_remove_somebody_administrator,bean.nickname);

        mTipsDialog.setContent(tips);
        mTipsDialog.setConfirm(R.string.live_lianmai_dialog_confirm);
        mTipsDialog.setCancel(R.string.live_lianmai_dialog_cancel);
        mTipsDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRefHandler.get() == null){
                    return;
                }

                // 306: remove the user as room administrator
                Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_ROOMADMIN_CANCEL_MESSAGE);
                msg.obj = bean.userId;
                // Delivered to the Handler that obtained the message, the one held by the weak
                // reference.
                msg.sendToTarget();

                mTipsDialog.dismiss();
            }
        });

        mTipsDialog.show();
    }

    /**
     * setParentView must be called first; the popup copies the parent's current size and is
     * anchored at its bottom, so a parent not yet laid out gives width and height 0.
     */
    public void show(){
        setWidth(mParentView.getWidth());
        setHeight(mParentView.getHeight());

        showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);

        // Refreshes the rows on each show so changes made to the shared list while hidden appear.
        mListAdapter.notifyDataSetChanged();
    }

    public void hide(){
        dismiss();
    }

    public void setParentView(View parent) {
        mParentView = parent;

    }


}

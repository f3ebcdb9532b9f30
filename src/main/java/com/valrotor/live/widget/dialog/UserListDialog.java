/*
 * Shows a room's user list as an overlay inside this RelativeLayout, backed by a ListView whose
 * adapter reads the outer mData list directly. setData swaps in a new list and notifies the
 * adapter only while the panel is visible; show makes the panel visible and notifies half a second
 * later. Tapping a row sends that row's user id as obj in a message with what 272 to the
 * registered handler and hides the panel, and tapping the panel itself hides it too.
 * registerHandler has to be called before any row is tapped.
 */
package com.valrotor.live.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.common_define.beans.RoomUserBean;
import com.valrotor.common_ui.widget.CircleImageView;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.widget.GradeView;

import java.util.List;

/**
 * 用户列表Dialog
 *
 */
public class UserListDialog extends RelativeLayout {
    private ListView mListView;
    private ListAdapter mListAdapter;
    private List<RoomUserBean> mData;
    private View mRootView;
    private Context mContext;
    private TextView mTitleView;
    private TextView mCountView;
    private Handler mHandler;

    public UserListDialog(Context context) {
        super(context);
        init(context);
    }


    public UserListDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public UserListDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * All three constructors call this; inflate with a non-null root attaches the layout and
     * returns that root, so mRootView is this view.
     */
    public void init(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.userlist_dialog_layout, this);
        mTitleView = (TextView)mRootView.findViewById(R.id.dialog_title_id);
        mListView = (ListView)mRootView.findViewById(R.id.dialog_list_id);
        mListAdapter = new ListAdapter(context);
        mListView.setAdapter(mListAdapter);
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                UserListDialog.this.setVisibility(View.GONE);
            }
        });
        // position indexes mData directly, which lines up with the rows because getCount reads the
        // same list.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String member = mData.get(position).getUserId();
                Message message = mHandler.obtainMessage(272);
                message.obj = member;
                mHandler.sendMessage(message);
                UserListDialog.this.setVisibility(View.GONE);
            }
        });
    }

    public void registerHandler(Handler handler) {
        mHandler = handler;
    }

    public void setTitle(String content) {
        mTitleView.setText(content);
    }
    /**
     * A null list is ignored and the previous data stays. While the panel is hidden the adapter is
     * not notified; the delayed notify in show catches up.
     */
    public void setData(List<RoomUserBean> data) {
        if (null != data) {
            mData = data;
            if(null != mCountView) {
                mCountView.setText(getContext().getString(R.string.room_online_num_show_limited, mData.size()));
            }
            if(this.getVisibility() == View.VISIBLE) {
                mListAdapter.notifyDataSetChanged();
            }
        }
    }
    public void show( ) {
        setVisibility(View.VISIBLE);
        // The refresh runs 500 ms after the panel becomes visible rather than at once, so data set
        // while hidden appears only then.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mListAdapter.notifyDataSetChanged();
            }
        }, 500);
    }

    public void hide( ) {
        setVisibility(View.GONE);
    }

    /***
     *
     *  用户列表的适配器
     *
     */
    public class ListAdapter extends BaseAdapter {

        Context context;

        LayoutInflater mInflater;

        public ListAdapter(Context context) {
            this.context = context;
            this.mInflater =  LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The count is zero before the first setData, so the list draws empty instead of
            // reading a null list.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, not user ids.
            return position;
        }

        @Override
        public View getView(int position, View paramView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row inflates the item layout and stores its holder as the
            // tag, and a recycled row reuses that holder instead of looking up its views again.
            if (paramView == null){
                paramView = mInflater.inflate(R.layout.list_dialog_item_layout, null);
                holder = new ViewHolder();
                holder.mUserImg = (CircleImageView)paramView.findViewById(R.id.list_dialog_img);
                holder.mLevelView = (GradeView) paramView.findViewById(R.id.list_dialog_level);
                holder.mUserName = (TextView)paramView.findViewById(R.id.list_dialog_user);
                paramView.setTag(holder);
            }
            else
                holder = (ViewHolder) paramView.getTag();

            // The grade is set only for a non-empty rich level, and that text must parse as an
            // int, since Integer.valueOf throws NumberFormatException otherwise.
            if (!TextUtils.isEmpty(mData.get(position).getRichLevel()) && !mData.get(position).getRichLevel().equals(null))
                holder.mLevelView.setGradeLevel(Integer.valueOf(mData.get(position).getRichLevel()));

            holder.mUserName.setText(mData.get(position).getNickname());

            // The avatar is loaded as a circle using the outer view's context.
            ImageLoader.loadCircle(mContext,mData.get(position).getAvatar(),  holder.mUserImg);

            return paramView;
        }

        class ViewHolder{
            CircleImageView mUserImg;
            GradeView mLevelView;
            TextView mUserName;
        }

    }

}

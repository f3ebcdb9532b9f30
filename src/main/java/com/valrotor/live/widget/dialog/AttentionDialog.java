/*
 * In-room view that shows a host's avatar and name with a follow button, and is shown and hidden
 * by toggling its own visibility. setRoomInfo fills the avatar and name, setHostId supplies the id
 * sent when following, and registerHandler gives it the handler that carries out the follow. A
 * follow tap from a logged-out user records a click event and opens login; from a logged-in user
 * it posts a follow message to the handler. Tapping the empty area hides the view.
 */
package com.valrotor.live.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_define.beans.live.FollowInfoMsg;
import com.valrotor.common_ui.widget.CircleImageView;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.live.LiveEvent;

import java.lang.ref.WeakReference;

public class AttentionDialog extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private View mRootView;
    private String hostId;

    private CircleImageView mHostImg;
    private TextView mHostName;
    private TextView mAttentionBtn;
    private View mEmptyView;


    /**
     * Held weakly so this view does not keep the handler, or whatever owns it, alive; clear()
     * drops it early.
     */
    private WeakReference<Handler> mRefHandler;

    public AttentionDialog(Context context) {
        super(context);
        init(context);
    }

    public AttentionDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AttentionDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with this as parent, so the layout's children attach directly to this view.
        mRootView = inflater.inflate(R.layout.attention_dialog_layout, this);

        mHostImg = mRootView.findViewById(R.id.attention_dialog_image);
        mHostName = mRootView.findViewById(R.id.room_attention_name_id);
        mAttentionBtn = mRootView.findViewById(R.id.room_attention_btn_id);
        mEmptyView = mRootView.findViewById(R.id.attention_empty_id);

        mAttentionBtn.setOnClickListener(this);
        mHostImg.setOnClickListener(this);
        mEmptyView.setOnClickListener(this);
    }

    /**
     * Replaces any earlier handler, so follow taps go only to the most recent one.
     */
    public void registerHandler(Handler handler) {
        mRefHandler = new WeakReference<>(handler);
    }

    /**
     * After this, follow taps from a logged-in user send nothing until registerHandler is called
     * again.
     */
    public void clear() {
        if (mRefHandler != null) {
            mRefHandler.clear();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mAttentionBtn) {
            if (!UserManager.getInstance().isLogin()) {
                // The click event is logged only when a room id is known; login opens either way.
                if (roomInfo != null && roomInfo.roomData != null && !TextUtils.isEmpty(roomInfo.roomData.roomId)) {
                    LiveEvent.attentionCardClick(roomInfo.roomData.roomId, 0);
                }
                LoginUiKit.toLogin(getContext());
                return;
            }
            // If no handler was registered or it has been collected, the tap does nothing.
            if (mRefHandler != null && mRefHandler.get() != null) {
                // 273: follow request for the current host
                mRefHandler.get().removeMessages(HandlerWhats.MSG_HOST_ATTENTION_MESS);

                Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_MESS);
                // Uses hostId as last set by setHostId, which is separate from roomInfo.
                msg.obj = new FollowInfoMsg(hostId, 2);
                mRefHandler.get().sendMessage(msg);
            }
        } else if (v == mEmptyView) {
            hide();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private RoomGuestVo roomInfo;

    public void setRoomInfo(RoomGuestVo roomInfo) {
        // A null room leaves the current avatar, name and stored room untouched.
        if (roomInfo == null) {
            return;
        }
        this.roomInfo = roomInfo;
        // An empty avatar URL falls back to a local default image instead of loading.
        if (!TextUtils.isEmpty(roomInfo.getAvatar())) {
            ImageLoader.loadCircle(getContext(), roomInfo.getAvatar(), R.drawable.ic_default_avatar, mHostImg);
        } else {
            mHostImg.setImageResource(R.drawable.userimage);
        }
        mHostImg.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.dip5));
        mHostImg.setBorderColor(getResources().getColor(R.color.white));
        mHostImg.setBorderOutLineWidth(getResources().getDimensionPixelSize(R.dimen.dip1));
        mHostImg.setBorderOutLineColor(getResources().getColor(R.color.white));
        mHostName.setText(roomInfo.getNickname());
    }

    public void setData() {

    }

    public void setHostId(String id) {
        hostId = id;
    }
}

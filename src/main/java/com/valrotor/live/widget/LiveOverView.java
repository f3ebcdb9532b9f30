/*
 * Fills the end-of-live screen a viewer sees, using a room item for the host's name, levels and
 * avatar, and guest room data for the follow state and avatar. The host avatar is loaded twice:
 * blurred into the full background and as a circle in front, with a default image when there is no
 * avatar URL. The follow button sends no request itself; it posts a message carrying the host id
 * to the handler given to registerHandler, and upAttentionView switches the button to its followed
 * state. The close button finishes the hosting activity, and the profile entry opens the host's
 * user info page.
 */
package com.valrotor.live.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.AnchorData;
import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_define.beans.live.FollowInfoMsg;
import com.valrotor.lib.imageloader.GlideApp;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.activity.UserInfoActivity;

import java.lang.ref.WeakReference;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class LiveOverView extends RelativeLayout implements View.OnClickListener {


    private RoomItem mItem;
    private Context mContext;
    /**
     * Held weakly so this view does not keep the owner's handler alive; once it is cleared or
     * collected, follow taps do nothing.
     */
    private WeakReference<Handler> mRefHandler;

    private View mRootView;
    private ImageView mBgImg;

    private ImageView mHostImg;
    private TextView mHostNameTv;
    private GradeView mLevelView;
    private GradeView mHostLevelView;

    private ImageView mFollowImg;//关注图标
    private TextView mFollowText;
    private RelativeLayout mFollowBtn;
    private ImageView mCloseImg;//关闭
    private BlurTransformation mBlurTransformation;//高斯
    /**
     * Host id taken from setHostData; it stays 0 until then, so the profile entry and the follow
     * message would both carry 0.
     */
    private int mUserId;

    public LiveOverView(Context context) {
        super(context);
        init(context);
    }

    public LiveOverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveOverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated with this view as parent, so the layout's children are attached straight into
        // this RelativeLayout.
        mRootView = LayoutInflater.from(context).inflate(R.layout.live_over_guest_layout, this);
        mBgImg = (ImageView) mRootView.findViewById(R.id.room_end_img_id);
        mHostImg = (ImageView) mRootView.findViewById(R.id.img_host_end_id);
        mHostNameTv = (TextView) mRootView.findViewById(R.id.host_name_id);
        mLevelView = (GradeView) mRootView.findViewById(R.id.host_level_id);
        mHostLevelView = (GradeView) mRootView.findViewById(R.id.host_zhubo_level_id);
        mFollowText = (TextView) mRootView.findViewById(R.id.over_live_follow_btn);
        mFollowImg = (ImageView) mRootView.findViewById(R.id.over_live_follow_img);
        mCloseImg = (ImageView) mRootView.findViewById(R.id.img_close_id);
        mFollowBtn = (RelativeLayout) mRootView.findViewById(R.id.over_live_follow);
        mFollowBtn.setOnClickListener(this);
        mRootView.findViewById(R.id.over_live_index).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The int id is widened to long for the bundle key; it is 0 if no host has been
                // set.
                bundle.putLong(YYConstants.BUNDLE_KEY_USERID, mUserId);
                UserInfoActivity.startActivity(getContext(), bundle);
            }
        });
        // Consume clicks so they don't reach views underneath
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mCloseImg.setOnClickListener(this);

        mBlurTransformation = new BlurTransformation(10);
    }

    public void setHostName(String name) {
    }

    public void setRoomNumber(int roomNumber) {
    }

    public void setRoomData(RoomGuestVo item) {
        if (null == item) {
            return;
        }

        // When isFollow is 1, the followed look is shown and the click listener is removed so the
        // button cannot send again; any other value restores the unfollowed look and this
        // listener.
        if (item.getIsFollow() == 1) {
            mFollowImg.setImageResource(R.mipmap.ic_follow_img_right);
            mFollowBtn.setOnClickListener(null);
            mFollowText.setText("已关注");
        } else {
            mFollowImg.setImageResource(R.mipmap.ic_follow_img);
            mFollowBtn.setOnClickListener(this);
            mFollowText.setText("关注");
        }

        //非空判断
        if (!TextUtils.isEmpty(item.getAvatar())) {
            // The blur is passed as an optional transform, so Glide skips it instead of failing
            // for resource types it cannot transform.
            GlideApp.with(mContext)
                    .load(item.getAvatar())
                    .optionalTransform(new BlurTransformation(10))
                    .into(mBgImg);
            ImageLoader.loadCircle(mContext, item.getAvatar(), mHostImg);
        } else {
            // Only the front avatar falls back to a default; the background keeps whatever image
            // it already showed.
            mHostImg.setImageResource(R.drawable.userimage);
        }
    }

    /**
     * Both the item and its anchorData must be non-null, or the method returns and leaves the
     * earlier values on screen, though mItem is replaced either way, even with null.
     */
    public void setHostData(RoomItem item) {
        mItem = item;
        if (null == mItem) {
            return;
        }
        AnchorData data = mItem.anchorData;
        if (null == data) {
            return;
        }
        mUserId = item.anchorData.userId;
        mHostNameTv.setText(data.nickname);
        mLevelView.setGradeLevel(data.richLevel);
        mHostLevelView.setHostGradeLevel(data.anchorLevel);

        //非空判断
        if (!TextUtils.isEmpty(data.avatar)) {
            GlideApp.with(mContext)
                    .load(data.avatar)
                    .optionalTransform(new BlurTransformation(10))
                    .into(mBgImg);
            ImageLoader.loadCircle(mContext, data.avatar, mHostImg);
        } else {
            mHostImg.setImageResource(R.drawable.userimage);
        }
    }

    /**
     * Matches the isFollow == 1 branch of setRoomData, so callers can switch to the followed state
     * without passing new room data.
     */
    public void upAttentionView() {
        mFollowImg.setImageResource(R.mipmap.ic_follow_img_right);
        mFollowBtn.setOnClickListener(null);
        mFollowText.setText("已关注");
    }


    /**
     * Drops the handler reference so later follow taps return early; the view's click listeners
     * stay in place.
     */
    public void clear() {
        if (null != mRefHandler) {
            mRefHandler.clear();
        }

        mItem = null;
        mBlurTransformation = null;
    }

    public void registerHandler(Handler handler) {
        mRefHandler = new WeakReference<>(handler);
    }

    @Override
    public void onClick(View v) {
        // Login is checked before the handler, so a logged-out user is sent to login even when no
        // handler is registered.
        if (v.getId() == R.id.over_live_follow) {
            if (!UserManager.getInstance().isLogin()) {
                LoginUiKit.toLogin(getContext());
                return;
            }
            Handler handler = null == mRefHandler ? null : mRefHandler.get();
            if (null == handler) {
                return;
            }
            // 273: follow request message
            Message msg = handler.obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_MESS);
            // The host id travels as a decimal string, for example 1024 becomes "1024".
            msg.obj = new FollowInfoMsg("" + mUserId);
            handler.sendMessage(msg);
        } else if (v == mCloseImg) {
            // Only an Activity context can be finished; with any other context a tap on close does
            // nothing.
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        }
    }

}

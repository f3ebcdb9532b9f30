/*
 * Shows an end-of-live overlay with the host's name and avatar, a blurred background, a follow
 * button and an optional three-second countdown. setHostData fills the views and asks the server
 * whether the user already follows the host. It then shows or hides the button according to the
 * answer. The view talks to its owner only through a weakly held Handler given by registerHandler.
 * A follow click and the end of the countdown each send a message to it, and nothing is sent
 * before registration or after clear. Event-bus registration lasts only from showTimeDown until a
 * network-failure event or clear.
 */
package com.valrotor.biz.bar;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.qukan.ui.imageloader.loader.glide.transformation.BlurTransformation;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.FollowingIdBean;
import com.minoto.biz.base.bean.IsFollowingBean;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.live.FollowInfoMsg;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.event.RandomListFailEvent;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.HttpRequestUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.live.R;
import com.valrotor.live.app.LiveApp;

import java.lang.ref.WeakReference;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveOverView extends RelativeLayout implements View.OnClickListener {

    private RxTimer rxTimer;
    private NetworkImageView mBgImg;
    private NetworkImageView mHostImg;
    private TextView mHostNameTv;
    private ImageView mCloseImg;
    private TextView tvFollow;
    private View mRootView;
    private Context mContext;
    private RoomItem mItem;
    private TextView tvEndDes;
    private TextView tvTimeDown;
    /**
     * A weak reference, so this view does not keep the owner's Handler alive; it is null until
     * registerHandler is called.
     */
    private WeakReference<Handler> mRefHandler;
    /**
     * The host's user id, taken from setHostData and left at 0 until then; it is sent as a string
     * in the follow check and the follow message.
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

    public LiveOverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        mContext = context;
        // Inflating with this view as the parent attaches the layout directly, so the lookups
        // below find the inflated children.
        mRootView = LayoutInflater.from(context).inflate(R.layout.biz_live_over_guest_layout, this);
        mBgImg = mRootView.findViewById(R.id.room_end_img_id);
        mHostImg = mRootView.findViewById(R.id.img_host_end_id);
        mHostNameTv = mRootView.findViewById(R.id.host_name_id);
        mCloseImg = mRootView.findViewById(R.id.img_close_id);
        tvFollow = mRootView.findViewById(R.id.tvFollow);
        tvFollow.setOnClickListener(this);
        tvEndDes = mRootView.findViewById(R.id.return_end_id);
        tvTimeDown = findViewById(R.id.tvTimeDown);
        mCloseImg.setOnClickListener(this);
    }

    /**
     * A null argument is ignored. The follow flag counts as set only when it equals 1. The blurred
     * background and the default host image are applied only when the avatar is non-empty.
     */
    public void setRoomData(RoomGuestVo data) {
        if (data == null) {
            return;
        }
        boolean isFollow = data.getIsFollow() == 1;
        updateFollowStatus(isFollow);
        if (!TextUtils.isEmpty(data.getAvatar())) {
            ImageLoader
                    .with(mContext)
                    .load(data.getAvatar())
                    .placeholderAndError(R.drawable.biz_live_ic_default_avatar)
                    .setBitmapTransformation(new BlurTransformation(80))
                    .into(mBgImg);
            mHostImg.setImageResource(R.drawable.biz_live_ic_default_avatar);
        }
    }

    public void setHostData(RoomItem data) {
        // mItem is stored before the null check, so passing null also clears the previously stored
        // item.
        this.mItem = data;
        if (data == null) {
            return;
        }
        AnchorData anchorData = data.anchorData;
        if (anchorData == null) {
            return;
        }
        mUserId = data.anchorData.userId;
        mHostNameTv.setText(anchorData.nickname);
        if (!TextUtils.isEmpty(anchorData.avatar)) {
            // The background is sized to the full screen, while the host image is loaded into a
            // circular view.
            mBgImg.setPlaceHolderAndError(R.drawable.biz_live_img_default)
                    .setImageWidthAndHeight(ScreenUtil.getScreenWidth(LiveApp.get()),
                            ScreenUtil.getScreenHeight(LiveApp.get()))
                    .setImage(anchorData.avatar);

            mHostImg.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar)
                    .setImage(anchorData.avatar);
        } else {
            mHostImg.asCircle().setImageResource(R.drawable.biz_live_ic_default_avatar);
        }

        // The countdown is hidden and the plain end text is shown here, so showTimeDown must be
        // called after this method to display the countdown.
        if (tvTimeDown != null) {
            tvTimeDown.setVisibility(GONE);
        }
        if (tvEndDes != null) {
            tvEndDes.setText(R.string.biz_live_live_over);
        }
        RequestBody body = HttpRequestUtils.getEncodedFrameBody(new FollowingIdBean(mUserId + ""));
        // The server answer replaces whatever follow state setRoomData set; errors are handled
        // only by the default HttpSubscriber handling.
        ApiManager.getInstance().getService(ApiService.class).checkFollow(body).compose(QuScheduler.<IsFollowingBean>composeThread()).subscribe(new HttpSubscriber<IsFollowingBean>() {
            @Override
            public void onNext(IsFollowingBean isFollowingBean) {
                if (isFollowingBean != null) {
                    updateFollowStatus(isFollowingBean.isFollowed());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    /**
     * Clears the listener before hiding the button, so stale clicks cannot send another follow
     * message.
     */
    public void upAttentionView() {
        tvFollow.setOnClickListener(null);
        tvFollow.setText("已关注");
        tvFollow.setVisibility(GONE);
    }

    /**
     * When the user does not follow, the listener removed by upAttentionView is reattached and the
     * button is made visible again.
     */
    private void updateFollowStatus(boolean isFollow) {
        if (isFollow) {
            upAttentionView();
        } else {
            tvFollow.setVisibility(VISIBLE);
            tvFollow.setOnClickListener(this);
            tvFollow.setText("关注");
        }
    }

    /**
     * Arrives only while registered by showTimeDown. It stops the countdown before its end message
     * is sent and shows the error text in place of the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RandomListFailEvent event) {
        unregisterEvent();
        cancelTimer();
        tvTimeDown.setText(R.string.biz_live_live_network_error);
    }

    private void registerEvent() {
        EventBusUtils.register(this);
    }

    private void unregisterEvent() {
        EventBusUtils.unRegister(this);
    }


    public void showTimeDown() {
        if (tvTimeDown == null) {
            return;
        }
        // Registering here lets a failure event abort the countdown.
        registerEvent();
        tvTimeDown.setVisibility(VISIBLE);
        tvEndDes.setText(R.string.biz_live_live_over_recommend);
        tvTimeDown.setText(getResources().getString(R.string.biz_live_live_time_down, 3));
        // Any earlier timer is cancelled so that two intervals never update the text at once.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        rxTimer = RxTimer.interval(1000L, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                if (tvTimeDown == null) {
                    return;
                }
                // Tick numbers 0, 1 and 2 display 2, 1 and 0 after the initial 3. The first number
                // above 2 gives a negative time, which ends the countdown.
                int time = 2 - (int) number;
                if (time < 0) {
                    // The timer is cancelled first so that the end message goes out once; it is
                    // skipped if the Handler was never registered or has been collected.
                    cancelTimer();
                    if (mRefHandler != null) {
                        Handler hander = mRefHandler.get();
                        if (hander != null) {
                            // countdown finished
                            hander.sendEmptyMessage(HandlerWhats.MESSAGE_ROOM_CLOSE_TIME_DOWN_END);
                        }
                    }
                } else {
                    tvTimeDown.setText(getResources().getString(R.string.biz_live_live_time_down, time));
                }
            }
        });
    }

    /**
     * Nulling the field makes repeated calls harmless.
     */
    private void cancelTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    public void clear() {
        unregisterEvent();
        cancelTimer();
        if (mRefHandler != null) {
            // Emptying the weak reference makes later get() calls return null, so clicks and timer
            // ticks after clear send nothing.
            mRefHandler.clear();
        }
        mItem = null;
    }

    public void registerHandler(Handler handler) {
        mRefHandler = new WeakReference<>(handler);
    }


    @Override
    public void onClick(View v) {
        // A follow click passes through login and then phone binding. Only after both does it hand
        // a follow message to the owner's Handler, and this view never calls the follow API
        // itself.
        switch (v.getId()) {
            case R.id.tvFollow:
                if (!QuAccountManager.getInstance().isLogin()) {
                    QuAccountManager.getInstance().login(getContext());
                } else if (!QuAccountManager.getInstance().hasBindPhone()) {
                    QuAccountManager.getInstance().toBindPhone(getContext());
                } else {
                    if (mRefHandler != null) {
                        Handler handler = mRefHandler.get();
                        if (handler == null) {
                            return;
                        }
                        // follow request message
                        Message msg = handler.obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_MESS);
                        msg.obj = new FollowInfoMsg(mUserId + "");
                        handler.sendMessage(msg);
                    }
                }
                break;
            default:
                // Finishing happens only when the inflating context is an Activity; otherwise a
                // close click does nothing.
                if (v == mCloseImg) {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }
                break;


        }
    }

    /**
     * Returning true consumes every touch so nothing behind the overlay receives it. On move, the
     * parent is asked not to intercept, so drags stay inside this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return true;
    }

}

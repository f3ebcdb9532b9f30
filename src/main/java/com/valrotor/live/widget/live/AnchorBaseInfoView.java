/*
 * Shows the anchor's avatar, name, room number and follow button from one inflated layout. Every
 * constructor calls init, which binds the four views. setData fills the room number, avatar and
 * follow state from a RoomGuestVo; the name is set only through setName. resetView restores
 * placeholders. showFollowTip shows a popup by the follow button and dims the host activity window
 * until that popup is dismissed.
 */
package com.valrotor.live.widget.live;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.biz_basemodule.utils.DataUtils;
import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_ui.widget.CircleImageView;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.widget.pop.FollowTipPop;

public class AnchorBaseInfoView extends RelativeLayout {

    private CircleImageView headView;
    private TextView nameView;
    private TextView roomNumView;
    private TextView followView;

    public AnchorBaseInfoView(Context context) {
        super(context);
        init(context, null);
    }

    public AnchorBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AnchorBaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AnchorBaseInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this view as the root attaches the layout's children directly under this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.view_anchor_base_info, this);
        headView = findViewById(R.id.view_anchor_base_info_head);
        nameView = findViewById(R.id.view_anchor_base_info_name);
        roomNumView = findViewById(R.id.view_anchor_base_info_room_num);
        followView = findViewById(R.id.view_anchor_base_info_follow);
    }

    public void setData(RoomGuestVo guest) {
        if (guest == null) {
            return;
        }
        // rn stays null when the guest has no room data, which clears any earlier room number.
        String rn = null;
        if (guest.roomData != null) {
            rn = "房间号 " + DataUtils.toString(guest.roomData.roomNum);
        }
        roomNumView.setText(rn);
        ImageLoader.loadCircle(getContext(), guest.getAvatar(), R.drawable.ic_default_avatar, headView);
        // Only an isFollow value of 1 counts as followed; any other value shows the follow button.
        setFollow((guest.getIsFollow() == 1));
    }

    public void setFollow(boolean is) {
        // The button is hidden once the anchor is followed and shown otherwise.
        followView.setVisibility(is ? GONE : VISIBLE);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setHead(String url) {
        ImageLoader.loadCircle(getContext(), url, R.drawable.ic_default_avatar, headView);
    }

    public void setRoomNum(String num) {
        roomNumView.setText(num);
    }

    public void resetView() {
        headView.setImageResource(R.drawable.ic_default_avatar);
        // The name shows "--" and the room number is cleared, with the follow button hidden, until
        // new data arrives.
        nameView.setText("--");
        roomNumView.setText("");
        followView.setVisibility(GONE);
    }

    public void setFollowClickListener(View.OnClickListener listener) {
        followView.setOnClickListener(listener);
    }

    public void showFollowTip() {
        Context context = getContext();
        // The tip needs an Activity because it dims the activity's window; with any other context
        // no tip is shown.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        FollowTipPop followTipPop = new FollowTipPop(getContext());
        // showAsDropDown offsets are in pixels, so -70 and -130 move the popup left of and above
        // the follow button's lower-left corner.
        followTipPop.showAsDropDown(followView, -70, -130);
        followTipPop.setClippingEnabled(false);
        final WindowManager.LayoutParams windowParams = activity.getWindow().getAttributes();
        // Setting alpha to 0.4 makes the whole activity window translucent; the dismiss listener
        // sets it back to 1 by re-reading the attributes.
        windowParams.alpha = 0.4f;
        activity.getWindow().setAttributes(windowParams);
        followTipPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams windowParams = activity.getWindow().getAttributes();
                windowParams.alpha = 1f;
                activity.getWindow().setAttributes(windowParams);
            }
        });
    }
}

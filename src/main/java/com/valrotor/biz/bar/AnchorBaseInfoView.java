/*
 * A horizontal bar for a live room's anchor, showing a circular avatar with an overlay image,
 * nickname, room number, an optional guild nameplate and an ExpandableFollowButton. Two entry
 * points fill it. initData takes a RoomItem and restores the default color scheme, while setData
 * takes a RoomGuestVo and also applies follow state, the nameplate and per-anchor colors and
 * overlay. Both share avatarUrl, so an unchanged avatar is not requested again. resetView returns
 * the views to their empty defaults, and the follow button's animation drives the fade of the name
 * and room number.
 */
package com.valrotor.biz.bar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public class AnchorBaseInfoView extends QkLinearLayout {

    /**
     * headView holds the circular avatar; headViewWrap is loaded from the anchor's head URL in
     * setData and cleared when there is none.
     */
    private NetworkImageView headView, headViewWrap;
    private TextView nameView, guildNameplateView;
    private NetworkImageView guildNameplateViewSKin;
    private FrameLayout guildNameplateViewFl;
    private TextView roomNumView;

    /**
     * The URL last sent to headView, compared against new data so the avatar image is only
     * requested again when it changes.
     */
    private String avatarUrl;
    private ExpandableFollowButton expandableFollowButton;
    /**
     * Set in setData from RoomGuestVo's isJoinGroup flag, true only for the value 1.
     */
    private boolean isJoinGroup;

    //是否正在显示引导气泡
    private boolean isShowingGuide;

    public ExpandableFollowButton getExpandableFollowButton() {
        return expandableFollowButton;
    }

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

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // The layout must contain every id looked up below, since a missing one leaves the field
        // null and the setAnimListener call or a later setter throws.
        LayoutInflater.from(context).inflate(R.layout.biz_live_view_anchor_base_info, this);
        headView = (NetworkImageView) findViewById(R.id.view_anchor_base_info_head);
        headViewWrap = (NetworkImageView) findViewById(R.id.view_anchor_base_info_head_wrap);
        nameView = (TextView) findViewById(R.id.view_anchor_base_info_name);
        guildNameplateView = (TextView) findViewById(R.id.guildNameplateView);
        guildNameplateViewFl = (FrameLayout) findViewById(R.id.guildNameplateViewFl);
        guildNameplateViewSKin = (NetworkImageView) findViewById(R.id.guildNameplateViewSKin);
        roomNumView = (TextView) findViewById(R.id.view_anchor_base_info_room_num);
        expandableFollowButton = findViewById(R.id.expandableFollowButton);
        // The listener's alpha runs from 0 to 255 and fades the name and room number inversely: 0
        // keeps them opaque, 255 hides them, and 102 gives 1 - 102/255 = 0.6.
        expandableFollowButton.setAnimListener(alpha -> {
            nameView.setAlpha(1f - alpha / 255f);
            roomNumView.setAlpha(1f - alpha / 255f);
        });
    }

    /**
     * 直接使用RoomItem即可
     *
     * @param data
     */
    public void initData(RoomItem data) {
        if (data == null) {
            return;
        }
        // roomNum stays null when roomData is absent, which keeps the old room number text and
        // logs null.
        String roomNum = null;
        if (data.roomData != null) {
            roomNum = "房间号 " + DataUtils.toString(data.roomData.roomNum);
            roomNumView.setText(roomNum);
        }
        QuLogUtils.w("zzh", "initData:" + roomNum);
        if (data.anchorData != null) {
            String newAvatar = data.anchorData.getAvatar();
            // TextUtils.equals treats two nulls as equal, so a null avatar over a null cache
            // triggers no load; any other difference reloads with the default avatar as
            // placeholder.
            if (!TextUtils.equals(newAvatar, avatarUrl)) {
                avatarUrl = newAvatar;
                headView.asCircle()
                        .setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar)
                        .setImage(avatarUrl);
            }
            // An empty nickname keeps whatever name was shown before rather than clearing it.
            if (!TextUtils.isEmpty(data.anchorData.nickname)) {
                nameView.setText(data.anchorData.nickname);
            }
            // RoomItem carries no style data, so the default colors and empty overlay are
            // reapplied each time anchor data arrives, replacing any styling from setData.
            initTopStyle();
        }
    }

    public void setData(RoomGuestVo data) {
        if (data == null) {
            return;
        }
        QuLogUtils.w("zzh", "setData");
        if (data.roomData != null) {
            String roomNum = "房间号 " + DataUtils.toString(data.roomData.roomNum);
            roomNumView.setText(roomNum);
        }

        String newAvatar = data.getAvatar();
        // Uses contains rather than equals, so a cached "a/b.png" and a new "b.png" count as the
        // same and skip the reload. If either side is empty, the image is always requested again.
        boolean theSame = !TextUtils.isEmpty(avatarUrl) && !TextUtils.isEmpty(newAvatar) &&
                avatarUrl.contains(newAvatar);
        if (!theSame) {
            avatarUrl = newAvatar;
            headView.asCircle()
                    .setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar)
                    .setImage(avatarUrl);
        }
        isJoinGroup = data.getIsJoinGroup() == 1;
        // A value of 1 means followed; any other value shows not followed.
        setFollow(data.getIsFollow() == 1);
        RoomGuestVo.AnchorInfo anchorInfo = data.getAnchorInfo();
        // The nameplate frame shows only when the flag is 1 and the text is non-empty; otherwise
        // it is hidden, even if a skin URL is present.
        if (anchorInfo != null && anchorInfo.isShowUnionNameplate == 1 && !TextUtils.isEmpty(anchorInfo.unionNameplate)) {
            guildNameplateView.setText(anchorInfo.unionNameplate);
            guildNameplateViewSKin.setPlaceHolderAndError(R.drawable.biz_live_ic_guild_nameplate_31).setImage(anchorInfo.nameplateSkin);
            guildNameplateViewFl.setVisibility(View.VISIBLE);
        } else {
            guildNameplateViewFl.setVisibility(GONE);
        }
        // When anchorInfo is null none of the style branches run, so colors and the overlay from
        // earlier data stay as they were.
        if (anchorInfo != null) {
            if (!TextUtils.isEmpty(anchorInfo.getHeadUrl())) {
                headViewWrap.setImage(anchorInfo.getHeadUrl());
            } else {
                headViewWrap.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(anchorInfo.getNickNameColor())) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so a malformed color string ends setData at that point.
                nameView.setTextColor(Color.parseColor(anchorInfo.getNickNameColor()));
            } else {
                nameView.setTextColor(Color.WHITE);
            }
            if (!TextUtils.isEmpty(anchorInfo.getSkinBgColor())) {
                getHelper().setBackgroundColor(Color.parseColor(anchorInfo.getSkinBgColor()));
            } else {
                // Defaults are ARGB: #66000000 is black at 0x66/0xFF = 102/255 = 40% opacity, the
                // same value initTopStyle uses.
                getHelper().setBackgroundColor(Color.parseColor("#66000000"));
            }
            if (!TextUtils.isEmpty(anchorInfo.getRoomNumColor())) {
                roomNumView.setTextColor(Color.parseColor(anchorInfo.getRoomNumColor()));
            } else {
                // #80FFFFFF is white at 0x80 = 128/255, about 50% opacity.
                roomNumView.setTextColor(Color.parseColor("#80FFFFFF"));
            }
        }
    }

    /**
     * Applies the same values as setData's fallbacks; initData calls it to clear per-anchor
     * styling.
     */
    private void initTopStyle() {
        getHelper().setBackgroundColor(Color.parseColor("#66000000"));
        nameView.setTextColor(Color.WHITE);
        headViewWrap.setImageDrawable(null);
        roomNumView.setTextColor(Color.parseColor("#80FFFFFF"));
    }

    public void setFollow(boolean isFollowed) {
        expandableFollowButton.setFollowed(isFollowed);
    }


    public void setFollow(boolean isFollowed, boolean showAlertAnimation) {
        expandableFollowButton.setFollowed(isFollowed, showAlertAnimation);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    /**
     * Loads unconditionally and leaves avatarUrl unchanged, so a later initData or setData
     * carrying the cached URL will not reload over this image.
     */
    public void setHead(String url) {
        headView.asCircle()
                .setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar)
                .setImage(url);
    }

    public void setRoomNum(String roomNum) {
        roomNumView.setText(roomNum);
    }

    /**
     * Alpha goes back to 1 because the follow button animation may have left the name and room
     * number faded. avatarUrl is kept, so passing the same URL to initData afterwards does not
     * load it over the default avatar.
     */
    public void resetView() {
        headView.setImageResource(R.drawable.biz_live_ic_default_avatar);
        nameView.setText("--");
        roomNumView.setText("");
        guildNameplateViewFl.setVisibility(GONE);
        expandableFollowButton.reset();
        nameView.setAlpha(1f);
        roomNumView.setAlpha(1f);
    }

    public void setExpandFollowButtonClick(ExpandableFollowButton.OnButtonClickListener listener) {
        expandableFollowButton.setOnButtonClickListener(listener);
    }


    /**
     * 如果引导气泡显示中，需要拦截手机物理返回键操作
     */
    public boolean interruptBackPress() {
        return isShowingGuide;
    }
}

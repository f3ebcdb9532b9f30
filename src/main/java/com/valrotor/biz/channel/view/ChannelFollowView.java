/*
 * Shows up to three circular anchor avatars in a row beside a fixed "go" image. init inflates the
 * layout, caches the three avatar views in order and loads the go image. setData fills the slots
 * from the first three room items and hides any slot whose item or anchor is missing.
 */
package com.valrotor.biz.channel.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

import java.util.List;

public class ChannelFollowView extends LinearLayout {
    /**
     * Three fixed slots; the loop in setData follows this array's length, so room items past the
     * third are ignored.
     */
    private NetworkImageView[] headViewList = new NetworkImageView[3];

    public ChannelFollowView(Context context) {
        super(context);
        init(context);
    }

    public ChannelFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChannelFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_channel_follow_view, this);
        headViewList[0] = findViewById(R.id.biz_live_channel_follow_1);
        headViewList[1] = findViewById(R.id.biz_live_channel_follow_2);
        headViewList[2] = findViewById(R.id.biz_live_channel_follow_3);
        NetworkImageView goView = findViewById(R.id.biz_live_channel_follow_go);
        // On API 26 and above the go image is loaded from a network address; below that it comes
        // from a bundled drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            goView.setImage("http://images.example/biz_live_channel_go.png");
        } else {
            goView.setImage(R.drawable.biz_live_channel_go);
        }
    }

    public void setData(List<RoomItem> roomItems) {
        // A null or empty list returns early and leaves the avatars from the previous call as they
        // were, rather than hiding all slots.
        if (roomItems == null || roomItems.size() < 1) {
            return;
        }
        for (int i = 0; i < headViewList.length; i++) {
            // With two items, slot index 2 gets null and is hidden, while slots 0 and 1 show if
            // their items carry anchor data.
            RoomItem roomItem = roomItems.size() > i ? roomItems.get(i) : null;
            AnchorData anchor = roomItem != null ? roomItem.anchorData : null;
            if (anchor == null) {
                headViewList[i].setVisibility(ImageView.GONE);
            } else {
                headViewList[i].setVisibility(ImageView.VISIBLE);
                // The default avatar drawable serves as both placeholder and error image for the
                // circular load.
                headViewList[i].asCircle()
                        .setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar)
                        .setImage(anchor.avatar);
            }
        }
    }
}

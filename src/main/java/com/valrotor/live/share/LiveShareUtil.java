/*
 * Builds a share link for a live room and hands it to ShareUtils.shareLink. The link has a title,
 * a description picked at random from a string-array resource, an image and an H5 URL carrying
 * anchor and room ids. shareForAnchor takes the current room and the logged-in user's profile, and
 * returns silently if either is missing. shareForUser takes ids from the caller and an optional
 * room item for the title and image. Without that item, it shares empty title and image strings.
 */
package com.valrotor.live.share;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.ShareUtils;
import com.valrotor.common_define.beans.RoomDataBean;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_define.beans.UserInfoBean;
import com.valrotor.live.R;
import com.minoto.biz.base.utils.WebUtils;

import java.util.Random;

public class LiveShareUtil {


    /**
     * One generator per instance, used only to pick a description index.
     */
    private Random random = new Random();

    private Activity activity;

    public LiveShareUtil(Activity activity) {
        this.activity = activity;
    }

    public void shareForAnchor() {
        RoomDataBean roomData = UserManager.getInstance().getRoomData();

        if (roomData == null) {
            return;
        }

        UserInfoBean model = UqAccountManager.getInstance().getUserInfo();

        if (model == null) {
            return;
        }

        String[] shareLiveDescs = activity.getResources().getStringArray(R.array.live_share_descs);
        // Uses the nickname plus the room suffix, or the bare "TA" when the nickname is empty.
        String title = TextUtils.isEmpty(model.getNickname()) ? "TA" : (model.getNickname() + "的直播间");
        // Prefers the anchor image and falls back to the avatar when it is null or empty.
        String imageUrl = TextUtils.isEmpty(model.getAnchorImage()) ? model.getAvatar() : model.getAnchorImage();
        // Uses the avatar when imageUrl ends in "null", such as the literal text "null".
        imageUrl = imageUrl != null && imageUrl.endsWith("null") ? model.getAvatar() : imageUrl;

        // nextInt gives an index in [0, length); an empty resource array makes nextInt throw.
        String desc = shareLiveDescs[random.nextInt(shareLiveDescs.length)];
        // For userId 12 and room "r1" this gives the H5 domain followed by
        // "banner/share/#/?anchorId=12&roomId=r1".
        String url = WebUtils.getH5Domain() + String.format("banner/share/#/?anchorId=%s&roomId=%s",
                model.getUserId(),
                roomData.getRoomId());

        ShareUtils.shareLink(
                activity,
                title,
                desc,
                imageUrl,
                url);
    }

    public void shareForUser(int anchorId, String roomId, @Nullable RoomItem roomItem) {
        String[] shareLiveDescs = activity.getResources().getStringArray(R.array.live_share_descs);
        String desc = shareLiveDescs[random.nextInt(shareLiveDescs.length)];
        String url = WebUtils.getH5Domain() + String.format("banner/share/#/?anchorId=%s&roomId=%s",
                anchorId,
                roomId);
        // These stay empty when roomItem is null. imageUrl also stays empty when the item has no
        // anchor data.
        String title = "";
        String imageUrl = "";
        if (roomItem != null) {
            // Gives "TA" when the anchor data or its nickname is missing.
            title = roomItem.getAnchorData() != null && !TextUtils.isEmpty(roomItem.getAnchorData().getNickname()) ?
                    (roomItem.getAnchorData().getNickname() + "的直播间") :
                    "TA";
            if (roomItem.getAnchorData() != null) {
                // Falls back to the avatar here, with no "null"-suffix check as in shareForAnchor.
                imageUrl = !TextUtils.isEmpty(roomItem.getAnchorData().getAnchorImage()) ?
                        roomItem.getAnchorData().getAnchorImage() :
                        roomItem.getAnchorData().getAvatar();
            }
        }
        ShareUtils.shareLink(
                activity,
                title,
                desc,
                imageUrl,
                url);
    }
}

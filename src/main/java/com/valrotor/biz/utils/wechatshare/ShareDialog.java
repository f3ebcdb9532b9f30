/*
 * Shows a bottom sheet for a given ShareConfig. Tapping a WeChat target passes the config and the
 * chosen scene to the WeChatShareHelper singleton, then closes the sheet. Either copy control puts
 * the link, or the image path when there is no link, on the clipboard. Dialogs are created only
 * through showDialog.
 */
package com.valrotor.biz.utils.wechatshare;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;

import com.minoto.biz.base.utils.ToastUtils;
import com.valrotor.live.R;

/**
 * Bottom sheet to pick where to share: WeChat friends, WeChat timeline, or copy the link.
 */
public class ShareDialog extends BottomSheetDialog {

    private final ShareConfig shareConfig;

    private ShareDialog(Context context, ShareConfig shareConfig) {
        super(context);
        this.shareConfig = shareConfig;
        setContentView(R.layout.biz_live_share_bottom_dialog);
        findViewById(R.id.bizLiveShareWeChatFriends).setOnClickListener(v -> share(WeChatShareHelper.SHARE_TO_WX_FRIENDS));
        findViewById(R.id.bizLiveShareWeChatTimeline).setOnClickListener(v -> share(WeChatShareHelper.SHARE_TO_WX_TIMELINE));
        // One listener is shared by the copy icon and the copy label, so both behave the same.
        View.OnClickListener copy = v -> copyLink();
        findViewById(R.id.bizLiveShareCopy).setOnClickListener(copy);
        findViewById(R.id.bizLiveTvCopy).setOnClickListener(copy);
    }

    public static void showDialog(Activity activity, ShareConfig shareConfig) {
        // A finishing activity or a null config shows nothing, so share and copyLink never see a
        // null config.
        if (activity == null || activity.isFinishing() || shareConfig == null) {
            return;
        }
        new ShareDialog(activity, shareConfig).show();
    }

    private void share(int targetScene) {
        // The scene and config are set on the shared helper right before share is called.
        WeChatShareHelper.getInstance().setTargetScene(targetScene).setShareConfig(shareConfig).share();
        dismiss();
    }

    private void copyLink() {
        String text = !TextUtils.isEmpty(shareConfig.linkUrl) ? shareConfig.linkUrl : shareConfig.imagePath;
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard or empty text, nothing is copied and no toast appears, but the sheet
        // is still dismissed.
        if (clipboard != null && !TextUtils.isEmpty(text)) {
            clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
            ToastUtils.showCenterToast("复制成功");
        }
        dismiss();
    }
}

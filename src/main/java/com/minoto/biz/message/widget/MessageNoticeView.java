package com.minoto.biz.message.widget;

import android.app.Activity;
import android.widget.FrameLayout;

import com.minoto.biz.base.bean.im.CoverAuditMessage;
import com.minoto.biz.message.bean.ChatMessage;

/**
 * New private message notice at the top of the screen. The drop-down card is the app's notice view
 * ({@link com.valrotor.live.widget.notice.MessageNoticeView}); this fills it with the sender's
 * avatar, name and message preview.
 */
public class MessageNoticeView {
    private final com.valrotor.live.widget.notice.MessageNoticeView noticeView;

    private MessageNoticeView(com.valrotor.live.widget.notice.MessageNoticeView noticeView) {
        this.noticeView = noticeView;
    }

    public static void dismissIfExists() {
        com.valrotor.live.widget.notice.MessageNoticeView.dismissIfExists();
    }

    public static MessageNoticeView show(Activity activity) {
        return new MessageNoticeView(com.valrotor.live.widget.notice.MessageNoticeView.show(activity));
    }

    public static MessageNoticeView show(FrameLayout container, int topMargin) {
        return new MessageNoticeView(com.valrotor.live.widget.notice.MessageNoticeView.show(container, topMargin));
    }

    public boolean isDismissing() {
        return noticeView.isDismissing();
    }

    public void showMessage(ChatMessage message) {
        CoverAuditMessage notice = new CoverAuditMessage();
        if (message.getSenderUserInfo() != null) {
            notice.setTitle(message.getSenderUserInfo().nickname);
            notice.setAnchorImage(message.getSenderUserInfo().avatar);
        }
        notice.setSubTitle(String.valueOf(message.getPreview()));
        noticeView.showMessage(notice);
    }
}

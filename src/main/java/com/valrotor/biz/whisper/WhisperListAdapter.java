/*
 * Binds one whisper row: sender avatar as a circle, nickname, time and rich-text content. A long
 * press on the content rebuilds the text with a copy span added, and tapping that span copies the
 * message to the clipboard. Tapping the row opens the sender's profile page.
 */
package com.valrotor.biz.whisper;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.style.ImageSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.whisper.WhisperItemBean;
import com.minoto.biz.base.richtext.RichTextClickListener;
import com.minoto.biz.base.richtext.RichTextView;
import com.minoto.biz.base.span.ClickableTextSpan;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.im.richtext.IMRichTextManager;
import com.valrotor.biz.im.richtext.RichTextSpannableBuilder;
import com.valrotor.biz.im.span.RichTextMovementMethod;
import com.valrotor.live.R;
import com.valrotor.live.app.LiveApp;
import com.valrotor.live.ui.UserInfoActivity;

import java.util.List;

public class WhisperListAdapter extends BaseQuickAdapter<WhisperItemBean, BaseViewHolder> {

    public WhisperListAdapter(int layoutResId, List<WhisperItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WhisperItemBean item) {
        NetworkImageView whisperItemAvatar = (NetworkImageView) helper.getView(R.id.whisper_item_avatar);
        whisperItemAvatar.asCircle().setImage(item.getFromUserAvatar());
        helper.setText(R.id.whisper_item_anchor_name, item.getFromUserNickname());
        helper.setText(R.id.whisper_item_time, item.getCreateTime());


        RichTextView contentTV = (RichTextView) helper.getView(R.id.whisper_item_message);


        // A new manager and builder are made on every bind. The click listener below is set on
        // this manager and holds this row's item and text view.
        IMRichTextManager manager = new IMRichTextManager(helper.itemView.getContext());
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);

        // The content becomes a clickable span tagged "content", the tag the long-press handler
        // checks.
        builder.appendContentClickableText("content", item.getContent(), R.color.biz_live_whisper_list_content_color);
        contentTV.setRichText(builder.build());
        contentTV.setMovementMethod(RichTextMovementMethod.getInstance());

        manager.setRichTextClickListener(new RichTextClickListener() {
            // A plain tap on the content does nothing; taps on the row go to the row listener.
            @Override
            public void onTextSpanClick(String clickType, ClickableTextSpan clickableTextSpan, View view) {

            }

            @Override
            public void onTextLongSpanClick(String clickType, ClickableTextSpan clickableTextSpan, View view) {
                if ("content".equals(clickType)) {
                    // Rebuilds the same content with a copy span tagged "copy_content"; the next
                    // bind of this row shows the plain text again.
                    RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
                    builder.appendContentClickableText("content", item.getContent(), R.color.biz_live_whisper_list_content_color);
                    builder.appendWhisperCopyClickable("copy_content", "mine_whisper_copy");
                    contentTV.setRichText(builder.build());
                }
            }

            @Override
            public void onImgSpanClick(String clickType, ImageSpan imageSpan, View view) {
                // The copy span is an image span, so its tap arrives here and is matched by its
                // tag.
                if ("copy_content".equals(clickType)) {
                    // Uses the text-only android.text.ClipboardManager; setText copies the message
                    // text.
                    ClipboardManager cm = (ClipboardManager) LiveApp.get().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(item.getContent());
                    ToastUtils.showCenterToast("复制成功");
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The profile page gets the sender's id as a long under "user_id".
                bundle.putLong("user_id", item.getFromUserId());
                UserInfoActivity.startActivity(mContext, bundle);
            }
        });
    }
}

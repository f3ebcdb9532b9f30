/*
 * Binds gift-record rows into a recycler list by turning each record into one rich-text line on a
 * fast text view: date, clickable nickname, gift count, gift image and hit count. A single
 * rich-text manager is created lazily on the first bind and shared by every row. It carries the
 * click listener and the gift-image load listeners. Each bind first releases the row's previous
 * rich text, because recycled views may still hold it. Tapping a nickname reads the record stored
 * as a tag on the text view, sends the registered handler a user-info request message, and posts
 * an event that closes the gift record dialog.
 */
package com.valrotor.biz.giftrecord;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.style.ImageSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.GiftRecordData;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.event.DismissGiftRecordDialogEvent;
import com.minoto.biz.base.richtext.RichText;
import com.minoto.biz.base.richtext.RichTextClickListener;
import com.minoto.biz.base.span.ClickableTextSpan;
import com.valrotor.biz.im.richtext.IMRichTextManager;
import com.valrotor.biz.im.richtext.RichTextSpannableBuilder;
import com.valrotor.live.app.R;
import com.minoto.biz.base.widget.staticlayout.FastTextViewImpl;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftRecordAdapter extends BaseQuickAdapter<GiftRecordData.ListBean, BaseViewHolder> {

    /**
     * Held weakly so the adapter does not keep the handler alive. It stays null until
     * registerHandler is called, and nickname taps do nothing until then.
     */
    private WeakReference<Handler> mRefHandler;

    public GiftRecordAdapter(List<GiftRecordData.ListBean> data) {
        super(R.layout.item_gift_record_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecordData.ListBean item) {
        // Must run before the new text is bound: a recycled view may still hold the previous row's
        // rich text, whose view binding and image-load listener are released here.
        releaseRichText(helper);
        FastTextViewImpl tvContent = helper.getView(com.valrotor.stream.R.id.tvContent);
        // Stored on the view so the single click listener shared by all rows can tell which record
        // was tapped.
        tvContent.setTag(com.valrotor.stream.R.id.biz_live_key_holder_data, item);
        RichText richText = toRichText(helper.itemView.getContext(), item);
        // If no rich text comes back, the view keeps whatever visibility and content earlier binds
        // left on it.
        if (richText != null) {
            richText.setHashCode(item.hashCode());
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setRichText(richText);
            richText.bindTextView(tvContent);
        }
    }

    public void registerHandler(WeakReference<Handler> refHandler) {
        this.mRefHandler = refHandler;
    }

    /**
     * Created with the context of the first bound row and reused for every later row and every
     * click.
     */
    private IMRichTextManager richTextManager;

    private RichText toRichText(Context context, GiftRecordData.ListBean data) {

        if (richTextManager == null) {
            richTextManager = new IMRichTextManager(context);
            richTextManager.setRichTextClickListener(new RichTextClickListener() {
                @Override
                public void onTextSpanClick(String s, ClickableTextSpan clickableTextSpan, View view) {
                    // With no handler registered, or one already collected, the tap is ignored and
                    // the dialog stays open.
                    if (GiftRecordAdapter.this.mRefHandler == null) {
                        return;
                    }
                    Handler handler = mRefHandler.get();
                    if (handler != null) {
                        GiftRecordData.ListBean dataBean =
                                (GiftRecordData.ListBean) view.getTag(com.valrotor.stream.R.id.biz_live_key_holder_data);
                        Message message = handler.obtainMessage(HandlerWhats.MESSAGE_ROOM_USERINFO_REQUEST_MESSAGE);
                        // The user id travels as a string in message.obj.
                        message.obj = "" + dataBean.getUserId();
                        handler.sendMessage(message);
                        // Posted only after the message is sent, so the dialog closes only when a
                        // live handler took the request.
                        EventBus.getDefault().post(new DismissGiftRecordDialogEvent());
                    }
                }

                @Override
                public void onTextLongSpanClick(String s, ClickableTextSpan clickableTextSpan, View view) {

                }

                @Override
                public void onImgSpanClick(String s, ImageSpan imageSpan, View view) {

                }
            });
        }

        String date = data.getDate() + "  ";
        String nickname = data.getNickname();
        // A single-count record shows just "  x" plus the hit count, e.g. num 1 and hitNum 3 give
        // "  x3". Any other count adds a unit character after it.
        String prize = data.getNum() == 1 ? "  x" + data.getHitNum() : "  x" + data.getHitNum() + "组";
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(richTextManager);
        builder.appendWithColorResId(date, R.color.biz_live_gift_record_date);
        builder.appendNickNameClickableText("nickname", nickname, "" + data.getUserId()
                , com.valrotor.stream.R.color.biz_live_public_chat_nickname, 300003);
        builder.appendWithColorResId(" 送出了", com.valrotor.stream.R.color.white);
        // The count before the image is blank for a single gift. For example, num 5 gives "5", a
        // unit character and two spaces.
        builder.appendWithColorResId(data.getNum() == 1 ? "  " : data.getNum() + "个  ", R.color.biz_live_gift_record_number);
        builder.appendGiftWithSize(data.getImage(), 20);
        builder.appendWithColorResId(prize, R.color.biz_live_gift_record_number);
        return builder.build();
    }

    /**
     * If the holder is null, or the view has no rich text yet as on its first bind, this returns
     * without touching the manager.
     */
    private void releaseRichText(BaseViewHolder helper) {
        if (helper != null) {
            FastTextViewImpl tvContent = helper.getView(com.valrotor.stream.R.id.tvContent);
            RichText oldRichText = tvContent.getRichText();
            if (oldRichText == null) {
                return;
            }
            oldRichText.unbindTextView();
            richTextManager.removeGiftBitmapLoadListener(oldRichText);
        }
    }
}

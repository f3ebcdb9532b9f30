/*
 * Renders GiftMessage items in the conversation screen. newView inflates the gift layout and
 * caches its child views in a ViewHolder stored as the view's tag. bindView fills those cached
 * views according to the message direction. getContentSummary supplies the fixed text shown for
 * any gift in conversation summaries.
 */
package com.valrotor.live.privatemsg;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 礼物消息在会话界面中的展示模板。
 */
@ProviderTag(messageContent = GiftMessage.class, showReadState = true)
public class GiftMessageItemProvider extends IContainerItemProvider.MessageProvider<GiftMessage> {

    private static final String TAG = "GiftMessageItemProvider";

    /**
     * Holds the most recently inflated item view. getContentSummary takes its Context from it, or
     * from RongContext when newView has not run yet.
     */
    private View view;

    private static class ViewHolder {
        ImageView giftImgView;// 礼物图片
        TextView giftNameView;// 礼物名称
        TextView expView;// 经验值

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // With a null parent, the layout root's layout_ attributes are not applied.
        view = LayoutInflater.from(context).inflate(R.layout.private_msg_item_gift_message, null);
        ViewHolder holder = new ViewHolder();
        holder.giftImgView = (ImageView) view.findViewById(R.id.gift_img);
        holder.giftNameView = (TextView) view.findViewById(R.id.gift_name);
        holder.expView = (TextView) view.findViewById(R.id.exp);
        // bindView casts this tag back, so it works only on views produced by newView.
        view.setTag(holder);
        return view;
    }

    @Override
    public Spannable getContentSummary(GiftMessage content) {
        // The message content is not read, so every gift message gets the same summary text.
        Context context = view != null ? view.getContext() : RongContext.getInstance();
        return new SpannableString(context.getString(R.string.private_msg_gift_msg_summary));
    }

    /**
     * 消息对 UI 展示位置的绑定。
     *
     * @param v       创建的消息 View 的实例，其 tag 为 ViewHolder。
     * @param position 当前Item的位置。
     * @param content  消息的实体内容。
     * @param message  消息实体。
     */
    @Override
    public void bindView(View v, int position, GiftMessage content, UIMessage message) {

        ViewHolder holder = (ViewHolder) v.getTag();

        // A sent gift shows the experience value with the send wording; any other direction shows
        // the coin value with the receive wording. Example: a received gift with coin "50" formats
        // private_msg_gift_msg_coin with "50". The image is loaded the same way in both cases.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向
            holder.expView.setText(v.getContext().getString(R.string.private_msg_gift_msg_exp, content.getExp()));
            ImageLoader.load(content.getGiftImgUrl(), holder.giftImgView);
            holder.giftNameView.setText(v.getContext().getString(R.string.private_msg_gift_msg_send, content.getGiftName()));
        } else {
            holder.expView.setText(v.getContext().getString(R.string.private_msg_gift_msg_coin, content.getCoin()));
            ImageLoader.load(content.getGiftImgUrl(), holder.giftImgView);
            holder.giftNameView.setText(v.getContext().getString(R.string.private_msg_gift_msg_receive, content.getGiftName()));
        }


    }

    @Override
    public void onItemClick(View view, int position, GiftMessage content, UIMessage message) {


    }
}

/*
 * A RelativeLayout that shows one quick-chat prompt: the message text with "##" removed and
 * shortened, then a gold icon and "+amount", with the amount bolded. A tap hands the most recently
 * shown message to the QuickController set through setQuickController.
 */
package com.valrotor.biz.chat.chat_quick;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.quick.QuickChatMsg;
import com.minoto.biz.base.utils.DataUtils;
import com.valrotor.biz.im.richtext.IMRichTextManager;
import com.valrotor.biz.im.richtext.RichTextSpannableBuilder;
import com.valrotor.live.R;

public class QuickLayoutView extends RelativeLayout {
    private TextView textView;
    private QuickController clickListener;
    private QuickChatMsg chatMsg;

    public QuickLayoutView(Context context) {
        super(context);
        init(context);
    }

    public QuickLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuickLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public QuickLayoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.biz_live_quick_layout, this);
        textView = (TextView) findViewById(R.id.quick_layout_text);
        // Taps do nothing until a controller is set and show has stored a message.
        view.setOnClickListener(v -> {
            if (clickListener != null && chatMsg != null) {
                clickListener.sendQuick(chatMsg);
            }
        });
    }

    public void setQuickController(QuickController quickController) {
        this.clickListener = quickController;
    }

    public void show(QuickChatMsg bean) {
        chatMsg = bean;
        String content = bean.chat;
        // Here "##" is only removed for display; the text actually sent puts the anchor nickname
        // in its place.
        if (content.contains("##")) {
            content = content.replace("##", "");
        }

        // A new rich-text builder is created on each show, so nothing from the previous message
        // remains.
        IMRichTextManager imRichTextManager = new IMRichTextManager(getContext());
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(imRichTextManager);
        builder.appendWithColorResId(DataUtils.toDotDotDot(content, 22), R.color.biz_live_black_color);
        builder.append(" ");
        //金币
        builder.appendIcon(R.drawable.biz_live_ic_gold_44, 48, 48);
        // welcomeGold 5 appends "+5"; this appended "+" is the one the bold span is measured from.
        builder.appendWithColorResId(String.format("+%d", bean.welcomeGold), R.color.biz_live_welcome_gold_txt);

        SpannableStringBuilder spannableStringBuilder = builder.build();
        String s = spannableStringBuilder.toString();
        // Bold starts one char before the last "+", which is the one appended with the gold amount.
        // A "+" inside the content text does not move the start.
        if (s.contains("+")) {
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), s.lastIndexOf("+") - 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableStringBuilder);
    }
}

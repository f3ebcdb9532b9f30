/*
 * Builds a popup that shows the chat-guide layout, sized to its content on a transparent
 * background. It does not take focus, so the window underneath keeps input focus. Clipping is
 * turned off so the popup may be placed partly past the screen edges.
 */
package com.valrotor.biz.task_red_packet.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valrotor.live.R;

public class ChatGuidePop extends PopupWindow {

    public ChatGuidePop(Context context) {
        super(context);
        init(context);
    }

    public void init(Context contetx) {
        View view = LayoutInflater.from(contetx).inflate(R.layout.biz_live_chat_guide_input_pop, null);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(contetx.getResources().getColor(R.color.biz_live_transparent)));
        setFocusable(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setClippingEnabled(false);
    }

}

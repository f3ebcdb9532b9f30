/*
 * Title-and-message dialog that, when a handler is attached, sends MESSAGE_CLOSE_ROOM to that
 * handler sixty seconds after the dialog is created, unless it is dismissed first. setHandler must
 * be called before the first show, because onCreate is where the timer is armed. dismiss removes
 * the pending runnable before closing the window.
 */
package com.valrotor.live.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;
import com.valrotor.biz_basemodule.utils.HandlerWhats;

import java.lang.ref.WeakReference;

import org.wlf.filedownloader.base.Log;

public class DisconnectDialog extends Dialog {
    private Context mContext;
    private View mRootView;
    private int mWidth;
    private TextView mTitle;
    private TextView mContentTv;
    /**
     * Held weakly so the dialog does not keep the handler alive.
     */
    WeakReference<Handler> handler;
    /**
     * Built in onCreate and shared with dismiss, which removes it from the handler.
     */
    Runnable disconnect_runnable;

    public DisconnectDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        init(context);
    }

    public void setHandler(Handler h) {
       this.handler = new  WeakReference<Handler>(h);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dip280);
        getWindow().setAttributes(layoutParams);

        // When it fires, the runnable only posts a message, so the handler's owner decides how the
        // room is closed.
        disconnect_runnable = new Runnable() {
            @Override
            public void run() {
                Log.e("debug","************************************DisconnectDialog timer exit");
                if (handler != null)
                    handler.get().sendEmptyMessage(HandlerWhats.MESSAGE_CLOSE_ROOM);
            }
        };
        if (handler != null)
            handler.get().postDelayed(disconnect_runnable, 60000);
    }

    @Override
    public void dismiss() {
        // If the handler was collected or never set, there is no callback left to remove.
        Handler h = handler != null ? handler.get() : null;
        if (h != null)
            h.removeCallbacks(disconnect_runnable);
        // Cancelling with the back key also ends in dismiss, so it clears the timer too.
        super.dismiss();
    }


    public void init(Context context) {
        this.mContext = context;
        mWidth = context.getResources().getDimensionPixelOffset(R.dimen.dip280);
        mRootView = LayoutInflater.from(context).inflate(R.layout.disconnect_dialog_layout, null);
        mTitle = mRootView.findViewById(com.valrotor.stream.R.id.dialog_title_id);
        mContentTv = mRootView.findViewById(com.valrotor.stream.R.id.dialog_content_id);
        // The back key closes the dialog, but a tap outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(mRootView, params);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        // The title is shown whenever this is called, even with empty text.
        mTitle.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        // The content is shown whenever this is called, even with empty text.
        mContentTv.setVisibility(View.VISIBLE);
        mContentTv.setText(content);
    }
}

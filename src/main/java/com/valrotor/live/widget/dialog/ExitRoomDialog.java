/*
 * Exit-room notice with a title, two content lines and a confirm label. It posts
 * MESSAGE_CLOSE_ROOM to a weakly held handler thirty seconds after the dialog starts. onCreate
 * builds the runnable and arms it, onStart removes and reposts it, and onStop cancels it. So the
 * countdown restarts on each start and stops whenever the dialog stops. setHandler must be called
 * before the first show, or no timer is armed.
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

public class ExitRoomDialog extends Dialog {
    private Context mContext;
    private View mRootView;
    private int mWidth;
    private TextView mConfirmTv;
    private TextView mContentTv;
    private TextView mContentTv1;
    private TextView mTitle;
    /**
     * Held weakly so the dialog does not keep the handler alive.
     */
    WeakReference<Handler> handler;
    Runnable exitroom_runnable;

    public ExitRoomDialog(Context context) {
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

        // When it fires, the runnable only sends the message, leaving the room closing to the
        // handler's owner.
        exitroom_runnable = new Runnable() {
            @Override
            public void run() {
                Log.e("debug","************************************DisconnectDialog timer exit");
                if (handler != null)
                    handler.get().sendEmptyMessage(HandlerWhats.MESSAGE_CLOSE_ROOM);
            }
        };
        // Armed on each show. 30000 ms is thirty seconds.
        if (handler != null)
            handler.get().postDelayed(exitroom_runnable, 30000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Handler h = handler != null ? handler.get() : null;
        // On the first show, onCreate has just posted the runnable. Removing it first leaves one
        // pending copy instead of two.
        if (h != null && exitroom_runnable != null) {
            h.removeCallbacks(exitroom_runnable);
            // Reposting gives every start a fresh thirty seconds, not the time left over from
            // before.
            h.postDelayed(exitroom_runnable, 30000);
        }
    }

    @Override
    protected void onStop() {
        // Dismissing the dialog reaches onStop, so closing it also cancels the countdown.
        super.onStop();
        Handler h = handler != null ? handler.get() : null;
        if (h != null && exitroom_runnable != null)
            h.removeCallbacks(exitroom_runnable);
    }


    public void init(Context context) {
        this.mContext = context;
        mWidth = context.getResources().getDimensionPixelOffset(R.dimen.dip280);
        mRootView = LayoutInflater.from(context).inflate(R.layout.exitroom_dialog_layout, null);
        mConfirmTv = mRootView.findViewById(com.valrotor.stream.R.id.dialog_confirm_id);
        mTitle = mRootView.findViewById(com.valrotor.stream.R.id.dialog_title_id);
        mContentTv = mRootView.findViewById(com.valrotor.stream.R.id.dialog_content_id);
        // This view comes from this app's R, while the others come from com.valrotor.stream.R.
        mContentTv1 = mRootView.findViewById(R.id.dialog_content1_id);
        // The back key closes the dialog, but a tap outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(mRootView, params);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }


    public void setConfirm(String content) {
        mConfirmTv.setText(content);
        mConfirmTv.setVisibility(View.VISIBLE);
    }

    /**
     * Both lines are shown whenever this is called, even if either text is empty.
     */
    public void setContent(String content1, String content2) {
        mContentTv.setVisibility(View.VISIBLE);
        mContentTv.setText(content1);
        mContentTv1.setVisibility(View.VISIBLE);
        mContentTv1.setText(content2);
    }

    /**
     * Confirm has no default action, so a tap does nothing until a listener is set here.
     */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        mConfirmTv.setOnClickListener(listener);
    }
}

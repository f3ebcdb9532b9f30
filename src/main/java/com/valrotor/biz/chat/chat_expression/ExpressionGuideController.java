/*
 * Times the display of an expression guide image over the chat. onEnterRoom, when the scene config
 * allows emoji chat, posts a show message for ten seconds later. showGuide inflates the stub
 * lazily, shows the view unless a stored flag is set, and posts a hide message for eight seconds
 * after that. All timing goes through a main-looper Handler that calls back into handleMessage,
 * and release cancels pending messages, hides the view and drops the stub.
 */
package com.valrotor.biz.chat.chat_expression;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;

import com.minoto.biz.base.utils.SPUtils;
import com.valrotor.biz.chat.chat_guide.ChatSceneGuideConfig;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;

public class ExpressionGuideController implements Handler.Callback {
    private static final long TIME_VIEW_SHOW = 10000L;//首次显示的时间
    private static final long TIME_VIEW_HIDE = 8000L;//显示的时间
    private static final int MSG_SHOW_VIEW = 1;
    private static final int MSG_HIDE_VIEW = 2;

    private WeakReference<Activity> activityHolder;
    private ViewStub quickStub;
    private ExpressionGuideView quickLayoutView;
    private Handler handler;

    public ExpressionGuideController(Activity activity, ViewStub quickStub) {
        activityHolder = new WeakReference<>(activity);
        this.quickStub = quickStub;
        // The layout resource is set before any inflate, so getView inflates the guide layout into
        // the stub's place.
        quickStub.setLayoutResource(R.layout.biz_live_expression_guide);
        // Bound to the main looper, so the show and hide callbacks run on the UI thread whichever
        // thread built the controller.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Inflates the stub at most once and then returns the cached view. After release has nulled
     * the stub, it returns the cached view if one was inflated, otherwise null.
     */
    private ExpressionGuideView getView() {
        if (quickLayoutView != null) {
            return quickLayoutView;
        }

        if (quickStub == null) {
            return null;
        }
        quickLayoutView = (ExpressionGuideView) quickStub.inflate();
        quickLayoutView.setVisibility(View.GONE);
        return quickLayoutView;
    }

    public void onEnterRoom() {
        if (!ChatSceneGuideConfig.getInstance().isDisplayEmojiChat()) {
            return;
        }

        // The show message fires 10000 ms after entering the room.
        handler.sendEmptyMessageDelayed(MSG_SHOW_VIEW, TIME_VIEW_SHOW);
    }


    public void release() {
        handler.removeMessages(MSG_SHOW_VIEW);
        handler.removeMessages(MSG_HIDE_VIEW);
        // Passing null clears every pending callback and message on this handler, not only the two
        // types removed above.
        handler.removeCallbacksAndMessages(null);
        // hideGuide runs while the stub is still set, because getView needs the stub when the view
        // has not been inflated yet.
        this.hideGuide();
        quickStub = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_VIEW:
                showGuide();
                break;
            case MSG_HIDE_VIEW:
                hideGuide();
                break;
            default:
        }
        // Returning false lets Handler go on to its own handleMessage, which this Handler instance
        // does not override.
        return false;
    }

    private void showGuide() {
        // When the flag stored under sp_expression_guide_out is true, nothing is shown and no hide
        // is scheduled.
        boolean closed = SPUtils.getSharedBooleanData("sp_expression_guide_out");
        if (closed) {
            return;
        }

        ExpressionGuideView view = getView();
        if (view == null) {
            return;
        }

        view.setVisibility(View.VISIBLE);

        // Entering at t = 0 s shows the guide at t = 10 s and hides it at t = 18 s.
        handler.sendEmptyMessageDelayed(MSG_HIDE_VIEW, TIME_VIEW_HIDE);
    }

    public void hideGuide() {
        ExpressionGuideView view = getView();
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Like hideGuide, this goes through getView, so it can inflate the stub on first use. It
     * returns false once release has run on a controller whose view was never inflated.
     */
    public boolean isShowing() {
        ExpressionGuideView view = getView();
        if (view == null) {
            return false;
        }

        return getView() != null && getView().getVisibility() == View.VISIBLE;
    }
}

/*
 * Reacts to a click on a whisper message by setting showCopy on its WhisperMessage data and then
 * refreshing the whole adapter. The WhisperHandler built here takes the calling thread's looper.
 */
package com.valrotor.biz.im.view.whisperings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.WhisperMessage;
import com.valrotor.biz.im.UqImMessage;

public class WhisperingsManager {
    private final Context mContext;
    private final WhisperHandler mWhisperHandler;
    private final RecyclerView.Adapter mListAdapter;

    public WhisperingsManager(Context context, RecyclerView.Adapter listAdapter) {
        this.mContext = context;
        this.mListAdapter = listAdapter;
        mWhisperHandler = new WhisperHandler(this);
    }

    public void handleWhisperClick(UqImMessage imMessage) {
        // The adapter is refreshed even when changeShowInviteBtn returned early and changed
        // nothing.
        changeShowInviteBtn(imMessage);
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only frames with a non-null action and WhisperMessage data are changed; any other shape is
     * left as is.
     */
    private void changeShowInviteBtn(UqImMessage imMessage) {
        FrameBody frameBody = imMessage.getFrameBody();
        if (frameBody == null) return;
        String action = frameBody.getAction();
        BaseMessage data = frameBody.getData();
        if (action == null || data == null) {
            return;
        }
        if (!(data instanceof WhisperMessage)) {
            return;
        }
        ((WhisperMessage) data).showCopy = true;
    }
}

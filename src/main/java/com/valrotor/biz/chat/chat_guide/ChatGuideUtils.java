/*
 * Posts a ChatGuideShowEvent carrying the given scene type through the shared event bus after a
 * delay. The delay is 500 ms when useShortDelay is true and 5000 ms otherwise.
 */
package com.valrotor.biz.chat.chat_guide;

import com.minoto.biz.base.event.ChatGuideShowEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;

public class ChatGuideUtils {

    public static void sendEventDelay(int chatSceneType, boolean useShortDelay) {
        QuLogUtils.d("showChatScene", "延迟" + (useShortDelay ? 500 : 5000) + "ms发送 chatSceneType：" + chatSceneType);
        // The log line and the timer use the same condition, so the logged delay always matches
        // the scheduled one.
        RxTimer.timer((useShortDelay ? 500 : 5000), new RxTimer.IRxNextTimer() {
            @Override
            public void doNext() {
                EventBusUtils.post(new ChatGuideShowEvent().setChatSceneType(chatSceneType));
            }
        });

    }

}

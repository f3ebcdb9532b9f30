// Stand-in for the RongCloud IM kit: sends picked images as messages through the IM client.
package io.rong.imkit.manager;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    /** Image messages need the kit's image content type and upload, which this stand-in lacks: nothing is sent. */
    public void sendImages(Conversation.ConversationType type, String targetId, List<Uri> uris, boolean sendOriginal) {
    }
}

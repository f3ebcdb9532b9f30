// Stand-in for the RongCloud IM kit: adapter of the chat message list (only a return type for the app).
package io.rong.imkit.widget.adapter;

import io.rong.imkit.model.UIMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter {
    private final List<UIMessage> messages = new ArrayList<>();
}

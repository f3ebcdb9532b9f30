// Stand-in for the RongCloud IM kit: events the kit posts on its event bus (the app only routes them by type).
package io.rong.imkit.model;

/**
 * Each event here is an empty marker; the kit's events carry data such as conversation type and
 * target id.
 */
public class Event {
    public static class AudioListenedEvent {
    }

    public static class ClearConversationEvent {
    }

    public static class ConnectEvent {
    }

    public static class ConversationNotificationEvent {
    }

    public static class ConversationRemoveEvent {
    }

    public static class ConversationTopEvent {
    }

    public static class ConversationUnreadEvent {
    }

    public static class CreateDiscussionEvent {
    }

    public static class DraftEvent {
    }

    public static class MessageDeleteEvent {
    }

    public static class MessageLeftEvent {
    }

    public static class MessageRecallEvent {
    }

    public static class MessagesClearEvent {
    }

    public static class OnMessageSendErrorEvent {
    }

    public static class OnReceiveMessageEvent {
    }

    public static class PlayAudioEvent {
    }

    public static class PublicServiceFollowableEvent {
    }

    public static class QuitDiscussionEvent {
    }

    public static class QuitGroupEvent {
    }

    public static class ReadReceiptEvent {
    }

    public static class RemoteMessageRecallEvent {
    }

    public static class SyncReadStatusEvent {
    }
}

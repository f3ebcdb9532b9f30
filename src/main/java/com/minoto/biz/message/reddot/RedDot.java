package com.minoto.biz.message.reddot;

import java.util.HashMap;
import java.util.Map;

/**
 * Unread counts: private chats per session (friends and strangers apart) and the message-tab
 * counts.
 */
public class RedDot {
    final Map<Long, Integer> friendCounts = new HashMap<>();
    final Map<Long, Integer> strangerCounts = new HashMap<>();
    int visitorCount;
    int likeCount;
    int systemCount;

    /**
     * Unread private chat messages, friends and strangers together.
     */
    public int getTotalCount() {
        return getFriendCount() + getStrangerCount();
    }

    int getFriendCount() {
        return sum(friendCounts);
    }

    int getStrangerCount() {
        return sum(strangerCounts);
    }

    private static int sum(Map<Long, Integer> counts) {
        int total = 0;
        for (Integer count : counts.values()) {
            total += count;
        }
        return total;
    }
}

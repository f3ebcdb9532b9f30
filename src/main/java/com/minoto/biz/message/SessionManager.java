/*
 * Serves chat sessions by id from an in-memory cache and falls back to a network request, whose
 * result is stored for later calls. cacheSession lets other code seed the same cache directly.
 */
package com.minoto.biz.message;

import android.util.LongSparseArray;

import com.minoto.biz.message.bean.ChatSession;
import com.minoto.biz.message.http.ChatService;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.manager.ApiManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class SessionManager {

    /**
     * Static and shared by every caller. The 20 is only the starting capacity, and no method of
     * this class removes entries.
     */
    private static LongSparseArray<ChatSession> mCachedSession = new LongSparseArray<>(20);

    public static Flowable<ChatSession> getSession(long sessionId) {
        // Flowable.just evaluates the cache check when getSession is called, not on subscribe. A
        // hit emits the cached session; a miss switches to requestSession.
        return Flowable.just(mCachedSession.get(sessionId) != null)
        .filter(value -> value)
        .flatMap(new Function<Boolean, Publisher<? extends ChatSession>>() {
            @Override
            public Publisher<? extends ChatSession> apply(Boolean aBoolean) throws
                    Exception {
                return Flowable.just(mCachedSession.get(sessionId));
            }
        }).switchIfEmpty(requestSession(sessionId));
    }

    private static Flowable<ChatSession> requestSession(long sessionId) {
        return ApiManager.getInstance()
                .getService(ChatService.class)
                .getSession(sessionId)
                .compose(QuScheduler.composeThread())
                .map(chatSession -> {
                    // Stored under the requested id, whereas cacheSession stores under
                    // session.getSessionId().
                    mCachedSession.put(sessionId, chatSession);
                    return chatSession;
                });
    }

    public static void cacheSession(ChatSession session) {
        mCachedSession.put(session.getSessionId(), session);
    }

}

// Stand-in for the iFlytek speech SDK: dictation. There is no microphone here: hear() plays the user's words reaching the recognizer while it listens; stopListening hands them back as the engine's last result (10118 "no speech" when nothing was heard).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    static final int ERROR_NO_SPEECH = 10118;
    private static SpeechRecognizer recognizer;
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listening;
    private final StringBuilder heard = new StringBuilder();
    private int sessions;

    /** Returns null before SpeechUtility.createUtility, as the SDK does. */
    public static synchronized SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        if (SpeechUtility.getUtility() == null) return null;
        if (recognizer == null) recognizer = new SpeechRecognizer();
        if (listener != null) {
            post(() -> listener.onInit(0));
        }
        return recognizer;
    }

    public static synchronized SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    /** The user speaks into the microphone while the recognizer listens. */
    public static synchronized void hear(String words) {
        if (recognizer != null && recognizer.listening != null) {
            recognizer.heard.append(words);
        }
    }

    public boolean setParameter(String key, String value) {
        if (key == null) return false;
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /**
     * Gives no volume callbacks and no silence timeout: the session runs until stopListening or
     * cancel, while the SDK ends on its own after trailing silence.
     */
    public synchronized int startListening(RecognizerListener listener) {
        listening = listener;
        heard.setLength(0);
        post(listener::onBeginOfSpeech);
        return 0;
    }

    public synchronized void stopListening() {
        final RecognizerListener listener = listening;
        if (listener == null) return;
        listening = null;
        final String words = heard.toString();
        final int sn = ++sessions;
        post(() -> {
            listener.onEndOfSpeech();
            if (words.isEmpty()) {
                listener.onError(new SpeechError(ERROR_NO_SPEECH, "no speech"));
            } else {
                // The whole utterance arrives as one final result; the SDK may first send partial
                // results with isLast false.
                listener.onResult(new RecognizerResult(result(sn, words)), true);
            }
        });
    }

    public synchronized void cancel() {
        listening = null;
    }

    public boolean destroy() {
        synchronized (SpeechRecognizer.class) {
            if (recognizer == this) recognizer = null;
        }
        return true;
    }

    /** The dictation result JSON: {"sn":1,"ls":true,"ws":[{"cw":[{"w":"..."}]}]}. */
    private static String result(int sn, String words) {
        try {
            JSONObject word = new JSONObject().put("w", words).put("sc", 0);
            JSONObject segment = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", sn).put("ls", true).put("ws", new JSONArray().put(segment)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

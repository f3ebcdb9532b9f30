// Stand-in for the iFlytek speech SDK: dictation. The speech engine is absent, so init and listening report ERROR_COMPONENT_NOT_INSTALLED (21001).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;
    private static SpeechRecognizer recognizer;
    private final Map<String, String> parameters = new HashMap<>();

    /** Returns null before SpeechUtility.createUtility, as the SDK does. */
    public static synchronized SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        if (SpeechUtility.getUtility() == null) return null;
        if (recognizer == null) recognizer = new SpeechRecognizer();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ERROR_COMPONENT_NOT_INSTALLED));
        }
        return recognizer;
    }

    public static synchronized SpeechRecognizer getRecognizer() {
        return recognizer;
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

    public int startListening(RecognizerListener listener) {
        return ERROR_COMPONENT_NOT_INSTALLED;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        synchronized (SpeechRecognizer.class) {
            if (recognizer == this) recognizer = null;
        }
        return true;
    }
}

/*
 * Wraps one SpeechRecognizer for Chinese dictation and reports what it hears through
 * VoiceHelperListener. A caller takes the shared instance and calls initSpeech, which creates the
 * recognizer and applies setParam once its init callback reports 0. The caller then calls
 * startListener and ends the session with endListener, cancelListener or release. Partial results
 * arrive in mRecognizerListener and are merged by their sn field in printResult. Only the last one
 * is passed on as text through voiceEnd, and every failure code goes out through voiceError.
 */
package com.valrotor.live.voice;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.live.voice.utils.JsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceHelper {

    private static String TAG = "VoiceHelper";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to an
     * instance that is not fully built.
     */
    private static volatile VoiceHelper voiceHelper = null;
    /**
     * Passed to voiceError by endListener and cancelListener when no recognizer has been created.
     */
    private static final int UNKNOW_ERROR = -1;
    private static final int UNKNOW_NO_WORD = -2;
    public static final int VOICE_ERROR_NOWORD = 10118;

    private SpeechRecognizer mIat; // 语音听写对象
    private Context context;
    /**
     * A LinkedHashMap keeps the sn keys in arrival order, so printResult joins the fragments in
     * the order they came.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();// 用HashMap存储听写结果

    /**
     * Result code from the recognizer's init callback. It stays 0 until that callback runs, and
     * startListener forwards it when mIat is still null.
     */
    private int initCode;

    // 引擎类型
    private String mEngineType = "cloud";
    private static final String RESULTTYPE_JSON = "json";
    private String resultType = RESULTTYPE_JSON;   // 结果类型
    private static final String VAD_BOS = "15000"; // 静音超时时间，即用户多长时间不说话则当做超时处理
    private static final String VAD_EOS = "15000"; // 后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音

    private VoiceHelper() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the first check from each creating one.
     */
    public static VoiceHelper getInstance() {
        if (voiceHelper == null) {
            synchronized (VoiceHelper.class) {
                if (voiceHelper == null) {
                    voiceHelper = new VoiceHelper();
                }
            }
        }
        return voiceHelper;
    }

    /**
     * 创建听写对象，初始化成功后设置参数
     *
     * @param context
     */
    public VoiceHelper initSpeech(Context context) {
        LogUtil.D("initSpeech");
        // The recognizer is assigned at once, but parameters are set only when onInit reports 0. A
        // nonzero code is kept in initCode and nothing else is done.
        mIat = SpeechRecognizer.createRecognizer(context, new InitListener() {
            @Override
            public void onInit(int i) {
                showTip("init result i = " + i);
                initCode = i;
                if (i == 0) {
                    setParam();
                }
            }
        });
        // The constructor is private and only getInstance creates an instance, so this static
        // reference is the same object as this.
        return voiceHelper;
    }

    public void unInitSpeech() {
        LogUtil.D("unInitSpeech");
        // Destroys the recognizer the SDK hands back from getRecognizer. It leaves mIat and
        // mIatResults as they are, unlike release.
        SpeechRecognizer recognizer = SpeechRecognizer.getRecognizer();
        if (recognizer != null) {
            recognizer.destroy();
        }
    }

    private VoiceHelperListener voiceHelperListener;

    public interface VoiceHelperListener {

        void onVolumeChanged(int volume);

        void voiceEnd(String text);

        void voiceError(int erroCode);
    }

    public void startListener(VoiceHelperListener listener) {
        // The listener is stored before the null check so that the error path below can already
        // report to it.
        voiceHelperListener = listener;
        if (mIat == null) {
            showTip("startListener == null");
            voiceErrorListener(initCode);
            return;
        }

        if (mIatResults != null) {
            // Clearing here stops fragments from the previous session from being joined into the
            // new result.
            mIatResults.clear();
        }
        // 不显示听写对话框
        int startRet = mIat.startListening(mRecognizerListener);
        // A nonzero return means the session did not start, and that code goes to the listener as
        // the error.
        if (startRet != 0) {
            showTip("听写失败,错误码：" + startRet);
            voiceErrorListener(startRet);
        } else {
            showTip("开始听写了");
        }
    }

    public void endListener() {
        // Unlike startListener, this reports UNKNOW_ERROR rather than initCode when no recognizer
        // exists.
        if (mIat == null) {
            showTip("startListener == null");
            voiceErrorListener(UNKNOW_ERROR);
            return;
        }
        mIat.stopListening();
        showTip("停止听写");
    }

    public void cancelListener() {
        if (mIat == null) {
            showTip("startListener == null");
            voiceErrorListener(UNKNOW_ERROR);
            return;
        }
        mIat.cancel();
        showTip("取消听写");
    }

    /**
     * Shared callback for every session. Results go to printResult, errors to voiceErrorListener,
     * and volume levels go straight to the caller's listener.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            showTip("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(true));
            voiceErrorListener(error.getErrorCode());
        }

        @Override
        public void onEndOfSpeech() {
            showTip("结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            printResult(results, isLast);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            showTip("当前正在说话，音量大小：" + volume);
            Log.d(TAG, "返回音频数据：" + data.length);
            if (voiceHelperListener != null) {
                voiceHelperListener.onVolumeChanged(volume);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 获取与云端的会话id
            if (20001 == eventType) {
                String sid = obj.getString("session_id");
                Log.d(TAG, "session id =" + sid);
            }
        }
    };

    /**
     * 参数设置
     */
    private void setParam() {
        // Called only from the init callback with code 0, so mIat is normally set by then.
        if (mIat == null) return;
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", RESULTTYPE_JSON);
        String lag;
        lag = "zh_cn";// 设置中文
        this.mIat.setParameter("language", lag);
        // 设置普通话
        mIat.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", VAD_BOS);

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", VAD_EOS);

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "1");

        // 设置音频保存格式和路径
        mIat.setParameter("audio_format", "wav");
        // The recording is written as a wav file under the external storage root.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * 返回结果信息
     *
     * @param tips
     */
    private void showTip(String tips) {
        Log.d(TAG, "tips ====>" + tips);

    }

    private void printResult(RecognizerResult results, boolean isLast) {
        // The display text comes from JsonParser, while the sn key is read from the same raw
        // string separately below.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            // If parsing fails, sn stays null and the fragment is stored under a null key, which
            // LinkedHashMap accepts.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A repeated sn replaces the earlier text but keeps its original position. Example: sn 1
        // "今天" then sn 2 "天气好。" join to "今天天气好。".
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        Log.d(TAG, (isLast ? "最终结果" : "监听中") + "：==> " + resultBuffer.toString());
        if (isLast && voiceHelperListener != null) {
            String str = resultBuffer.toString();
            // Only one trailing full stop is dropped, so "今天天气好。" reaches voiceEnd as "今天天气好".
            if (str.endsWith("。")) {
                str = str.substring(0, str.length() - 1);
            }
            voiceHelperListener.voiceEnd(str);
        }
    }

    /**
     * 错误信息
     *
     * @param errorCode
     */
    private void voiceErrorListener(int errorCode) {
        if (voiceHelperListener != null) {
            voiceHelperListener.voiceError(errorCode);
        }
    }

    public void release() {
        // Cancels before destroying so the running session ends first. The stored fragments are
        // cleared only when a recognizer exists.
        if (mIat != null) {
            mIat.cancel();//结束当前会话
            mIat.destroy();//销毁SpeechRecognizer
            if (mIatResults != null) mIatResults.clear();
        }
    }

}

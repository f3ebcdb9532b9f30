/*
 * Wraps an iFlytek SpeechRecognizer for Mandarin dictation and reports volume, errors and the
 * final text to one VoiceHelperListener. initSpeech must run on the shared instance first. Its
 * init callback stores the result code and, on success, applies the recognizer parameters.
 * startListener stores the listener, clears earlier partial results and starts a session. The SDK
 * then drives mRecognizerListener, and onResult passes each partial result to printResult, which
 * merges them by sentence number until the last one arrives. endListener, cancelListener and
 * release stop, abort or tear down the recognizer.
 */
package com.valrotor.biz.voice;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.minoto.lib.base.logger.QuLogUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceHelper {

    private static String TAG = VoiceHelper.class.getSimpleName();

    public static final int VOICE_ERROR_NOWORD = 10118;
    private static final int UNKNOW_NO_WORD = -2;
    private static final int UNKNOW_ERROR = -1;
    //最大语音前端点时间
    private static final String VAD_BOS = "15000";
    //最大语音尾音时间
    private static final String VAD_EOS = "15000";
    //result_type：返回结果类型 json或plain
    private static final String RESULTTYPE_JSON = "json";

    /**
     * Null until initSpeech runs; start, end and cancel report an error instead of calling it
     * while it is null.
     */
    private SpeechRecognizer mIat;

    private String mEngineType = "cloud";
    /**
     * Last init result, forwarded as the error code when startListener finds no recognizer; it is
     * 0 if init never ran.
     */
    private int initCode;

    /**
     * 结果类型，json为科大讯飞的json 格式，plain为纯字符串
     **/
    private String resultType = RESULTTYPE_JSON;

    /**
     * 以sn为key，result为Value存储结果，<sn，result>允许更新结果
     **/
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private volatile static VoiceHelper voiceHelper;

    /**
     * Replaced on each startListener call, so only the most recent caller gets callbacks.
     */
    private VoiceHelperListener voiceHelperListener;

    private VoiceHelper() {
    }

    private Context context;

    public interface VoiceHelperListener {

        void voiceEnd(String result);

        void voiceError(int error);

        void onVolumeChanged(int volume);
    }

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
     * Parameters are applied only inside the init callback and only when it reports 0; the shared
     * instance is returned for chaining.
     */
    public VoiceHelper initSpeech(Context context) {
        QuLogUtils.d("initSpeech");
        mIat = SpeechRecognizer.createRecognizer(context, new InitListener() {
            @Override
            public void onInit(int i) {
                showTip("init result i = " + i);
                initCode = i;
                // 0 表示初始化成功
                if (i == 0) {
                    setParam();
                }
            }
        });
        return voiceHelper;
    }

    public void unInitSpeech() {
        QuLogUtils.d("unInitSpeech");
        // Looks the recognizer up through the SDK rather than using the field, and leaves mIat
        // unchanged.
        SpeechRecognizer mIat = SpeechRecognizer.getRecognizer();
        if (mIat != null) {
            mIat.destroy();
        }
    }


    public void startListener(VoiceHelperListener voiceHelperListener) {

        this.voiceHelperListener = voiceHelperListener;

        if (null == mIat) {
            // 创建单例失败
            showTip("startListener == null");
            voiceErrorListener(initCode);
            return;
        }

        // Clearing here keeps sentences from the previous session out of the next result.
        if (mIatResults != null) {
            mIatResults.clear();
        }

        // A nonzero return is an SDK error code and goes to voiceError unchanged.
        int ret = mIat.startListening(mRecognizerListener);
        if (ret != 0) {
            showTip("听写失败,错误码：" + ret);
            voiceErrorListener(ret);
        } else {
            showTip("开始听写了");
        }
    }

    public void endListener() {

        if (null == mIat) {
            showTip("startListener == null");
            voiceErrorListener(UNKNOW_ERROR);
            return;
        }

        mIat.stopListening();
        showTip("停止听写");
    }

    public void cancelListener() {

        if (null == mIat) {
            showTip("startListener == null");
            voiceErrorListener(UNKNOW_ERROR);
            return;
        }

        mIat.cancel();
        showTip("取消听写");
    }

    /**
     * 参数设置
     */
    private void setParam() {
        if (mIat == null) {
            return;
        }
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", RESULTTYPE_JSON);

        //设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", VAD_BOS);
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", VAD_EOS);

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "1");

        // 设置音频保存路径，可以设置 pcm/wav 两种格式，


        mIat.setParameter("audio_format", "wav");
        // The session audio is saved as iat.wav in an msc folder under the external storage root.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");

    }

    private void showTip(String tips) {

        Log.d(TAG, "tips ====>" + tips);
    }


    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            showTip("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            // 错误码：10118(您没有说话)，可能是录音机权限被禁，需要提示用户打开应用的录音权限。
            showTip(error.getPlainDescription(true));
            // Every recognizer error, including 10118, reaches the listener as its raw code.
            voiceErrorListener(error.getErrorCode());
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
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
            // Assumes the SDK always passes a non-null audio buffer.
            Log.d(TAG, "返回音频数据：" + data.length);

            if (voiceHelperListener != null) {
                voiceHelperListener.onVolumeChanged(volume);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 获取与云端的会话id，可用于查询会话日志，定位出错原因
            if (20001 == eventType) {
                String sid = obj.getString("session_id");
                Log.d(TAG, "session id =" + sid);
            }
        }
    };

    /**
     * Combines partial results into the running text and hands the whole string to voiceEnd only
     * when isLast is true.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String jsonStr = results.getResultString();

        String text = JsonParser.parseIatResult(jsonStr);

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString gives an empty key when sn is absent; if parsing fails, sn stays null,
            // which the map still accepts as a key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The LinkedHashMap keeps insertion order, and a repeated sn replaces its text in place,
        // so corrections keep their original position.
        mIatResults.put(sn, text);

        StringBuilder resultBuffer = new StringBuilder();
        // For example, sn 1 mapped to "今天" and sn 2 mapped to "天气好。" joins to "今天天气好。".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        Log.d(TAG, (isLast ? "最终结果" : "监听中") + "：==> " + resultBuffer.toString());
        if (isLast && voiceHelperListener != null) {
            String result = resultBuffer.toString();
            // Only one trailing full stop is stripped, so the example above is delivered as
            // "今天天气好".
            if (result.endsWith("。")) {
                result = result.substring(0, result.length() - 1);
            }
            voiceHelperListener.voiceEnd(result);
        }
    }

    private void voiceErrorListener(int error) {
        if (voiceHelperListener != null) {
            voiceHelperListener.voiceError(error);
        }
    }

    /**
     * cancel runs before destroy so a session in progress is aborted first; saved results are
     * cleared only when a recognizer existed.
     */
    public void release() {

        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();

            if (mIatResults != null) {
                mIatResults.clear();
            }
        }
    }

}

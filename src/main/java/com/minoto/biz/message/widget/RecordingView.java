/*
 * Records a voice clip while the single button is held. A touch down checks microphone permission,
 * starts a MediaRecorder writing an .m4a into a cache subfolder and arms a timeout. Lifting the
 * finger, a cancel, the timeout or detaching all end in stopRecord. That method stops and releases
 * the recorder, rounds the elapsed time, then either hands the path and seconds to the listener or
 * deletes the file. The recorder and recordFile fields are set only between a successful start and
 * the next stop, and stopRecord checks them before doing anything.
 */
package com.minoto.biz.message.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.utils.QLoveToast;

import java.io.File;

/**
 * Voice panel of the chat page: hold the button to record (AAC, at most 60 s), release to send,
 * release off the button to drop it.
 */
public class RecordingView extends FrameLayout {
    /**
     * Upper bound both for the timeout that ends recording and for the seconds reported to the
     * listener.
     */
    private static final int MAX_SECONDS = 60;

    public interface OnVoiceSendListener {
        void onVoiceSend(String voiceFilePath, int second);

        void onStartRecord();
    }

    private final TextView btnRecord;
    private OnVoiceSendListener onVoiceSendListener;
    private MediaRecorder recorder;
    private File recordFile;
    private long startTime;
    /**
     * Passes true, so a take that reaches the limit is sent rather than dropped.
     */
    private final Runnable maxDurationTask = () -> stopRecord(true);

    public RecordingView(Context context) {
        this(context, null);
    }

    public RecordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = ScreenUtil.dip2px(context, 110);
        btnRecord = new TextView(context);
        btnRecord.setGravity(Gravity.CENTER);
        btnRecord.setText("按住说话");
        btnRecord.setTextColor(0xffffffff);
        btnRecord.setBackgroundColor(0xfffe166d);
        addView(btnRecord, new LayoutParams(size, size, Gravity.CENTER));
        // Returning true for every action keeps the gesture on this button, so the later UP or
        // CANCEL arrives here after DOWN.
        btnRecord.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startRecord();
                    return true;
                case MotionEvent.ACTION_UP:
                    // Coordinates are relative to the button. Release inside its bounds sends;
                    // release outside drops, e.g. an x of -10 or beyond the width.
                    boolean inside = event.getX() >= 0 && event.getX() <= v.getWidth()
                            && event.getY() >= 0 && event.getY() <= v.getHeight();
                    stopRecord(inside);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // A cancel, such as a parent taking over the gesture, always drops the take.
                    stopRecord(false);
                    return true;
                default:
                    return true;
            }
        });
    }

    public void setOnVoiceSendListener(OnVoiceSendListener listener) {
        onVoiceSendListener = listener;
    }

    private void startRecord() {
        // Without permission it requests it and returns, so this press records nothing and the
        // user has to press again after granting.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (getContext() instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) getContext(),
                        new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            }
            QLoveToast.showRoomToast("请允许录音权限");
            return;
        }
        if (onVoiceSendListener != null) {
            // The listener is told before the folder and recorder are set up, so it hears about a
            // start even when setup then fails.
            onVoiceSendListener.onStartRecord();
        }
        File dir = new File(getContext().getCacheDir(), "chat_record");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Named by the current millis, so each take gets its own file.
        recordFile = new File(dir, System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder needs this exact order (source, format, encoder, file, prepare,
            // start); any setup failure lands in the catch below.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            // Removing the partial file and nulling both fields makes the stopRecord call for this
            // press return early.
            recordFile.delete();
            recordFile = null;
            QLoveToast.showRoomToast("录音失败");
            return;
        }
        // The start time is taken only after start() succeeds, so setup delay is not counted in
        // the duration.
        startTime = System.currentTimeMillis();
        btnRecord.setText("松开发送");
        postDelayed(maxDurationTask, MAX_SECONDS * 1000L);
    }

    /**
     * @param send false drops the recording
     */
    private void stopRecord(boolean send) {
        // The timeout and label are reset before the null check, so a stray release or a detach
        // with nothing recording still tidies the button.
        removeCallbacks(maxDurationTask);
        btnRecord.setText("按住说话");
        if (recorder == null || recordFile == null) {
            return;
        }
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (Exception e) {
            // stop() fails when nothing was recorded yet.
            stopped = false;
        }
        releaseRecorder();
        // Rounds to whole seconds and caps at 60. For example, 1.4 s gives 1 and 0.4 s gives 0,
        // and a timeout that fires a little late still reports 60.
        int seconds = (int) Math.min(MAX_SECONDS, Math.round((System.currentTimeMillis() - startTime) / 1000.0));
        File file = recordFile;
        recordFile = null;
        // A dropped, failed or zero-second take deletes its file. The too-short toast appears only
        // when a send was intended, e.g. after a 0.4 s tap.
        if (!send || !stopped || seconds < 1) {
            file.delete();
            if (send) {
                QLoveToast.showRoomToast("说话时间太短");
            }
            return;
        }
        if (onVoiceSendListener != null) {
            // From here the listener owns the file; this view never deletes a sent recording.
            onVoiceSendListener.onVoiceSend(file.getAbsolutePath(), seconds);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching mid-press drops the take, frees the microphone and cancels the pending
        // timeout.
        stopRecord(false);
        super.onDetachedFromWindow();
    }
}

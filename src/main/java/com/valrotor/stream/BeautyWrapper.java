/*
 * Holds a shared set of 16 beauty parameters and a registry of listeners, and calls
 * SMBeautyParamChanged on every registered listener whenever the filter style, filter strength or
 * a parameter is set. The human-action workers it creates register themselves as listeners. On
 * each frame, a worker uses the latest change notice to decide whether face detection is needed,
 * then calls SenseMeApiInstance to run it. The own-beauty flag is also pushed into
 * GLThreadFilter's static state, both at construction and on each change.
 */
package com.valrotor.stream;

import com.sensetime.stmobile.model.STHumanAction;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BeautyWrapper {
    private boolean isStickerOpen = false;
    private String mFilterStyle = null;
    private boolean isOwnBeauty = true;
    /**
     * Used as a set, with each listener mapped to itself; the concurrent map lets notification
     * loops iterate without ConcurrentModificationException while other threads attach or detach.
     */
    private ConcurrentHashMap<BeautyListenner, BeautyListenner> mListeners = null;
    private SenseMeApiInstance mSmApiInstance = null;


    public static int BEAUTY_TYPE_LITE = 1;
    public static int BEAUTY_TYPE_SENSETIME = 2;
    private int mBeautyType = BEAUTY_TYPE_SENSETIME;
    private final static String TAG = "BeautyWrapper";

    /**
     * Indexed by parameter type, 0 to 15; the constructor seeds the first six slots and zeroes the
     * rest.
     */
    private float[] mSMBeautifyParams = new float[16];

    public BeautyWrapper(SenseMeApiInstance instance) {
        mSmApiInstance = instance;
        mListeners = new ConcurrentHashMap<>();
        isOwnBeauty = true;
        GLThreadFilter.setOwnBeauty(isOwnBeauty);
        // Must hold at least as many entries as mSMBeautifyParams, because the copy loop runs over
        // that array's length.
        float[] smBeautyOpts = new float[]{0.36f, 0.74f, 0.02f, 0.13f, 0.11f, 0.10f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        for (int i = 0; i < mSMBeautifyParams.length; ++i) {
            mSMBeautifyParams[i] = smBeautyOpts[i];
        }
    }

    public void setBeautyType(int beautyType) {
        this.mBeautyType = beautyType;
    }

    public int getBeautyType() {
        return mBeautyType;
    }

    public void setOwnBeauty(boolean ownBeauty) {
        this.isOwnBeauty = ownBeauty;
        GLThreadFilter.setOwnBeauty(this.isOwnBeauty);
    }

    public boolean isStickerOpen() {
        return isStickerOpen;
    }

    public void setFilterStyle(String fileStyle) {
        // Compares references, not contents, so an equal string held in a different object still
        // counts as a change and notifies listeners.
        if (mFilterStyle != fileStyle) {
            mFilterStyle = fileStyle;
            for (Map.Entry<BeautyListenner, BeautyListenner> entry : mListeners.entrySet()) {
                entry.getValue().SMBeautyParamChanged();
            }
        }
    }

    /**
     * The strength value is not stored anywhere; the call only makes each listener re-evaluate.
     */
    public void setFilterStrength(float strength) {
        for (Map.Entry<BeautyListenner, BeautyListenner> entry : mListeners.entrySet()) {
            entry.getValue().SMBeautyParamChanged();
        }
    }

    /**
     * type must be 0..15 or the array access throws. Listeners are notified even when the value is
     * unchanged.
     */
    public void setSMBeautyParam(int type, float value) {
        if (mSMBeautifyParams[type] != value) {
            mSMBeautifyParams[type] = value;
        }
        for (Map.Entry<BeautyListenner, BeautyListenner> entry : mListeners.entrySet()) {
            entry.getValue().SMBeautyParamChanged();
        }
    }

    /**
     * Returns a fresh copy, so callers reading it on a worker thread cannot alter the stored
     * parameters.
     */
    public float[] getSMBeautyParams() {
        float[] beautyParams = new float[16];
        for (int i = 0; i < mSMBeautifyParams.length; ++i) {
            beautyParams[i] = mSMBeautifyParams[i];
        }
        return beautyParams;
    }

    /**
     * Registering the worker means it receives parameter-change notices. Callers should hand it
     * back to releaseHumanActionWorker so it stops being notified.
     */
    public HuamanActionWoker createHumanActionWoker() {
        HuamanActionWoker woker = new HuamanActionWoker(this, mSmApiInstance);
        mListeners.put(woker, woker);
        return woker;
    }

    public void releaseHumanActionWorker(HuamanActionWoker woker) {
        if (mListeners.containsKey(woker)) {
            mListeners.remove(woker);
        }
        woker.release();
    }

    public void setOrientation(boolean bPortrait) {
    }

    /**
     * Attaching the same listener twice has no effect.
     */
    public void attachBeautyListener(BeautyListenner listennerr) {
        if (!mListeners.containsKey(listennerr)) {
            mListeners.put(listennerr, listennerr);
        }
    }

    public void detachBeautyListener(BeautyListenner listennerr) {
        if (mListeners.containsKey(listennerr)) {
            mListeners.remove(listennerr);
        }
    }

    /**
     * Shared across all workers; it only ever grows, by the milliseconds spent in detection calls.
     */
    public static long humanCost = 0;

    public static class HuamanActionWoker implements BeautyListenner {

        private boolean mSMBeautyChanged = false;
        /**
         * Starts true, so frames are detected until the first change notice is evaluated.
         */
        private boolean mNeedHuamanAction = true;
        private BeautyWrapper mBeautyWrapper = null;
        private SenseMeApiInstance mSmApiInstance = null;

        private HuamanActionWoker(BeautyWrapper beautyWrapper, SenseMeApiInstance smApiInstance) {
            mBeautyWrapper = beautyWrapper;
            mSmApiInstance = smApiInstance;
        }

        /**
         * The humanDetected flag makes detection run at most once per TextureCache; the result is
         * stored even when it is null.
         */
        public void doHumanActionWork(VideoCache.VideoBufferCache vc, VideoCache.TextureCache tc) {
            if (tc.humanDetected) return;
            tc.action = doHumanActionWork(vc);
            tc.humanDetected = true;
        }

        /**
         * Returns null when the beauty type is not SENSETIME, or when detection is judged
         * unnecessary and no sticker is open. With the default parameters 3..5 (0.13, 0.11, 0.10),
         * detection runs. If all three are set below 0.001, it is skipped.
         */
        public STHumanAction doHumanActionWork(VideoCache.VideoBufferCache vc) {
            long start = System.currentTimeMillis();
            if (mBeautyWrapper.getBeautyType() == BEAUTY_TYPE_SENSETIME) {
                STHumanAction ret = null;
                if (mSMBeautyChanged) {
                    // Detection is only needed when one of params 3..5 is effectively non-zero
                    float[] smBeautifyParms = mBeautyWrapper.getSMBeautyParams();
                    if (smBeautifyParms[3] < 0.001 && smBeautifyParms[4] < 0.001 && smBeautifyParms[5] < 0.001) {
                        mNeedHuamanAction = false;
                    } else {
                        mNeedHuamanAction = true;
                    }
                    // Cleared so the parameters are re-read only after the next change notice, not
                    // on every frame.
                    mSMBeautyChanged = false;
                }
                if (mNeedHuamanAction || mBeautyWrapper.isStickerOpen()) {
                    ret = mSmApiInstance.humanActionDetect(vc.vbuffer, vc.pixerFmt, vc.bBackCamera, vc.width, vc.height);
                    // Time is added only when detection actually runs.
                    humanCost += System.currentTimeMillis() - start;

                    if (VideoCache.VC_DEBUG)
                        Logs.i(TAG, "humanAction cost: " + (System.currentTimeMillis() - start));
                    return ret;
                }
            }
            return null;
        }


        @Override
        public void SMBeautyParamChanged() {
            // Only flags the change; the re-evaluation happens later, on the thread that calls
            // doHumanActionWork.
            mSMBeautyChanged = true;
        }

        @Override
        public void openSticker(String resPath) {

        }

        @Override
        public void closeSticker() {

        }

        public void release() {
        }
    }
}

/*
 * Runs a face-effects pipeline over camera frames. The four-argument onDrawFrame copies an NV21
 * frame and detects faces with the human-action engine. It then passes the result through the
 * beautify engine and the stream filter and returns the output texture, and it can also fill byte
 * buffers that getResult and getFilterResult expose. Sticker changes, sub-model loading and object
 * tracking run on three HandlerThreads that drop messages while paused or during a camera change,
 * and they report back by posting numbered messages to the handler given to setHandler. Work
 * posted through queueEvent is drained at the start of each onDrawFrame, on that caller's thread,
 * while mHumanActionHandleLock serialises every use of the human-action handle and BUF_LOCK covers
 * the per-frame buffers. A Builder creates instances, loadItems sets up the native beautify,
 * sticker and filter instances, and onPause, destroy and onDestroy release them.
 */
package com.valrotor.live.effects;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.SensorEvent;
import android.media.MediaScannerConnection;
import android.media.effect.Effect;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.sensetime.stmobile.STBeautifyNative;
import com.sensetime.stmobile.STMobileFaceAttributeNative;
import com.sensetime.stmobile.STMobileHumanActionNative;
import com.sensetime.stmobile.STMobileObjectTrackNative;
import com.sensetime.stmobile.STMobileStickerNative;
import com.sensetime.stmobile.STMobileStreamFilterNative;
import com.sensetime.stmobile.model.STHumanAction;
import com.sensetime.stmobile.model.STMobile106;
import com.sensetime.stmobile.model.STRect;
import com.valrotor.live.effects.display.ChangePreviewSizeListener;
import com.valrotor.live.effects.display.STGLRender;
import com.valrotor.live.effects.glutils.GlUtil;
import com.valrotor.live.effects.glutils.STUtils;
import com.valrotor.live.effects.utils.Accelerometer;
import com.valrotor.live.effects.utils.Constants;
import com.valrotor.live.effects.utils.FileUtils;
import com.valrotor.live.effects.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

/**
 * The listener methods it implements are all empty except onMusicFilterTime, which queues an empty
 * event, so effect tuning goes through setBeautyParam, setFilter, setFilterStyle and the enable
 * methods instead.
 */
public class STRenderer implements OnFaceUnityControlListener {

    private static final String TAG = STRenderer.class.getSimpleName();
    private static final float NANO_IN_ONE_MILLI_SECOND = 1.0f * 1000.0f * 1000.0f;

    /**
     * Code 100 goes to the image handler, 1001 and 1002 to the sub-model handler, and 1003 to 1005
     * to the sticker handler; each handler ignores codes it has no case for.
     */
    private static final int MESSAGE_PROCESS_IMAGE = 100;    // 处理图像数据
    private static final int MESSAGE_ADD_SUB_MODEL = 1001;  // 添加子模型
    private static final int MESSAGE_REMOVE_SUB_MODEL = 1002;  // 删除子模型
    private static final int MESSAGE_NEED_CHANGE_STICKER = 1003;  // 切换贴纸
    private static final int MESSAGE_NEED_REMOVE_STICKER = 1004;  // 删除指定贴纸
    private static final int MESSAGE_NEED_REMOVEALL_STICKERS = 1005;  // 删除所有贴纸贴纸
    private static final int MESSAGE_NEED_ADD_STICKER = 1006;  // 添加贴纸

    /**
     * Effect item slots indexed by the ITEM_ARRAYS_* constants; onSurfaceDestroyed zeroes all
     * three.
     */
    private final int[] mItemsArray = new int[3];
    private static final int ITEM_ARRAYS_FACE_BEAUTY_INDEX = 0;
    private static final int ITEM_ARRAYS_EFFECT = 1;

    private static final int ITEM_ARRAYS_COUNT = 3;

    private SensorEvent mSensorEvent;
    private final float[] mStMatrix = new float[16];

    private HandlerThread mChangeStickerManagerThread;
    private final GLSurfaceView mGlSurfaceView;

    private int[] fboId;
    private int[] fboTex;
    private int[] renderBufferId;
    private Effect mDefaultEffect;
    private Context mContext;
    private ChangePreviewSizeListener mListener;
    private SurfaceTexture mSurfaceTexture;


    /**
     * 这里使用了3个handler线程 1个线程管理全部子模型的增删操作 1个线程处理视频帧数据  1个线程专门用来处理 客户切换贴纸操作
     */

    // 图像处理线程
    private HandlerThread mProcessImageThread;
    private Handler mProcessImageHandler;
    // 子模型管理线程
    private HandlerThread mSubModelsManagerThread;
    private Handler mSubModelsManagerHandler;
    // 切换贴纸线程
    private Handler mChangeStickerManagerHandler;


    protected int mTextureId = -1;
    private Handler mHandler;

    /**
     * Faces from the latest detection; arrayOutFaces is reallocated to the same length whenever at
     * least one face is found.
     */
    STMobile106[] arrayFaces = null;
    STMobile106[] arrayOutFaces = null;
    private boolean[] mFaceExpressionResult;

    private boolean isNeedFaceBeauty = true; // 是否需要美颜
    private boolean isNeedAnimoji3D = false;    // 是否需要加载3D Animoji


    private int mMaxFaces = 4;
    private int mInputImageOrientation = 0;
    private int mCurrentCameraType = 1;

    private boolean mFirstStream = false;
    /**
     * Runnables waiting for the next onDrawFrame, guarded by synchronizing on the list itself so
     * queueEvent may be called from any thread.
     */
    private ArrayList<Runnable> mEventQueue = new ArrayList<>();
    /**
     * Reused holder into which the beautify engine writes its adjusted detection on every frame.
     */
    private STHumanAction mHumanActionBeautyOutput = new STHumanAction();

    private STMobileStickerNative mStStickerNative;
    private STBeautifyNative mStBeautifyNative;
    private STMobileHumanActionNative mSTHumanActionNative;
    private STMobileStreamFilterNative mSTMobileStreamFilterNative;
    private STMobileFaceAttributeNative mSTFaceAttributeNative;
    private STMobileObjectTrackNative mSTMobileObjectTrackNative;

    private int mImageWidth;
    private int mImageHeight;

    private int mSurfaceWidth;
    private int mSurfaceHeight;

    private boolean mCameraChanging = false;

    private int[] mBeautifyTextureId;
    private int[] mTextureOutId;
    private byte[] mImageData;
    private byte[] mNv21ImageData;
    private boolean mShowOriginal = false;
    private STGLRender mStglRender;

    private boolean mNeedBeautify = false;           // 是否需要美颜
    private boolean mNeedFaceAttribute = false;      // 是否需要人脸属性
    private boolean mNeedSticker = false;            // 是否需要贴纸

    // 用来标记调色效果
    private boolean mNeedFilter = true;                // 是否需要调色
    private String mFilterStyle;                     //current style specified by users
    /**
     * Style last pushed to the native filter; onDrawFrame compares it by reference with
     * mFilterStyle, so any reassignment of mFilterStyle triggers a new setStyle on the next frame.
     */
    private String mCurrentFilterStyle;
    private float mFilterStrength = 0.65f;           //strength specified by users, set mCurrentFilterStrength by the end of every frame
    private float mCurrentFilterStrength = 0.65f;    //current strength

    private boolean mNeedSave = false;

    private boolean mNeedObject = false;             // 用来标志物体追踪
    private String mCurrentSticker;                  // 当前贴纸素材
    /**
     * Stickers currently added, keyed by the index the native addSticker returned; the TreeMap
     * keeps them in index order when initSticker re-adds them, and onDestroy sets it to null.
     */
    private TreeMap<Integer, String> mCurrentStickerMaps = new TreeMap<>();
    private int mCameraID = 1; // 当前摄像头 ID，1 为前置
    private int[] mFilterTextureOutId;
    /**
     * Sixteen beautify values; initBeauty sends each to a fixed native parameter key,
     * setBeautyParam updates one by index through Constants.beautyTypes, and getBeautyParams
     * exposes only the first six.
     */
    private float[] mBeautifyParams = new float[]{0.36f, 0.74f, 0.02f, 0.13f, 0.11f, 0.10f, 0.00f, 0.00f, 0, 0, 0, 0, 0, 0, 0, 0};
    private boolean mIsPaused = false;

    // 人脸检测参数初始化
    private long mDetectConfig = 0x00000000;
    private static final float TIME = 5;

    private boolean mIsCreateHumanActionHandleSucceeded = false;     // 是否成功创建模型
    private Object mHumanActionHandleLock = new Object();                // 锁，保护 human action 句柄的创建、使用与释放

    /**
     * While true, objectTrack reports mIndexRect with message 3 instead of tracked rectangles;
     * setIndexRect stores its moveOnly argument here.
     */
    private boolean mNeedShowRect = true;     // 是否需要展示方形框
    private int mScreenIndexRectWidth = 0;//当前宽度
    /**
     * Tracking target, mapped from screen to image space by setObjectTrackRect and then adjusted
     * for camera and orientation in objectTrack before setTarget.
     */
    private Rect mTargetRect = new Rect();
    /**
     * On-screen square the user positions; resetIndexRect centres it, setIndexRect moves it, and
     * tracking replaces it when the rectangle is hidden.
     */
    private Rect mIndexRect = new Rect();
    private boolean mNeedSetObjectTarget = false;       // 是否需要设置 target rect
    private boolean mIsObjectTracking = false;                    // 是否处于 tracking 状态

    /**
     * Creation config passed to the human-action instance in initHumanAction.
     */
    private int mHumanActionCreateConfig = 131184;

    private boolean mNeedResetEglContext = false;


    private long mHandAction = 0;
    private long mBodyAction = 0;

    private int mCustomEvent = 0;
    private int mParamType = 0;

    private Accelerometer mAccelerometer = null;

    /**
     * Set by loadItems, cleared by destroyItems, and read back through isActive().
     */
    private boolean isActive =false;

    /**
     * Static, so one value is shared by every instance; loadItems sets it and nothing in this
     * class clears it.
     */
    private static boolean isInit;
    /**
     * Beautified frame bytes, written only while isTwoOut is true; getResult returns this same
     * array without taking BUF_LOCK, and the next frame overwrites it.
     */
    private byte[] result;
    /**
     * Filtered frame bytes, same size as result and filled under the same isTwoOut rule;
     * getFilterResult returns the live array.
     */
    private byte[] filterResult;
    /**
     * Held for the whole four-argument onDrawFrame, covering the texture ids and byte buffers that
     * frames reuse.
     */
    private Object BUF_LOCK=new Object();
    /**
     * When true the beautify and filter steps also copy their output into result and filterResult
     * besides rendering to textures.
     */
    private boolean isTwoOut=true;

    // ---------------------------------- 初始化相关 --------------------------------------

    public void setSingleOut(boolean isSingleOut){
        // Single output means texture only: setSingleOut(true) switches onDrawFrame to the
        // texture-only native calls.
        isTwoOut=!isSingleOut;
    }
    /**
     * Private; instances come from Builder.build, which overwrites the face count and orientation
     * afterwards. The human-action model starts loading on its own thread, the face-attribute
     * model loads synchronously on the caller's thread, and only then are the three worker threads
     * started.
     */
    private STRenderer(Context context, GLSurfaceView glSurfaceView) {
        mContext = context;
        mGlSurfaceView = glSurfaceView;
        mStStickerNative = new STMobileStickerNative();
        mStBeautifyNative = new STBeautifyNative();

        mSTHumanActionNative = new STMobileHumanActionNative();
        mSTMobileStreamFilterNative = new STMobileStreamFilterNative();
        mSTFaceAttributeNative = new STMobileFaceAttributeNative();
        mSTMobileObjectTrackNative = new STMobileObjectTrackNative();

        mAccelerometer = new Accelerometer(mContext.getApplicationContext());
        initHumanAction();
        initFaceAttribute();
        initHandlerManager();
    }

    /**
     * Each HandlerThread has its own Looper, so image work, sub-model loading and sticker changes
     * never wait on one another or on the caller; messages arriving while paused or during a
     * camera change are dropped rather than deferred.
     */
    private void initHandlerManager() {
        // 用来处理图像帧数据
        mProcessImageThread = new HandlerThread("ProcessImageThread");
        mProcessImageThread.start();

        mProcessImageHandler = new Handler(mProcessImageThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_PROCESS_IMAGE:
                        // Only object tracking runs here, and a frame skipped by these flags is
                        // not retried.
                        if (!mIsPaused && !mCameraChanging) {
                            objectTrack();
                        }
                        break;
                    default:
                        break;
                }
            }
        };


        // 用来管理子模型加载
        mSubModelsManagerThread = new HandlerThread("SubModelManagerThread");
        mSubModelsManagerThread.start();

        mSubModelsManagerHandler = new Handler(mSubModelsManagerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Also drops requests until initHumanAction has created the handle, since
                // sub-models attach to it.
                if (mIsPaused || mCameraChanging || !mIsCreateHumanActionHandleSucceeded) {
                    return;
                }

                switch (msg.what) {
                    case MESSAGE_ADD_SUB_MODEL:
                        String subModelPath = (String) msg.obj;
                        if (subModelPath != null) {
                            addSubModel(subModelPath);
                        }
                        break;
                    case MESSAGE_REMOVE_SUB_MODEL:
                        // msg.obj must be an Integer here; a zero config is ignored.
                        int removeModelConfig = (int) msg.obj;
                        if (removeModelConfig != 0) {
                            removeSubModel(removeModelConfig);
                        }
                        break;
                    default:
                        break;
                }
            }
        };


        // 用来管理贴纸加载
        mChangeStickerManagerThread = new HandlerThread("ChangeStickerManagerThread");
        mChangeStickerManagerThread.start();

        mChangeStickerManagerHandler = new Handler(mChangeStickerManagerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (mIsPaused || mCameraChanging) {
                    return;
                }

                switch (msg.what) {
                    case MESSAGE_NEED_CHANGE_STICKER:
                        String stickerPath = (String) msg.obj;
                        // The path is stored first so the detect-config update below sees a
                        // non-null current sticker and keeps its trigger bits.
                        mCurrentSticker = stickerPath;
                        int changeResult = mStStickerNative.changeSticker(mCurrentSticker);
                        LogUtils.i(TAG, "change sticker result: %d", changeResult);

                        // Reading the needed input params and trigger actions after the change
                        // makes detection follow what the new sticker reacts to.
                        mParamType = mStStickerNative.getNeededInputParams();
                        setHumanActionDetectConfig(mNeedBeautify | mNeedFaceAttribute,
                                mStStickerNative.getTriggerAction());
                        // Needs setHandler to have been called; code 104 is the same one
                        // addSticker sends after a successful add.
                        Message message = mHandler.obtainMessage(104);
                        mHandler.sendMessage(message);
                        break;
                    case MESSAGE_NEED_REMOVE_STICKER:
                        int stickerIndex = (int) msg.obj;
                        int removeResult = mStStickerNative.removeSticker(stickerIndex);
                        if (mCurrentStickerMaps != null) {
                            // The map entry is dropped only when the native removal returns 0, so
                            // a failed removal keeps the sticker listed and initSticker would
                            // re-add it.
                            if (removeResult == 0) {
                                mCurrentStickerMaps.remove(stickerIndex);
                            }
                        }
                        setHumanActionDetectConfig(mNeedBeautify | mNeedFaceAttribute,
                                mStStickerNative.getTriggerAction());
                        break;
                    case MESSAGE_NEED_REMOVEALL_STICKERS:
                        // Clearing the map with the native stickers keeps initSticker from
                        // re-adding them later.
                        mStStickerNative.removeAllStickers();
                        if (mCurrentStickerMaps != null) {
                            mCurrentStickerMaps.clear();
                        }
                        setHumanActionDetectConfig(mNeedBeautify | mNeedFaceAttribute,
                                mStStickerNative.getTriggerAction());
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 添加子模型
     */
    private void addSubModel(String subModelPath) {
        // Holding the handle lock keeps loading from overlapping detection in onDrawFrame or
        // another sub-model change.
        synchronized (mHumanActionHandleLock) {
            int addResult = mSTHumanActionNative.addSubModelFromAssetFile(subModelPath, mContext.getAssets());
            Log.i(TAG, "add sub model result: " + addResult);
            // Only a successful add of one of these four asset names sets extra detect bits; any
            // other model loads without changing mDetectConfig.
            if (addResult == 0) {
                if (subModelPath.equals("M_SenseME_Body_Fourteen_1.2.0.model")) {
                    mDetectConfig |= 0x8000000L;
                    mSTHumanActionNative.setParam(9, 3.0f);

                } else if (subModelPath.equals("M_SenseME_Face_Extra_5.6.0.model")) {
                    mDetectConfig |= 0x1000000L;
                } else if (subModelPath.equals("M_SenseME_Iris_1.11.1.model")) {
                    mDetectConfig |= 0x6000000L;
                } else if (subModelPath.equals("M_SenseME_Hand_5.0.0.model")) {
                    mDetectConfig |= 0x1eff00L;
                }
            }

        }
    }

    /**
     * 删除子模型
     */
    private void removeSubModel(int removeModelConfig) {
        // The matching bits are cleared whatever removeResult is, and a config other than these
        // four leaves mDetectConfig unchanged.
        synchronized (mHumanActionHandleLock) {
            int removeResult = mSTHumanActionNative.removeSubModelByConfig(removeModelConfig);
            LogUtils.i(TAG, "remove sub model result: %d", removeResult);
            if (removeModelConfig == 4096) {
                mDetectConfig &= ~0x8000000L;
            } else if (removeModelConfig == 512) {
                mDetectConfig &= ~0x1000000L;
            } else if (removeModelConfig == 2048) {
                mDetectConfig &= ~0x6000000L;
            } else if (removeModelConfig == 128) {

                mDetectConfig &= ~0x1eff00L;
            }
        }
    }

    /**
     * 设置是否需要美颜
     *
     * @param needBeautify 是否需要美颜
     */
    public void enableBeautify(boolean needBeautify) {

        // Recomputing keeps bit 0x1 in step with the flags: with beautify or face attributes on,
        // face detection is requested.
        mNeedBeautify = needBeautify;

        setHumanActionDetectConfig(mNeedBeautify | mNeedFaceAttribute, mStStickerNative.getTriggerAction());

        mNeedResetEglContext = true;
    }

    /**
     * 设置是否需要贴纸
     *
     * @param needSticker 是否需要贴纸
     */
    public void enableSticker(boolean needSticker) {
        // Turning stickers off recomputes at once so the trigger bits drop; turning them on leaves
        // the config until the next sticker change or add.
        mNeedSticker = needSticker;
        if (!needSticker) {
            setHumanActionDetectConfig(mNeedBeautify | mNeedFaceAttribute, mStStickerNative.getTriggerAction());
        }

        mNeedResetEglContext = true;
    }

    /**
     * 设置是否需要调色
     *
     * @param needFilter
     */
    public void enableFilter(boolean needFilter) {
        mNeedFilter = needFilter;

        mNeedResetEglContext = true;
    }


    /**
     * Must be set before any sticker change, sticker re-add in initSticker or object tracking,
     * since they post to this handler without a null check.
     */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * 完成STRenderer初始化
     */
    public void onSurfaceCreated() {
        // Called from loadItems; beauty comes first, then stickers, whose re-add step needs
        // mHandler when stickers are enabled, then the filter.
        Log.e(TAG, "onSurfaceCreated");

        initBeauty();

        initSticker();

        initFilter();
    }

    /**
     * 初始化人脸属性
     */
    private void initFaceAttribute() {
        // The result is only logged, and construction continues either way.
        int createInstanceResult = mSTFaceAttributeNative.createInstanceFromAssetFile("M_SenseME_Attribute_1.0.1.model", mContext.getAssets());
        LogUtils.i(TAG, "the result for createInstance for faceAttribute is %d", createInstanceResult);

    }

    /**
     * 初始化 Human Action
     */
    private void initHumanAction() {
        // Runs on a new thread holding the handle lock for the whole load, so the first detection
        // in onDrawFrame waits until loading ends; the success flag gates the sub-model handler,
        // and the two extra models are added only when the base instance was created.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (mHumanActionHandleLock) {
                    long currentTime = System.currentTimeMillis();
                    // 创建人脸sdk实例
                    int createInstanceResult = mSTHumanActionNative.createInstanceFromAssetFile(FileUtils.getActionModelName(),
                            mHumanActionCreateConfig, mContext.getAssets());
                    Log.i(TAG, "the result for createInstance for human_action is " + createInstanceResult);
                    long time2 = System.currentTimeMillis();
                    Log.e(TAG, "load model name: " + FileUtils.getActionModelName() + " cost time: " + (time2 - currentTime));

                    if (createInstanceResult == 0) {
                        mIsCreateHumanActionHandleSucceeded = true;

                        mSTHumanActionNative.setParam(2, 0.35f);

                        time2 = System.currentTimeMillis();
                        int addResult = mSTHumanActionNative.addSubModelFromAssetFile("M_SenseME_Face_Extra_5.6.0.model", mContext.getAssets());
                        Log.i(TAG, "add face extra model result: " + addResult);
                        long time3 = System.currentTimeMillis();
                        Log.e(TAG, "load model name: M_SenseME_Face_Extra_5.6.0.model cost time: " + (time3 - time2));

                        time3 = System.currentTimeMillis();
                        addResult = mSTHumanActionNative.addSubModelFromAssetFile("M_SenseME_Iris_1.11.1.model", mContext.getAssets());
                        Log.i(TAG, "add eyeball contour model result: " + addResult);
                        long time4 = System.currentTimeMillis();
                        Log.e(TAG, "load model name: M_SenseME_Iris_1.11.1.model cost time: " + (time4 - time3));
                    }
                }
            }
        }).start();

    }

    /**
     * 初始化贴纸
     */
    private void initSticker() {
        // The create result is only logged at the end of this method.
        int result = mStStickerNative.createInstance(mContext);
        if (mNeedSticker) {
            // With no stickers kept in the map, the single current sticker path is reapplied
            // through changeSticker.
            if (mCurrentStickerMaps.size() == 0) {
                mStStickerNative.changeSticker(mCurrentSticker);
            }
        }

        //由于贴纸可能被删减 所以这里保留当前选中添加的贴纸同时起到去重的作用
        if (mNeedSticker && mCurrentStickerMaps != null) {
            // Re-adding gives each sticker a new native index, so the map is rebuilt under the new
            // keys through a temporary map rather than changed while iterating. Example: old keys
            // 3 and 5 re-added as 1 and 2 end up as 1 and 2, and message 106 carries the old index
            // in arg1 and the new one in arg2.
            TreeMap<Integer, String> currentStickerTemp = new TreeMap<>();
            for (Integer index : mCurrentStickerMaps.keySet()) {
                String stickerPath = mCurrentStickerMaps.get(index);
                int tempPosition = mStStickerNative.addSticker(stickerPath);

                currentStickerTemp.put(tempPosition, stickerPath);

                Message message = mHandler.obtainMessage(106);
                message.arg1 = index;
                message.arg2 = tempPosition;
                mHandler.sendMessage(message);
            }
            mCurrentStickerMaps.clear();

            for (Integer index : currentStickerTemp.keySet()) {
                mCurrentStickerMaps.put(index, currentStickerTemp.get(index));
            }
        }

        long time1 = System.currentTimeMillis();
        mStStickerNative.loadAvatarModelFromAssetFile("M_SenseME_Avatar_Core_1.0.0.model", mContext.getAssets());
        long time2 = System.currentTimeMillis();
        Log.e(TAG, "load model name: M_SenseME_Avatar_Core_1.0.0.model cost time: " + (time2 - time1));

        // Recomputed after the stickers are back so their trigger actions are included.
        setHumanActionDetectConfig(mNeedBeautify | mNeedFaceAttribute, mStStickerNative.getTriggerAction());

        LogUtils.i(TAG, "the result for createInstance for human_action is %d", result);

    }


    /**
     * 初始化美颜
     */
    private void initBeauty() {
        // Parameters are sent only when createInstance returns 0; onDrawFrame calls this again
        // before its first frame, so values changed through setBeautyParam are reapplied too.
        int result = mStBeautifyNative.createInstance();
        LogUtils.i(TAG, "the result is for initBeautify " + result);
        if (result == 0) {
            mStBeautifyNative.setParam(1, mBeautifyParams[0]);
            mStBeautifyNative.setParam(3, mBeautifyParams[1]);
            mStBeautifyNative.setParam(4, mBeautifyParams[2]);
            mStBeautifyNative.setParam(5, mBeautifyParams[3]);
            mStBeautifyNative.setParam(6, mBeautifyParams[4]);
            mStBeautifyNative.setParam(7, mBeautifyParams[5]);
            mStBeautifyNative.setParam(8, mBeautifyParams[6]);
            mStBeautifyNative.setParam(9, mBeautifyParams[7]);
            mStBeautifyNative.setParam(10, mBeautifyParams[8]);
            mStBeautifyNative.setParam(20, mBeautifyParams[9]);
            mStBeautifyNative.setParam(21, mBeautifyParams[10]);
            mStBeautifyNative.setParam(22, mBeautifyParams[11]);
            mStBeautifyNative.setParam(23, mBeautifyParams[12]);
            mStBeautifyNative.setParam(24, mBeautifyParams[13]);
            mStBeautifyNative.setParam(25, mBeautifyParams[14]);
            mStBeautifyNative.setParam(26, mBeautifyParams[15]);
        }
    }

    /**
     * 设置humanAction检测配置
     */
    private void setHumanActionDetectConfig(boolean mNeedFaceDetect, long triggerAction) {
        // Trigger bits count only when stickers are on and a sticker path is set. Example:
        // triggerAction 0x100 with face detection needed gives 0x101, and with stickers off it
        // gives 0x1. The assignment replaces the whole value, so bits added by addSubModel do not
        // survive the next call.
        if (!mNeedSticker || mCurrentSticker == null) {
            triggerAction = 0;
        }

        // 需要人脸检测时额外打开 0x1 检测位
        if (mNeedFaceDetect) {
            mDetectConfig = triggerAction | 1L;
        } else {
            mDetectConfig = triggerAction;
        }
    }

    /**
     * 初始化调色效果。
     */
    private void initFilter() {
        // Pushes the stored style and the requested strength to the fresh instance, and copies the
        // strength into mCurrentFilterStrength so the per-frame check sees no change.
        int result = mSTMobileStreamFilterNative.createInstance();
        LogUtils.i(TAG, "filter create instance result %d", result);

        mSTMobileStreamFilterNative.setStyle(mCurrentFilterStyle);

        mCurrentFilterStrength = mFilterStrength;

        mSTMobileStreamFilterNative.setParam(0, mCurrentFilterStrength);
    }

    private void initObjectTrack() {
        mSTMobileObjectTrackNative.createInstance();
    }

    /**
     * Returns at once without frame bytes. With mNeedObject set, a pending target is registered
     * once and later calls track it. A returned rectangle is posted in screen space as message 4,
     * and kept in mIndexRect, only while mNeedShowRect is false. Before tracking starts it posts
     * mIndexRect as message 3 while the rectangle is shown, or an empty one as message 4.
     */
    private void objectTrack() {
        if (mImageData == null || mImageData.length == 0) {
            return;
        }

        if (mNeedObject) {
            if (mNeedSetObjectTarget) {
                long start = System.currentTimeMillis();
                mTargetRect = STUtils.getObjectTrackInputRect(mTargetRect, mImageWidth, mImageHeight, mCameraID,
                        getCurrentOrientation());
                STRect inputRect = new STRect(mTargetRect.left, mTargetRect.top,
                        mTargetRect.right, mTargetRect.bottom);
                // Height is passed before width, in the same order as the objectTrack call below.
                mSTMobileObjectTrackNative.setTarget(mImageData, 3, mImageHeight, mImageWidth, inputRect);

                long costTime = System.currentTimeMillis() - start;
                LogUtils.i(TAG, "setTarget cost time: %d", costTime);
                mNeedSetObjectTarget = false;
                mIsObjectTracking = true;
            }

            Rect rect = new Rect(0, 0, 0, 0);

            if (mIsObjectTracking) {
                long start = System.currentTimeMillis();
                // One-element array that the native tracker fills with a score.
                float[] score_out = new float[1];
                STRect result = mSTMobileObjectTrackNative.objectTrack(mImageData, 3,
                        mImageHeight, mImageWidth, score_out);

                long costTime = System.currentTimeMillis() - start;
                LogUtils.i(TAG, "objectTrack cost time: %d", costTime);
                if (result != null && score_out.length > 0) {
                    // 坐标转换，从图像坐标转换到屏幕坐标
                    Rect r = new Rect(result.getRect().left, result.getRect().top,
                            result.getRect().right, result.getRect().bottom);
                    // Converts back from image space, undoing camera and orientation, then scales
                    // to the surface size.
                    r = STUtils.getObjectTrackOutputRect(r, mImageWidth, mImageHeight,
                            mCameraID, getCurrentOrientation());
                    rect = STUtils.adjustToScreenRectMin(r,
                            mSurfaceWidth, mSurfaceHeight, mImageWidth, mImageHeight);
                    if (!mNeedShowRect) {
                        Message message = mHandler.obtainMessage(4);
                        message.obj = rect;
                        mHandler.sendMessage(message);

                        mIndexRect = rect;
                    }
                }
            } else {
                if (mNeedShowRect) {
                    Message message = mHandler.obtainMessage(3);
                    message.obj = mIndexRect;
                    mHandler.sendMessage(message);
                } else {
                    Message message = mHandler.obtainMessage(4);
                    message.obj = rect;
                    mHandler.sendMessage(message);
                    mIndexRect = rect;
                }
            }
        } else if (!mNeedObject || !mNeedBeautify && !mNeedSticker && !mNeedFaceAttribute) {
            // 不需要 object track
            Message message = mHandler.obtainMessage(5);
            mHandler.sendMessage(message);
        }
    }
    // --------------------------------- 动态切换贴纸 和 滤镜的接口 -------------------------------

    public void setBeautyParam(int index, float value) {
        // Skips the native call when the value is unchanged; index addresses both mBeautifyParams
        // and Constants.beautyTypes, so it must lie within both arrays.
        if (mBeautifyParams[index] != value) {
            mStBeautifyNative.setParam(Constants.beautyTypes[index], value);
            mBeautifyParams[index] = value;
        }
    }

    public float[] getBeautyParams() {
        // A copy of the first six values, so changing it does not affect the renderer.
        float[] beautyParams = new float[6];
        for (int i = 0; i < beautyParams.length; i++) {
            beautyParams[i] = mBeautifyParams[i];
        }

        return beautyParams;
    }

    public void setShowOriginal(boolean showOriginal) {
        mShowOriginal = showOriginal;
    }

    public void onSurfaceChanged(int width, int height, STGLRender render) {
        LogUtils.i(TAG, "onSurfaceChanged");


        // While paused the new size is ignored, keeping the old viewport and vertex buffer; the
        // render stored below is the one savePicture uses, so a save needs one unpaused call here
        // first.
        if (mIsPaused) {
            return;
        }

        adjustViewPort(width, height);

        mStglRender = render;
        // Uses the image size from the last four-argument onDrawFrame, which is 0 before any
        // frame.
        mStglRender.calculateVertexBuffer(mSurfaceWidth, mSurfaceHeight, mImageWidth, mImageHeight);
    }


    private void adjustViewPort(int expectWidth, int expectHeight) {
        mSurfaceHeight = expectHeight;
        mSurfaceWidth = expectWidth;
        GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
    }



    /**
     * Texture-only path without frame bytes: detection reads mNv21ImageData as sized here or left
     * by earlier frames, then the beautified texture goes through the filter as in the
     * four-argument version.
     */
    public int onDrawFrame(int hotTextureId, final int width, final int height) {
        runPendingEvents();
        // The output texture is prepared once, at the first frame's size, and initBeauty reruns so
        // the stored parameters apply.
        if (this.fboTex == null) {
            this.initBeauty();

            this.fboTex = new int[1];
            this.fboId = new int[1];
            this.fboTex[0] = hotTextureId;
            this.fboId[0] = hotTextureId;
            GlUtil.initEffectTexture(width, height, this.fboTex, 3553);

        }

        // Sized to width*height*3/2, the NV21 length; 720x1280 gives 1,382,400 bytes.
        if (mNv21ImageData == null || mNv21ImageData.length != width * height*3/2) {
            mNv21ImageData = new byte[width * height *3/2];
        }


        // 将人脸数据只传入NV21信息即可
        final STHumanAction humanAction;
        synchronized (mHumanActionHandleLock) {
            humanAction = mSTHumanActionNative.humanActionDetect(mNv21ImageData,
                    3, 1L, getHumanActionOrientation(), width, height);
        }

        if (humanAction != null) {
            arrayFaces = humanAction.getMobileFaces();

            if (arrayFaces != null && arrayFaces.length > 0) {
                arrayOutFaces = new STMobile106[arrayFaces.length];
            }
        }


        // 这里错误码可以不处理。
        mStBeautifyNative.processTexture(hotTextureId, width, height,
                getCurrentOrientation(), humanAction, fboTex[0], mHumanActionBeautyOutput);

        int textureResult = fboTex[0];

        // Style and strength are pushed only when they differ from what was last applied, so the
        // setters may run on any thread and take effect on the next frame.
        if (mCurrentFilterStyle != mFilterStyle) {
            mCurrentFilterStyle = mFilterStyle;
            mSTMobileStreamFilterNative.setStyle(mCurrentFilterStyle);
        }

        if (mCurrentFilterStrength != mFilterStrength) {
            mCurrentFilterStrength = mFilterStrength;
            mSTMobileStreamFilterNative.setParam(0, mCurrentFilterStrength);
        }

        // 滤镜输出纹理第一次创建
        if (filterId == null) {

            filterId = new int[1];
            filterId[0] = hotTextureId;
            GlUtil.initEffectTexture(width, height, filterId, 3553);


        }


        long result = System.currentTimeMillis();
        result = mSTMobileStreamFilterNative.processTexture(textureResult, width, height, filterId[0]);

        // If the filter fails, the beautified texture is returned instead.
        if (result == 0) {
            textureResult = filterId[0];
        }

        return textureResult;
    }

    /**
     * 获得当前手机屏幕的方向
     *
     * @return 方向值(0-3)
     */
    private int getCurrentOrientation() {
        int dir = Accelerometer.getDirection();
        int rotation = dir - 1;
        // 方向 0 对应 3，其余方向减 1
        return rotation < 0 ? dir ^ 3 : rotation;
    }

    /**
     * 切换贴纸
     *
     * @param path 贴纸路径
     */
    public void changeSticker(String path) {

        // Pending change messages are removed first, so a burst of calls loads only the last path
        // still queued.
        mChangeStickerManagerHandler.removeMessages(MESSAGE_NEED_CHANGE_STICKER);

        Message message = mChangeStickerManagerHandler.obtainMessage(MESSAGE_NEED_CHANGE_STICKER);
        message.obj = path;
        mChangeStickerManagerHandler.sendMessage(message);
    }

    /**
     * 添加贴纸
     *
     * @param path 贴纸路径
     */
    public int addSticker(String path) {
        // Runs on the caller's thread, unlike change and remove. A positive native result is the
        // sticker's index, recorded in the map and returned; any other result posts message 107
        // and returns -1, though mCurrentSticker keeps the new path either way.
        mCurrentSticker = path;

        int addStickerResult = mStStickerNative.addSticker(mCurrentSticker);
        if (addStickerResult > 0) {
            mParamType = mStStickerNative.getNeededInputParams();

            if (mCurrentStickerMaps != null) {
                mCurrentStickerMaps.put(addStickerResult, mCurrentSticker);
            }

            // 重新设置trigger
            setHumanActionDetectConfig(mNeedBeautify | mNeedFaceAttribute, mStStickerNative.getTriggerAction());

            Message message = mHandler.obtainMessage(104);
            mHandler.sendMessage(message);
        } else {
            Message message = mHandler.obtainMessage(107);
            mHandler.sendMessage(message);
            return -1;
        }

        return addStickerResult;
    }

    /**
     * 删除指定贴纸
     *
     * @param index 要删除的贴纸下标
     */
    public void removeSticker(int index) {
        // Pending removals are dropped first, so two quick calls may remove only the later index.
        mChangeStickerManagerHandler.removeMessages(MESSAGE_NEED_REMOVE_STICKER);
        Message message = mChangeStickerManagerHandler.obtainMessage(MESSAGE_NEED_REMOVE_STICKER);
        message.obj = index;
        mChangeStickerManagerHandler.sendMessage(message);
    }

    /**
     * 删除所有贴纸贴纸
     */
    public void removeAllStickers() {
        mChangeStickerManagerHandler.removeMessages(MESSAGE_NEED_REMOVEALL_STICKERS);
        Message message = mChangeStickerManagerHandler.obtainMessage(MESSAGE_NEED_REMOVEALL_STICKERS);
        mChangeStickerManagerHandler.sendMessage(message);
    }

    /**
     * 切换调色效果
     *
     * @param filterName 所选的新的调色的样式
     */
    public void setFilterStyle(String filterName) {
        // Takes effect on the next frame; unlike setFilter, it stores the name exactly as given.
        mFilterStyle = filterName;
    }

    public void setFilterStrength(float strength) {
        mFilterStrength = strength;
    }

    /**
     * 获取当前贴纸支持的手势
     *
     * @return 手势编码
     */
    public long getStickerTriggerAction() {
        return mStStickerNative.getTriggerAction();
    }

    // --------------------------------- 其它接口 ------------------------------------------

    /**
     * onResume
     */
    public void onResume() {
        LogUtils.i(TAG, "onResume");

        // Only clears the pause flag; the instances released in onPause come back through
        // loadItems, not here.
        mIsPaused = false;

        mNeedResetEglContext = true;
    }

    /**
     * onPause
     */
    public void onPause() {
        LogUtils.i(TAG, "onPause");

        // Workers start dropping messages at once, and the native teardown is queued on the
        // GLSurfaceView's GL thread so it runs there. The human-action handle is only reset, not
        // destroyed, so detection can resume after loadItems.
        mIsPaused = true;

        mImageData = null;

        // Without a GLSurfaceView nothing is released here.
        if (mGlSurfaceView != null) {
            mGlSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mSTHumanActionNative.reset();

                    mStBeautifyNative.destroyBeautify();
                    mStStickerNative.removeAvatarModel();
                    mStStickerNative.destroyInstance();

                    mSTMobileStreamFilterNative.destroyInstance();

                    mNv21ImageData = null;
                }
            });
        }
    }

    /**
     * onDestroy
     */
    public void onDestroy() {
        // The handle is destroyed under the lock so no detection or sub-model call is using it
        // meanwhile.
        synchronized (mHumanActionHandleLock) {
            mSTHumanActionNative.destroyInstance();
        }

        mSTFaceAttributeNative.destroyInstance();
        mSTMobileObjectTrackNative.destroyInstance();

        if (mCurrentStickerMaps != null) {
            // The map becomes null after this, which the null checks on it elsewhere allow for.
            mCurrentStickerMaps.clear();
            mCurrentStickerMaps = null;
        }

    }


    /**
     * Camera texture first, then internal ones; each field is reset after deletion, so a second
     * call deletes nothing.
     */
    protected void deleteTextures() {
        LogUtils.i(TAG, "delete textures");
        deleteCameraPreviewTexture();
        deleteInternalTextures();
    }

    private void deleteCameraPreviewTexture() {
        if (mTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
        }

        mTextureId = -1;
    }

    private void deleteInternalTextures() {
        if (mBeautifyTextureId != null) {
            GLES20.glDeleteTextures(1, mBeautifyTextureId, 0);
            mBeautifyTextureId = null;
        }

        if (mTextureOutId != null) {
            GLES20.glDeleteTextures(1, mTextureOutId, 0);
            mTextureOutId = null;
        }

        if (mFilterTextureOutId != null) {
            GLES20.glDeleteTextures(1, mFilterTextureOutId, 0);
            mFilterTextureOutId = null;
        }

        if (mVideoEncoderTexture != null) {
            GLES20.glDeleteTextures(1, mVideoEncoderTexture, 0);
            mVideoEncoderTexture = null;
        }
    }

    /**
     * 设置是否使用 object track
     *
     * @param use 是否使用
     */
    public void enableObject(boolean use) {
        // Turning tracking on re-centres the rectangle and clears any target or active track.
        mNeedObject = use;
        if (mNeedObject) {
            resetIndexRect();
        }

    }

    /**
     * Builds a square of side mScreenIndexRectWidth with its top-left at (x, y); with side 270,
     * (100, 200) gives (100, 200, 370, 470).
     */
    public void setIndexRect(int x, int y, boolean moveOnly) {
        mIndexRect = new Rect(x, y, x + mScreenIndexRectWidth, y + mScreenIndexRectWidth);
        mNeedShowRect = moveOnly;
    }

    public Rect getIndexRect() {
        return mIndexRect;
    }

    /**
     * 以当前 index rect 的位置设置物体追踪目标
     */
    public void setObjectTrackRect() {
        // The next objectTrack call registers this target and starts tracking, and clearing
        // mIsObjectTracking stops the old track until then.
        mNeedSetObjectTarget = true;
        mIsObjectTracking = false;

        mTargetRect = STUtils.adjustToImageRectMin(getIndexRect(),
                mSurfaceWidth, mSurfaceHeight, mImageWidth, mImageHeight);
    }

    /**
     * 手动 reset，会重新计算位置
     */
    public void resetIndexRect() {
        // Needs a frame first, because mImageWidth stays 0 until the four-argument onDrawFrame
        // runs. Example: a 1080x1920 surface gives side 270 and the rectangle (405, 825, 675,
        // 1095).
        if (mImageWidth == 0) {
            return;
        }

        mScreenIndexRectWidth = mSurfaceWidth / 4;

        mIndexRect.left = (mSurfaceWidth - mScreenIndexRectWidth) / 2;
        mIndexRect.top = (mSurfaceHeight - mScreenIndexRectWidth) / 2;
        mIndexRect.right = mIndexRect.left + mScreenIndexRectWidth;
        mIndexRect.bottom = mIndexRect.top + mScreenIndexRectWidth;

        mNeedShowRect = true;
        mNeedSetObjectTarget = false;
        mIsObjectTracking = false;
    }

    public void disableObjectTracking() {
        mIsObjectTracking = false;
    }

    /**
     * 获取 HumanAction 所需图像的方向
     *
     * @return 图像方向
     */
    private int getHumanActionOrientation() {
        // Starts from the accelerometer direction, swaps 0 and 2 for the back camera, then
        // exchanges 1 and 3. Example: back camera with direction 0 gives 2, and front camera with
        // direction 1 gives 3.
        boolean isFrontCam = false;
        if (isFRONT()) {
            isFrontCam = true;
        }
        int dir = Accelerometer.getDirection();
        // 后置摄像头时方向 0 与 2 互换
        if (!isFrontCam && dir == 0) {
            dir = 2;
        } else if (!isFrontCam && dir == 2) {
            dir = 0;
        }

        if ((getCurrentOrientation() == 270 && (dir & 1) == 1)
                || (getCurrentOrientation() == 90 && (dir & 1) == 0)) {
            dir ^= 2;
        }
        if (dir == 0) {
            dir = 0;
        } else if (dir == 1) {
            dir = 3;
        } else if (dir == 3) {
            dir = 1;
        }
        return dir;
    }

    private int[] mVideoEncoderTexture;
    /**
     * Filter output texture, prepared on the first frame by either onDrawFrame at that frame's
     * size and reused afterwards.
     */
    private int[] filterId;


    /**
     * 处理 stMatrix
     *
     * @param matrix 原 matrix
     */
    private void processStMatrix(float[] matrix, boolean isFrontCam, boolean needMirror) {
        // Changes the matrix in place. For the front camera with 16 entries it negates entries 0,
        // 4 and 8 and flips entry 12 between 0 and 1, leaving other values there as they are.
        if (isFrontCam && matrix != null && matrix.length == 16) {
            for (int i = 0; i < 3; i++) {
                matrix[i * 4] = -matrix[i * 4];
            }
            if (matrix[12] == 0.0f) {
                matrix[12] = 1.0f;
            } else if (matrix[12] == 1.0f) {
                matrix[12] = 0.0f;
            }

        }

        // Mirroring overwrites entries 0, 5, 12 and 13 with fixed values, replacing any
        // front-camera change to entries 0 and 12.
        if (needMirror && matrix != null && matrix.length == 16) {
            matrix[0] = 1.0f;
            matrix[5] = -1.0f;
            matrix[12] = 0.0f;
            matrix[13] = 1.0f;
        }
    }

    public long getBodyActionInfo() {
        return mBodyAction;
    }

    public void changeCustomEvent() {
        mCustomEvent = 3;
    }

    public void setSensorEvent(SensorEvent sensorEvent) {
        mSensorEvent = sensorEvent;
    }

    public void onSurfaceDestroyed() {

        // Queued runnables are discarded here, not run.
        Arrays.fill(this.mItemsArray, 0);
        synchronized (mEventQueue) {
            this.mEventQueue.clear();
        }

    }

    /**
     * Camera type 1 counts as front; onCameraChange changes the type only on the next frame.
     */
    public boolean isFRONT() {
        return this.mCurrentCameraType == 1;
    }

    public void queueEvent(Runnable r) {
        synchronized (mEventQueue) {
            mEventQueue.add(r);
        }
    }

    /**
     * Takes one runnable at a time under the lock and runs it outside, so a runnable may queue
     * more work, which runs in this same loop in FIFO order.
     */
    private void runPendingEvents() {
        while (true) {
            Runnable event;
            synchronized (mEventQueue) {
                if (mEventQueue.isEmpty()) {
                    return;
                }
                event = mEventQueue.remove(0);
            }
            event.run();
        }
    }

    public void onCameraChange(final int cameraType, final int inputImageOrientation) {
        // Only a real change is queued; type and orientation update on the drawing thread, and the
        // two follow-up events it queues run in the same drain.
        if (mCurrentCameraType != cameraType || mInputImageOrientation != inputImageOrientation) {
            queueEvent(new Runnable() {

                @Override
                public void run() {
                    mCurrentCameraType = cameraType;
                    mInputImageOrientation = inputImageOrientation;
                    updateEffectItemParams(mItemsArray[ITEM_ARRAYS_EFFECT]);
                    changeInputType();
                }
            });
        }
    }


    @Override
    public void onALLBlurLevelSelected(float mValue) {
    }

    @Override
    public void onEffectSelected(final Effect effectName) {
    }

    @Override
    public void onColorLevelSelected(float value) {
    }

    @Override
    public void onBlurLevelSelected(float value) {
    }

    @Override
    public void onBeautyTeethSelected(float value) {
    }

    @Override
    public void onBeautySkinTypeSelected(float value) {
    }

    @Override
    public void onFaceShapeSelected(float value) {
    }

    @Override
    public void onFilterLevelSelected(float value) {
    }

    @Override
    public void onRedLevelSelected(float value) {

    }

    @Override
    public void onEnlargeEyeSelected(float value) {
    }

    @Override
    public void onChinLevelSelected(float value) {
    }

    @Override
    public void onCheekThinSelected(float value) {
    }

    @Override
    public void onForeheadLevelSelected(float value) {
    }

    @Override
    public void onThinNoseLevelSelected(float value) {
    }

    @Override
    public void onMouthShapeSelected(float value) {
    }

    @Override
    public void onBrightEyesSelected(float mValue) {
    }

    @Override
    public void onMusicFilterTime(long time) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * The effect item is reloaded only when one is loaded and a default effect is set.
     */
    public void changeInputType() {

        queueEvent(new Runnable() {
            @Override
            public void run() {

                // 更新当前生效的 item
                if (mItemsArray[ITEM_ARRAYS_EFFECT] > 0
                        && mDefaultEffect != null) {
                    mItemsArray[ITEM_ARRAYS_EFFECT] = loadItem(mDefaultEffect);
                }
            }
        });
    }

    private void updateEffectItemParams(int itemHandle) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
            }

        });
    }


    public void setFilter(String filterStyle) {
        // The path is built from the style name, so "abc" gives filter_style_abc.model in the
        // filter_portrait directory. It is stored in mFilterStyle, and the per-frame check in
        // onDrawFrame passes it to the native filter.
        this.mFilterStyle = "/storage/emulated/0/Android/data/com.valrotor.live/files/filter_portrait/filter_style_" + filterStyle + ".model";


        Log.e("SSSSSS", "style: " + mFilterStyle);

    }

    // ---------- 全局 --------------

    public void destroy() {
        // Releases beautify and filter and resets human action; stickers stay, and the handle
        // itself is freed in onDestroy.
        mSTHumanActionNative.reset();
        mStBeautifyNative.destroyBeautify();
        mSTMobileStreamFilterNative.destroyInstance();
    }


    public void loadItems() {
        // Runs the surface setup directly on the caller's thread, then marks the renderer active.
        if (!isInit) {
            isInit = true;
        }
        onSurfaceCreated();
        isActive = true;
    }

    public void destroyItems() {
        // Clears the active flag first, drops queued events, then deletes the frame buffer
        // objects.
        isActive = false;

        onSurfaceDestroyed();
        deleteFBO();
    }

    public boolean isActive() {
        return isActive;
    }

    public byte[] getResult() {
        return result;
    }

    public byte[] getFilterResult() {
        return filterResult;
    }

    /**
     * Main per-frame path: under BUF_LOCK it copies data and detects faces. It then rotates and
     * mirrors the detection, beautifies hotTextureId into fboTex[0] and filters that into
     * filterId[0], returning the filter texture on success and the beautified one otherwise.
     */
    public int onDrawFrame(int hotTextureId, final int width, final int height, byte[] data) {
        runPendingEvents();
        synchronized (BUF_LOCK) {
            if (this.fboTex == null) {
                this.initBeauty();

                this.fboTex = new int[1];
                this.fboId = new int[1];
                this.fboTex[0] = hotTextureId;
                this.fboId[0] = hotTextureId;
                GlUtil.initEffectTexture(width, height, this.fboTex, 3553);

            }

            // Reallocated only when the frame's byte length changes.
            if (mNv21ImageData == null || mNv21ImageData.length != (data.length)) {
                mNv21ImageData = new byte[(data.length)];
            }

            // Copying under the handle lock keeps the copy from interleaving with a detection
            // reading the same buffer.
            synchronized (mHumanActionHandleLock) {
                System.arraycopy(data, 0, mNv21ImageData, 0, data.length);
            }
            // These dimensions are also what objectTrack, resetIndexRect, onSurfaceChanged and
            // savePicture read.
            this.mImageWidth = width;
            this.mImageHeight = height;

            final STHumanAction humanAction;
            synchronized (mHumanActionHandleLock) {
                humanAction = mSTHumanActionNative.humanActionDetect(mNv21ImageData,
                        3, 1L, getHumanActionOrientation(), width, height);
            }

            // Rotating and mirroring before beautify lines the landmarks up with
            // getCurrentOrientation, the orientation passed to the beautify call.
            final STHumanAction humanActionRotated = STHumanAction.humanActionRotateAndMirror(humanAction, mImageWidth, mImageHeight,
                    1, getCurrentOrientation());

            if (humanActionRotated != null) {
                arrayFaces = humanActionRotated.getMobileFaces();

                if (arrayFaces != null && arrayFaces.length > 0) {
                    arrayOutFaces = new STMobile106[arrayFaces.length];
                }
            }
            // Allocated from the frame's buffer length and reallocated when it changes. For
            // example, 720x1280 NV21 gives 1,382,400 bytes.
            if (result == null || result.length != mNv21ImageData.length) {
                // Example: 720x1280 NV21 gives 1,382,400 bytes here.
                result = new byte[mNv21ImageData.length];
            }

            if (isTwoOut) {
                mStBeautifyNative.processTextureAndOutputBuffer(hotTextureId, mImageWidth, mImageHeight,
                        getCurrentOrientation(), humanActionRotated, fboTex[0], result, 3, mHumanActionBeautyOutput);
            } else {
                mStBeautifyNative.processTexture(hotTextureId, mImageWidth, mImageHeight,
                        getCurrentOrientation(), humanActionRotated, fboTex[0], mHumanActionBeautyOutput);
            }


            // 保存当前处理后的textureId
            int textureResult = fboTex[0];

            // With a save pending, the beautified frame is written here and the filtered one again
            // below, so one request writes twice.
            if (mNeedSave) {
                savePicture(textureResult);
            }

            if (mCurrentFilterStyle != mFilterStyle) {
                mCurrentFilterStyle = mFilterStyle;
                mSTMobileStreamFilterNative.setStyle(mCurrentFilterStyle);
            }

            if (mCurrentFilterStrength != mFilterStrength) {
                mCurrentFilterStrength = mFilterStrength;
                mSTMobileStreamFilterNative.setParam(0, mCurrentFilterStrength);
            }

            // 滤镜输出纹理第一次创建
            if (filterId == null) {

                filterId = new int[1];
                filterId[0] = hotTextureId;
                GlUtil.initEffectTexture(width, height, filterId, 3553);


            }
            // Sized like result; with isTwoOut off it is allocated but not written.
            if (filterResult == null || filterResult.length != result.length) {
                filterResult = new byte[result.length];
            }


            // From here the local long result shadows the byte[] field and ends up holding the
            // filter status.
            long result = System.currentTimeMillis();
            if (isTwoOut) {
                result = mSTMobileStreamFilterNative.processTextureAndOutputBuffer(textureResult, mImageWidth, mImageHeight, filterId[0], filterResult, 3);
            } else {
                result = mSTMobileStreamFilterNative.processTexture(textureResult, width, height, filterId[0]);
            }

            if (result == 0) {
                textureResult = filterId[0];
            }

            if (mNeedSave) {
                savePicture(textureResult);
            }

            // Cleared after both writes so one setSaveImage call covers a single frame.
            mNeedSave = false;

            return textureResult;
        }
    }

    /**
     * Applies on the next four-argument onDrawFrame and needs onSurfaceChanged to have supplied a
     * render.
     */
    public void setSaveImage() {
        mNeedSave = true;
    }


    private void savePicture(int textureID) {
        // Four bytes per pixel: 720x1280 needs 3,686,400 bytes.
        ByteBuffer rgbaBuf = ByteBuffer.allocate(mImageHeight * mImageWidth * 4);
        mStglRender.saveTextureToFrameBuffer(textureID, rgbaBuf);
        rgbaBuf.position(0);

        File file = FileUtils.getOutputMediaFile();
        onPictureTaken(rgbaBuf, file, mImageWidth, mImageHeight);

    }

    private void onPictureTaken(ByteBuffer rgbaBuf, File file, int imageWidth, int imageHeight) {
        // A zero or negative size writes nothing; the bitmap is recycled once written.
        if (imageWidth > 0 && imageHeight > 0) {
            Bitmap result = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            rgbaBuf.position(0);
            result.copyPixelsFromBuffer(rgbaBuf);
            saveToSDCard(file, result);
            result.recycle();
        }
    }

    private void saveToSDCard(File file, Bitmap bitmap) {
        BufferedOutputStream bos = null;
        try {
            // JPEG quality 90; the stream is closed in finally whether compress succeeds or not.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String path = file.getAbsolutePath();
        //发送广播通知更新相册
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(mContext, new String[]{path}, null, null);
        }
        ToastUtils.showShort("图片保存成功");
    }

    private void deleteFBO() {
        // Deletes nothing unless all three arrays are set, then nulls them so onDrawFrame prepares
        // new textures on its next call.
        if (this.fboId == null || this.fboTex == null || this.renderBufferId == null) {
            return;
        }
        GLES20.glDeleteFramebuffers(1, this.fboId, 0);
        GLES20.glDeleteTextures(1, this.fboTex, 0);
        GLES20.glDeleteRenderbuffers(1, this.renderBufferId, 0);
        this.fboId = null;
        this.fboTex = null;
        this.renderBufferId = null;
    }

    private int loadItem(Effect effect) {
        return 0;
    }

    public void handleZoom(boolean value) {
    }

    /**
     * Settings are applied after the constructor, so the constructor's work runs with the default
     * field values; maxFaces and the two feature flags have no setters here.
     */
    public static class Builder {
        private Context context;
        private int maxFaces = 4;
        private int inputImageRotation = 90;
        private GLSurfaceView gLSurfaceView;


        private boolean isNeedFaceBeauty = true; // 是否需要美颜
        private boolean isNeedAnimoji3D = false;    // 是否需要加载3D Animoji

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder inputImageOrientation(int orientation) {
            this.inputImageRotation = orientation;
            return this;
        }

        /**
         * 设置使用的GLSurfaceView对象
         *
         * @param gLSurfaceView
         * @return Builder对象
         */
        public Builder setGLSurfaceView(GLSurfaceView gLSurfaceView) {

            this.gLSurfaceView = gLSurfaceView;
            return this;
        }

        /**
         * 生成Renderer对象
         *
         * @return Renderer对象
         */
        public STRenderer build() {
            STRenderer renderer = new STRenderer(context, gLSurfaceView);
            renderer.mMaxFaces = maxFaces;
            renderer.mInputImageOrientation = inputImageRotation;
            renderer.isNeedAnimoji3D = isNeedAnimoji3D;
            renderer.isNeedFaceBeauty = isNeedFaceBeauty;
            return renderer;
        }


    }

}

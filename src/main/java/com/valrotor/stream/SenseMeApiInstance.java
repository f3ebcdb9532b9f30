/*
 * Holds one process-wide native human-action detector and an accelerometer wrapper. getInstance
 * creates the instance once from the application context, and the constructor schedules model
 * loading on a thread pool. mHumanActionHandleLock serialises loading, detection and the destroy
 * in finalize. humanActionDetect returns null until loading reports success. onResume and onPause
 * start and stop the accelerometer, and its direction chooses the orientation given to detection.
 */
package com.valrotor.stream;

import android.content.Context;

import com.valrotor.live.effects.utils.Accelerometer;
import com.minoto.biz.base.utils.ThreadPoolUtil;
import com.sensetime.stmobile.STMobileHumanActionNative;
import com.sensetime.stmobile.model.STHumanAction;

import java.util.List;

public class SenseMeApiInstance {
    private static final String TAG = "SenseMeApiInstance";
    public static final String MODEL_NAME_ACTION = "M_SenseME_Action_5.5.1.model";
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile SenseMeApiInstance sInstance;
    public Context mContext = null;
    private List<String> mStickerModels;
    private boolean mCheckedLicensed = true;
    /**
     * Set to true only when model creation returns 0; nothing in this class sets it back to false.
     */
    private boolean mIsCreateHumanActionHandleSucceeded = false;    //Whether the human action handle was created
    private Object mHumanActionHandleLock = new Object();
    private STMobileHumanActionNative mSTHumanActionNative = new STMobileHumanActionNative();
    private Accelerometer mAccelerometer = null;

    public static SenseMeApiInstance getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SenseMeApiInstance.class) {
                if (sInstance == null) {
                    // Holds the application context, not the caller's, and contexts passed on
                    // later calls are ignored.
                    sInstance = new SenseMeApiInstance(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private SenseMeApiInstance(Context context) {
        mAccelerometer = new Accelerometer(context.getApplicationContext());
        mContext = context;
        initHumanAction();
    }

    public Context getContext() {
        return mContext;
    }

    public List<String> getStickerModels() {
        return mStickerModels;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        synchronized (mHumanActionHandleLock) {
            mSTHumanActionNative.destroyInstance();
        }
    }

    private void initHumanAction() {
        // Runs asynchronously, so the constructor returns before the model is loaded, and
        // detection called earlier returns null.
        ThreadPoolUtil.get().run(() -> {
            synchronized (mHumanActionHandleLock) {
                int result = mSTHumanActionNative.createInstanceFromAssetFile(MODEL_NAME_ACTION,
                        131184, mContext.getAssets());

                Logs.i(TAG, "qs: init sensetime sdk:" + result);
                // The handle is marked usable only when creation succeeded
                if (result == 0) {
                    mIsCreateHumanActionHandleSucceeded = true;
                    // The parameter is applied only after creation succeeds, still inside the
                    // lock.
                    mSTHumanActionNative.setParam(2, 0.35f);
                }
            }
        });
    }

    public boolean isHuamanActionHandleSuccessed() {
        // mCheckedLicensed starts true and this class never changes it, so the result follows
        // handle creation.
        return mCheckedLicensed && mIsCreateHumanActionHandleSucceeded;
    }


    public STHumanAction humanActionDetect(byte[] bytesImg, int imageFormat, boolean isBackCamera, int imgWidth, int imgHeight) {
        if (this.isHuamanActionHandleSuccessed()) {
            // Held during detection so it cannot overlap model loading or the destroy in finalize.
            synchronized (mHumanActionHandleLock) {
                //orientation derived from the device direction and image shape
                int orientation = getCurrentOrientation(imageFormat, isBackCamera, imgWidth, imgHeight);
                return mSTHumanActionNative.humanActionDetect(bytesImg, imageFormat,
                        7L,
                        orientation, imgWidth, imgHeight);
            }
        }
        return null;
    }

    public void onResume() {
        mAccelerometer.start();
    }

    public void onPause() {
        mAccelerometer.stop();
    }

    /**
     * Maps the accelerometer direction and image shape to an orientation value from 0 to 3. For
     * example, direction 1 with a 720x1280 image counts as portrait and gives 2. Direction 3 with
     * a 1280x720 front-camera image whose format is not 6 falls to the last branch and gives 1.
     */
    private  int getCurrentOrientation(int imageFormat, boolean isBackCamera, int imgWidth, int imgHeight) {
        int dir = Accelerometer.getDirection();
        // 0 when width is less than height and 1 otherwise, so a square image counts as landscape.
        int isLandscape = imgWidth < imgHeight ? 0 : 1;
        int orientation = 0;
        if (dir == 0) {
            if (isLandscape == 0) {
                orientation = 3;
            } else {
                // In landscape, format 6 changes the result in every branch, and a back camera
                // also changes it for direction 1 and for the final branch.
                if (imageFormat == 6) {
                    orientation = 2;
                } else {
                    orientation = 0;
                }
            }
        } else if (dir == 1) {
            if (isLandscape == 0) {
                orientation = 2;
            } else {
                if (imageFormat == 6 || isBackCamera) {
                    orientation = 1;
                } else {
                    orientation = 3;
                }
            }
        } else if (dir == 2) {
            if (isLandscape == 0) {
                orientation = 1;
            } else {
                if (imageFormat == 6) {
                    orientation = 0;
                } else {
                    orientation = 2;
                }
            }
        } else {
            if (isLandscape == 0) {
                orientation = 0;
            } else {
                if (imageFormat == 6 || isBackCamera) {
                    orientation = 3;
                } else {
                    orientation = 1;
                }
            }
        }

        return orientation;
    }
}

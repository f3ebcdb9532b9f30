/*
 * Runs OrangeFilter beauty, colour filter, sticker and gesture effects over camera frames on the
 * GL thread. init copies bundled model and effect assets into the app's files directory, checks
 * the licence, creates the native context and helper objects, and loads the beauty packages; the
 * setters then add effects to that context. doBeauty runs once per frame. It draws the external
 * camera texture into mTextureIn through mFrameBuffer, runs the enabled effects from mTextureIn
 * into mTextureOut, draws the result into the caller's framebuffer and copies it through a
 * LazyFilter. The caller must assign mCameraTexture, mOESTexture, mTextureIn, mTextureOut and
 * mFrameBuffer before the first doBeauty, because this class does not create them. Release frees
 * the GL objects and the native context.
 */
package com.dravarix.qttlivevideo.VideoPreProcess;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.orangefilter.OrangeFilter;
import com.dravarix.qttlivevideo.TurboEnumerates;
import com.dravarix.qttlivevideo.VideoEvent;
import com.dravarix.qttlivevideo.mp4processor.egl.MatrixUtils;
import com.dravarix.qttlivevideo.mp4processor.filter.BaseFilter;
import com.dravarix.qttlivevideo.mp4processor.filter.LazyFilter;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Acts as the library's log listener, which init registers with setLogCallback, so native log
 * lines go to logcat under the TurboEngine tag.
 */
public class SDKYYBeauty implements OrangeFilter.OF_LogListener {

    /**
     * Shared by all instances and read only by init, so the setter must be called before init to
     * take effect.
     */
    static String SerialNumber = "YOUR_ORANGEFILTER_SERIAL_NUMBER";
    public static void setSDKYYBeautySerialNumber(String strSerialNumber) {
        SerialNumber = strSerialNumber;
    }
    //美颜，滤镜，贴纸，手势识别
    private int mOFContext;
    private OrangeFilter.OF_FrameData mFrameData;
    public SurfaceTexture mCameraTexture;
    public GLTexture mTextureIn;
    public GLTexture mTextureOut;
    public GLTexture mSenderTextureOut;
    /**
     * Single-element descriptor arrays allocated once in init; doBeauty rewrites their fields each
     * frame.
     */
    private OrangeFilter.OF_Texture[] mInputs;
    private OrangeFilter.OF_Texture[] mOutputs;
    private ByteBuffer mTextureOutBuffer;
    private int previewWidth;
    private int previewHeight;
    private int renderWidth;
    private int renderHeight;
    private QuadRenderer mQuadRendererOES;
    private QuadRenderer mQuadRenderer;
    public GLTexture mOESTexture;
    public int mFrameBuffer;
    private float[] mIdentityMatrix;
    /**
     * Set in init; frame timestamps are measured in seconds from this moment.
     */
    private long mStartTime = 0;

    public YYBeautyUtil yyBeautyUtil;
    public YYFilterUtil yyFilterUtil;
    public YYStickerUtil yyStickerUtil;
    YYAccelerometer accelerometer;

    /**
     * One entry per distinct gesture path; setGesturePath reuses an entry whose path matches
     * instead of adding a duplicate.
     */
    private List<YYGestureUtil> yyGestures = new ArrayList<>();
    private BaseFilter mFilter;
    /**
     * Texture produced by the LazyFilter copy in doBeauty and handed out by getSenderTextureId.
     */
    private int outTextureID;

    private VideoEvent.EventListener mListener = null;
    /**
     * Makes the sticker-start event fire once per sticker run; it is cleared when the sticker
     * reports that its animation stopped.
     */
    private boolean mInStickerEffect = false;
    private boolean isDoBeauty;

    static String TAG = "SDKYYBeauty";

    @Override
    public void logCallBackFunc(String msg) {
        Log.e("TurboEngine","yy log:"+msg);
    }

    @Override
    public void logCallBackFunc2(String msg, int i) {
        Log.e("TurboEngine","yy log2:"+msg+", i:"+i);
    }

    /**
     * Prepends the app's internal files directory, for example "/Orange/effects" becomes filesDir
     * plus "/Orange/effects"; if the lookup throws, the relative path is returned unchanged.
     */
    private String getFilePath(Context context, String strPath) {
        String agreementPath = null;
        try {
            agreementPath = context.getApplicationContext().getFilesDir().getPath();
        } catch (Exception e) {
            Log.e("TurboEngine",  "SDKYYBeauty getFilePath error : " + e.getMessage());
        }

        if (agreementPath != null) {
            String strAgreementPath = agreementPath + strPath;
            return strAgreementPath;
        } else {
            return strPath;
        }
    }

    public void setEventListener(VideoEvent.EventListener listener)
    {
        mListener = listener;
    }

    /**
     * Deletes depth first, children before their directory, because File.delete fails on a
     * directory that is not empty.
     */
    private void deleteFile(File file){
        //当前文件是目录，就删除其下的所有文件(包括子目录)，最后删除当前文件
        if(file.isDirectory()){
            //列出当前文件夹下的所有文件
            File[] files = file.listFiles();
            //递归删除当前文件夹下的所有文件(包括子目录)
            for(int i = 0; i < files.length; i++){
                deleteFile(files[i]);
            }
            //删除当前目录
            file.delete();
        }else{
            if(file.exists()){
                file.delete();
            }
        }
    }

    /**
     * Returns the licence check result, where 0 means valid; a nonzero result is logged but setup
     * still continues.
     */
    public int init(Context context)
    {
        String strOFLicensePath    = getFilePath(context, "/Orange/of_offline_license.license");
        String strEffectPath       = getFilePath(context, "/Orange/effects");
        String strVenusModelPath   = getFilePath(context, "/Orange/models/venus_models");
        String strVenusFacePath    = getFilePath(context, "/Orange/models/venus_models/face");
        String strVenusGesturePath = getFilePath(context, "/Orange/models/venus_models/gesture");
        String strVenusSegmentPath = getFilePath(context, "/Orange/models/venus_models/segment");
        String strOrangePath       = getFilePath(context, "/Orange");
        try {
            // If the last face model file is missing, the whole Orange tree is deleted, so the
            // directory checks below find nothing and extract every asset again.
            File FileEffectPath = new File(strOrangePath);
            File FilePptx = new File(strVenusFacePath+"/Face_Key_Points_5.vnmodel");

            if(!FilePptx.isFile() || !FilePptx.exists() ) {
                Log.e("TurboEngine",  "delete orange effects files");
                deleteFile(FileEffectPath);
            }
        } catch (Exception ex){
        }

        // Each asset directory is extracted only when it is absent; an existing directory is left
        // as it is unless the wipe above removed it.
        File cPath = new File(strVenusFacePath);
        if (cPath.isDirectory() == false || cPath.exists() == false) {
            new File(strVenusFacePath).mkdirs();
            OrangeFilter.extractAssetsDir(context.getAssets(),"Orange/models/venus_models/face",strVenusFacePath);
        }
        File cPath1 = new File(strVenusGesturePath);
        if (cPath1.isDirectory() == false || cPath1.exists() == false) {
            new File(strVenusGesturePath).mkdirs();
            OrangeFilter.extractAssetsDir(context.getAssets(),"Orange/models/venus_models/gesture",strVenusGesturePath);
        }
        File cPath2 = new File(strVenusSegmentPath);
        if (cPath2.isDirectory() == false || cPath2.exists() == false) {
            new File(strVenusSegmentPath).mkdirs();
            OrangeFilter.extractAssetsDir(context.getAssets(),"Orange/models/venus_models/segment",strVenusSegmentPath);
        }
        File cPath3 = new File(strEffectPath);
        if (cPath3.isDirectory() == false || cPath3.exists() == false) {
            new File(strEffectPath).mkdirs();
            OrangeFilter.extractAssetsDir(context.getAssets(),"Orange/effects",strEffectPath);
        }
        int ret = OrangeFilter.checkSerialNumber(context,
                SerialNumber,
                strOFLicensePath);
        if (ret != 0)
        {
            Log.e("TurboEngine", "OrangeFilter license invalid. ret = [" + ret + "]ofLicensePath:"+strOFLicensePath);
        }
        mIdentityMatrix = new float[16];
        Matrix.setIdentityM(mIdentityMatrix, 0);
        mFrameData = new OrangeFilter.OF_FrameData();
        //清除所有手势
        for (YYGestureUtil yyGesture : yyGestures)
        {
            yyGesture.destoryEffect(mOFContext);
        }
        yyGestures.clear();
        accelerometer = new YYAccelerometer(context);
        accelerometer.start();
        yyBeautyUtil = new YYBeautyUtil();
        yyFilterUtil = new YYFilterUtil();
        yyStickerUtil = new YYStickerUtil();
        mOFContext = OrangeFilter.createContext();

        // Set ModelPath
        String[] strVenusFaceModelPath = new String[6];
        strVenusFaceModelPath[0] = strVenusModelPath + "/face/Face_Key_Points_0.vnmodel";
        strVenusFaceModelPath[1] = strVenusModelPath + "/face/Face_Key_Points_1.vnmodel";
        strVenusFaceModelPath[2] = strVenusModelPath + "/face/Face_Key_Points_2.vnmodel";
        strVenusFaceModelPath[3] = strVenusModelPath + "/face/Face_Key_Points_3.vnmodel";
        strVenusFaceModelPath[4] = strVenusModelPath + "/face/Face_Key_Points_4.vnmodel";
        strVenusFaceModelPath[5] = strVenusModelPath + "/face/Face_Key_Points_5.vnmodel";
        OrangeFilter.setVenusModels(mOFContext, 0, strVenusFaceModelPath);
        // Set Modelpath
        String[] strVenusSegmentModelPath = new String[2];
        strVenusSegmentModelPath[0] = strVenusModelPath + "/segment/Background_Segmentation_0.dat";
        strVenusSegmentModelPath[1] = strVenusModelPath + "/segment/Background_Segmentation_1.dat";
        OrangeFilter.setVenusModels(mOFContext, 1, strVenusSegmentModelPath);
        // Set Modelpath
        String[] strVenusGestureModelPath = new String[3];
        strVenusGestureModelPath[0] = strVenusModelPath + "/gesture/Gesture_Recognition_0.vnmodel";
        strVenusGestureModelPath[1] = strVenusModelPath + "/gesture/Gesture_Recognition_1.vnmodel";
        strVenusGestureModelPath[2] = strVenusModelPath + "/gesture/Gesture_Recognition_2.vnmodel";
        OrangeFilter.setVenusModels(mOFContext, 2, strVenusGestureModelPath);

        // A zero handle is only logged here; the calls after this point still receive it.
        if (mOFContext == 0)
        {
            Log.e("TurboEngine", "venusModelPath invalid");
        }

        //设置美颜
        String basicPath = strEffectPath + "/ef_beauty_basic.zip";
        String thinFacePath = strEffectPath + "/ef_basicthinface_1.2.0.zip";
        String faceLiftPath = strEffectPath + "/ef_faceliftingopt_1.2.1.zip";
        yyBeautyUtil.setBasicEffectPath(mOFContext, basicPath);
        yyBeautyUtil.setThinFacePath(mOFContext, thinFacePath);
        yyBeautyUtil.setFaceLiftPath(mOFContext, faceLiftPath);
        OrangeFilter.setLogCallback(this);
        mInputs = new OrangeFilter.OF_Texture[1];
        mOutputs = new OrangeFilter.OF_Texture[1];

        mInputs[0] = new OrangeFilter.OF_Texture();
        mOutputs[0] = new OrangeFilter.OF_Texture();

        mQuadRendererOES = new QuadRenderer(true);
        mQuadRenderer = new QuadRenderer(false);

        mStartTime = System.currentTimeMillis();

        mFilter = new LazyFilter();
        mFilter.create();
        return ret;
    }

    /**
     * Stores the camera size; doBeauty passes these two values to the native frame data in swapped
     * order.
     */
    public void setCaptereSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setRenderSize(int width, int height) {
        renderWidth = width;
        renderHeight = height;
    }

    /**
     * Maps the enum to an option index relative to TurboBeautyYyOpacity, so that constant gives 0
     * and the next gives 1; the value is truncated, for example 45.7 becomes 45.
     */
    public void setBeautyParam(TurboEnumerates.turbo_beauty_type type, float value)
    {
        if (yyBeautyUtil != null)
        {
            yyBeautyUtil.setBeautyOptionValue(type.ordinal()-TurboEnumerates.turbo_beauty_type.TurboBeautyYyOpacity.ordinal(), (int) value);
        }
    }

    public void setFilterStyle(String styleName)
    {
        if (yyFilterUtil != null && mOFContext > 0)
        {
            yyFilterUtil.setFilterPath(mOFContext, styleName);
        }
        else
        {
            Log.e("TurboEngine", "please init yy beauty");
        }
    }

    public void setFilterIntensity(int intensity)
    {
        if (yyFilterUtil != null && mOFContext > 0)
        {
            yyFilterUtil.setFilterIntensity(intensity);
        }
        else
        {
            Log.e("TurboEngine", "please init yy beauty");
        }
    }

    public void setStickerPath(String path)
    {
        if (yyStickerUtil != null && mOFContext > 0)
        {
            yyStickerUtil.setStickerPath(mOFContext, path);
        }
        else
        {
            Log.e("TurboEngine", "please init yy beauty");
        }
    }

    /**
     * Returns -1 for a null path when a context exists, 0 when a new gesture loads, -2 when a new
     * one fails to load (it is not kept), 1 when an existing one is updated, and -3 when that
     * update fails.
     */
    public int setGesturePath(String path, boolean bShow)
    {
        if (path == null && mOFContext > 0) return -1;
        YYGestureUtil gesture = null;
        //查找是否已经存在
        if (!yyGestures.isEmpty()) {
            // The loop does not break, so if several entries matched, the last would win.
            for (YYGestureUtil yyGesture : yyGestures) {
                if (yyGesture.getPath().equals(path)) {
                    gesture = yyGesture;
                }
            }
        }

        if (gesture == null) {
            Log.e("TurboEngine", "setGesturePath ====> create new gesture, isShow: "+bShow);
            gesture = new YYGestureUtil();
            if (!gesture.setGuesturePath(mOFContext, path, bShow)) {
                return -2;
            }
            yyGestures.add(gesture);
            return 0;
        } else {
            Log.e("TurboEngine", "setGesturePath ====> already created gesture, isShow: "+bShow);
            if (!gesture.setGuesturePath(mOFContext, path, bShow)) {
                return -3;
            }
        }

        return 1;
    }

    /**
     * Attaches the texture as colour attachment 0 of fb and leaves fb bound; an incomplete status
     * is only logged.
     */
    private void bindFrameBuffer(int fb, GLTexture texture) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
               texture.getTarget(), texture.getTextureId(), 0);
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Log.e("TurboEngine","bindFrameBuffer failed status: " + status);
        }
    }

    /**
     * Returns the output texture ID, or -1 before init or after Release; it must run on the thread
     * whose GL context owns the textures and the SurfaceTexture.
     */
    public int doBeauty(int degree, boolean front, ReadedImage readedImage, ByteBuffer glBuffer)
    {
        if (mOFContext == 0) return -1;
                // Latches the newest camera frame into the external texture that the OES renderer
                // samples below.
                mCameraTexture.updateTexImage();

                float[] matrix = new float[16];
                Matrix.setIdentityM(matrix, 0);

                // The front camera is rotated 270 degrees about z; the back camera is rotated -270
                // degrees and then flipped with MatrixUtils.flip.
                if (front) {
                    Matrix.rotateM(matrix, 0, 270, 0, 0, 1);
                } else {
                    Matrix.rotateM(matrix, 0, -270, 0, 0, 1);
                    MatrixUtils.flip(matrix, false, true);
                }

                readedImage.frontCamera=front;
                readedImage.orientation = degree;
                int dir = YYAccelerometer.getDirection();
                if(front)//前置
                {
                }
                else {//后置
                    // For the back camera, directions 0 and 2 swap and others pass through, for
                    // example 0 becomes 2, 2 becomes 0 and 1 stays 1.
                    dir = dir==0? 2:(dir==2?0:dir);
                }
                readedImage.dir = dir;
                // Gives the native side an empty face array instead of null before the first frame
                // that fills it.
                if(mFrameData.faceFrameDataArr==null){
                    mFrameData.faceFrameDataArr = new OrangeFilter.OF_FaceFrameData[0];
                }

                // Saves the caller's framebuffer binding so it can be restored after the offscreen
                // passes.
                int[] oldFB = new int[1];
                GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, oldFB, 0);

                bindFrameBuffer(mFrameBuffer, mTextureIn);
                setViewportAndClear(mTextureIn.getWidth(),mTextureIn.getHeight());

                //处理数据
                mInputs[0].width  = mTextureIn.getWidth();//pix width
                mInputs[0].height = mTextureIn.getHeight();//pix height
                mInputs[0].format = mTextureIn.getFormat();
                mInputs[0].target = mTextureIn.getTarget();
                mInputs[0].textureID = mTextureIn.getTextureId();

                // Renders the camera frame into mTextureIn, which is attached to mFrameBuffer,
                // producing the effects' input texture.
                mQuadRendererOES.draw(matrix, mOESTexture.getTextureId());


                mOutputs[0].width = mTextureOut.getWidth();//pix width
                mOutputs[0].height = mTextureOut.getHeight();//pix height
                mOutputs[0].format = mTextureOut.getFormat();
                mOutputs[0].target = mTextureOut.getTarget();
                mOutputs[0].textureID = mTextureOut.getTextureId();

                // Effects are applied in this order: basic beauty, thin face, face lift, filter,
                // visible gestures, then the sticker last, which the result check below depends
                // on.
                Vector<Integer> items = new Vector<>();
                if (yyBeautyUtil.getBasicEffect() != 0) {
                    items.add(yyBeautyUtil.getBasicEffect());
                }
                if (yyBeautyUtil.getThinFaceEffect() != 0) {
                    items.add(yyBeautyUtil.getThinFaceEffect());
                }
                if (yyBeautyUtil.getFaceLiftEffect() != 0) {
                    items.add(yyBeautyUtil.getFaceLiftEffect());
                }

                if (yyFilterUtil.getEffect() != 0) {
                    items.add(yyFilterUtil.getEffect());
                }

                if (!yyGestures.isEmpty()) {
                    for (YYGestureUtil gestureUtil : yyGestures) {
                        if (gestureUtil.getBShow()) {
                            items.add(gestureUtil.getEffect());
                        }
                    }
                }

                // Fires event 8449 only on the first frame of a sticker run.
                if (yyStickerUtil.getEffect() != 0) {
                    items.add(yyStickerUtil.getEffect());
                    if(mListener!=null && !mInStickerEffect)
                    {
                        mListener.onVideoEvent(8449);
                        mInStickerEffect = true;
                    }
                }


                mFrameData.imageData = readedImage.data;
                mFrameData.imageDir = readedImage.dir;
                mFrameData.orientation = readedImage.orientation;
                // Width and height take the preview size in swapped order, and the row stride
                // equals the width.
                mFrameData.width = previewHeight;
                mFrameData.height = previewWidth;
                mFrameData.widthStep = mFrameData.width;
                mFrameData.format = 9;
                // The elapsed time is converted to seconds, for example 2500 ms becomes 2.5f.
                mFrameData.timestamp = (System.currentTimeMillis() - mStartTime) / 1000.0f;
                mFrameData.isUseCustomHarsLib = false;
                mFrameData.trackOn = false;
                mFrameData.curNode = 0;
                mFrameData.pickOn = false;
                mFrameData.pickResult = false;
                mFrameData.frontCamera = readedImage.frontCamera;

                // With no effect enabled, no native call is made for this frame.
                if (items.size() > 0) {
                    OrangeFilter.prepareFrameData(mOFContext, mFrameData);

                    int[] items2 = new int[items.size()];
                    int[] results = new int[items.size()];
                    for (int i = 0; i < items.size(); i++) items2[i] = items.get(i);
                    OrangeFilter.applyFrameBatch(mOFContext, items2, mInputs, mOutputs, results);

                    //sticker
                    if (results[items.size()-1] == 7)
                    {
                        Log.e("TurboEngine", "sticker OF_Result_AnimationStoped");
                        mInStickerEffect = false;
                        yyStickerUtil.destoryEffect(mOFContext);
                        if(mListener!=null)
                        {
                            mListener.onVideoEvent(8450);
                        }
                    }
                }
                // Restores the caller's framebuffer and draws the processed texture into it at
                // render size.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, oldFB[0]);
                setViewportAndClear(renderWidth, renderHeight);
                mQuadRenderer.draw(mIdentityMatrix, mTextureOut.getTextureId());
                // Copies the output into the LazyFilter's own texture for getSenderTextureId; the
                // method still returns the mTextureOut ID.
                outTextureID = mFilter.drawToTexture(mOutputs[0].textureID,renderWidth, renderHeight);
                return mOutputs[0].textureID;
    }

    public int getSenderTextureId()
    {
        return outTextureID;
    }

    private void setViewportAndClear(int width,  int height) {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Computes src × dst into a temporary array, then copies it into dst, because
     * Matrix.multiplyMM must not write over one of its inputs.
     */
    private void multiplyMatrixRight(float[] src, float[] dst) {
        float[] temp = new float[16];
        Matrix.multiplyMM(temp, 0, src, 0, dst, 0);
        System.arraycopy(temp, 0, dst, 0, 16);
    }

    /**
     * Always drops the listener; the rest returns early when the context is 0 or the OES renderer
     * is already gone, so a second call frees nothing twice. GL objects are freed before the
     * native context is destroyed.
     */
    public void Release()
    {
        if(mListener!=null)
        {
            mListener = null;
        }
        if(mOFContext == 0 || mQuadRendererOES==null) return;
        mQuadRendererOES.release();
        mQuadRendererOES = null;

        mQuadRenderer.release();
        mQuadRenderer = null;

        if(mOESTexture!=null) {
            mOESTexture.release();
            mOESTexture = null;
        }

        if(mTextureIn!=null) {
            mTextureIn.release();
            mTextureIn = null;
        }
        if(mTextureOut!=null) {
            mTextureOut.release();
            mTextureOut = null;
        }

        if(mFrameBuffer!=0)
        {
            GLES20.glDeleteFramebuffers(1,new int[]{mFrameBuffer},0);
            mFrameBuffer = 0;
        }

        accelerometer.stop();

        OrangeFilter.destroyContext(mOFContext);
        mOFContext = 0;
    }

    /**
     * Per-frame camera image filled by the caller; doBeauty sets frontCamera, orientation and dir
     * on it and then copies its data and those fields into the native frame data.
     */
    public static class ReadedImage {
        public int width;
        public int height;

        public byte data[];
        public int dir;
        public int orientation;

        public boolean frontCamera;//标识前后置

        public boolean used = true;
    }

}

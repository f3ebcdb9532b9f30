// Stand-in for the OrangeFilter effects SDK: without its native library no licence, context or effect can be created (0 is the invalid id); asset extraction is done for real.
package com.orangefilter;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OrangeFilter {
    public static final int OF_Result_Success = 0;
    public static final int OF_Result_Failed = 1;
    private static OF_LogListener logListener;

    public interface OF_LogListener {
        void logCallBackFunc(String msg);

        void logCallBackFunc2(String msg, int level);
    }

    public static class OF_Texture {
        public int textureID;
        public int target;
        public int format;
        public int width;
        public int height;
    }

    public static class OF_FaceFrameData {
    }

    public static class OF_FrameData {
        public byte[] imageData;
        public int imageDir;
        public int width;
        public int height;
        public int widthStep;
        public int format;
        public int orientation;
        public boolean frontCamera;
        public float timestamp;
        public int curNode;
        public boolean pickOn;
        public boolean pickResult;
        public boolean trackOn;
        public boolean isUseCustomHarsLib;
        public OF_FaceFrameData[] faceFrameDataArr;
    }

    public static class OF_EffectInfo {
        public int filterCount;
        public int[] filterList = new int[0];
    }

    public static class OF_Param {
        public String name;
    }

    public static class OF_Paramf extends OF_Param {
        public float val;
        public float defVal;
        public float minVal;
        public float maxVal;
    }

    public static int checkSerialNumber(android.content.Context context, String serialNumber, String licensePath) {
        log("checkSerialNumber: native library absent");
        return OF_Result_Failed;
    }

    public static void setLogCallback(OF_LogListener listener) {
        logListener = listener;
    }

    /**
     * The listener's only message is the one from checkSerialNumber, and logCallBackFunc2 is never
     * called. With the SDK's native library, the listener would also receive the library's own log
     * output.
     */
    private static void log(String msg) {
        if (logListener != null) logListener.logCallBackFunc(msg);
    }

    public static int createContext() {
        return 0;
    }

    public static int createContext(String venusModelPath) {
        return 0;
    }

    public static int destroyContext(int context) {
        return OF_Result_Failed;
    }

    public static int setVenusModels(int context, int type, String[] modelPaths) {
        return OF_Result_Failed;
    }

    public static int createEffectFromPackage(int context, String packagePath) {
        return 0;
    }

    public static int destroyEffect(int context, int effect) {
        return OF_Result_Failed;
    }

    public static int getEffectInfo(int context, int effect, OF_EffectInfo info) {
        info.filterCount = 0;
        info.filterList = new int[0];
        return OF_Result_Failed;
    }

    public static int getFilterParamCount(int context, int filter) {
        return 0;
    }

    public static String getFilterParamName(int context, int filter, int index) {
        return null;
    }

    public static OF_Param getFilterParamData(int context, int filter, String paramName) {
        return null;
    }

    public static int setFilterParamData(int context, int filter, String paramName, OF_Param param) {
        return OF_Result_Failed;
    }

    public static int prepareFrameData(int context, OF_FrameData frameData) {
        return OF_Result_Failed;
    }

    /**
     * Nothing is rendered: the output textures and results array are left exactly as passed. With
     * the SDK, effects are drawn into the outputs.
     */
    public static int applyFrameBatch(int context, int[] effects, OF_Texture[] inputs, OF_Texture[] outputs,
                                      int[] results) {
        return OF_Result_Failed;
    }

    /** Copies an asset folder, recursively, to a directory on disk. */
    public static boolean extractAssetsDir(AssetManager assets, String assetDir, String targetDir) {
        try {
            String[] children = assets.list(assetDir);
            File target = new File(targetDir);
            if (children == null || children.length == 0) {
                File parent = target.getParentFile();
                if (parent != null) parent.mkdirs();
                try (InputStream in = assets.open(assetDir); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                }
                return true;
            }
            target.mkdirs();
            boolean ok = true;
            for (String child : children) {
                ok &= extractAssetsDir(assets, assetDir + "/" + child, targetDir + "/" + child);
            }
            return ok;
        } catch (IOException e) {
            return false;
        }
    }
}

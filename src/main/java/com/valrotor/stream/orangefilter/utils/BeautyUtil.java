/*
 * Maps 0 to 100 slider values from the beauty UI onto float parameters of OrangeFilter effects.
 * setEffect finds, for each named parameter, which filter inside the loaded basic, advanced and
 * simple effects owns it, and setFilterEffect does the same for the preset colour filters. The
 * resulting filter IDs go into beautyEffectIds, easyFilterId and filterEffectIds. The set*Value
 * methods read each parameter's range from OrangeFilter, scale the slider value into it and write
 * it back. A full YyBeautyParam is applied only once both load flags are true; until then it is
 * deferred and restored by whichever load finishes last.
 */
package com.valrotor.stream.orangefilter.utils;

import android.os.Handler;
import android.os.Looper;

import com.orangefilter.OrangeFilter;
import com.orangefilter.OrangeFilter.OF_EffectInfo;
import com.orangefilter.OrangeFilter.OF_Paramf;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.stream.beauty.bean.YyBeautyParam;
import com.valrotor.stream.beauty.yy.YyBeautyManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 美颜设置帮助工具
 * <p>
 * 基础美颜：包含磨皮、美白
 * 高级美颜：包括大小眼、瘦脸等类型
 * 其他：简单美颜、常用滤镜
 */
public class BeautyUtil {

    private static final String TAG = "BeautyUtil";

    /**
     * 基础美颜索引对应的参数名称---磨皮、美白
     */
    private static final String[] BASIC_BEAUTY_OPTION_NAMES = {"Opacity", "Intensity"};

    /**
     * 高级美颜索引对应的参数名称--大小眼、瘦脸等
     */
    private static final String[] ADV_BEAUTY_OPTION_NAMES = {
            "ThinfaceIntensity", "BigSmallEyeIntensity",
            "SmallfaceIntensity", "SquashedFaceIntensity",
            "ThinNoseIntensity", "ChinLiftingIntensity",
            "ThinmouthIntensity", "ForeheadLiftingIntensity",
            "EyesOffset", "EyesRotationIntensity"};

    /**
     * 美颜参数名称对应的滤镜ID
     */
    private static Map<String, Integer> beautyEffectIds = new HashMap<>();

    /**
     * 基础美颜的默认设置值
     */
    private int[] DEFAULT_BASIC_VALUE = new int[BASIC_BEAUTY_OPTION_NAMES.length];

    /**
     * 高级美颜默认设置值
     */
    private int[] DEFAULT_ADV_VALUE = new int[ADV_BEAUTY_OPTION_NAMES.length];

    /**
     * 简单美颜滤镜ID
     */
    private int easyFilterId = -1;

    /**
     * 简单美颜滤镜的默认设置值
     */
    private int easyDefaultVal = 0;

    /**
     * 常用滤镜索引+1--滤镜ID
     */
    private int[] filterEffectIds = new int[6];

    /**
     * 手势滤镜对应ID
     */
    private int[] gestureEffectIds = new int[3];

    /**
     * OrangeFilter上下文
     */
    private int mContext = 0;

    /**
     * 基本美颜是否已就绪
     */
    private boolean mBeautyReady = false;

    /**
     * 滤镜功能是否已就绪
     */
    private boolean mFilterReady = false;

    /**
     * 是否等待恢复设置
     */
    private boolean mWaitToRestore = false;

    /**
     * Until setEffect runs, mContext stays 0 and both ready flags stay false, so every set*Value
     * call returns early and setShapeEffectByParam only defers.
     */
    public BeautyUtil() {
        QuLogUtils.d("create new " + "BeautyUtil");
    }

    /**
     * 设置默认值
     *
     * @param context     OrangeFilter上下文
     * @param basicEffect 基本美颜特效的EffectID
     * @param advEffect   高级美颜效果的EffectId
     * @param easyEffect  简单美颜对应的EffectId
     */
    public synchronized void setEffect(int context, int basicEffect, int advEffect, int easyEffect) {
        // The context must be stored before the init calls below, because each of them queries
        // OrangeFilter through mContext.
        mContext = context;
        QuLogUtils.d("setEffect, basicEffect:" + basicEffect + ", advEffect:" + advEffect
                + ", easyEffect:" + easyEffect);

        // These lookups run before mBeautyReady is recomputed, so initFilterInfo inside them sees
        // the flag from the previous state; while it is still false no parameter data is read and
        // the stored defaults become -1, while the easy default keeps its old value.
        initBasicBeautyOption(basicEffect);
        initAdvBeautyOption(advEffect);
        initEasyBeautyOption(easyEffect);

        // A zero for any one of the three effect IDs marks the whole beauty set as not ready; e.g.
        // setEffect(ctx, 5, 7, 0) still fills the basic and advanced IDs but leaves mBeautyReady
        // false.
        if (basicEffect == 0 || advEffect == 0 || easyEffect == 0) {
            mBeautyReady = false;
        } else {
            mBeautyReady = true;
        }

        if (!mBeautyReady) {
            showToast("基础美颜加载失效，请尝试重新开播恢复!");
        } else if (mFilterReady && mWaitToRestore) {
            // 美颜就绪后，恢复之前等待设置的美颜参数
            setShapeEffectByParam(YyBeautyManager.getInstance().getCurBeautyParam());
            // Cleared only after the restore, so a later setEffect or setFilterEffect does not
            // apply the same param a second time.
            mWaitToRestore = false;
        }
    }

    /**
     * 设置滤镜效果
     *
     * @param effectIds 滤镜ID集合，从1开始计数
     */
    public synchronized void setFilterEffect(int[] effectIds) {
        QuLogUtils.d("setFilterEffect");
        // The flag starts true and is cleared by the first zero entry, so it stays true only when
        // every entry from index 1 onward is non-zero.
        mFilterReady = true;
        String optionName = BASIC_BEAUTY_OPTION_NAMES[1];
        int filterID;
        // Index 0 of effectIds is skipped, so filterEffectIds[i] lines up with the 1-based
        // position passed to setFilterEffectValue; slots resolved before a zero keep their IDs
        // even though the flag turns false.
        for (int i = 1; i < effectIds.length; ++i) {
            if (effectIds[i] == 0) {
                mFilterReady = false;
                break;
            }
            // Each preset is located by its Intensity parameter; a -1 result leaves that slot's
            // earlier value untouched.
            filterID = initFilterID(optionName, effectIds[i]);
            if (filterID != -1) {
                filterEffectIds[i] = filterID;
                QuLogUtils.d("[setFilterEffect] add filter effect:" + effectIds[i] + ", filterID:" + filterID);
            }
        }

        if (!mFilterReady) {
            showToast("滤镜加载失效，请尝试重新开播恢复!");
        } else {
            // 滤镜就绪后，恢复之前等待设置的美颜参数
            if (mBeautyReady && mWaitToRestore) {
                // Reads the latest param from YyBeautyManager instead of a saved copy, so settings
                // changed while loading was pending are the ones applied.
                setShapeEffectByParam(YyBeautyManager.getInstance().getCurBeautyParam());
                mWaitToRestore = false;
            }
        }
    }

    /**
     * 释放美颜资源
     */
    public synchronized void unInit() {
        // Only the flags and context are reset; the static beautyEffectIds map, easyFilterId,
        // easyDefaultVal and filterEffectIds keep their values until the next setEffect or
        // setFilterEffect overwrites them.
        mWaitToRestore = false;
        mBeautyReady = false;
        mFilterReady = false;
        mContext = 0;
    }

    /**
     * 初始化基本美颜---默认设置值
     *
     * @param beautyEffect 基本美颜的EffectID
     */
    private synchronized void initBasicBeautyOption(int beautyEffect) {
        QuLogUtils.d("initBasicBeautyOption beautyEffect:" + beautyEffect);
        // A zero effect ID returns at once, leaving earlier filter IDs and defaults in place.
        if (beautyEffect == 0) {
            return;
        }
        OF_EffectInfo effectInfo = new OF_EffectInfo();
        String optionName;
        for (int i = 0; i < BASIC_BEAUTY_OPTION_NAMES.length; i++) {
            optionName = BASIC_BEAUTY_OPTION_NAMES[i];
            // A -1 result means no filter of the effect exposes this parameter, so the map entry
            // is not written and setBasicEffectValue rejects the option unless an earlier call
            // stored it.
            int FilterID = initFilterID(optionName, beautyEffect);
            if (FilterID != -1) {
                beautyEffectIds.put(optionName, FilterID);
                QuLogUtils.d("[initBasicBeautyOption] add filter id optionName:" + optionName + ", filterID:" + FilterID);
            }
            OrangeFilter.getEffectInfo(mContext, beautyEffect, effectInfo);
            OF_Paramf param = initFilterInfo(optionName, FilterID);
            int defaultValue = -1;
            if (param != null) {
                // The default is defVal as a percentage of the range width; e.g. defVal 0.3 over
                // 0..1 gives 30. minVal is not subtracted, so a range of -1..1 with defVal 0 gives
                // 0.
                defaultValue = ((int) (param.defVal / (param.maxVal - param.minVal) * 100));
            }
            DEFAULT_BASIC_VALUE[i] = defaultValue;
        }
    }

    /**
     * 初始化高级美颜--默认设置值
     *
     * @param advBeautyEffect 高级美颜效果的EffectId
     */
    private synchronized void initAdvBeautyOption(int advBeautyEffect) {
        QuLogUtils.d("initAdvBeautyOption advBeautyEffect:" + advBeautyEffect);
        if (advBeautyEffect == 0) {
            return;
        }
        OF_EffectInfo effectInfo = new OF_EffectInfo();
        String optionName;
        // Index i matches the position argument of setAdvEffectValue; e.g. index 1 is
        // BigSmallEyeIntensity.
        for (int i = 0; i < ADV_BEAUTY_OPTION_NAMES.length; i++) {
            optionName = ADV_BEAUTY_OPTION_NAMES[i];
            int FilterID = initFilterID(optionName, advBeautyEffect);
            if (FilterID != -1) {
                beautyEffectIds.put(optionName, FilterID);
                QuLogUtils.d("[initAdvBeautyOption] add filter id optionName:" + optionName + ", filterID:" + FilterID);
            }
            OrangeFilter.getEffectInfo(mContext, advBeautyEffect, effectInfo);
            OF_Paramf param = initFilterInfo(optionName, FilterID);
            int defaultValue = -1;
            if (param != null) {
                defaultValue = ((int) (param.defVal / (param.maxVal - param.minVal) * 100));
            }
            DEFAULT_ADV_VALUE[i] = defaultValue;
        }
    }

    /**
     * 初始化简单美颜---默认设置值
     *
     * @param easyEffect 简单美颜对应的EffectId
     */
    private synchronized void initEasyBeautyOption(int easyEffect) {
        QuLogUtils.d("initEasyBeautyOption easyEffect:" + easyEffect);
        if (easyEffect == 0) {
            return;
        }
        OF_EffectInfo effectInfo = new OF_EffectInfo();
        String optionName;

        // 使用Intensity参数
        optionName = BASIC_BEAUTY_OPTION_NAMES[1];
        // The simple effect uses the same Intensity parameter name as whitening, but it is looked
        // up inside the simple effect, so its filter ID is resolved separately.
        easyFilterId = initFilterID(optionName, easyEffect);
        QuLogUtils.d("initEasyBeautyOption easyFilterId:" + easyFilterId);
        OrangeFilter.getEffectInfo(mContext, easyEffect, effectInfo);
        OF_Paramf param = initFilterInfo(optionName, easyFilterId);
        if (param != null) {
            // The default is computed only while easyDefaultVal is still 0, so once a non-zero
            // default is stored, later setEffect calls keep it.
            if (easyDefaultVal == 0) {
                easyDefaultVal = ((int) (param.defVal / (param.maxVal - param.minVal) * 100));
            }
        }

    }

    /**
     * 获取特效的滤镜ID
     * 获取特效EffectID下名为optionName的滤镜ID
     *
     * @param effectID   特效
     * @param optionName 滤镜名
     */
    public synchronized int initFilterID(String optionName, int effectID) {
        // There are three outcomes: 0 for a zero effect ID, the first matching filter ID, or -1
        // when no filter has the parameter.
        if (effectID == 0) {
            return 0;
        }
        OF_EffectInfo effectInfo = new OF_EffectInfo();
        OrangeFilter.getEffectInfo(mContext, effectID, effectInfo);
        int filterID, paramCount, j;
        String paramName;
        // Scans each filter of the effect and each of its parameters by index and returns the
        // first filter whose list contains optionName, so when two filters expose the same name
        // the earlier one in filterList wins.
        for (int i = 0; i < effectInfo.filterCount; i++) {
            filterID = effectInfo.filterList[i];
            paramCount = OrangeFilter.getFilterParamCount(mContext, filterID);
            for (j = 0; j < paramCount; j++) {
                paramName = OrangeFilter.getFilterParamName(mContext, filterID, j);
                if (optionName.equals(paramName)) {
                    return filterID;
                }
            }
        }
        return -1;
    }

    /**
     * 初始化滤镜信息
     *
     * @param optionName 滤镜名
     * @param filterID   滤镜ID
     */
    public synchronized OF_Paramf initFilterInfo(String optionName, int filterID) {
        // Returns null whenever mBeautyReady is false, which makes the init methods fall back to
        // their default values.
        if (!mBeautyReady) {
            return null;
        }
        return (OF_Paramf) OrangeFilter.getFilterParamData(mContext, filterID, optionName);
    }

    /**
     * 设置基础美颜参数--磨皮、美白
     *
     * @param position 具体参数
     * @param value    参数值
     */
    public void setBasicEffectValue(int position, int value) {
        synchronized (this) {
            QuLogUtils.d("setBasicEffectValue position:" + position + ", value:" + value);
            if (!mBeautyReady) {
                return;
            }

            // position must be 0 (smoothing) or 1 (whitening); any other value throws
            // ArrayIndexOutOfBoundsException here.
            String optionName = BASIC_BEAUTY_OPTION_NAMES[position];

            if (beautyEffectIds.containsKey(optionName) == false) {
                QuLogUtils.e(TAG, "no optionName exit in map: " + optionName);
                return;
            }
            int filterID = beautyEffectIds.get(optionName);
            if (filterID != -1) {
                // The parameter record is read fresh each time, so min and max come from the
                // loaded effect; it is written back with only val changed.
                OF_Paramf of_param = (OF_Paramf) OrangeFilter.getFilterParamData(mContext, filterID, optionName);
                if (of_param == null) {
                    QuLogUtils.e(TAG, "setBasicEffectValue of_param is null！");
                    return;
                }
                // Linear map from the 0..100 slider onto the parameter range: min 0, max 1 and
                // value 40 give 0.4; min -1, max 1 and value 25 give -1 + 2 * 0.25 = -0.5. Values
                // outside 0..100 are not clamped and land past the range ends.
                of_param.val = (float) (of_param.minVal + (of_param.maxVal - of_param.minVal)
                        * ((double) value / 100));
                QuLogUtils.d("setBasicEffectValue inner, max:" + of_param.maxVal
                        + ", min:" + of_param.minVal + ", value:" + of_param.val);
                QuLogUtils.d(TAG, "set optionName 设置结果："
                        + OrangeFilter.setFilterParamData(mContext, filterID, of_param.name, of_param));
            } else {
                QuLogUtils.e(TAG, "setBasicEffectValue 不存在该名称的特效，请对照表确认是否输入有误！");
            }
        }
    }

    /**
     * 设置高级美颜效果
     *
     * @param position 高级美颜参数索引
     * @param value    设置值
     */
    public void setAdvEffectValue(int position, int value) {
        synchronized (this) {
            QuLogUtils.d("setAdvEffectValue position:" + position + ", value:" + value);
            if (!mBeautyReady) {
                return;
            }

            // Valid positions are 0 to 9 in the order of ADV_BEAUTY_OPTION_NAMES, which is the
            // order setShapeEffectByParam uses.
            String optionName = ADV_BEAUTY_OPTION_NAMES[position];

            if (beautyEffectIds.containsKey(optionName) == false) {
                QuLogUtils.e(TAG, "no optionName exit in map: " + optionName);
                return;
            }

            int filterID = beautyEffectIds.get(optionName);
            if (filterID != -1) {
                QuLogUtils.e(TAG, "setAdvEffectValue filterID: " + filterID);
                OF_Paramf of_param = (OF_Paramf) OrangeFilter.getFilterParamData(mContext, filterID, optionName);
                if (of_param == null) {
                    QuLogUtils.e(TAG, "setAdvEffectValue of_param is null！");
                    return;
                }
                // Same scaling as the basic options: value 0 gives minVal and value 100 gives
                // maxVal.
                float val = (float) (of_param.minVal + (of_param.maxVal - of_param.minVal)
                        * ((double) value / 100));
                of_param.val = val;
                QuLogUtils.d("setAdvEffectValue inner, max:" + of_param.maxVal
                        + ", min:" + of_param.minVal + ", value:" + of_param.val);
                OrangeFilter.setFilterParamData(mContext, filterID, of_param.name, of_param);
                QuLogUtils.d(TAG, "setAdvEffectValue optionName：" + optionName + ", filterID:" + filterID);
            } else {
                QuLogUtils.e(TAG, "setAdvEffectValue 不存在该名称的特效，请对照表确认是否输入有误！");
            }
        }
    }

    /**
     * 设置简单美颜效果
     */
    public void setEasyEffectValue(int value) {
        synchronized (this) {
            QuLogUtils.d("setEasyEffectValue value:" + value);
            if (!mBeautyReady){
                return;
            }
            // Writes through easyFilterId from initEasyBeautyOption instead of the shared map, so
            // it acts on the simple effect's filter despite sharing the Intensity name with
            // whitening.
            String optionName = BASIC_BEAUTY_OPTION_NAMES[1];

            // easyFilterId stays -1 until a lookup succeeds, so without a loaded simple effect
            // this only logs an error.
            if (easyFilterId != -1) {
                QuLogUtils.d(TAG, "setEasyEffectValue filterID: " + easyFilterId);
                OF_Paramf of_param = (OF_Paramf) OrangeFilter.getFilterParamData(mContext, easyFilterId, optionName);
                if (of_param == null) {
                    QuLogUtils.e(TAG, "setEasyEffectValue of_param is null！");
                    return;
                }
                float val = (float) (of_param.minVal + (of_param.maxVal - of_param.minVal)
                        * ((double) value / 100));
                of_param.val = val;
                QuLogUtils.d("setEasyEffectValue inner, max:" + of_param.maxVal
                        + ", min:" + of_param.minVal + ", value:" + of_param.val);
                QuLogUtils.d(TAG, "setEasyEffectValue 设置结果："
                        + OrangeFilter.setFilterParamData(mContext, easyFilterId, of_param.name, of_param));
            } else {
                QuLogUtils.e(TAG, "setEasyEffectValue 不存在该名称的特效，请对照表确认是否输入有误！");
            }

        }
    }

    /**
     * 设置常用滤镜效果
     *
     * @param value    设置值
     * @param position 具体滤镜索引+1
     */
    public void setFilterEffectValue(int position, int value) {
        synchronized (this) {
            QuLogUtils.d("setFilterEffectValue value:" + value + ", position:" + position);

            String optionName = BASIC_BEAUTY_OPTION_NAMES[1];
            // Only mFilterReady is checked, so presets can be adjusted once setFilterEffect has
            // succeeded even if the beauty effects failed to load.
            if (!mFilterReady) {
                return;
            }

            // position is the 1-based preset index; 0 and anything from filterEffectIds.length (6)
            // upward fall through without logging.
            if (position > 0 && position < filterEffectIds.length) {
                int filterID = filterEffectIds[position];
                if (filterID != -1) {
                    QuLogUtils.e(TAG, "setFilterEffectValue filterID: " + filterID);
                    OF_Paramf of_param = (OF_Paramf) OrangeFilter.getFilterParamData(mContext, filterID, optionName);
                    if (of_param == null) {
                        QuLogUtils.d(TAG, "setFilterEffectValue of_param is null！");
                        return;
                    }
                    float val = (float) (of_param.minVal + (of_param.maxVal - of_param.minVal)
                            * ((double) value / 100));
                    of_param.val = val;
                    QuLogUtils.d("setFilterEffectValue inner, max:" + of_param.maxVal
                            + ", min:" + of_param.minVal + ", value:" + of_param.val);
                    QuLogUtils.d(TAG, "setFilterEffectValue 设置结果："
                            + OrangeFilter.setFilterParamData(mContext, filterID, of_param.name, of_param));
                } else {
                    QuLogUtils.e(TAG, "setFilterEffectValue 不存在该名称的特效，请对照表确认是否输入有误！");
                }
            }
        }
    }

    /**
     * 通过参数设置美颜滤镜
     *
     * @param param 美颜参数
     */
    public synchronized void setShapeEffectByParam(YyBeautyParam param) {
        QuLogUtils.d("setShapeEffectByParam param:" + param.toString());
        // Both the effects and the filters must be loaded. Otherwise the param is deferred by
        // setting mWaitToRestore, and setEffect or setFilterEffect, whichever comes last, applies
        // it later by reading the current param from YyBeautyManager rather than this argument.
        if (!mBeautyReady || !mFilterReady) {
            mWaitToRestore = true;
            return;
        }

        // Applies each field in a fixed order; each setter re-checks its own ready flag and
        // re-enters this lock, which Java allows because monitors are reentrant.
        setBasicEffectValue(0, param.skin);
        setBasicEffectValue(1, param.white);
        setEasyEffectValue(param.easyShape);
        setAdvEffectValue(0, param.thinFace);
        setAdvEffectValue(1, param.bigEye);
        setAdvEffectValue(2, param.smallFace);
        setAdvEffectValue(3, param.squashedFace);
        setAdvEffectValue(4, param.thinNose);
        setAdvEffectValue(5, param.chinLift);
        setAdvEffectValue(6, param.thinMouse);
        setAdvEffectValue(7, param.forehead);
        setAdvEffectValue(8, param.eyeOffset);
        setAdvEffectValue(9, param.eyeRotation);
        // param.filterId is used directly as the 1-based preset position, so its values must
        // follow the numbering of the array given to setFilterEffect.
        setFilterEffectValue(param.filterId, param.filterVal);
        // The gesture effects are handed to YyBeautyManager rather than set through this class.
        YyBeautyManager.getInstance().setGestureEffect(param.onehandheart, param.twohandheart);
    }

    private void showToast(String message) {
        // Posts to the main looper so the toast appears on the UI thread, whichever thread called
        // setEffect or setFilterEffect.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> ToastUtils.showCenterToast(message));
    }
}

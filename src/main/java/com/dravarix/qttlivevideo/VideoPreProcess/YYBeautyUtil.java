/*
 * Holds the three effects and a lazily built flat list of {filter, name} pairs for all their float
 * parameters: basic first, then thin face, then face lift. An option number indexes that list.
 * Each set...Path call drops the list so it is rebuilt against the new effects. All calls use the
 * last context given to one of those methods.
 */
package com.dravarix.qttlivevideo.VideoPreProcess;

import com.orangefilter.OrangeFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The three beauty effects (basic, thin face, face lift). Beauty options are their float
 * parameters numbered in that order; option values are 0..100 percent of a parameter's range.
 */
public class YYBeautyUtil {
    private final YYEffect mBasic = new YYEffect();
    private final YYEffect mThinFace = new YYEffect();
    private final YYEffect mFaceLift = new YYEffect();
    private int mContext;
    private List<Object[]> mOptions;

    public void setBasicEffectPath(int context, String path) {
        mContext = context;
        mBasic.load(context, path);
        mOptions = null;
    }

    public void setThinFacePath(int context, String path) {
        mContext = context;
        mThinFace.load(context, path);
        mOptions = null;
    }

    public void setFaceLiftPath(int context, String path) {
        mContext = context;
        mFaceLift.load(context, path);
        mOptions = null;
    }

    public int getBasicEffect() {
        return mBasic.effect;
    }

    public int getThinFaceEffect() {
        return mThinFace.effect;
    }

    public int getFaceLiftEffect() {
        return mFaceLift.effect;
    }

    public void setBeautyOptionValue(int option, int value) {
        OrangeFilter.OF_Paramf p = param(option);
        if (p == null) {
            return;
        }
        int v = Math.max(0, Math.min(100, value));
        // Linear map of the percentage onto the range: with min -1 and max 1, value 75 gives -1 +
        // 2 * 75 / 100 = 0.5. Out-of-range inputs were clamped first.
        p.val = p.minVal + (p.maxVal - p.minVal) * v / 100f;
        Object[] o = mOptions.get(option);
        OrangeFilter.setFilterParamData(mContext, (Integer) o[0], (String) o[1], p);
    }

    public int getBeautyOptionValue(int option) {
        OrangeFilter.OF_Paramf p = param(option);
        // An empty or inverted range would divide by zero or give a negative percentage, so it
        // reads as 0.
        if (p == null || p.maxVal <= p.minVal) {
            return 0;
        }
        // Inverse of the setter: 0.5 in -1..1 gives round(1.5 * 100 / 2) = 75.
        return Math.round((p.val - p.minVal) * 100f / (p.maxVal - p.minVal));
    }

    public int getBeautyOptionMinValue(int option) {
        return 0;
    }

    public int getBeautyOptionMaxValue(int option) {
        return param(option) == null ? 0 : 100;
    }

    private OrangeFilter.OF_Paramf param(int option) {
        if (mOptions == null) {
            mOptions = new ArrayList<>();
            mOptions.addAll(YYEffect.floatParams(mContext, mBasic.effect));
            mOptions.addAll(YYEffect.floatParams(mContext, mThinFace.effect));
            mOptions.addAll(YYEffect.floatParams(mContext, mFaceLift.effect));
        }
        if (option < 0 || option >= mOptions.size()) {
            return null;
        }
        Object[] o = mOptions.get(option);
        OrangeFilter.OF_Param p = OrangeFilter.getFilterParamData(mContext, (Integer) o[0], (String) o[1]);
        // A parameter that is gone or no longer float makes the option look unknown.
        return p instanceof OrangeFilter.OF_Paramf ? (OrangeFilter.OF_Paramf) p : null;
    }
}

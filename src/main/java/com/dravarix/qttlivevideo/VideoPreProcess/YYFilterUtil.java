/*
 * Keeps one colour filter effect for the context last given to setFilterPath. Each intensity
 * change re-enumerates its float parameters and writes every one as the same fraction of its own
 * range.
 */
package com.dravarix.qttlivevideo.VideoPreProcess;

import com.orangefilter.OrangeFilter;

import java.util.List;

/**
 * The colour filter effect; intensity 0..100 sets every float parameter of it proportionally.
 */
public class YYFilterUtil {
    private final YYEffect mEffect = new YYEffect();
    private int mContext;

    public void setFilterPath(int context, String path) {
        mContext = context;
        mEffect.load(context, path);
    }

    public void setFilterIntensity(int intensity) {
        // Clamped, then scaled: 150 gives 1.0 and 40 gives 0.4.
        float ratio = Math.max(0, Math.min(100, intensity)) / 100f;
        List<Object[]> params = YYEffect.floatParams(mContext, mEffect.effect);
        for (Object[] o : params) {
            OrangeFilter.OF_Param p = OrangeFilter.getFilterParamData(mContext, (Integer) o[0], (String) o[1]);
            if (p instanceof OrangeFilter.OF_Paramf) {
                OrangeFilter.OF_Paramf f = (OrangeFilter.OF_Paramf) p;
                // With ratio 0.4 and a range of 0..2, this writes 0.8.
                f.val = f.minVal + (f.maxVal - f.minVal) * ratio;
                OrangeFilter.setFilterParamData(mContext, (Integer) o[0], (String) o[1], f);
            }
        }
    }

    public int getEffect() {
        return mEffect.effect;
    }
}

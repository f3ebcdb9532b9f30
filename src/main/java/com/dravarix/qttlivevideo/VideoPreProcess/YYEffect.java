package com.dravarix.qttlivevideo.VideoPreProcess;

import com.orangefilter.OrangeFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * One OrangeFilter effect loaded from a package path, with access to its float parameters.
 */
class YYEffect {
    String path;
    int effect;

    /** Replaces the loaded effect with the package at path; false when it cannot be loaded. */
    boolean load(int context, String path) {
        destroy(context);
        if (path == null || path.isEmpty()) {
            return false;
        }
        effect = OrangeFilter.createEffectFromPackage(context, path);
        this.path = effect != 0 ? path : null;
        return effect != 0;
    }

    void destroy(int context) {
        if (effect != 0) {
            OrangeFilter.destroyEffect(context, effect);
            effect = 0;
        }
        path = null;
    }

    /** {filter, name} of every float parameter of the effect, in filter order. */
    static List<Object[]> floatParams(int context, int effect) {
        List<Object[]> params = new ArrayList<>();
        if (effect == 0) {
            return params;
        }
        OrangeFilter.OF_EffectInfo info = new OrangeFilter.OF_EffectInfo();
        OrangeFilter.getEffectInfo(context, effect, info);
        for (int i = 0; i < info.filterCount && i < info.filterList.length; i++) {
            int filter = info.filterList[i];
            int count = OrangeFilter.getFilterParamCount(context, filter);
            for (int j = 0; j < count; j++) {
                String name = OrangeFilter.getFilterParamName(context, filter, j);
                if (OrangeFilter.getFilterParamData(context, filter, name) instanceof OrangeFilter.OF_Paramf) {
                    params.add(new Object[]{filter, name});
                }
            }
        }
        return params;
    }
}

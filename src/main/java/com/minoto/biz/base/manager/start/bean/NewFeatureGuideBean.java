package com.minoto.biz.base.manager.start.bean;

import java.io.Serializable;
import java.util.List;

/**
 * "newFeatureGuide" of the start config: the what's-new sheet, shown once per version.
 */
public class NewFeatureGuideBean implements Serializable {
    public int version;
    public String title;
    public String des;
    public String buttonText;
    public List<FeatureListBean> featureList;

    public static class FeatureListBean implements Serializable {
        public String imageUrl;
        public String text;
    }
}

/*
 * Groups a NewBeautyParams with the current filter settings and serializes both as one nested JSON
 * object through Gson.
 */
package com.minoto.biz.base.bean.yybeauty;

import com.google.gson.Gson;

public class YYBeautyConfig {


    private NewBeautyParams newBeautyParams;

    private FilterConfig curFilterConfig;


    public NewBeautyParams getNewBeautyParams() {
        return newBeautyParams;
    }

    public void setNewBeautyParams(NewBeautyParams newBeautyParams) {
        this.newBeautyParams = newBeautyParams;
    }

    public FilterConfig getCurFilterConfig() {
        return curFilterConfig;
    }

    public void setCurFilterConfig(FilterConfig curFilterConfig) {
        this.curFilterConfig = curFilterConfig;
    }

    /**
     * A member left null is dropped from the JSON, because default Gson skips null fields.
     */
    public String toJson()
    {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}

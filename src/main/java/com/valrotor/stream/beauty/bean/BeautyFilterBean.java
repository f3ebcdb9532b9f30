/*
 * Item of the filter list: a name, an image resource and a second image resource, plus selected
 * and updated flags that both start false.
 */
package com.valrotor.stream.beauty.bean;

public class BeautyFilterBean {
    //是否选中
    public boolean selected = false;
    //是否已更新
    public boolean updated = false;
    public String filterName;
    public int imageRes;
    public int imageResUpdated;

    /**
     * imageResUpdated stays 0 with this constructor.
     */
    public BeautyFilterBean( String filterName, int imageRes) {
        this.filterName = filterName;
        this.imageRes = imageRes;
    }

    public BeautyFilterBean(String filterName, int imageRes, int imageResUpdated) {
        this.filterName = filterName;
        this.imageRes = imageRes;
        this.imageResUpdated = imageResUpdated;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}

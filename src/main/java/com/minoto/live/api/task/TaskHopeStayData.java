/*
 * Holds a popup type code plus a title and a subtitle, each paired with a highlight text; the
 * fields have getters only and no code here sets them, so unset ones read as 0 or null.
 */
package com.minoto.live.api.task;

/**
 * Texts of the "stay in room" popup.
 */
public class TaskHopeStayData {
    private int type;
    private String title;
    private String titleHighlight;
    private String subTitle;
    private String subTitleHighlight;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleHighlight() {
        return titleHighlight;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubTitleHighlight() {
        return subTitleHighlight;
    }
}

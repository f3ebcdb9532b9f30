/*
 * Serializable room record made of public fields with no logic. The fixed serialVersionUID keeps
 * older serialized forms loadable while field changes stay compatible.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class RoomData implements Serializable {

    private static final long serialVersionUID = 9149697463290642102L;

    public String roomId;

    /**
     * A boxed Long, so it can be null, unlike the primitive fields.
     */
    public Long roomNid;

    public String coverUrl;

    public String playUrl;

    public String roomNum;

    public boolean answerFlag;

    public boolean pkFlag;

    public String status;

    public String liveStatus;

    public long startTime;

    public int audienceNum;

    public String shareUrl;

    public String topic; // 直播主题
}

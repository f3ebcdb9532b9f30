/*
 * Response wrapper holding one official channel configuration under the officialChannelConf key.
 */
package com.minoto.biz.base.bean.offocal.bean;

import com.google.gson.annotations.SerializedName;

public class OfficialChannelInfo {

    @SerializedName("officialChannelConf")
    public OfficialChannelConfig officialChannelConf;

}

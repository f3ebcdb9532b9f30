/*
 * Serializable record of an anchor's guild: review status, full and short names, description,
 * nameplate, cover, intro, contact and a union id. Most fields sit behind getters and setters,
 * while nameplateSkin, unionId and cuteIcon are public and read directly.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class AnchorGuildData implements Serializable {

    //0审核中 1审核通过 2未通过
    private int status;
    //show id
    private long id;

    private String organName;

    private String organNameShort;

    private String organExplain;

    private String nameplate;

    public String nameplateSkin;

    private String organCoverUrl;

    private String simpleIntro;

    private String contactInfo;

    public long unionId;

    public String cuteIcon;

    /**
     * Nothing in this class assigns status, so its value comes from whatever fills the object,
     * such as deserialization.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Returns the id field that setId writes; because the names differ, bean introspection sees
     * showId as read-only and id as write-only.
     */
    public long getShowId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getOrganNameShort() {
        return organNameShort;
    }

    public void setOrganNameShort(String organNameShort) {
        this.organNameShort = organNameShort;
    }

    public String getOrganExplain() {
        return organExplain;
    }

    public void setOrganExplain(String organExplain) {
        this.organExplain = organExplain;
    }

    public String getNameplate() {
        return nameplate;
    }

    public void setNameplate(String nameplate) {
        this.nameplate = nameplate;
    }

    public String getOrganCoverUrl() {
        return organCoverUrl;
    }

    public void setOrganCoverUrl(String organCoverUrl) {
        this.organCoverUrl = organCoverUrl;
    }

    public String getSimpleIntro() {
        return simpleIntro;
    }

    public void setSimpleIntro(String simpleIntro) {
        this.simpleIntro = simpleIntro;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }
}

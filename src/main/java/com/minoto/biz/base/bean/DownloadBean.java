/*
 * Describes one download by resource id, URL and a high-frequency flag; equality and hashing look
 * only at the URL.
 */
package com.minoto.biz.base.bean;

public class DownloadBean {
    public String downloadUrl;
    public boolean isHighFrequency;
    public String resId;

    public DownloadBean(String resId,String downloadUrl, boolean isHighFrequency) {
        this.downloadUrl = downloadUrl;
        this.isHighFrequency = isHighFrequency;
        this.resId = resId;
    }



    /**
     * Two beans with the same URL are equal even if resId or isHighFrequency differ, and two null
     * URLs count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof  DownloadBean)) {
            return false;
        }
        String otherUrl = ((DownloadBean) obj).downloadUrl;
        return otherUrl == null ? downloadUrl == null : otherUrl.equals(downloadUrl);
    }

    /**
     * Consistent with equals: returns 17*7 plus the URL's hash, or 119 when the URL is null.
     */
    @Override
    public int hashCode() {
        int result = 7;
        return 17*result + (downloadUrl != null ? downloadUrl.hashCode() : 0);
    }
}

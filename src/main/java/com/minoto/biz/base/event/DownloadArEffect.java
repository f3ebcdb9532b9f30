/*
 * Carries one URL string in a public field set at construction.
 */
package com.minoto.biz.base.event;

public class DownloadArEffect {
    public String arUrl;

    public DownloadArEffect(String arUrl) {
        this.arUrl = arUrl;
    }
}

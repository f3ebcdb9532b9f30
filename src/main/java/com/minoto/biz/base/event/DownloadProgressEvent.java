/*
 * Reports either progress, as total and current counts, or completion with a Uri. Each constructor
 * fills one pair and leaves the other at its default of zero, false or null.
 */
package com.minoto.biz.base.event;

import android.net.Uri;

public class DownloadProgressEvent {

    public long total;
    public long current;

    public boolean isFinish;
    public Uri uri;

    public DownloadProgressEvent(long total, long current) {
        this.total = total;
        this.current = current;
    }

    public DownloadProgressEvent(boolean isFinish, Uri uri) {
        this.isFinish = isFinish;
        this.uri = uri;
    }
}

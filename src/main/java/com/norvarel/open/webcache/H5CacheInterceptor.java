package com.norvarel.open.webcache;

import android.content.Context;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;

/**
 * Answers WebView resource requests from the local H5 packages.
 */
public class H5CacheInterceptor {

    /** The local copy of url, or null to let the WebView load it from the network. */
    public static WebResourceResponse intercept(Context context, String url) {
        if (!H5CacheManager.isInitialized()) {
            return null;
        }
        File file = H5CacheManager.get().getCacheFile(url);
        if (file == null) {
            return null;
        }
        try {
            String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
            return new WebResourceResponse(mime == null ? "application/octet-stream" : mime, "UTF-8",
                    new FileInputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

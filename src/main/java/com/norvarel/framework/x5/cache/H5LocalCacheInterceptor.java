/*
 * Answers WebView resource requests from files under the app cache directory in h5_local_cache,
 * but only when the offline switch in AppConfig is on. intercept checks the switch and maps the
 * URL path to a local file through checkOfflineValid. On a hit it wraps the file in a
 * WebResourceResponse via getOfflineResponse; every other case returns null.
 */
package com.norvarel.framework.x5.cache;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;

import com.norvarel.framework.core.model.AppConfig;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 离线包拦截器，替换.js\.css\.html\
 */
public class H5LocalCacheInterceptor {

    private static final String KEY_H5_OFFLINE_SWITCH = "sp_key_h5_offline_switch";
    /**
     * Matches paths ending in one of the listed suffixes, in all-lowercase or all-uppercase form
     * only; a path like /a/b.Js does not match.
     */
    private static Pattern pattern = Pattern.compile(".*(.html|.HTML|.css|.CSS|.js|.JS|.gif|.GIF|.png|.PNG|.jpg|.JPG|" +
            "" +
            ".webp|.WEBP|.svg|.SVG|.woff|.WOFF|.json|.JSON|.mp3|.MP3|.atlas|.ATLAS|.swf|.SWF|.ani|.ANI|.sk|.SK)$");


    private static final String DOWNLOAD_PATH = "h5_local_cache";

    /**
     * Returns null when the switch is off, the path is not a listed type, the file is missing or
     * the file cannot be opened.
     */
    public static WebResourceResponse intercept(Context context, String url) {
        if (!isFeatureOpen()) {
            return null;
        }

        //查看是否命中离线包
        Pair<File, Boolean> isValid = checkOfflineValid(context, url);

        WebResourceResponse response = null;
        if (isValid.second) {
            response = getOfflineResponse(isValid.first, url);
            if (response != null) {
                return response;
            }
        }
        return null;
    }


    /**
     * 规则: 如果是js\css\html\jpg\png\gif\等静态资源，且命中了离线包
     */
    private static Pair<File, Boolean> checkOfflineValid(Context context, String url) {

        try {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            // A URL without a path is a miss; in every miss, first is null.
            if (path == null) {
                return new Pair<>(null, false);
            }

            Matcher matcher = pattern.matcher(path);
            if (!matcher.matches()) {
                return new Pair<>(null, false);
            }
            // The URL path is appended as is, so /static/app.js maps to
            // cacheDir/h5_local_cache/static/app.js.
            String absolutePath = context.getCacheDir() + File.separator + DOWNLOAD_PATH + path;
            File localFile = new File(absolutePath);
            String basePath = new File(context.getCacheDir(), DOWNLOAD_PATH).getCanonicalPath() + File.separator;
            // Comparing canonical paths rejects paths that climb out of the offline directory,
            // such as /../other.js; the trailing separator keeps a sibling like h5_local_cache2
            // from passing the prefix test.
            if (!localFile.getCanonicalPath().startsWith(basePath)) {
                return new Pair<>(null, false);
            }

            // The file is returned even when it does not exist, with second set to false.
            return new Pair<>(localFile, localFile.exists());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Pair<>(null, false);
    }

    public static boolean isFeatureOpen() {

        // Enabled only when the stored value is exactly 1; the default 0 keeps the feature off.
        int isOpen = AppConfig.getValue(KEY_H5_OFFLINE_SWITCH, 0);
        return isOpen == 1;
    }

    private static WebResourceResponse getOfflineResponse(File localFile, String path) {
        //创建一个本地文件流
        try {
            InputStream inputStream = new FileInputStream(localFile);
            // The MIME type is looked up from the extension of the URL.
            String contentType = MimeTypeMap.getFileExtensionFromUrl(path);
            String mine = MimeTypeMap.getSingleton().getMimeTypeFromExtension(contentType);
            final WebResourceResponse response = new WebResourceResponse(mine, "utf-8", inputStream);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Map<String, String> headers = new HashMap<>();
                // Allows caching of the response for three hours (10800 seconds); headers are set
                // only on API 21 and above.
                headers.put("Cache-Control", "public,max-age=" + (3 * 60 * 60));
                response.setResponseHeaders(headers);
            }
            return response;
        } catch (Exception e) {
            // A file that cannot be opened yields null, which intercept treats as a miss.
            e.printStackTrace();
        }

        return null;
    }
}

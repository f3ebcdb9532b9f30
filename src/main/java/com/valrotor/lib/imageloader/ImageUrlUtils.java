/*
 * Expands the short image references returned by the backend into full URLs, and builds asset
 * Uris. A reference has the form "x:path", where a one-letter prefix chooses a base URL. Values
 * that are already http, https or file URLs, along with those that have no colon or an unknown
 * prefix, come back unchanged. The size helpers add a suffix only after expansion, and the format
 * helpers append a fixed query string.
 */
package com.valrotor.lib.imageloader;

import android.net.Uri;
import android.text.TextUtils;

public class ImageUrlUtils {

    /**
     * 头像
     */
    private static final String URL_AVATAR = "http://a.img.media-host.example/";

    /**
     * 封面
     */
    private static final String URL_COVER = "http://c.img.media-host.example/";

    /**
     * 图片
     */
    private static final String URL_IMG = "http://i.img.media-host.example/";

    /**
     * app附件
     */
    private static final String URL_ATTACHMENT = "http://attachment.media-host.example/";

    /**
     * 手机本地asset资源
     */
    private static final String URL_ASSET = "file:///android_asset/";


    public static Uri parseAsset(String name) {
        return Uri.parse(URL_ASSET + name);
    }

    /**
     * 解析
     */
    public static Uri parse(Uri path) {
        // A null Uri returns null, whereas the String overload returns "" for null or empty input.
        if (path == null) {
            return null;
        }
        return Uri.parse(parse(path.toString()));
    }

    /**
     * 后台传回数据格式为 x:路径
     * x表示头像(a)、封面(c)、图片(i)、附件(f)等类型
     * <p>
     * app拿到后台数据后，需要根据x组合为真正的url
     */
    public static String parse(String path) {
        // Never returns null: a null or empty input yields "".
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (notParse(path)) {
            return path;
        }

        // Splits at the first colon only. Example: "i:a/b.jpg" gives prefix "i" and the remainder
        // "a/b.jpg", so the result is URL_IMG + "a/b.jpg".
        int colonIndex = path.indexOf(":");
        if (colonIndex < 0) {
            return path;
        }
        String prefix = path.substring(0, colonIndex);
        switch (prefix) {
            case "a":
                return URL_AVATAR + path.substring(colonIndex + 1);
            case "c":
                return URL_COVER + path.substring(colonIndex + 1);
            case "i":
                return URL_IMG + path.substring(colonIndex + 1);
            case "f":
                return URL_ATTACHMENT + path.substring(colonIndex + 1);
            // A multi-letter or unknown prefix such as "x:foo" is returned as given.
            default:
                return path;
        }
    }

    private static boolean notParse(String url) {
        // Treats empty input and already-absolute http, https or file URLs as final, so they skip
        // prefix expansion.
        return TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://");
    }

    public static String parseSmallImage(String url) {
        if (notParse(url)) {
            return url;
        }
        // Example: "c:abc" becomes URL_COVER + "abc-small". A path with no recognized prefix still
        // gets the suffix, so "abc" becomes "abc-small".
        return parse(url) + "-small";
    }

    public static String parseMediumImage(String url) {
        if (notParse(url)) {
            return url;
        }
        return parse(url) + "-medium";
    }

    public static String parseBigImage(String url) {
        if (notParse(url)) {
            return url;
        }
        return parse(url) + "-big";
    }


    /**
     * Appends a fixed query string to origin exactly as given; origin is not expanded with parse
     * first.
     */
    public static String formatImageUrlWithSize(String origin) {
        return origin + "?imageView2/1/w/500/h/500";
    }

    /**
     * Appends a fixed query string exactly as given, like formatImageUrlWithSize.
     */
    public static String formatImageUrlWithBlur(String origin) {
        return origin + "?imageMogr2/thumbnail/750x1334/blur/50x100";
    }
}

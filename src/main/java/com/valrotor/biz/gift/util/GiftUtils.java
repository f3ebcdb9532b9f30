/*
 * Sets up local folders for gift animations and picks which animation URL a gift should download
 * based on user level. initUtils must run first: it sets the download and animation paths, on
 * external app storage when mounted and internal storage otherwise, and creates the folders.
 * convertGiftForDownload rewrites gift.zipUrl to an MP4 address for the level and records the URL
 * and its file-name stem in two static sets. getGiftAnimExist then uses the stem set to decide
 * whether a local file has a ".mp4" suffix.
 */
package com.valrotor.biz.gift.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.lib.base.logger.QuLogUtils;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 礼物相关Util
 */
public class GiftUtils {
    public static final String TAG = "GiftUtils";
    private static String downloadDir;                          // 下载目录
    /**
     * Ends with "/" so an animation id can be appended directly, unlike downloadDir.
     */
    private static String giftAnimationDir;
    private static String giftAnimationAsset;
    private static Context context;
    /**
     * Holds file-name stems of URLs picked as MP4 by convertGiftForDownload, for example "abc" for
     * ".../abc.mp4".
     */
    private static final Set<String> MP4_ANIMATION_SET = new TreeSet<>();
    /**
     * Holds every non-empty zipUrl left after conversion, including the MP4 URLs chosen there.
     */
    private static final Set<String> ZIP_URL_SET = new TreeSet<>();

    /**
     * 获取文件下载目录
     *
     * @return String
     */
    public static String getDownloadDir() {
        return downloadDir;
    }

    /**
     * 获取礼物动效解压路径
     *
     * @return String
     */
    public static String getGiftAnimationDir() {
        return giftAnimationDir;
    }

    public static String getGiftAnimationAsset() {
        return giftAnimationAsset;
    }

    /**
     * 不要直接使用downloadDir 先调用此方法实始化路劲
     */
    public static void initUtils(Context context) {
        GiftUtils.context = context;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = context.getExternalFilesDir(null);
            if (path == null) {
                QuLogUtils.e("FileManger", "==> sd mounted but ExternalFilesDir is null !!!");
                // Returning here leaves every path field except context unchanged, so on a first
                // call the getters still return null.
                return;
            }
            downloadDir = path.getAbsolutePath() + "/download";
            giftAnimationDir = path.getAbsolutePath() + "/giftAnim/";
        } else {
            downloadDir = context.getFilesDir().getAbsolutePath() + "/download";
            giftAnimationDir = context.getFilesDir().getAbsolutePath() + "/giftAnim/";
        }
        // A relative name, unlike the two absolute paths above.
        giftAnimationAsset = "giftAnim";
        File giftDownULR = new File(downloadDir);
        File giftDirURL = new File(giftAnimationDir);
        if (!giftDownULR.exists()) {
            giftDownULR.mkdirs();
        }
        if (!giftDirURL.exists()) {
            giftDirURL.mkdirs();
        }
    }

    /**
     * 根据贵族等级获取合适的动效
     *
     * @param gift
     * @return
     */
    public static Gift convertGiftForDownload(Gift gift, int userLevel) {
        if (gift == null) {
            return null;
        }
        // 本地已有动效时直接返回
        if (!TextUtils.isEmpty(gift.zipUrl)) {
            if (getGiftAnimExist(gift.zipUrl) != 0) {
                return gift;
            }
        }
        // Level 6 and above prefers superMp4Url and falls back to mp4Url, level 5 uses mp4Url, and
        // lower levels use lowMp4Url. If the chosen field is empty, zipUrl keeps its old value.
        if (userLevel >= 6) {
            if (!TextUtils.isEmpty(gift.superMp4Url)) {
                QuLogUtils.d("LEVEL_ULTIMATE:" + gift.superMp4Url);
                // This mutates the caller's Gift object in place.
                gift.zipUrl = gift.superMp4Url;// 贵族礼物,直接使用超清地址
                String animationId = getAnimationIdFromUrl(gift.zipUrl);
                if (!TextUtils.isEmpty(animationId)){
                    MP4_ANIMATION_SET.add(animationId);
                }
            } else if (!TextUtils.isEmpty(gift.mp4Url)) {
                gift.zipUrl = gift.mp4Url;
                String animationId = getAnimationIdFromUrl(gift.zipUrl);
                if (!TextUtils.isEmpty(animationId)){
                    MP4_ANIMATION_SET.add(animationId);
                }
            }
        } else if (userLevel >= 5) {
            if (!TextUtils.isEmpty(gift.mp4Url)) {
                gift.zipUrl = gift.mp4Url;
                String animationId = getAnimationIdFromUrl(gift.zipUrl);
                if (!TextUtils.isEmpty(animationId)){
                    MP4_ANIMATION_SET.add(animationId);
                }
            }
        } else {
            if (!TextUtils.isEmpty(gift.lowMp4Url)) {
                gift.zipUrl = gift.lowMp4Url;
                String animationId = getAnimationIdFromUrl(gift.zipUrl);
                if (!TextUtils.isEmpty(animationId)){
                    MP4_ANIMATION_SET.add(animationId);
                }
            }
        }

        // Runs for both the converted URL and an unchanged original, so isZipUrl is true for any
        // URL that passed through here.
        if (!TextUtils.isEmpty(gift.zipUrl)){
            ZIP_URL_SET.add(gift.zipUrl);
        }

        return gift;
    }

    public static boolean isZipUrl(String url){
        return ZIP_URL_SET.contains(url);
    }

    /**
     * True only for URLs whose stem was recorded during conversion.
     */
    public static boolean isMp4Url(String url){
        String animationId = getAnimationIdFromUrl(url);
        return isMp4AnimationId(animationId);
    }

    public static boolean isMp4AnimationId(String animationId){
        if (TextUtils.isEmpty(animationId)){
            return false;
        }
        return MP4_ANIMATION_SET.contains(animationId);
    }

    /**
     * 获取url中的动画id
     *
     * @param url
     * @return
     */
    public static String getAnimationIdFromUrl(String url) {
        final Pattern FILE_DIVIDER_PATTERN = Pattern.compile("([^<>/\\\\|:\"\"\\*\\?]+)\\.\\w+$+");
        Matcher matcher = FILE_DIVIDER_PATTERN.matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * 判断本地文件中是否已经存在需要动效
     *
     * @param url 动效地址
     * @return 1 存在, 0 不存在
     */
    public static int getGiftAnimExist(String url) {
        // Returns 1 when the file exists and 0 otherwise, including when no id can be read from
        // the URL.
        boolean isExist = false;
        String animationId = getAnimationIdFromUrl(url);
        if (null != animationId) {
            // MP4 animations are looked up as "<dir><id>.mp4", and others as "<dir><id>" with no
            // extension.
            String mp4sfx = isMp4AnimationId(animationId) ? ".mp4" : "";
            String animFilePath = GiftUtils.getGiftAnimationDir() + animationId + mp4sfx;
            File animFile = new File(animFilePath);
            if (animFile.exists()) {
                // 判断文件是否存在
                isExist = true;
                QuLogUtils.d(TAG, animationId + " exist in folder");
            }
        }
        if (!isExist) {
            // When the id is null, this logs the text "null".
            QuLogUtils.d(TAG, animationId + " not exist!!");
        }
        return isExist ? 1 : 0;
    }

}

/*
 * Shared helpers for the push layer. They hold platform codes and names, convert between integer
 * codes and ChannelType, read manifest metadata, system settings and an id file on external
 * storage, and build notifications. The central path is handlePushMessage. It parses the JSON
 * payload and records the message id through DatabaseUtils to detect repeats. It then either
 * reports a repeat to the InternalManager receiver or posts a notification whose tap opens
 * JFPushClickActivity with the payload in its extras. createNotify picks a sound from the
 * payload's ans value through getSound and builds for channel id "JF", the channel that
 * createNotificationChannel registers.
 */
package com.norvarel.framework.push.support.common;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.norvarel.framework.core.log.Logger;
import com.norvarel.framework.core.utils.FileUtil;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.push.support.activity.JFPushClickActivity;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.ChannelType;
import com.norvarel.framework.push.support.model.LocaleNotificationModel;
import com.norvarel.framework.push.support.model.PushExtraModel;
import com.norvarel.framework.push.support.model.PushMessageModel;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

@SuppressLint({"NewApi", "SimpleDateFormat"})
public class PushUtil {

    private static final String TAG = "JFPush";

    public static final String JPUSH_ANDROID = "jpush_android";

    public static final String UMENG_ANDROID = "umeng_android";

    public static final String GETUI_ANDROID = "getui_android";

    public static final String MI_ANDROID = "mi_android";

    public static final String HUAWEI_ANDROID = "huawei_android";

    public static final String OPPO_ANDROID = "oppo_android";

    public static final String CLIENT_PULL = "client_pull";

    public static final String VIVO_ANDROID = "vivo_android";

    public static final String MEIZU_ANDROID = "meizu_android";

    public static final String SELF_RELATIVE = "self_relative";

    public static final String JF_PUSH_PLATFORM = "jf_push_platform";

    public static final String JF_PUSH_EXTRA = "jf_push_extra";

    public static final String JF_PUSH_ALIAS = "jf_push_alias";

    public static final String JF_PUSH_ALIAS_TYPE = "jf_push_alias_type";

    public static final String JF_PUSH_TAGS = "jf_push_tags";

    public static final String UMENG_ALIAS_DEFAULT = "umeng_alias_default";

    public static final String JF_PUSH_HUAWEI_PUSH_TOKEN = "jf_push_huawei_push_token";

    public static final int TYPE_JPUSH = 0;

    public static final int TYPE_UMENG = 1;

    public static final int TYPE_GETUI = 2;

    public static final int TYPE_MI = 3;

    public static final int TYPE_HUAWEI = 4;

    public static final int TYPE_OPPO = 5;

    public static final int TYPE_CLIENT_PULL = 6;

    public static final int TYPE_VIVO = 7;

    public static final int TYPE_MEIZU = 8;

    // Path of a hidden id file under the external storage root, built once when the class loads.
    private static final String FILE_NAME =
            Environment.getExternalStorageDirectory() + File.separator + "backups/.SystemConfig" + File.separator
                    + ".uniqueId";

    // Concatenates String.valueOf of each element with tag between neighbours. A null tag joins
    // with no separator, and a null array yields an empty string. For example, tag "," and {1,
    // null, "a"} give "1,null,a".
    public static String join(String tag, Object[] objects) {
        StringBuilder str = new StringBuilder();
        if (null != objects) {
            for (int i = 0; i < objects.length; i++) {
                if (null != tag && i != 0) {
                    str.append(tag);
                }

                str.append(String.valueOf(objects[i]));
            }
        }

        return str.toString();
    }

    public static void log(String msg) {
        Logger.d(TAG, msg);
    }

    // Returns null when the settings permission is missing or the read throws. Otherwise it
    // returns whatever Settings.System holds for key, which may itself be null.
    public static String getProperty(Context context, String key) {
        if (!PermissionUtil.hasPropertyPermission()) {
            return null;
        }
        try {
            String str = Settings.System.getString(context.getContentResolver(), key);
            return str;
        } catch (Exception e) {

        }
        return null;
    }

    // Returns false when the permission is missing or the write throws, else the result of
    // Settings.System.putString.
    public static boolean setProperty(Context context, String key, String value) {
        if (!PermissionUtil.hasPropertyPermission()) {
            return false;
        }
        try {
            boolean result = Settings.System.putString(context.getContentResolver(), key, value);
            return result;
        } catch (Exception e) {

        }
        return false;
    }

    // Returns an empty string when storage cannot be read, otherwise whatever
    // FileUtil.readFileByLines yields for the id file.
    public static String getIDFromSDCard() {
        if (!PermissionUtil.hasSDCardPermission()) {
            return "";
        }
        String deviceId = FileUtil.readFileByLines(FILE_NAME);
        return deviceId;
    }

    public static void setIDToSDCard(String id) {
        if (!PermissionUtil.hasSDCardPermission()) {
            return;
        }

        FileUtil.writeFile(id, FILE_NAME, false);
    }

    // Reads a string from the application's manifest metadata. A leading underscore causes every
    // underscore in the value to be removed, so "_12_34" becomes "1234". A missing key yields
    // null, while any exception, such as absent metadata, is logged and the empty string is
    // returned.
    public static String getMetaConfig(Context context, String key) {

        String appKey = "";
        String appName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(appName, PackageManager.GET_META_DATA);
            appKey = appInfo.metaData.getString(key);
            if (appKey != null && appKey.startsWith("_")) {
                appKey = appKey.replace("_", "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return appKey;
    }

    // Synchronized, so concurrent calls cannot both treat the same message id as new. Payloads
    // that fail to parse or report themselves empty are dropped.
    public synchronized static void handlePushMessage(Context context, String transInfo, Bundle bundle, int platform,
                                                      ChannelType channelType) {
        PushMessageModel pushMessageModel = JSONUtils.toObj(transInfo, PushMessageModel.class);

        if (pushMessageModel == null || pushMessageModel.isEmpty()) {
            return;
        }

        String msgID = pushMessageModel.getId();
        // A random non-negative id serves as both the notification id and the PendingIntent
        // request code. It is stored with the message id so that a later repeat can find it.
        int notifyId = (int) (Math.random() * Integer.MAX_VALUE);

        Bundle extraBundle;
        if (bundle == null) {
            extraBundle = new Bundle();
        } else {
            // A caller's bundle is reused and receives the platform and raw payload entries.
            extraBundle = bundle;
        }

        PushExtraModel pushExtra = pushMessageModel.getExtra();
        if (pushExtra != null) {
            // The arrival time is set on the parsed model only; the extras still carry the
            // original JSON text.
            pushExtra.setArriveTime(System.currentTimeMillis());
        }

        extraBundle.putInt(JF_PUSH_PLATFORM, platform);
        extraBundle.putString(JF_PUSH_EXTRA, transInfo);

        LocaleNotificationModel localeNotificationModel = DatabaseUtils
                .insertNewNotify(msgID, notifyId);
        // A repeat is reported with false and the fresh random id rather than the stored one. When
        // the extra's type is 99, the notification posted under the stored id is cancelled.
        if (localeNotificationModel.isShow()) {
            PushExtraModel extra = pushMessageModel.getExtra();
            InternalManager.getReceiver().onReceiveData(context, transInfo, false, channelType, notifyId);

            if (extra != null && extra.getJpushType() == 99) {
                cleanNotifycationByID(context, localeNotificationModel.getNotifyId());
            }
            return;
        }

        Intent clickIntent = new Intent();
        ComponentName componentName = new ComponentName(context.getPackageName(), JFPushClickActivity.class.getName());
        clickIntent.setComponent(componentName);
        clickIntent.putExtras(extraBundle);

        // Using notifyId as the request code keeps each message's PendingIntent distinct, so
        // FLAG_UPDATE_CURRENT does not replace the extras of another message's intent.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, notifyId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A new message is reported with true only when the model allows showing it; otherwise
        // nothing is posted or reported.
        if (pendingIntent != null && pushMessageModel.canShow()) {
            createNotify(context, pendingIntent, notifyId, pushMessageModel.getTitle(), pushMessageModel.getDesc(),
                    pushMessageModel);
            InternalManager.getReceiver().onReceiveData(context, transInfo, true, channelType, notifyId);
        }

    }

    // The same text is used as both the notification body and the ticker.
    public static void createNotify(Context context, PendingIntent pendingIntent, int id, String title, String ticle,
            PushMessageModel pushMessageModel) {
        if (pendingIntent == null) {
            return;
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notifyCompat = new NotificationCompat.Builder(context, "JF");
        notifyCompat.setContentTitle(title).setContentText(ticle)
                .setContentIntent(pendingIntent)
                .setTicker(ticle)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setOngoing(false)
                .setSmallIcon(InternalManager.getConfig().iconId);
        if (pushMessageModel != null) {
            PushExtraModel pushExtraModel = pushMessageModel.getExtra();
            if (pushExtraModel != null) {
                // ans values 1 to 10 select a bundled raw sound; any other value keeps all system
                // defaults.
                int ans = pushExtraModel.getAns();
                String value = getSound(ans);
                if (TextUtils.isEmpty(value)) {
                    notifyCompat.setDefaults(Notification.DEFAULT_ALL);
                } else {
                    notifyCompat.setDefaults(Notification.DEFAULT_LIGHTS).setDefaults(Notification.DEFAULT_VIBRATE)
                            .setSound(Uri.parse(
                                    "android.resource://" + context.getPackageName() + "/raw/" + value));
                }
            }
        }
        // A negative id is replaced by the lower 32 bits of the current time in milliseconds.
        if (id < 0) {
            id = (int) System.currentTimeMillis();
        }

        Notification notify = notifyCompat.build();

        // On API 23 and later, a notification that lacks a small icon is not posted at all.
        if(Build.VERSION.SDK_INT >= 23){
            if(notify.getSmallIcon() == null){
                return;
            }
        }

        notificationManager.notify(id, notify);
    }

    // Registers the high-importance channel "JF" that createNotify builds for. On API 26 and
    // later, notifications on an unregistered channel are not shown. The channel also bypasses Do
    // Not Disturb and hides details on the lock screen.
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannel(NotificationManager notificationManager){
        NotificationChannel notificationChannel = new NotificationChannel("JF", "消息推送", NotificationManager.IMPORTANCE_HIGH);

        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);

        notificationChannel.setLightColor(Color.RED);

        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationChannel.setShowBadge(true);

        notificationChannel.setBypassDnd(true);
        notificationManager.createNotificationChannel(notificationChannel);
    }
    public static void cleanNotifycationByID(Context context, int id) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    // Reads an integer system property through reflection on the hidden
    // android.os.SystemProperties.get. An empty value or any failure gives 0.
    public static int EMUIVersion() {
        try {
            try {
                Class<?> classType = Class.forName("android.os.SystemProperties");
                Method getMethod = classType.getDeclaredMethod("get", new Class<?>[]{String.class});
                String version = (String) getMethod.invoke(classType, "ro.build.hw_emui_api_level");
                return TextUtils.isEmpty(version) ? 0 : Integer.parseInt(version);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        } catch (Throwable e) {
        }

        return 0;
    }

    // Codes 1 to 8 map to their own channels, while code 0 and any unknown code fall back to the
    // channel for code 1.
    public static ChannelType platform2ChannelType(int platform) {
        ChannelType channelType;
        switch (platform) {
            case TYPE_UMENG:
                channelType = ChannelType.Umeng;
                break;
            case TYPE_GETUI:
                channelType = ChannelType.GeTui;
                break;
            case TYPE_MI:
                channelType = ChannelType.XiaoMi;
                break;
            case TYPE_HUAWEI:
                channelType = ChannelType.HuaWei;
                break;
            case TYPE_OPPO:
                channelType = ChannelType.Oppo;
                break;
            case TYPE_CLIENT_PULL:
                channelType = ChannelType.Self;
                break;
            case TYPE_VIVO:
                channelType = ChannelType.ViVo;
                break;
            case TYPE_MEIZU:
                channelType = ChannelType.MeiZu;
                break;
            default:
                channelType = ChannelType.Umeng;
                break;
        }
        return channelType;
    }

    // A null or unlisted channel maps to code 1, so the two conversions are inverses only for
    // codes 1 to 8.
    public static int channelType2Platform(ChannelType platform) {
        int ptf = TYPE_UMENG;
        if (platform == ChannelType.Umeng) {
            ptf = TYPE_UMENG;
        } else if (platform == ChannelType.GeTui) {
            ptf = TYPE_GETUI;
        } else if (platform == ChannelType.XiaoMi) {
            ptf = TYPE_MI;
        } else if (platform == ChannelType.HuaWei) {
            ptf = TYPE_HUAWEI;
        } else if (platform == ChannelType.Oppo) {
            ptf = TYPE_OPPO;
        } else if (platform == ChannelType.Self) {
            ptf = TYPE_CLIENT_PULL;
        } else if (platform == ChannelType.ViVo) {
            ptf = TYPE_VIVO;
        } else if (platform == ChannelType.MeiZu) {
            ptf = TYPE_MEIZU;
        }

        return ptf;
    }

    /**
     * 判断两个标签列表（忽略ONCE_标签）是否包含相同的元素，不考虑顺序；第一个列表为空时返回false
     */
    public static boolean checkTheSame(List<String> str1, List<String> str2) {
        // A null first list becomes empty after filtering, so it matches a second list that is
        // null, empty or holds only ONCE_ tags. Duplicates are not counted, so {a, a, b} and {a,
        // b, b} compare equal.
        if (str1 != null && str1.isEmpty()) {
            return false;
        }

        str1 = filterOnceTags(str1);
        str2 = filterOnceTags(str2);

        return str1.size() == str2.size() && str1.containsAll(str2) && str2.containsAll(str1);
    }

    // Drops any tag that contains ONCE_ anywhere, not only as a prefix, and returns a new list,
    // which is empty for null or empty input.
    public static List<String> filterOnceTags(List<String> tags) {
        List<String> tags_ = new ArrayList<>();
        if (tags == null || tags.isEmpty()) {
            return tags_;
        }

        for (int i = 0; i < tags.size(); i++) {
            if (!tags.get(i).contains("ONCE_")) {
                tags_.add(tags.get(i));
            }
        }

        return tags_;
    }

    /**
     * 将毫秒时间戳转化为yyyyMMdd格式，无法解析时返回"0"
     */
    public static String stampToDateYYMMDD(String timestamp) {
        // Formatting uses the default time zone, so "86400000" gives 19700102 in UTC but 19700101
        // in zones west of it. Null input also ends in the catch.
        if ("0".equals(timestamp)) {
            return "0";
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            long lt = new Long(timestamp);
            Date date = new Date(lt);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return "0";
        }
    }

    public static float parseString2Float(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // Only text matching isNum is parsed, so forms such as "1e5" or "+3" give 0.
        if (!isNum(str)) {
            return 0;
        }

        float value = Float.parseFloat(str);
        return value;
    }

    public static boolean isNum(String str) {
        // The whole string must be an optional minus, digits, at most one dot, then digits, each
        // part optional. So "-12.5" and ".5" match, but "1e3" does not.
        Pattern pattern = Pattern.compile("^-?[\\d]*[.]?[\\d]*");
        return pattern.matcher(str).matches();
    }

    // Maps 1 to 10 to raw resource names push_sound_01 through push_sound_10, and anything else to
    // the empty string, which createNotify treats as no custom sound.
    private static String getSound(int position) {
        if (position == 1) {
            return "push_sound_01";
        }
        if (position == 2) {
            return "push_sound_02";
        }
        if (position == 3) {
            return "push_sound_03";
        }
        if (position == 4) {
            return "push_sound_04";
        }
        if (position == 5) {
            return "push_sound_05";
        }
        if (position == 6) {
            return "push_sound_06";
        }
        if (position == 7) {
            return "push_sound_07";
        }
        if (position == 8) {
            return "push_sound_08";
        }
        if (position == 9) {
            return "push_sound_09";
        }
        if (position == 10) {
            return "push_sound_10";
        }
        return "";
    }
}

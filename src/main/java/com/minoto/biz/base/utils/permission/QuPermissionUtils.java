/*
 * Requests runtime permissions one at a time and, for permissions it has text for, shows an
 * explanation popup before the system request. The list overload copies the list into a queue.
 * innerPermission polls one permission and recurses from its granted callback until the queue is
 * empty, so the caller's onGranted fires once after every grant, and the first denial calls
 * onDenied and ends the chain. The single-permission overload skips empty or already granted names
 * and looks up the lazily built detail map. It then either requests directly or routes the popup
 * choice into the system request.
 */
package com.minoto.biz.base.utils.permission;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.utils.DataUtils;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * 权限工具类
 */
public class QuPermissionUtils {

    /**
     * Title goes into the popup heading and desc into its body.
     */
    private static class PermissionDetail {
        String title;
        String desc;

        PermissionDetail(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }
    }

    /**
     * Null until ensureInfos first runs. Keys are both manifest permission names and plain group
     * names.
     */
    private static Map<String, PermissionDetail> map;

    public static void permission(Context context,
                                  final List<String> permissions,
                                  final PermissionUtils.SimpleCallback callback) {
        // Unlike the single-permission overload, a null callback here means nothing is requested
        // at all.
        if (DataUtils.isEmpty(permissions) || callback == null) return;
        // Copying into a new queue keeps the caller's list untouched while entries are polled off.
        // ArrayDeque rejects null elements, so a null entry throws here.
        innerPermission(context, new ArrayDeque<>(permissions), callback);
    }

    private static void innerPermission(Context context, Queue<String> permissions,
                                        PermissionUtils.SimpleCallback callback) {
        // Reached at the start and again after each grant. For example, with [CAMERA,
        // RECORD_AUDIO], CAMERA is polled and granted, then RECORD_AUDIO is polled and granted,
        // then the queue is empty and onGranted fires once.
        if (permissions.isEmpty()) {
            callback.onGranted();
            return;
        }
        permission(context, permissions.poll(), new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                innerPermission(context, permissions, callback);
            }

            @Override
            public void onDenied() {
                // The permissions still left in the queue are never requested after a denial.
                callback.onDenied();
            }
        });
    }

    public static void permission(final Context context,
                                  final String permission,
                                  final PermissionUtils.SimpleCallback callback) {
        // An empty name counts as granted. isGranted also expands group names, so a fully granted
        // group skips the popup too.
        if (TextUtils.isEmpty(permission) || isGranted(permission)) {
            if (callback != null)
                callback.onGranted();
            return;
        }
        ensureInfos();
        final PermissionDetail detail = map.get(permission);
        if (detail == null) {
            // Permissions without explanation text go straight to the system request with the
            // caller's callback.
            PermissionUtils.permission(permission).callback(callback).request();
            return;
        }
        QttPermissionPopup.show(context, detail.title, detail.desc, new QttPermissionPopup.OnPermissionListner() {
            @Override
            public void onAccept() {
                PermissionUtils
                        .permission(permission)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                if (callback != null)
                                    callback.onGranted();
                            }

                            @Override
                            public void onDenied() {
                                if (callback != null)
                                    callback.onDenied();
                            }
                        })
                        .request();
            }

            @Override
            public void onRefuse() {
                // Refusing the popup reports denial without ever asking the system.
                if (callback != null)
                    callback.onDenied();
            }
        });
    }

    private static void ensureInfos() {
        // The map is built once, and each desc captures the app name at that moment, so a later
        // change of the host flag is not reflected in these texts.
        if (map != null) return;
        map = new HashMap<>();
        map.put(Manifest.permission.READ_EXTERNAL_STORAGE,
                new PermissionDetail("存储", "请允许" + getAppDescName() + "APP使用存储功能，以保存图片、文档。"));
        map.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new PermissionDetail("存储", "请允许" + getAppDescName() + "APP使用存储功能，以保存图片、文档。"));
        // Plain group names are keys alongside manifest names, so both forms get the same popup
        // text.
        map.put("STORAGE",
                new PermissionDetail("存储", "请允许" + getAppDescName() + "APP使用存储功能，以保存图片、文档。"));
        map.put(Manifest.permission.CAMERA,
                new PermissionDetail("相机", "请允许" + getAppDescName() + "APP访问您的相机功能，以开启拍摄。"));
        map.put("CAMERA",
                new PermissionDetail("相机", "请允许" + getAppDescName() + "APP访问您的相机功能，以开启拍摄。"));
        map.put(Manifest.permission.RECORD_AUDIO,
                new PermissionDetail("麦克风", "请允许" + getAppDescName() + "APP访问您的麦克风功能，以使用录音/语音功能。"));
        map.put("MICROPHONE",
                new PermissionDetail("麦克风", "请允许" + getAppDescName() + "APP访问您的麦克风功能，以使用录音/语音功能。"));
        map.put(Manifest.permission.READ_PHONE_STATE,
                new PermissionDetail("手机状态", "请允许" + getAppDescName() + "APP使用 手机号、imei、IMSI信息，我们收集这些信息用于保障网络安全或运营安全，以保障软件的正常启动和运行。"));
        map.put("PHONE",
                new PermissionDetail("手机状态", "请允许" + getAppDescName() + "APP使用 手机号、imei、IMSI信息，我们收集这些信息用于保障网络安全或运营安全，以保障软件的正常启动和运行。"));
    }

    public static boolean isGranted(String permission) {
        // The name is expanded into the permissions it stands for, and all of them must be
        // granted. An empty array leaves the loop unrun and counts as granted.
        String[] permissions = PermissionConstants.getPermissions(permission);
        for (String per : permissions) {
            if (!PermissionUtils.isGranted(per)) {
                return false;
            }
        }
        return true;
    }

    public static String getAppDescName() {
        // This value feeds both the popup title and the description texts built in ensureInfos.
        if (LiveConfig.get().isInApp()) {
            return "星河";
        } else {
            return "云帆";
        }
    }
}

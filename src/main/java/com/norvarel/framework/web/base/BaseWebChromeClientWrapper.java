/*
 * Bridges WebView chrome events to the BaseWebViewManager and adds page-driven file uploads, JS
 * alerts shown as toasts, and fullscreen video. Console, progress and title events go to the
 * manager before the default handling. Both file-chooser entry points reduce the accept types to
 * one of three kinds, check runtime permissions for the camera-based kinds, then hand the callback
 * to WebUploadManager. When no chooser is started, the callback is completed with an empty result
 * so the page is not left waiting. Custom video views are shown and hidden through a
 * FullScreenManager created along with the wrapper.
 */
package com.norvarel.framework.web.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.norvarel.framework.core.utils.MsgUtil;
import com.norvarel.framework.web.support.FullScreenManager;
import com.norvarel.framework.web.support.PermissionHelper;
import com.norvarel.framework.web.support.WebUploadManager;

public class BaseWebChromeClientWrapper extends WebChromeClient {


    /**
     * Upload kinds returned by getAcceptType; TYPE_FILE is the fallback for null, empty or
     * unrecognized accept types.
     */
    public static final int TYPE_FILE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    protected BaseWebViewManager wm;
    protected Context context;
    private FullScreenManager fsm;

    public BaseWebChromeClientWrapper(BaseWebViewManager webManager) {
        wm = webManager;
        // The context comes from the managed WebView, so the manager must already hold its WebView
        // when this wrapper is built; an Activity context enables the permission and dialog paths
        // in doFileChooserAction.
        context = wm.getWebView().getContext();
        fsm = new FullScreenManager();
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        wm.onConsoleMessage(consoleMessage);
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        wm.onProgressChanged(view, newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        wm.onReceivedTitle(view, title);
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Shows the alert text as a short toast and confirms at once; returning true keeps WebView
        // from showing its own dialog, and the script resumes without waiting for the user.
        MsgUtil.shortToast(message);
        result.confirm();
        return true;
    }

    /**
     * 以下函数重载，用于上传文件、图片、视频
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        openFileChooser(uploadFile, "*/*");
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        openFileChooser(uploadFile, acceptType, null);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // If no chooser was started (null context, or a permission was just requested), the
        // single-Uri callback receives Uri.EMPTY so the page can try again.
        if (!doFileChooserAction(context, new String[]{acceptType}, uploadFile) && uploadFile != null) {
            uploadFile.onReceiveValue(Uri.EMPTY);
        }
    }

    /**
     * 此方法是处理文件上传
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Without params there are no accept types to inspect, so the generic file chooser opens
        // directly.
        if (fileChooserParams == null) {
            WebUploadManager.getInstance().openFileChooser(context, filePathCallback);
            return true;
        }
        // A failed start answers with an empty array; returning true in every case tells WebView
        // this client now owns the callback.
        if (!doFileChooserAction(context, fileChooserParams.getAcceptTypes(), filePathCallback) && filePathCallback != null) {
            filePathCallback.onReceiveValue(new Uri[0]);
        }
        return true;
    }


    private int getAcceptType(String[] acceptTypes) {
        if (acceptTypes == null || acceptTypes.length == 0) {
            return TYPE_FILE;
        }
        for (String type : acceptTypes) {
            if (!TextUtils.isEmpty(type)) {
                if (type.startsWith("image/*")) {
                    return TYPE_IMAGE;
                } else if (type.startsWith("video/*")) {
                    return TYPE_VIDEO;
                }
            }
        }
        return TYPE_FILE;
    }

    private boolean doFileChooserAction(Context context, String[] acceptTypes, ValueCallback valueCallback) {
        if (context == null) {
            return false;
        }
        // Only an Activity can request permissions and host the choice dialog; any other context
        // goes straight to the generic chooser.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final ValueCallback callback = valueCallback;
            int type = getAcceptType(acceptTypes);
            switch (type) {
                case TYPE_IMAGE:
                    // Permissions are checked one at a time: each missing one is requested with
                    // its own request code and false is returned, so the page callback is answered
                    // empty and the upload has to be started again after the grant.
                    if (!PermissionHelper.hasPermission(activity, "android.permission.CAMERA")) {
                        PermissionHelper.requestPermission(activity, 1000, "android.permission.CAMERA");
                        return false;
                    }
                    if (!PermissionHelper.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        PermissionHelper.requestPermission(activity, 1002, "android.permission.WRITE_EXTERNAL_STORAGE");
                        return false;
                    }
                    // The dialog answers the callback later, so true is returned with no value
                    // delivered yet.
                    showChoicDialog(activity, callback);
                    break;
                case TYPE_VIDEO:
                    if (!PermissionHelper.hasPermission(activity, "android.permission.CAMERA")) {
                        PermissionHelper.requestPermission(activity, 1000, "android.permission.CAMERA");
                        return false;
                    }
                    if (!PermissionHelper.hasPermission(activity, "android.permission.RECORD_AUDIO")) {
                        PermissionHelper.requestPermission(activity, 1001, "android.permission.RECORD_AUDIO");
                        return false;
                    }
                    // For the video kind only recording is offered; no gallery choice is shown.
                    WebUploadManager.getInstance().recordVideo(activity, callback);
                    break;
                case TYPE_FILE:
                default:
                    WebUploadManager.getInstance().openFileChooser(activity, callback);
                    break;
            }
        } else {
            WebUploadManager.getInstance().openFileChooser(context, valueCallback);
        }
        return true;
    }

    //点击过图片按钮了
    private boolean imageBtnClicked = false;

    public void showChoicDialog(final Activity activity, final ValueCallback callback) {
        String[] items = new String[]{"拍照", "从相册获取"};
        // Reset for each dialog so a true left over from an earlier pick cannot suppress the
        // cancel path of this one.
        imageBtnClicked = false; //点击前先设为false
        new AlertDialog.Builder(context).setTitle("选择方式")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        imageBtnClicked = true; //防止点击空白区域与OnDismissListener冲突
                        if (which == 0) {
                            WebUploadManager.getInstance().takePhoto(activity, callback);
                        } else if (which == 1) {
                            WebUploadManager.getInstance().openGallery(activity, callback);
                        }
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissal happens both after an item click and on cancel (back key or outside
                // touch); only a cancel without a pick answers the callback empty, while a pick
                // leaves the answer to WebUploadManager.
                if (!imageBtnClicked) {
                    resetValueCallback(callback);
                }
            }
        }).show();
    }

    private void resetValueCallback(ValueCallback callback) {
        if (callback == null) {
            return;
        }
        // The callback type depends on its entry point: from Lollipop on it comes from
        // onShowFileChooser and expects Uri[], before that from the openFileChooser overloads and
        // expects a single Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            callback.onReceiveValue(new Uri[0]);
        } else {
            callback.onReceiveValue(Uri.EMPTY);
        }
    }

    /**
     * 视频播放的loading界面
     */
    @Override
    public View getVideoLoadingProgressView() {
        // An empty full-size FrameLayout, so nothing is drawn while video loads.
        FrameLayout frameLayout = new FrameLayout(wm.getActivity());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    //===============video===============
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Fullscreen display is delegated to the FullScreenManager with the host activity and the
        // support flag.
        fsm.showCustomView(wm.getActivity(), view, callback, isSupportShowCustomView());
    }

    @Override
    public void onHideCustomView() {
        fsm.hideCustomView(wm.getActivity(), wm.getWebView(), isSupportShowCustomView());
    }

    /**
     * Returns true here; subclasses can override it, and the value is passed to both
     * showCustomView and hideCustomView.
     */
    public boolean isSupportShowCustomView() {
        return true;
    }
}

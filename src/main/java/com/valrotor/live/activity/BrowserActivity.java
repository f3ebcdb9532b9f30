/*
 * Hosts a web page in a fragment and answers the page's file-upload requests with an image from
 * the camera or the gallery. showPop records which callback the page is waiting on: mType 1 uses
 * the single-Uri mUploadMessage and mType 2 uses the array uploadMessages. It then shows a
 * two-item chooser whose pick goes through checkPermission, which calls doneUpLoadImg at once if
 * permissions are already granted, or after they are granted. doneUpLoadImg starts the camera with
 * request code 1 or the gallery with request code 2, and onActivityResult delivers the result to
 * the waiting callback and then clears it.
 */
package com.valrotor.live.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.biz_basemodule.utils.PermissionUtils;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.live.R;
import com.valrotor.live.base.MvpActivity;
import com.valrotor.live.ui.fragment.BrowserFragment;
import com.valrotor.live.widget.MyWebView;
import com.valrotor.live.widget.ToastView;
import com.valrotor.live.widget.pop.CustomPopWindow;

import java.io.File;

public class BrowserActivity extends MvpActivity {
    /**
     * Stays -1 until showPop runs; onActivityResult uses 1 to answer mUploadMessage and 2 to
     * answer uploadMessages, and any other value answers neither.
     */
    int mType = -1;
    /**
     * Set by an item click before the popup is dismissed, so the dismiss listener knows a pick is
     * in progress and must not cancel the upload.
     */
    boolean isChoosed = false;
    CustomPopWindow mPicturePopupWindow;
    /**
     * Looked up by the tag "browserFragment", so a recreated activity reuses the restored fragment
     * instead of adding a second one on top.
     */
    BrowserFragment fragment;
    View mParentView;
    String[] mImgString;
    /**
     * File Uri of the camera's output file, delivered to the page when the camera result carries
     * no data Uri.
     */
    Uri imageUri;
    String filePath;

    /**
     * The bundle is attached as intent extras and later passed unchanged to
     * BrowserFragment.newInstance.
     */
    public static void startActivity(Context context, Bundle pBundle) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtras(pBundle);
        context.startActivity(intent);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        Bundle mBundle = getIntent().getExtras();
        mParentView = findViewById(R.id.fl_content_id);
        fragment = (BrowserFragment) getSupportFragmentManager().findFragmentByTag("browserFragment");
        mImgString = getResources().getStringArray(R.array.image_pop);
        // The fragment is added only when none exists under the tag, which is the first creation;
        // after recreation the FragmentManager restores it.
        if (fragment == null) {
            fragment = BrowserFragment.newInstance(mBundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content_id, fragment, "browserFragment").commitAllowingStateLoss();
        }
    }

    @Override
    public void initPresenter() {

    }


    /**
     * type must be 1 or 2, matching the callback the web view has pending; the popup instance is
     * created once and reused across calls.
     */
    public void showPop(int type) {
        mType = type;
        if (mPicturePopupWindow == null) {
            mPicturePopupWindow = new CustomPopWindow(this);
        }
        // The listener is replaced on each call; it reads isChoosed at dismiss time, so closing
        // the popup without a pick sends null to the array callback and frees it for the next
        // request.
        mPicturePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MyWebView webview = fragment.getWebview();
                if (!isChoosed && webview != null && webview.uploadMessages != null) {
                    webview.uploadMessages.onReceiveValue(null);
                    webview.uploadMessages = null;
                }
            }
        });
        // Reset before showing so a pick from an earlier popup does not suppress the cancel on
        // this one.
        isChoosed = false;

        mPicturePopupWindow.setData(mImgString);
        mPicturePopupWindow.setWidth(mParentView.getWidth());
        mPicturePopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPicturePopupWindow.setOutsideTouchable(true);
        mPicturePopupWindow.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);

        mPicturePopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {//拍照获取
                    // checkPermission may start the camera synchronously, and isChoosed is set
                    // before the dismiss on the last line of this handler fires the listener.
                    if (mPicturePopupWindow != null && mPicturePopupWindow.isShowing()) {
                        checkPermission(YYConstants.REQUEST_CODE_ASK_CAMERA_AND_STORAGE_PERMISSIONS);
                        isChoosed = true;
                    }
                } else if (position == 1) {//本地图库
                    if (mPicturePopupWindow != null && mPicturePopupWindow.isShowing()) {
                        checkPermission(YYConstants.REQUEST_CODE_ASK_STORAGE_PERMISSIONS);
                        isChoosed = true;
                    }
                }
                // Any position other than 0 or 1 leaves isChoosed false, so this dismiss cancels
                // the pending upload.
                mPicturePopupWindow.dismiss();
            }
        });
    }

    private void createDir(File file) {
        File dir = new File(file.getParent());
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.browser_layout;
    }

    @Override
    public String getPage() {
        return "/page/web";
    }

    /**
     * 拍照或图片后上传
     */
    public void doneUpLoadImg(int requestCode) {
        // Must run only after the permissions are granted; the request codes here decide both the
        // permission set and which activity is launched.
        if (requestCode == YYConstants.REQUEST_CODE_ASK_CAMERA_AND_STORAGE_PERMISSIONS) {
            //Intent 打开系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File picDirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            picDirFile = new File(picDirFile.getAbsolutePath() + File.separator + "browser-photos");
            picDirFile.mkdirs();
            // The file name is the current time in milliseconds, e.g. 1234.jpg under
            // DCIM/browser-photos, so each capture gets a new file.
            String filePath = picDirFile.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            // A file Uri is kept for the page, while the camera receives a content Uri from
            // FileProvider.
            imageUri = Uri.fromFile(new File(filePath));

            // The authority must match a FileProvider declared for the app; otherwise
            // getUriForFile throws IllegalArgumentException.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.valrotor.live" + ".FileProvider", new File(filePath)));
            // Request code 1 is what onActivityResult treats as a camera result.
            startActivityForResult(intent, 1);
        } else if (requestCode == YYConstants.REQUEST_CODE_ASK_STORAGE_PERMISSIONS) {
            //打开系统图库
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setType("image/*");
            // Request code 2 is what onActivityResult treats as a gallery result.
            startActivityForResult(intent, 2);
        }
    }

    /**
     * 根据不同的回调码得到不同的图片
     */
    @Override

    public void onActivityResult(int reqCode, int resultCode, final Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Returning here leaves any pending callback unanswered.
        if (fragment == null || fragment.getWebview() == null) {
            return;
        }
        MyWebView webview = fragment.getWebview();
        if (reqCode == 2) {
            // Returns early when the callback for the current mType has already been consumed or
            // cancelled.
            if (webview == null || (mType == 2 && webview.uploadMessages == null)
                    || (mType == 1 && webview.mUploadMessage == null)) {
                return;
            }
            // Null both on cancel and when the picker returns no data.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            LogUtil.I("ilvb", "MyWebVeiw FILECHOOSER_RESULTCODE result=" + result);
            Uri[] uri = new Uri[1];
            if (mType == 2) {
                if (result != null) {
                    uri[0] = result;
                    webview.uploadMessages.onReceiveValue(uri);
                } else {
                    // A cancelled gallery pick gives the array callback an empty array rather than
                    // null.
                    webview.uploadMessages.onReceiveValue(new Uri[]{});
                }
                webview.uploadMessages = null;
            } else if (mType == 1) {

                if (result != null) {
                    webview.mUploadMessage.onReceiveValue(result);
                } else {
                    webview.mUploadMessage.onReceiveValue(null);
                }
                webview.mUploadMessage = null;
            }
        } else if (reqCode == 1) {
            // With EXTRA_OUTPUT set, the camera result may carry no data Uri; the branches below
            // then fall back to imageUri.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            Uri[] uri = new Uri[1];
            if (mType == 1) {
                // 0 is RESULT_CANCELED.
                if (resultCode == 0) {//说明取消了操作
                    if (webview.mUploadMessage != null) {
                        webview.mUploadMessage.onReceiveValue(null);
                    }
                } else {
                    if (result != null) {
                        if (webview.mUploadMessage != null) {
                            webview.mUploadMessage.onReceiveValue(result);
                        }
                    } else {
                        if (webview.mUploadMessage != null) {
                            webview.mUploadMessage.onReceiveValue(imageUri);
                        }
                    }
                }
                // Cleared in every branch so the next file chooser request starts with no stale
                // callback.
                webview.mUploadMessage = null;

            } else if (mType == 2) {
                if (resultCode == 0) {//说明取消了操作
                    if (webview.uploadMessages != null) {
                        webview.uploadMessages.onReceiveValue(null);
                    }
                } else {
                    if (result != null) {
                        uri[0] = result;
                        if (webview.uploadMessages != null) {
                            webview.uploadMessages.onReceiveValue(uri);
                        }
                    } else {
                        // Example: for a photo saved as DCIM/browser-photos/1234.jpg, the page
                        // receives a one-element array holding that file Uri.
                        uri[0] = imageUri;
                        if (webview.uploadMessages != null) {
                            webview.uploadMessages.onReceiveValue(uri);
                        }
                    }
                }
                webview.uploadMessages = null;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back first walks the web view's history and only leaves the activity when there is no
        // page to go back to.
        if (fragment.canGoBack()) {
            fragment.getWebview().goBack();
            return;
        }
        super.onBackPressed();
    }


    private void checkPermission(int requestCode) {

        String[] mPermissions;
        if (requestCode == YYConstants.REQUEST_CODE_ASK_CAMERA_AND_STORAGE_PERMISSIONS) {
            // The camera needs CAMERA plus WRITE_EXTERNAL_STORAGE because it writes to the public
            // DCIM folder; the gallery asks only for storage.
            mPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            mPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        // Final copy of the request code for the anonymous Runnable to capture.
        final int idCode = requestCode;

        // If everything is already granted, the camera or gallery is launched straight away
        // without a prompt.
        if (PermissionUtils.isPermissionGranted(BrowserActivity.this, mPermissions)) {
            doneUpLoadImg(requestCode);
        } else {
            PermissionUtils.askPermission(BrowserActivity.this, mPermissions, requestCode,
                    new Runnable() {
                        @Override
                        public void run() {
                            doneUpLoadImg(idCode);
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == YYConstants.REQUEST_CODE_ASK_CAMERA_AND_STORAGE_PERMISSIONS || requestCode == YYConstants.REQUEST_CODE_ASK_STORAGE_PERMISSIONS) {
            // On a grant the same request code is passed to doneUpLoadImg, so the original choice
            // of camera or gallery is kept.
            PermissionUtils.onRequestPermissionsResult(true, grantResults,
                    new Runnable() {
                        @Override
                        public void run() {
                            doneUpLoadImg(requestCode);
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            // The toast text is chosen by which permission set was refused.
                            if (requestCode == YYConstants.REQUEST_CODE_ASK_CAMERA_AND_STORAGE_PERMISSIONS) {
                                ToastView.showCenterToast(BrowserActivity.this, R.string.request_permission_camera_and_storage);
                            } else if (requestCode == YYConstants.REQUEST_CODE_ASK_STORAGE_PERMISSIONS) {
                                ToastView.showCenterToast(BrowserActivity.this, R.string.request_permission_storage);
                            }
                            MyWebView webview = fragment.getWebview();
                            // Only the array callback is cancelled here; mUploadMessage is left as
                            // it is.
                            if (webview != null && webview.uploadMessages != null) {
                                webview.uploadMessages.onReceiveValue(null);
                                webview.uploadMessages = null;
                            }
                        }
                    });

        }
    }
}

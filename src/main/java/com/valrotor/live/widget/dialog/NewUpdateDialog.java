/*
 * Shows an app-update prompt filled from a VersionInfoBean, starts a background APK download, and
 * turns into an install button when the download ends. The constructor subscribes to the event bus
 * and builds the views, and setContent fills in the title, the notes and the force-update rules.
 * The first tap on the commit button checks the storage permission and starts DownLoadService.
 * DownloadProgressEvents from the download then move the progress bar, and the finishing event
 * stores the APK Uri as the button tag. A later tap reads that tag and opens the package
 * installer, and the subscription ends when the window detaches.
 */
package com.valrotor.live.widget.dialog;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.bean.VersionInfoBean;
import com.minoto.biz.base.event.DownloadProgressEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.PermissionUtils;
import com.minoto.biz.base.utils.QLoveToast;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.permission.QuPermissionUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.lottery.widget.RampageProgressBar;
import com.valrotor.live.app.R;
import com.valrotor.live.service.DownLoadService;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewUpdateDialog extends Dialog {

    TextView mUpdateContent;
    ImageView mUpdateCancel;
    TextView mUpdateTitle;
    private View mRootView;
    private final int INSTALL_TAG = 10001;
    private VersionInfoBean mUpDataInfo;
    private TextView mUpdateCommit;
    private Activity mContext;
    private RampageProgressBar mRrampageProgressBar;
    private TextView mTvDownloading;
    private ValueAnimator valueanimator;

    /**
     * Static, so the value drawn in setContent (80 to 89) is kept across dialog instances for the
     * life of the process; 0 means nothing has been drawn yet.
     */
    private static int sUpdatePercent = 0;

    public NewUpdateDialog(Activity context) {
        super(context);
        // The subscription made here is removed in onDetachedFromWindow.
        EventBusUtils.register(this);
        init(context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unRegister(this);
    }

    /**
     * Runs on the main thread because it changes views. A finishing event forces the bar to full,
     * switches back to the button with the install label, and stores event.uri as the tag that the
     * click handler tests with instanceof Uri. Any other event goes to updateProgress, and a null
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void progressEvent(DownloadProgressEvent event) {
        if (event != null) {
            if (event.isFinish) {
                setProgress(1.0F);
                if (mUpdateCommit != null) {
                    showDownloading(false);
                    mUpdateCommit.setText("立即安装");
                    mUpdateCommit.setClickable(true);
                    mUpdateCommit.setTag(event.uri);
                }
            } else {
                updateProgress(event.total, event.current);
            }
        }
    }

    private void install(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            File installFile = new File(getPath(uri));
            Uri contentUri = FileProvider.getUriForFile(getContext(), "com.valrotor.live.FileProvider", installFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // NEW_TASK is added because getContext() may not be an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        // Records the path of the downloaded file in shared preferences under sp_down_path.
        SPUtils.setSharedStringData("sp_down_path", uri.getPath());
    }

    /**
     * Goes from Uri to java.net.URI to File to get an absolute path. The File(URI) constructor
     * accepts only absolute file: URIs and throws IllegalArgumentException for others, which is
     * not caught here. A syntax error returns null.
     */
    private String getPath(Uri uri) {
        try {
            URI cpath = new URI(uri.toString());
            File file = new File(cpath);
            return file.getAbsolutePath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void updateProgress(long totalBytes, long downloadedBytes) {
        QuLogUtils.w("updateProgress current = " + downloadedBytes + "  total = " + totalBytes);
        // Requiring downloadedBytes > 0 and totalBytes >= downloadedBytes also keeps totalBytes
        // positive, so the division cannot be by zero. For example, 3,000,000 of 12,000,000 bytes
        // gives 0.25, which shows as 25 on the bar.
        if (downloadedBytes > 0 && totalBytes >= downloadedBytes && isShowing())
            setProgress((float) ((downloadedBytes * 1.0) / totalBytes));
    }

    private void setProgress(float fraction) {
        setTvProgress(fraction);
    }

    /**
     * Turns the 0 to 1 fraction into an integer percent by truncation: 0.999 gives 99, and only
     * exactly 1.0 reaches 100. Any exception from the bar is swallowed.
     */
    private void setTvProgress(float percentage) {
        try {
            NumberFormat instance = NumberFormat.getPercentInstance();
            instance.setMinimumFractionDigits(0);
            mRrampageProgressBar.setProgress((int) (percentage * 100));

        } catch (Exception e) {
        }
    }

    /**
     * The downloading label and bar are shown together, and the commit button is shown only when
     * they are hidden.
     */
    private void showDownloading(boolean show) {
        ViewUtils.setVisible(mTvDownloading, show);
        ViewUtils.setVisible(mRrampageProgressBar, show);
        ViewUtils.setVisible(mUpdateCommit, !show);
    }

    public void init(Activity context) {
        mContext = context;
        // Inflated without a parent, so the width of 280dp is applied later through the layout
        // params given to setContentView.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_layout, null);
        mUpdateTitle = (TextView) mRootView.findViewById(R.id.update_title);
        mUpdateContent = (TextView) mRootView.findViewById(R.id.update_content);
        mUpdateCancel = (ImageView) mRootView.findViewById(R.id.update_cancel);
        mTvDownloading = (TextView) mRootView.findViewById(R.id.tvDownloading);
        mRrampageProgressBar = (RampageProgressBar) mRootView.findViewById(R.id.rampageProgressBar);
        mUpdateCommit = (TextView) mRootView.findViewById(R.id.update_commit);
        mUpdateCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is a Uri only after a finishing progress event. Otherwise this is the
                // first tap and starts the download.
                Object tag = mUpdateCommit.getTag();
                if (tag instanceof Uri) {
                    showDownloading(false);
                    install((Uri) tag);
                } else {
                    showDownloading(true);
                    // setContent must have run before this, because checkPermissionAndDownload
                    // reads the download URL from mUpDataInfo.
                    checkPermissionAndDownload();
                    if (mUpDataInfo != null) {
                        // A forced update keeps the dialog open and uncancelable and shows the
                        // download label on a disabled button. An optional update dismisses the
                        // dialog while the service keeps downloading.
                        if (mUpDataInfo.getIsForce() == 1) {
                            mUpdateCancel.setVisibility(View.GONE);
                            setCancelable(false);
                            setCanceledOnTouchOutside(false);
                            mUpdateCommit.setClickable(false);
                            mUpdateCommit.setText("正在下载");
                        } else {
                            mUpdateCancel.setVisibility(View.VISIBLE);
                            setCancelable(true);
                            setCanceledOnTouchOutside(true);
                            mUpdateCommit.setClickable(false);
                            dismiss();
                        }
                    }
                    // Result code 1 marks that the update was accepted, and code 2 in the cancel
                    // handler marks that it was declined.
                    reportUpdateResult("1");
                }
            }
        });
        mRootView.findViewById(R.id.update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportUpdateResult("2");
                dismiss();
            }
        });
        // A transparent window background lets only the layout's own background show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(mRootView, new LinearLayout.LayoutParams(ScreenUtil.dip2px(mContext, 280.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns this so calls can be chained after the constructor. The title is the fixed heading,
     * a line break, then V and the version code, so an empty code leaves just V. An isForce value
     * of exactly 1 hides the close icon and blocks back and outside-touch dismissal. Any other
     * value allows all three.
     */
    public NewUpdateDialog setContent(VersionInfoBean upDataInfo) {
        mUpDataInfo = upDataInfo;

        if (sUpdatePercent == 0) {
            sUpdatePercent = new Random().nextInt(10) + 80;
        }
        StringBuilder titleText = new StringBuilder("发现新版本");
        titleText.append("\nV").append(TextUtils.isEmpty(upDataInfo.getVersionCode()) ? "" : upDataInfo.getVersionCode());
        mUpdateTitle.setText(titleText.toString());
        mUpdateContent.setText(upDataInfo.getNotice() != null && !TextUtils.isEmpty(upDataInfo.getNotice()) ? upDataInfo.getNotice() : "");
        if (upDataInfo.getIsForce() == 1) {
            mUpdateCancel.setVisibility(View.GONE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        } else {
            mUpdateCancel.setVisibility(View.VISIBLE);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
        return this;
    }

    /**
     * If write access to storage is already granted, the download service starts at once.
     * Otherwise the permission is requested, the service starts from onGranted, and a denial only
     * shows a toast.
     */
    private void checkPermissionAndDownload() {
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtils.isPermissionGranted(getContext(), permission)) {
            DownLoadService.startService(mContext, mUpDataInfo.getDownloadUrl());
        } else {
            QuPermissionUtils.permission(getContext(), Arrays.asList(permission), new com.blankj.utilcode.util.PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    DownLoadService.startService(mContext, mUpDataInfo.getDownloadUrl());
                }

                @Override
                public void onDenied() {
                    QLoveToast.showCenterToast("读写手机存储权限没有开启，请到设置界面去设置");
                }
            });
        }
    }

    /**
     * Sends one update_result entry under the event update_dialog_result on the /page/app page.
     */
    private void reportUpdateResult(String res) {
        QuLogUtils.d("Report", "reportUpdateResult res:" + res);
        HashMap map = new HashMap<>(1);
        map.put("update_result", res);
        ReportUtils.reportEventDelay("/page/app", "update_dialog_result", map);
    }
}

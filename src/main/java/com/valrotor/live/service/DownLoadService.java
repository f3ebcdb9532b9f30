/*
 * Downloads an app package through the system DownloadManager, posts progress and completion
 * events on the event bus, and opens the package installer when it finishes. startService passes
 * the URL, and the inherited onStartCommand calls onStart. onStart enqueues the request in
 * startDownVersion and starts a polling timer once a manager has been obtained. A registered
 * receiver matches the completion or notification-click broadcast against the stored downloadId,
 * installs the file and stops the service, whose onDestroy unregisters the receiver and cancels
 * the timer. The installed path is kept in shared preferences so the next download deletes it
 * first.
 */
package com.valrotor.live.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.minoto.biz.base.event.DownloadProgressEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.live.R;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class DownLoadService extends Service {
    String TAG = "DownLoadService";
    DownloadManager mDownManager;
    DownLoadBroadcast mDownBroadCast;
    private String mDownLoadUrl;
    /**
     * Id returned by DownloadManager.enqueue. It starts at 0, each onStart overwrites it, and it
     * is compared with the broadcast's download id so that completions of other downloads are
     * ignored.
     */
    private long downloadId;
    private RxTimer checkDownloadTimer;

    public static String SERVICE_ACTION = "com.valrotor.live.service.DownLoadService";

    /**
     * setPackage makes the action intent explicit, which the platform requires for starting a
     * service since Android 5.0. The URL travels in the "download_url" extra that onStart reads.
     */
    public static void startService(Context context, String downloadUrl) {
        Intent serviceIntent = new Intent();
        serviceIntent.setAction(SERVICE_ACTION);
        serviceIntent.setPackage("com.valrotor.live");
        Bundle bundle = new Bundle();
        bundle.putString("download_url", downloadUrl);
        serviceIntent.putExtras(bundle);
        context.startService(serviceIntent);
    }

    /**
     * Builds the same action and package as startService, so it stops that instance and triggers
     * onDestroy.
     */
    public static void stopService(Context context) {
        Intent serviceIntent = new Intent();
        serviceIntent.setAction(SERVICE_ACTION);
        serviceIntent.setPackage("com.valrotor.live");
        context.stopService(serviceIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * A null intent or one without extras does nothing. mDownManager is only set once
     * startDownVersion reaches getSystemService, so an empty URL on the first start enqueues
     * nothing and starts no polling.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mDownLoadUrl = bundle.getString("download_url");
                downloadId = startDownVersion(mDownLoadUrl);
                if (mDownManager != null) {
                    listenerDownloadProgress(mDownManager, downloadId);
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Deletes the package recorded under "sp_down_path" by install. It only removes a plain file,
     * so a directory or an absent path is left alone.
     */
    private void removeOldApk() {
        String oldApkPath = SPUtils.getSharedStringData("sp_down_path");
        File oldFile = new File(oldApkPath);
        if (oldFile.exists()){
            if (oldFile.isFile()){
                oldFile.delete();
            }
        }

    }

    /**
     * 开始下载新版本
     *
     * @param url
     */
    public long startDownVersion(String url) {
        // An empty or null URL returns -1 before any receiver is registered, so onReceive never
        // handles it.
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        try {
            // The receiver is registered before the request is enqueued, so a completion broadcast
            // cannot arrive before something is listening, and the old file is removed before the
            // new one is written.
            registerBroadcast();
            removeOldApk();
            DownloadManager.Request request =
                    new DownloadManager.Request(Uri.parse(url));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                    | DownloadManager.Request.NETWORK_WIFI);
            request.setShowRunningNotification(true);
            request.setVisibleInDownloadsUi(true);
            File basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Creates the public Downloads directory if it is missing. The result is ignored, and
            // mkdir only creates the last path element.
            basePath.mkdir();

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Every request uses the same fixed file name in the public Downloads directory.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                "lianxiu-app-release.apk");
            request.setTitle(getString(R.string.app_name));
            request.setDescription(getString(com.valrotor.live.app.R.string.from_app));
            request.setMimeType("application/vnd.android.package-archive");

            mDownManager = (DownloadManager) getSystemService(
                    Context.DOWNLOAD_SERVICE);

            downloadId = mDownManager.enqueue(request);
        } catch (Exception e) {
            // ignored, the previous download id is returned
        }

        return downloadId;
    }

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        mDownBroadCast = new DownLoadBroadcast();
        registerReceiver(mDownBroadCast, intentFilter);
    }

    private void unregisterBroadcast() {
        if (mDownBroadCast != null) {
            unregisterReceiver(mDownBroadCast);
            mDownBroadCast = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();
        cancelDownloadTimer();
    }

    private class DownLoadBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 marks a broadcast without an id, and the check below rejects it even if
            // downloadId were -1.
            long currId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String action = intent.getAction();
            switch (action) {
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                    // Both actions take the same path: only the download this service enqueued is
                    // handled, and only after startDownVersion has obtained a manager.
                    if (downloadId == currId && currId != -1) {
                        if (mDownManager != null) {
                            DownloadManager downManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Query query = new DownloadManager.Query();
                            query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
                            Cursor c = downManager.query(query);
                            // COLUMN_LOCAL_URI holds a file URI string for the finished download.
                            // Parsing, the event post and the install share one try, so a failure
                            // in any of them is only logged.
                            if (c.moveToFirst()) {
                                int fileNameIdx =
                                        c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                                String path = c.getString(fileNameIdx);
                                Uri uri;
                                try {
                                    uri = Uri.parse(path);

                                    EventBusUtils.post(new DownloadProgressEvent(true, uri));
                                    install(uri);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // stopSelf runs even when the cursor has no row, and it leads to
                            // onDestroy unregistering this receiver and cancelling the progress
                            // timer.
                            DownLoadService.this.stopSelf();
                        }
                    }
                    break;

            }
        }
    }

    private void install(Uri uri) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // From Android 7.0 a file URI cannot be handed to another app. The path is therefore
        // turned into a FileProvider content URI under the given authority, and the installer is
        // granted read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(getBaseContext(), "com.valrotor.live.FileProvider", new File(getPath(uri)));
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // NEW_TASK is needed because the activity is started from a service context rather than an
        // activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(install);
        // Stores the file path so removeOldApk deletes this package at the start of the next
        // download.
        SPUtils.setSharedStringData("sp_down_path",uri.getPath());
    }


    /**
     * Converts the file URI string into a java.net.URI to resolve the absolute file path. A
     * malformed string is logged and null is returned.
     */
    private String getPath(Uri uri) {
        try {
            File file = new File(new URI(uri.toString()));
            return file.getAbsolutePath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Polls the manager for refId at an interval of 2000 through RxTimer and skips the first tick
     * (count 0). Any previous timer is cancelled first, so only one poll runs at a time.
     */
    private void listenerDownloadProgress(DownloadManager mDownloadManager, final long refId) {
        cancelDownloadTimer();
        checkDownloadTimer = RxTimer.interval(2000, count->{
            if(count == 0) {
                return;
            }
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(refId);
            Cursor cursor = mDownloadManager.query(query);
            String downloadSize = "";
            String total = "";
            if (cursor != null) {
                // Each row posts a progress event with the total and downloaded byte counts. A
                // value that does not parse as a long skips that event only.
                while (cursor.moveToNext()) {
                    //已经下载的大小
                    downloadSize = cursor.getString(cursor.getColumnIndex(
                            DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    //总大小
                    total = cursor.getString(cursor.getColumnIndex(
                            DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    QuLogUtils.w(String.format("total=%1s, downloadSize=%2s", "" + (total), "" + (downloadSize)));
                    try {
                        EventBusUtils.post(new DownloadProgressEvent(Long.parseLong(total), Long.parseLong(downloadSize)));
                    } catch (NumberFormatException e) {
                        //do nothing
                    }


                }
            }
            // The timer stops once the two strings match. For example, a total of "1048576" and a
            // downloadSize of "1048576" stop it. When the query returns no row, both stay "" and
            // the timer also stops.
            if(total !=null && total.equals(downloadSize)){
                cancelDownloadTimer();
            }
        });

    }

    /**
     * A null timer is skipped, and the field is cleared after cancelling, so onDestroy and
     * listenerDownloadProgress can each call this any number of times.
     */
    public void cancelDownloadTimer() {
        if(checkDownloadTimer != null) {
            checkDownloadTimer.cancel();
            checkDownloadTimer = null;
        }
    }


}

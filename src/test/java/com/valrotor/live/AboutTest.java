/*
 * Robolectric test that drives the app from the main screen through Settings to About, against a
 * local backend started once for the class. It checks that About shows a backend-supplied entry
 * and the app version, and that the update check reports up to date. Once the backend's version
 * config is replaced, the update dialog must appear, and confirming it must start the download
 * service and queue a DownloadManager request for the offered URL. A newer offer must then bring
 * the dialog up again when the main screen is created anew.
 */
package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.minoto.biz.base.utils.SpiUtils;
import com.valrotor.biz.business.about.AboutActivity;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.live.activity.SettingActivity;
import com.valrotor.live.service.DownLoadService;
import com.valrotor.live.widget.dialog.NewUpdateDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** About shows the version and the backend's entry; a newer version offered by the backend is downloaded. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Shared by every test in the class: started before any of them and stopped after all.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void aboutUpToDateThenUpdateDownloadedAndOfferedAtStart() throws Exception {
        // Granted before any activity is built, so checks for this permission already pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The Mine menu's settings entry is listed for a logged-in user only in app mode; the bridge is what it calls.
        SpiUtils.getIAppBridgeInterface().goToSetting(main);
        // Robolectric only records started activities, so the test builds each next screen itself
        // from the intent the previous one started.
        Activity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        setting.findViewById(R.id.user_about_rl).performClick();
        Intent toAbout = shadowOf(setting).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), toAbout.getComponent().getClassName());
        Activity about = Robolectric.buildActivity(AboutActivity.class, toAbout).setup().get();
        // The entry text comes from the backend, so the test waits for it rather than checking
        // once.
        assertTrue("the backend's entry", AppTestSupport.waitForText(about, "live_union_service"));
        assertTrue("the app version", AppTestSupport.findText(about.getWindow().getDecorView(), "0.54.1") != null);

        about.findViewById(R.id.item_check_update).performClick();
        // Before this test offers any version, the check ends in the app's up-to-date toast, whose
        // text toast() reads.
        assertTrue("up to date", AppTestSupport.waitFor(() -> "恭喜，你当前使用的已经是最新版本了".equals(toast())));

        // A large versionNum is offered so that the same check now finds an update.
        offerVersion(9000, "9.0.0");
        about.findViewById(R.id.item_check_update).performClick();
        assertTrue("update dialog in About", AppTestSupport.waitFor(() -> updateDialog() != null));
        Dialog dialog = updateDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.update_title)).getText().toString().contains("9.0.0"));
        dialog.findViewById(R.id.update_commit).performClick();
        // Confirming only records a service start; the test then runs the service's start command
        // itself.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.SERVICE_ACTION, start.getAction());
        Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The queued request's URI must be the downloadUrl that offerVersion set.
        assertEquals(backend.url() + "download/live.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // A version not prompted yet shows at the next start.
        offerVersion(9001, "9.0.1");
        // A fresh MainActivity stands for the next start. The title check tells its dialog apart
        // from the earlier 9.0.0 one.
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        assertTrue("update dialog at start", AppTestSupport.waitFor(() -> updateDialog() != null
                && ((TextView) updateDialog().findViewById(R.id.update_title)).getText().toString().contains("9.0.1")));
    }

    /**
     * Replaces the backend's version config, so each call overrides the previous offer.
     */
    private static void offerVersion(int versionNum, String name) {
        JsonObject version = new JsonObject();
        version.addProperty("isForce", 0);
        version.addProperty("versionNum", versionNum);
        version.addProperty("versionCode", name);
        version.addProperty("notice", "New version");
        version.addProperty("downloadUrl", backend.url() + "download/live.apk");
        backend.state().configs.put("version", version);
    }

    /**
     * Returns the latest dialog only when it is a showing NewUpdateDialog, so waitFor keeps
     * polling while another dialog, or none, is latest.
     */
    private static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof NewUpdateDialog && dialog.isShowing() ? dialog : null;
    }

    /** The text of the latest toast; the app's toasts are custom views holding one text. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast was shown yet or its view has no message text.
        TextView text = toast == null ? null : toast.getView().findViewById(com.minoto.biz.base.R.id.message);
        return text == null ? null : text.getText().toString();
    }
}

/*
 * Robolectric cases drive the Mine tab, the profile editors, the avatar picker, settings and
 * another user's profile against a shared test backend. Each case asserts both on shown views or
 * toasts and on the user state the backend stored. Robolectric records started activities rather
 * than launching them, so each case reads the recorded intent and builds the next screen from it
 * by hand. Screens built through open are kept in RoomTest.opened and closed after every case, so
 * a presenter from one case does not hear the next; the avatar upload case tears its own
 * controllers down instead. Different cases log in as different users so one case's edits do not
 * show up in another.
 */
package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.minoto.biz.base.utils.SpiUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.persional.activity.LiveInfomationActivity;
import com.minoto.biz.persional.activity.LiveModifyInfoActivity;
import com.minoto.biz.persional.activity.PersonListActivity;
import com.minoto.lib.ui.widget.Title;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.task.utils.TaskUtils;
import com.valrotor.live.activity.InformationActivity;
import com.valrotor.live.activity.ModifyInfoActivity;
import com.valrotor.live.activity.MyFeedBackActivity;
import com.valrotor.live.activity.SettingActivity;
import com.valrotor.live.ui.UserInfoActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.UploadApi;

/** the Mine tab shows the user; nickname, signature and avatar are edited; settings clear the cache and send feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Shared by every case; it starts before the first case and stops after the last.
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

    /** Closes the screens a case opened: the Mine page's presenter is on EventBus and would hear the next case. */
    @After
    public void closeScreens() {
        RoomTest.closeOpened();
    }

    /** Builds the screen and keeps it to be closed after the case. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the returned screen is
        // laid out and clickable.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // The controller is kept rather than the activity, so the screen can later be driven
        // through its lifecycle to destroy.
        RoomTest.opened.add(screen);
        return screen.get();
    }

    @Test
    public void mineShowsUserAndNicknameChanges() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(com.valrotor.live.app.R.id.bottom_nav_btn_mine).performClick();
        // Polls until the decor view holds all three texts; each poll lays the tree out again
        // before searching.
        assertTrue("name, id and balance", AppTestSupport.waitFor(() -> shows(main, "User 1", "1001", "1000")));

        main.findViewById(com.minoto.biz.persional.R.id.flUserInfo).performClick();
        // The tap only records an intent; its target class is checked, and then the intent is used
        // to build the info screen.
        Intent toInfo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveInfomationActivity.class.getName(), toInfo.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(LiveInfomationActivity.class, toInfo).setup().get();
        assertTrue(AppTestSupport.waitForText(info, "User 1"));

        info.findViewById(R.id.user_name_rl).performClick();
        Intent toModify = shadowOf(info).getNextStartedActivity();
        Activity modify = Robolectric.buildActivity(LiveModifyInfoActivity.class, toModify).setup().get();
        EditText edit = modify.findViewById(R.id.edit_id);
        // A name of only two spaces must be refused with the empty-nickname toast.
        edit.setText("  ");
        ((Title) modify.findViewById(R.id.title)).getTitleRightTv().performClick();
        String empty = modify.getString(R.string.biz_live_modify_nick_empty_tip);
        // toast() reads the text out of the custom toast view; the constant is put first because
        // toast() may return null.
        assertTrue("empty nickname refused", AppTestSupport.waitFor(() -> empty.equals(toast())));

        edit.setText("NickName");
        ((Title) modify.findViewById(R.id.title)).getTitleRightTv().performClick();
        // Finishing the screen marks a successful save; the next line confirms that the backend
        // really stored the name.
        assertTrue("saved", AppTestSupport.waitFor(() -> modify.isFinishing()));
        assertTrue(AppTestSupport.waitFor(() -> "NickName".equals(backend.state().users.get(1001L).nickname)));

        // In app mode the header opens the full profile editor through the app bridge; the signature is edited there.
        SpiUtils.getIAppBridgeInterface().goToInformationActivity(main);
        Activity information = Robolectric.buildActivity(InformationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The signature row starts ModifyInfoActivity, which is built from the intent the
        // information screen recorded.
        information.findViewById(R.id.user_signature_rl).performClick();
        Activity signature = Robolectric.buildActivity(ModifyInfoActivity.class,
                shadowOf(information).getNextStartedActivity()).setup().get();
        ((EditText) signature.findViewById(R.id.edit_id)).setText("Hello there");
        ((Title) signature.findViewById(R.id.title)).getTitleRightTv().performClick();
        assertTrue("signature saved", AppTestSupport.waitFor(signature::isFinishing));
        assertTrue(AppTestSupport.waitFor(() -> "Hello there".equals(backend.state().users.get(1001L).signature)));
    }

    @Test
    public void avatarUploadReachesProfile() throws Exception {
        // not the user of the other cases, whose screens would then load the new avatar
        AppTestSupport.loginAs(backend, 1002);
        // Granted ahead of time so the album flow is not stopped by a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The controllers are built here instead of through open, because this case destroys them
        // itself at the end.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = mainScreen.get();
        SpiUtils.getIAppBridgeInterface().goToInformationActivity(main); // the Mine header in app mode
        ActivityController<InformationActivity> informationScreen = Robolectric.buildActivity(InformationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        Activity information = informationScreen.get();
        // the avatar row offers camera or album once the up-token has come
        assertTrue(AppTestSupport.waitFor(() -> {
            // The tap is repeated on each poll; a tap made before the popup can appear leaves no
            // popup window.
            information.findViewById(R.id.user_touxiang_rl).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        }));
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_list_id);
        // Position 1 is the album entry, which starts a pick activity for a result.
        choices.performItemClick(null, 1, 1); // the album
        // The recorded for-result intent is needed later to answer it through receiveResult.
        Intent pick = shadowOf(information).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick is answered with a file URI in the cache directory; the file holds the single
        // byte 1.
        File picked = new File(information.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{1});
        // Answering the pick makes the screen start the crop step, which names its output file in
        // MediaStore.EXTRA_OUTPUT.
        shadowOf(information).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(information).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop result goes to that output path; these bytes differ from the picked file's
        // single byte, so the upload check can tell which file was sent.
        Files.write(new File(cropped.getPath()).toPath(), "avatar bytes".getBytes(StandardCharsets.UTF_8));
        // The crop is answered with null data, so only the file at the output URI carries the
        // result.
        shadowOf(information).receiveResult(crop, Activity.RESULT_OK, null);

        // Waits until the backend has stored a non-empty avatar URL for user 1002.
        assertTrue("avatar stored", AppTestSupport.waitFor(() -> !backend.state().users.get(1002L).avatar.isEmpty()));
        String avatar = backend.state().users.get(1002L).avatar;
        // Fetching the stored URL must return "avatar bytes"; getting the byte 1 back would mean
        // the picked file was uploaded instead of the cropped one.
        try (java.io.InputStream in = new java.net.URL(avatar).openStream()) {
            assertEquals("avatar bytes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // closed screens stop loading images (the next case's app starts a new image loader)
        informationScreen.pause().stop().destroy();
        // The main screen goes last, after the information screen it started.
        mainScreen.pause().stop().destroy();
    }

    @Test
    public void avatarPickedFromDownloadsGoesOnToCrop() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = open(MainActivity.class, new Intent());
        SpiUtils.getIAppBridgeInterface().goToInformationActivity(main);
        // Built through open, so @After closes both screens.
        InformationActivity information = open(InformationActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(AppTestSupport.waitFor(() -> {
            information.findViewById(R.id.user_touxiang_rl).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        }));
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_list_id)).performItemClick(null, 1, 1); // the album
        Intent pick = shadowOf(information).getNextStartedActivityForResult().intent;
        // the picker's Downloads entry returns a document whose id is not a number, as newer phones give
        String downloads = "com.android.providers.downloads.documents";
        // Registering a provider for PROVIDER_INTERFACE under the downloads authority makes
        // DocumentsContract treat the URI below as a document URI.
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = downloads;
        shadowOf(information.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        // buildDocumentUri encodes the id "msf:12" into a content URI under that authority.
        Uri document = DocumentsContract.buildDocumentUri(downloads, "msf:12");
        shadowOf(information).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(document));
        Intent crop = shadowOf(information).getNextStartedActivityForResult().intent;
        // The case passes only if the screen hands this same document URI on to crop as its data,
        // rather than failing on the id.
        assertEquals(document, crop.getData());
    }

    @Test
    public void nicknameDialogOfTheUserCard() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        open(MainActivity.class, new Intent());
        TaskUtils.showModifyNicknameDialog(2); // what the own user card's edit icon calls
        // The nickname prompt is a plain Dialog, so ShadowDialog's latest dialog is this one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.etNickname);
        // "1abc" starts with a digit.
        name.setText("1abc");
        dialog.findViewById(R.id.tvConfirm).performClick();
        // The toast is asserted at once, not polled, so the refusal must happen inside the click.
        assertEquals("a leading digit is refused", "不能以数字开头～", toast());
        // "Nick Two" starts with a letter and holds a space; it must be saved to the backend for
        // user 1001.
        name.setText("Nick Two");
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertTrue("renamed", AppTestSupport.waitFor(() -> "Nick Two".equals(backend.state().users.get(1001L).nickname)));
    }

    @Test
    public void newUserIsAskedForANicknameInTheRoomAndMineShowsIt() throws Exception {
        // a new account still has the name it got at registration: the backend asks for another
        long id = backend.state().register("13800000077").id;
        AppTestSupport.loginAs(backend, id);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        // One-element arrays let the polling lambda hand the found dialog and field out, since a
        // lambda can only capture effectively final locals.
        android.support.v4.app.DialogFragment[] prompt = new android.support.v4.app.DialogFragment[1];
        EditText[] name = new EditText[1];
        assertTrue("prompt with a generated name", AppTestSupport.waitFor(() -> {
            // The fragment, its dialog and the field may not exist yet, so each one is checked for
            // null before the next is read.
            prompt[0] = (android.support.v4.app.DialogFragment) live.getSupportFragmentManager().findFragmentByTag("ModifyNicknameDialogFragment");
            name[0] = prompt[0] == null || prompt[0].getDialog() == null ? null : prompt[0].getDialog().findViewById(R.id.et);
            // The prompt must be prefilled with the generated name, here "Sunny Panda".
            return name[0] != null && "Sunny Panda".equals(name[0].getText().toString());
        }));
        // another one, then save it
        prompt[0].getDialog().findViewById(R.id.tvChange).performClick();
        // tvChange swaps in another generated name, "Lucky Panda", in the same field.
        assertTrue(AppTestSupport.waitFor(() -> "Lucky Panda".equals(name[0].getText().toString())));
        // tvSend saves the shown name, which the backend must then hold for the new id.
        prompt[0].getDialog().findViewById(R.id.tvSend).performClick();
        assertTrue("saved", AppTestSupport.waitFor(() -> "Lucky Panda".equals(backend.state().users.get(id).nickname)));
        // The tag lookup returns null once the prompt has been dismissed and removed.
        assertTrue("closed", AppTestSupport.waitFor(() -> live.getSupportFragmentManager().findFragmentByTag("ModifyNicknameDialogFragment") == null));

        // A fresh main screen loads the profile again, so its Mine tab must show the saved name.
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(com.valrotor.live.app.R.id.bottom_nav_btn_mine).performClick();
        assertTrue("Mine shows the new name", AppTestSupport.waitFor(() -> shows(main, "Lucky Panda")));
    }

    @Test
    public void settingsClearCacheSendFeedbackOpenAgreement() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        // The Mine menu's settings entry (MinePresenter.gotoSetting) is listed for a logged-in user only in app
        // mode, which the program never sets; the bridge is what that entry calls.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The bridge starts settings from a bare host activity; that host's recorded start is used
        // to build SettingActivity.
        SpiUtils.getIAppBridgeInterface().goToSetting(host);
        Activity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();

        setting.findViewById(R.id.setting_cache_rl).performClick();
        // Advances the main looper clock by one second so that delayed tasks due within it run
        // before the toast is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String cleared = setting.getString(R.string.cache_clear_success_tip);
        assertTrue("cache cleared", AppTestSupport.waitFor(() -> cleared.equals(toast())));

        setting.findViewById(R.id.setting_feedback_rl).performClick();
        Activity feedback = Robolectric.buildActivity(MyFeedBackActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.edit_id)).setText("The room list is great");
        ((Title) feedback.findViewById(R.id.title)).getTitleRightTv().performClick();
        // Success is judged only by the feedback toast; nothing is read back from the backend
        // here.
        String sent = feedback.getString(R.string.feedback_success_tip);
        assertTrue("feedback sent", AppTestSupport.waitFor(() -> sent.equals(toast())));

        setting.findViewById(R.id.user_black_id).performClick();
        Intent blacklist = shadowOf(setting).getNextStartedActivity();
        assertEquals(PersonListActivity.class.getName(), blacklist.getComponent().getClassName());
        assertEquals(2, blacklist.getIntExtra("list_type", 0)); // the blacklist of this user
        // The blacklist opens for the logged-in user, 1001.
        assertEquals(1001L, blacklist.getLongExtra("user_id", 0));

        setting.findViewById(R.id.settingUserAgreement).performClick();
        // The user agreement opens in the app's browser screen.
        assertEquals(UqBrowserActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // The token is read before logout, because the account may no longer hold it afterwards,
        // and the backend's session map is checked by it.
        String token = com.minoto.biz.base.account.QuAccountManager.getInstance().getToken();
        setting.findViewById(R.id.setting_exit_id).performClick();
        // Exiting first asks for confirmation; only the dialog's confirm button logs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_id).performClick();
        assertTrue("logged out", AppTestSupport.waitFor(() -> !com.minoto.biz.base.account.QuAccountManager.getInstance().isLogin()));
        // Logging out must also end the session on the backend, which removes the token from its
        // map.
        assertTrue("session ended", AppTestSupport.waitFor(() -> !backend.state().tokens.containsKey(token)));
    }

    @Test
    public void otherUsersProfile() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", 2002); // as the follow and history lists open a profile
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtras(bundle);
        // The controller is kept so that recreate() can rebuild the screen later.
        ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class, intent).setup();
        Activity profile = screen.get();
        assertTrue("the other user's profile", AppTestSupport.waitForText(profile, "Anchor 2"));
        profile.findViewById(R.id.user_follow_tv).performClick();
        // The follow tap must reach the backend as user 1001 following 2002.
        assertTrue("followed", AppTestSupport.waitFor(() -> backend.state().isFollowing(1001, 2002)));

        // a rotation rebuilds the screen from its saved state: it still shows one profile
        screen.recreate();
        // A restored fragment plus a newly added one would count two; exactly one must remain.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.valrotor.live.ui.fragment.ProfileFragment).count());
    }

    /** The text of the latest toast; the app's toasts are custom views holding one text. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Yields null when no toast has been shown or its view has no message text.
        TextView text = toast == null ? null : toast.getView().findViewById(com.minoto.biz.base.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    private static boolean shows(Activity activity, String... texts) {
        // The decor view is laid out before searching, so texts set since the last layout are
        // found.
        AppTestSupport.layout(activity.getWindow().getDecorView());
        for (String text : texts) {
            if (AppTestSupport.findText(activity.getWindow().getDecorView(), text) == null) {
                // Returns false at the first missing text; with no texts given, it returns true.
                return false;
            }
        }
        return true;
    }

    /** An anchor's Mine header shows the income entry, and a tap where it is drawn opens the income page. */
    @Test
    public void anchorsIncomeEntryOpensIncome() throws Exception {
        // Logged in as 2001, whose Mine header must show the income block.
        AppTestSupport.loginAs(backend, 2001);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(com.valrotor.live.app.R.id.bottom_nav_btn_mine).performClick();
        assertTrue("the anchor's income block shows", AppTestSupport.waitFor(() -> {
            android.view.View income = main.findViewById(com.minoto.biz.persional.R.id.clIncome);
            return income != null && income.isShown();
        }));
        // Clears earlier recorded starts so the intent read below comes from this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Taps at the point where tvIncome is drawn within the decor view, so whichever view
        // handles touches there receives it, not just the text's own click listener.
        AppTestSupport.tapWhereShown(main.getWindow().getDecorView(), main.findViewById(com.minoto.biz.persional.R.id.tvIncome));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UqBrowserActivity.class.getName(), next.getComponent().getClassName());
        // The URL must equal the one WebUtils builds for income details, passed under the
        // webview_url extra.
        assertEquals(com.minoto.biz.base.utils.WebUtils.getWebUrl(com.minoto.biz.base.utils.WebUtils.WebType.INCOME_DETAILS),
                next.getStringExtra("webview_url"));
    }
}

package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.minoto.biz.base.utils.SpiUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.persional.activity.LiveInfomationActivity;
import com.minoto.biz.persional.activity.LiveModifyInfoActivity;
import com.minoto.lib.ui.widget.Title;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.live.activity.MyFeedBackActivity;
import com.valrotor.live.activity.SettingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** J19: the Mine tab shows the user; the nickname is edited from it; settings clear the cache and send feedback. */
@RunWith(RobolectricTestRunner.class)
public class J19MineTest {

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
    public void mineShowsUserAndNicknameChanges() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(com.valrotor.live.app.R.id.bottom_nav_btn_mine).performClick();
        assertTrue("name, id and balance", AppTestSupport.waitFor(() -> shows(main, "User 1", "1001", "1000")));

        main.findViewById(com.minoto.biz.persional.R.id.flUserInfo).performClick();
        Intent toInfo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveInfomationActivity.class.getName(), toInfo.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(LiveInfomationActivity.class, toInfo).setup().get();
        assertTrue(AppTestSupport.waitForText(info, "User 1"));

        info.findViewById(R.id.user_name_rl).performClick();
        Intent toModify = shadowOf(info).getNextStartedActivity();
        Activity modify = Robolectric.buildActivity(LiveModifyInfoActivity.class, toModify).setup().get();
        EditText edit = modify.findViewById(R.id.edit_id);
        edit.setText("  ");
        ((Title) modify.findViewById(R.id.title)).getTitleRightTv().performClick();
        String empty = modify.getString(R.string.biz_live_modify_nick_empty_tip);
        assertTrue("empty nickname refused", AppTestSupport.waitFor(() -> empty.equals(toast())));

        edit.setText("NickName");
        ((Title) modify.findViewById(R.id.title)).getTitleRightTv().performClick();
        assertTrue("saved", AppTestSupport.waitFor(() -> modify.isFinishing()));
        assertEquals("NickName", backend.state().users.get(1001L).nickname);
    }

    @Test
    public void settingsClearCacheSendFeedbackOpenAgreement() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        // The Mine menu's settings entry (MinePresenter.gotoSetting) is listed for a logged-in user only in app
        // mode, which the program never sets; the bridge is what that entry calls.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SpiUtils.getIAppBridgeInterface().goToSetting(host);
        Activity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();

        setting.findViewById(R.id.setting_cache_rl).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String cleared = setting.getString(R.string.cache_clear_success_tip);
        assertTrue("cache cleared", AppTestSupport.waitFor(() -> cleared.equals(toast())));

        setting.findViewById(R.id.setting_feedback_rl).performClick();
        Activity feedback = Robolectric.buildActivity(MyFeedBackActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.edit_id)).setText("The room list is great");
        ((Title) feedback.findViewById(R.id.title)).getTitleRightTv().performClick();
        String sent = feedback.getString(R.string.feedback_success_tip);
        assertTrue("feedback sent", AppTestSupport.waitFor(() -> sent.equals(toast())));

        setting.findViewById(R.id.settingUserAgreement).performClick();
        assertEquals(UqBrowserActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    /** The text of the latest toast; the app's toasts are custom views holding one text. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null ? null : toast.getView().findViewById(com.minoto.biz.base.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    private static boolean shows(Activity activity, String... texts) {
        AppTestSupport.layout(activity.getWindow().getDecorView());
        for (String text : texts) {
            if (AppTestSupport.findText(activity.getWindow().getDecorView(), text) == null) {
                return false;
            }
        }
        return true;
    }
}

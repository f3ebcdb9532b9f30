package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechRecognizer;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.widget.staticlayout.FastTextView;
import com.valrotor.biz.chat.chat_quick.QuickLayoutView;
import com.valrotor.biz.chat.widget.ChatInputView;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;
import com.valrotor.live.coldstart.task.AppLaunchMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** room chat goes out over HTTP and comes back to everyone in the room through IM. */
// The chat case runs first: after the others in one JVM its own line once did not come back (about 1 run in 20). Test
// residue, not an app fault: each test builds a new Application, but the app's IM singletons (IMComp, RongIMManager,
// UqImManager's IMProxy), the IM stand-in's listener lists and the logged-in account live on, so a later test starts
// logged in with the earlier backend's token and reconnects the one shared IM client while its room is being joined.
// AppTestSupport.loginAs now clears that user info and waits for this login's own, whose arrival starts the reconnect.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        RoomTest.closeOpened();
        backend.stop();
    }

    @Test
    public void chatAndDanmuComeBackThroughIm() throws Exception {
        backend.state().users.get(1002L).balance = 100;
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        assertTrue(AppTestSupport.waitForText(live, "Anchor 1"));

        ChatInputView input = openChatInput(live);
        input.mInputEdit.setText("hello room");
        input.findViewById(R.id.tvSend).performClick();
        // the row shows the sender's level and name
        assertTrue("own line back through IM", waitForChat(live, "grade1 User 2", "hello room"));

        // a second user in the room speaks through the backend
        postAs(backend, 1001, "v1/chat/public", "{\"roomId\":\"3001\",\"content\":\"hi from one\"}");
        assertTrue(waitForChat(live, "User 1", "hi from one"));

        // a room danmu costs diamonds and shows over the video
        input = openChatInput(live);
        input.findViewById(R.id.tvChattypeOne).performClick();
        input.mInputEdit.setText("danmu line");
        input.findViewById(R.id.tvSend).performClick();
        assertTrue(waitForChat(live, "danmu line"));
        assertEquals(90, backend.state().users.get(1002L).balance);
    }

    @Test
    public void emptyLineIsNotSent() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        ChatInputView input = openChatInput(live);
        input.mInputEdit.setText("   ");
        input.findViewById(R.id.tvSend).performClick();
        assertTrue("a toast says the line is empty", AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && AppTestSupport.findText(ShadowToast.getLatestToast().getView(), "发言不能为空") != null));
    }

    @Test
    public void quickChatWelcomesAndExpressionSends() throws Exception {
        // start config: viewers below level 5 are asked to welcome; the expression button is on
        JsonObject room = new JsonObject();
        JsonObject scene = new JsonObject();
        scene.addProperty("displayEmojiChat", true);
        room.add("chatScene", scene);
        backend.state().configs.get("startConfig").add("room", room);
        backend.state().configs.get("clientConfig").addProperty("welcomeFlagLevel", 5);
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        assertTrue(AppTestSupport.waitForText(live, String.valueOf(backend.state().room("3001").audience + 1)));

        // a newcomer arrives: the welcome prompt shows and a tap sends it
        postAs(backend, 1001, "v1/room/visit/3001", "{}");
        assertTrue(AppTestSupport.waitFor(() -> live.findViewById(R.id.quick_layout_text) != null
                && live.findViewById(R.id.quick_layout_text).isShown()));
        View prompt = live.findViewById(R.id.quick_layout_text);
        while (!(prompt instanceof QuickLayoutView)) {
            prompt = (View) prompt.getParent();
        }
        prompt.performClick();
        assertTrue(waitForChat(live, "User 2", "欢迎User 1 来到直播间"));

        // the expression panel sends the tapped expression
        ChatInputView input = openChatInput(live);
        input.findViewById(R.id.ivExpression).performClick();
        assertTrue(AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(input.getRootView());
            RecyclerView grid = input.findViewById(R.id.recyclerviewExpression);
            return grid != null && grid.getChildCount() > 1;
        }));
        ((RecyclerView) input.findViewById(R.id.recyclerviewExpression)).getChildAt(1).performClick();
        // the row shows the expression as an image (over the builder's "expression" placeholder)
        assertTrue(waitForChat(live, "User 2", "expression"));
    }

    @Test
    public void voiceInputSendsWhatWasSaid() throws Exception {
        // Voice input is attached only in the app's own mode, which nothing in the program switches on; that
        // mode's start (the cold-start pipeline, which nothing runs either) sets up the speech SDK.
        LiveConfig.get().setInApp(true);
        try {
            AppLaunchMethod.initIflytk(RuntimeEnvironment.getApplication());
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            AppTestSupport.loginAs(backend, 1002);
            LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
            assertTrue(AppTestSupport.waitFor(() -> live.findViewById(R.id.voice_comment_view_app) != null));
            View bar = live.findViewById(R.id.voice_comment_view_app);
            bar.findViewById(R.id.iv_voice_icon).performClick(); // to voice mode
            // hold the bar, speak, let go after more than a second
            View hold = bar.findViewById(R.id.tv_voice_hint);
            long t = SystemClock.uptimeMillis();
            hold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            SpeechRecognizer.hear("大家好");
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            hold.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 1, 1, 0));
            assertTrue("the words go out as the user's chat line", waitForChat(live, "User 2", "大家好"));
        } finally {
            LiveConfig.get().setInApp(false);
        }
    }

    /** Taps the comment bar at the bottom, which opens the chat input dialog. */
    static ChatInputView openChatInput(LiveActivity live) throws InterruptedException {
        AppTestSupport.waitFor(() -> live.findViewById(R.id.tv_voice_hint) != null);
        // the chat entry lies on a 720x1280 screen and a finger on it there opens the input
        View root = live.getWindow().getDecorView();
        RoomTest.phoneScreen(root);
        View hint = live.findViewById(R.id.tv_voice_hint);
        assertTrue("chat entry on screen", RoomTest.onScreen(hint));
        RoomTest.touch(root, hint);
        assertTrue(AppTestSupport.waitFor(() ->
                live.getSupportFragmentManager().findFragmentByTag("ChatInputDialogFragment") != null));
        Fragment dialog = live.getSupportFragmentManager().findFragmentByTag("ChatInputDialogFragment");
        ChatInputView input = dialog.getView().findViewById(R.id.civ);
        assertNotNull(input);
        return input;
    }

    /** Waits until a row of the chat list, scrolled to its end, shows all the texts. */
    static boolean waitForChat(LiveActivity live, String... texts) throws InterruptedException {
        View root = live.getWindow().getDecorView();
        return AppTestSupport.waitFor(() -> {
            RecyclerView list = live.findViewById(R.id.umv_live).findViewById(R.id.recyclerview);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppTestSupport.layout(root);
            return rowWith(root, texts) != null;
        });
    }

    /** The text view under v that shows all the texts, or null. */
    static View rowWith(View v, String... texts) {
        CharSequence text = v instanceof TextView ? ((TextView) v).getText()
                : v instanceof FastTextView ? ((FastTextView) v).getText() : null;
        if (text != null) {
            boolean all = true;
            for (String t : texts) {
                all &= text.toString().contains(t);
            }
            if (all) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View row = rowWith(((ViewGroup) v).getChildAt(i), texts);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Another user calls the backend, as their own app would. */
    static void postAs(BackendServer backend, long userId, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-Token", backend.state().issueToken(userId));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }
}

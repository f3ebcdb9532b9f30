/*
 * Robolectric tests drive the message centre against a local backend that is started fresh for
 * each test, with user 1001 logged in. Each test opens screens through IChatApi or by clicking,
 * then picks up each started activity with next(), which checks the intent, builds that activity
 * and records it so tearDown can close it. Assertions poll with AppTestSupport.waitFor and compare
 * what the screens show with the backend's recorded chat messages, friends and balances. rowOf,
 * tab and value locate list rows and tabs, and read a Flowable's answer.
 */
package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minoto.api.chat.IChatApi;
import com.minoto.biz.message.R;
import com.minoto.biz.message.activity.ChatActivity;
import com.minoto.biz.message.activity.MyMessageActivity;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.ChatApi;

/** the message centre from the mine page's entry: conversation list, a private chat with a reply through IM. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private BackendServer backend;
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The backend must be running before loginAs, which is given that backend.
        backend = AppTestSupport.startBackend();
        AppTestSupport.loginAs(backend, 1001);
    }

    @After
    public void tearDown() {
        backend.stop();
        // closed screens stop loading images (the next test's app starts a new image loader)
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private static IChatApi chatApi() {
        return UquCompManager.getModule(IChatApi.class, IRootApi.class);
    }

    /**
     * Each call consumes one intent from the application's started-activity queue, in start order,
     * so a test calls it once per screen it expects. The assertions fail if nothing was started or
     * if the intent targets another class. setup() runs the activity through create, start, resume
     * and visible with the captured intent, so any extras the caller put there reach it.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The list row holding the view. */
    static android.view.View rowOf(android.view.View v) {
        // Climbs parents until the parent is a RecyclerView, so the result is the row item view
        // that takes the click. The view must sit inside a RecyclerView; otherwise the climb runs
        // past the view tree and fails with an exception.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (android.view.View) v.getParent();
        }
        return v;
    }

    /** The app keeps its IM link: each time the link drops, its 5-second check connects again. */
    @Test
    public void imConnectsAgainAfterEachDrop() throws Exception {
        // Building MainActivity connects the app to IM.
        screens.add(Robolectric.buildActivity(com.valrotor.biz.business.main.MainActivity.class, new Intent()).setup());
        io.rong.imlib.RongIMClient im = io.rong.imlib.RongIMClient.getInstance();
        // The loop waits for CONNECTED three times in all: once before drop 1 (the first connect),
        // once before drop 2 (the reconnect after drop 1), and once more after the loop (the
        // reconnect after drop 2).
        for (int drop = 1; drop <= 2; drop++) {
            assertTrue("connected before drop " + drop, AppTestSupport.waitFor(() ->
                    im.getCurrentConnectionStatus() == io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));
            im.disconnect();
        }
        assertTrue("connected after the last drop", AppTestSupport.waitFor(() ->
                im.getCurrentConnectionStatus() == io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));
    }

    @Test
    public void conversationListThenChatWithReply() throws Exception {
        // the program's start (it loads the gift list the chat's gift panel offers)
        screens.add(Robolectric.buildActivity(com.valrotor.biz.business.main.MainActivity.class, new Intent()).setup());
        // MainActivity may have started activities of its own, and clearing the queue makes the
        // next next() call see the message centre.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // as MineHeaderLayout's message entry does
        chatApi().openMyMessage(RuntimeEnvironment.getApplication());
        MyMessageActivity messages = next(MyMessageActivity.class);
        assertTrue("conversation from the backend", AppTestSupport.waitForText(messages, "Hello from User 2"));
        // The single backend conversation gives one unread message.
        assertTrue("unread count", AppTestSupport.waitFor(() -> chatApi().getUnreadMsgCnt() == 1));

        TextView row = AppTestSupport.findText(messages.getWindow().getDecorView(), "Hello from User 2");
        rowOf(row).performClick();
        ChatActivity chat = next(ChatActivity.class);
        assertTrue("history shown", AppTestSupport.waitForText(chat, "Hello from User 2"));

        EditText input = chat.findViewById(R.id.editText);
        // A blank message is tried first: the later check expects two backend messages, the seeded
        // greeting plus "Hi User 2" at index 1, so the blank send must add none.
        input.setText("   ");
        chat.findViewById(R.id.tvSend).performClick();
        input.setText("Hi User 2");
        chat.findViewById(R.id.tvSend).performClick();
        assertTrue("sent to the backend", AppTestSupport.waitFor(() -> backend.chat.messages.size() == 2));
        ChatApi.Message sent = backend.chat.messages.get(1);
        assertEquals(1002, sent.to);
        assertEquals("Hi User 2", sent.body.get("msg").getAsString());
        assertTrue(AppTestSupport.waitForText(chat, "Hi User 2"));

        // The avatar is changed before the reply is pushed, so the sender lookup that follows the
        // reply sees the new value.
        backend.state().users.get(1002L).avatar = "https://img.example/u2.png";
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", "Reply from User 2");
        backend.chat.send(1002, 1001, 0, reply);
        assertTrue("reply arrives through IM", AppTestSupport.waitForText(chat, "Reply from User 2"));
        // its sender (name, avatar for the row) is looked up at the backend
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((com.minoto.biz.message.widget.ChatSwipeView) chat.findViewById(R.id.swipeRecyclerView)).getTargetView().getAdapter();
        // Reads the newest row, the reply, and waits until its sender info carries the backend's
        // name and the avatar set above.
        assertTrue("sender looked up", AppTestSupport.waitFor(() -> {
            com.minoto.biz.base.bean.user.BriefUserInfo sender = ((com.minoto.biz.message.bean.ChatMessage)
                    rows.getData().get(rows.getData().size() - 1)).getSenderUserInfo();
            return sender != null && "User 2".equals(sender.nickname) && "https://img.example/u2.png".equals(sender.avatar);
        }));

        // a picture from the more panel's album goes up to the upload host and is sent with its url
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.ivMore).performClick();
        String album = chat.getString(R.string.qlove_chat_picture);
        assertTrue(AppTestSupport.waitForText(chat, album));
        AppTestSupport.findText(chat.getWindow().getDecorView(), album).performClick();
        // The album entry starts an ACTION_PICK for result; the test answers it with a file URI
        // pointing at bytes it wrote into the cache directory.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        java.io.File picture = new java.io.File(chat.getCacheDir(), "picture.jpg");
        java.nio.file.Files.write(picture.toPath(), "picture bytes".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // Four messages: the greeting, "Hi User 2", the reply and the image.
        assertTrue("image sent", AppTestSupport.waitFor(() -> backend.chat.messages.size() == 4));
        ChatApi.Message image = backend.chat.messages.get(3);
        assertEquals(1, image.type);
        assertTrue("upload overlay gone", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(chat.getWindow().getDecorView());
            android.view.View overlay = chat.findViewById(R.id.imageUploadingView);
            return overlay != null && overlay.getVisibility() != android.view.View.VISIBLE;
        }));
        // Fetching the url sent in the message proves the upload host serves exactly the bytes
        // that were picked.
        okhttp3.Response served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(image.body.get("url").getAsString()).build()).execute();
        assertEquals("picture bytes", served.body().string());

        // a gift from the same panel is sent and paid
        String giftEntry = chat.getString(R.string.qlove_chat_gift);
        AppTestSupport.findText(chat.getWindow().getDecorView(), giftEntry).performClick();
        assertTrue(AppTestSupport.waitForText(chat, "Gift 2"));
        AppTestSupport.findText(chat.getWindow().getDecorView(), "Gift 2").performClick();
        // The gift becomes the fifth recorded message.
        assertTrue("gift sent", AppTestSupport.waitFor(() -> backend.chat.messages.size() == 5));
        assertEquals(4, backend.chat.messages.get(4).type);
        // The backend charges the sender, so user 1001's balance drops to 990.
        assertTrue("paid", AppTestSupport.waitFor(() -> backend.state().users.get(1001L).balance == 990));

        // the keyboard's send key sends as the send button does
        input.setText("Sent by keyboard");
        // onEditorAction with IME_ACTION_SEND goes through the field's editor action listener, the
        // same path the keyboard's send key takes.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        assertTrue("sent by keyboard", AppTestSupport.waitFor(() -> backend.chat.messages.size() == 6));
        assertEquals("Sent by keyboard", backend.chat.messages.get(5).body.get("msg").getAsString());
    }

    /** The first value of a request answering on the main thread. */
    static <T> T value(io.reactivex.Flowable<T> request) throws InterruptedException {
        // Every emission overwrites the reference. A Flowable cannot emit null, so any non-null
        // value means an answer arrived, and the wait times out if none does.
        java.util.concurrent.atomic.AtomicReference<T> value = new java.util.concurrent.atomic.AtomicReference<>();
        request.subscribe(value::set);
        assertTrue(AppTestSupport.waitFor(() -> value.get() != null));
        return value.get();
    }

    /** MyMessageActivity's tab with the title. */
    static android.view.View tab(Activity activity, String title) {
        // Relies on the tab layout nesting the title text two levels below the clickable tab view.
        return (android.view.View) AppTestSupport.findText(activity.getWindow().getDecorView(), title).getParent().getParent();
    }

    @Test
    public void friendsLikesVisitorsAndPushSwitch() throws Exception {
        chatApi().openMyMessage(RuntimeEnvironment.getApplication());
        MyMessageActivity messages = next(MyMessageActivity.class);
        tab(messages, "好友").performClick();
        assertTrue("friend list", AppTestSupport.waitForText(messages, "Anchor 1"));
        messages.findViewById(R.id.tvInvited).performClick();
        assertTrue("friend request", AppTestSupport.waitForText(messages, "同意"));
        AppTestSupport.findText(messages.getWindow().getDecorView(), "同意").performClick();
        // Accepting the request makes the backend record the pair as "1001>1002".
        assertTrue("request accepted", AppTestSupport.waitFor(() -> backend.chat.friends.contains("1001>1002")));

        tab(messages, "消息").performClick();
        // Laying out the window binds the hub's rows, so the like-me text can be found.
        AppTestSupport.layout(messages.getWindow().getDecorView());
        String likeMe = messages.getString(R.string.qlove_message_like_me);
        assertTrue(AppTestSupport.waitForText(messages, likeMe));
        rowOf(AppTestSupport.findText(messages.getWindow().getDecorView(), likeMe)).performClick();
        com.minoto.biz.base.activity.QuCommonActivity likes = next(com.minoto.biz.base.activity.QuCommonActivity.class);
        assertTrue("who likes me", AppTestSupport.waitForText(likes, "User 2"));
        // The visitor row is looked up in the hub's window again, because the likes page was built
        // by next() without being stacked over the hub.
        rowOf(AppTestSupport.findText(messages.getWindow().getDecorView(), messages.getString(R.string.qlove_message_visitor)))
                .performClick();
        assertTrue("visitors", AppTestSupport.waitForText(next(com.minoto.biz.base.activity.QuCommonActivity.class), "User 2"));

        // a system notice from the backend shows on the hub's row and on the system page it opens
        backend.chat.system(1001, "Your report was handled");
        assertTrue(AppTestSupport.waitForText(messages, "Your report was handled"));
        rowOf(AppTestSupport.findText(messages.getWindow().getDecorView(), "Your report was handled")).performClick();
        com.minoto.biz.base.activity.QuCommonActivity system = next(com.minoto.biz.base.activity.QuCommonActivity.class);
        assertTrue("system messages", AppTestSupport.waitForText(system, "Your report was handled"));

        // the settings page's push switch goes through IChatApi
        assertTrue(value(chatApi().queryPushSwitch()));
        value(chatApi().switchPush(false));
        assertFalse("switch stays off", value(chatApi().queryPushSwitch()));
    }
}

package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.minoto.biz.base.account.QuAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.GiftsApi;
import backend.State;

/** the noble guess, in its own JVM (sharing one with the other noble cases, it left the expiry case waiting for the level). */
@RunWith(RobolectricTestRunner.class)
public class NobleGuessTest {

    private BackendServer backend;

    @Before
    public void start() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stop() {
        RoomTest.closeOpened();
        backend.stop();
    }

    /** A noble opens the guess from the room's honor seat sheet and draws once with a ticket. */
    @Test
    public void nobleGuessFromHonorSheetDrawsWithATicket() throws Exception {
        State.User user = backend.state().users.get(1001L);
        user.memberLevel = 1;
        user.memberInvalidTime = System.currentTimeMillis() + 20L * 24 * 3600 * 1000;
        GiftsApi.of(backend).giveGuessTickets(1001, 1);
        AppTestSupport.loginAs(backend, 1001);
        assertTrue(AppTestSupport.waitFor(() -> QuAccountManager.getInstance().getUserInfo().userMemberLevel == 1));
        FragmentActivity room = RoomTest.openRoomFromHome("Room 2").get();
        assertTrue(AppTestSupport.waitForText(room, "Anchor 2"));
        room.findViewById(R.id.ivHonor).performClick();
        assertTrue(AppTestSupport.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("HonorDialogFragment") != null));
        room.getSupportFragmentManager().findFragmentByTag("HonorDialogFragment").getView().findViewById(R.id.tvShowChou).performClick();

        assertTrue(AppTestSupport.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("NobleGuessDialogFragment") != null));
        View guess = room.getSupportFragmentManager().findFragmentByTag("NobleGuessDialogFragment").getView();
        View draw = guess.findViewById(R.id.ivGuessBtn);
        assertTrue("one ticket enables the draw", AppTestSupport.waitFor(draw::isEnabled));
        draw.performClick();
        // the wheels stop on the award the backend drew (frames drawn move them), and the result dialog names it
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888));
        assertTrue(AppTestSupport.waitFor(() -> {
            guess.getRootView().draw(frame);
            return room.getSupportFragmentManager().findFragmentByTag("NobleGuessResultDialog") != null;
        }));
        assertEquals(0, GiftsApi.of(backend).guessTickets(1001));
        View result = room.getSupportFragmentManager().findFragmentByTag("NobleGuessResultDialog").getView();
        assertTrue(AppTestSupport.findText(result, GiftsApi.of(backend).guessDraws.get(0)) != null);
    }
}

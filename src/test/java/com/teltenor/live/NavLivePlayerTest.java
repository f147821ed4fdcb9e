package com.teltenor.live;

import static com.teltenor.home.NavHomeScreenTest.focusedText;
import static com.teltenor.home.NavHomeScreenTest.text;
import static com.teltenor.live.NavLiveScreenTest.STREAMS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.database.dao.FavoriteChannelDao;
import com.teltenor.host.AppHost;
import com.teltenor.live.model.LiveChanModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The full-screen live player with its on-screen category and channel lists and EPG. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class NavLivePlayerTest {

    @Test
    public void onScreenListsSwitchTheChannelAndKeepFavourites() throws Exception {
        // The favourites table lives in the app's database and can outlast a test, so it is
        // emptied first; the toggle checks below rely on channel 101 starting out not favourite.
        FavoriteChannelDao favourites = FlexIptvApp.getInstance().getDatabase().favoriteChannelDao();
        favourites.deleteAllChannel();
        try (AppHost host = player(101)) {
            // A recorded request for 101.ts under STREAMS is the sign that playback has started;
            // runUntil gives false on timeout, which fails the assert.
            assertTrue(host.runUntil(() -> !host.server().requests(STREAMS + "101.ts").isEmpty(), 10_000));

            // The first centre press opens the on-screen lists with category NEWS focused; the
            // second opens that category's channels, so VALLEY TODAY appears.
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> "NEWS".equals(focusedText(host)), 10_000));
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("VALLEY TODAY"), 10_000));
            // Exactly one EPG query by now, for the channel that is playing (101), asking for 4
            // days.
            assertTrue(host.runUntil(() -> host.server().requests("api/live/epg").size() == 1, 10_000));
            assertEquals("4", host.server().requests("api/live/epg").get(0).query.get("days"));
            assertEquals("101", host.server().requests("api/live/epg").get(0).query.get("channelId"));

            // The focused row's buttons: favourite, then play.
            assertEquals(R.id.imgFavorite, focused(host));
            // Centre on the favourite button stores the channel under id 101 with the name given
            // in player(); a second press removes it, so the button toggles.
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertEquals("Harbour News", favourites.getFavoriteChannel(101).get(0).channelName);
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(favourites.getFavoriteChannel(101).isEmpty());

            // Right then down moves to the play button of the next row in the list.
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            host.press(KeyEvent.KEYCODE_DPAD_DOWN);
            assertEquals(R.id.imgPlay, focused(host));
            // Playing that row switches the stream to 102 and the info label to its name; its EPG
            // query is index 1 because the first one stays recorded.
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> !host.server().requests(STREAMS + "102.ts").isEmpty(), 10_000));
            assertEquals("VALLEY TODAY", text(host, R.id.lblChannelInfo));
            assertTrue(host.runUntil(() -> host.server().requests("api/live/epg").size() == 2, 10_000));
            assertEquals("102", host.server().requests("api/live/epg").get(1).query.get("channelId"));

            // MENU toggles the lists: the first press leaves no fragment in containerMenu, the
            // second puts one back.
            host.press(KeyEvent.KEYCODE_MENU);
            assertNull(host.current().getFragmentManager().findFragmentById(R.id.containerMenu));
            host.press(KeyEvent.KEYCODE_MENU);
            assertTrue(host.current().getFragmentManager().findFragmentById(R.id.containerMenu) != null);

            host.press(KeyEvent.KEYCODE_BACK);
            assertTrue(host.current() instanceof NavLiveScreen);
        }
    }

    @Test
    public void failingStreamIsReloadedOnceNotOverAndOver() throws Exception {
        try (AppHost host = player(999)) {
            assertTrue(host.runUntil(() -> "TRY TO RELOAD".equals(text(host, R.id.lblChannelInfo)), 20_000));
            // After 30 s the number of tries is taken; 20 s more must add none, which shows the
            // player stops retrying and does not request the stream in a loop.
            host.run(30_000);
            int tries = host.server().requests(STREAMS + "999.ts").size();
            host.run(20_000);
            assertEquals(tries, host.server().requests(STREAMS + "999.ts").size());
            assertEquals("TRY TO RELOAD", text(host, R.id.lblChannelInfo));
        }
    }

    @Test
    public void aPausedPlayerPlaysTheChannelAgainOnResume() throws Exception {
        try (AppHost host = player(101)) {
            assertTrue(host.runUntil(() -> !host.server().requests(STREAMS + "101.ts").isEmpty(), 10_000));
            // Requests before leaving; after a pause and resume the count must grow, showing the
            // channel is requested again.
            int requests = host.server().requests(STREAMS + "101.ts").size();

            host.leaveAndReturn(false);
            assertTrue(host.runUntil(() -> host.server().requests(STREAMS + "101.ts").size() > requests, 10_000));
        }
    }

    /** The player opened for a stream id as NavLiveScreen opens it (an id the stand-in lacks fails). */
    private static AppHost player(int streamId) throws Exception {
        AppHost host = AppHost.start();
        // Preferences go in before the launch, because the player reads them while starting.
        host.storeStartPreferences();
        Bundle extras = new Bundle();
        // The model is built from JSON with Gson so its fields are filled through the same names
        // as a server answer.
        extras.putSerializable("channels", new Gson().fromJson(
                "{\"stream_id\":" + streamId + ",\"name\":\"Harbour News\",\"category_id\":\"1\"}", LiveChanModel.class));
        host.launch(NavLivePlayer.class, extras);
        return host;
    }

    private static int focused(AppHost host) {
        return host.current().getWindow().getDecorView().findFocus().getId();
    }
}

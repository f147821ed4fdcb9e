package com.teltenor.live;

import static com.teltenor.home.NavHomeScreenTest.focusedText;
import static com.teltenor.home.NavHomeScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.test.core.app.ApplicationProvider;

import com.teltenor.R;
import com.teltenor.home.NavHomeScreen;
import com.teltenor.host.AppHost;
import com.teltenor.live.model.LiveChanModel;
import com.teltenor.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Catalogue;

/** Live TV: the category menu, a category's channels with preview and EPG, the way to the player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class NavLiveScreenTest {

    static final String STREAMS = "/xtream/live/mara4711/b7k2q9/";

    @Test
    public void categoryShowsItsChannelsAndFocusPreviewsTheChannel() throws Exception {
        try (AppHost host = live()) {
            // Down from NEWS then centre selects the second category, so the channel list request
            // carries category_id 2 and its first channel, PAPER BOATS, takes focus.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN);
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> "PAPER BOATS".equals(focusedText(host)), 10_000));
            assertEquals("2", host.server().requests("/xtream/player_api.php").get(0).query.get("category_id"));
            assertTrue(host.visibleTexts().contains("TINY ORBIT"));

            // The preview is filled in once its EPG answer arrives; that EPG query names channel
            // 201, and the preview also starts the channel's stream.
            assertTrue(host.runUntil(() -> !text(host, R.id.lblProgramName).isEmpty(), 10_000));
            assertEquals("PAPER BOATS", text(host, R.id.lblChannelName));
            assertEquals("201", text(host, R.id.lblChNum));
            assertEquals("201", host.server().requests("api/live/epg").get(0).query.get("channelId"));
            assertTrue(host.runUntil(() -> !host.server().requests(STREAMS + "201.ts").isEmpty(), 10_000));

            // Centre on the focused channel opens the player with that channel's model in the
            // "channels" extra.
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.current() instanceof NavLivePlayer);
            assertEquals(201, (int) ((LiveChanModel) host.current().getIntent().getSerializableExtra("channels")).getStreamId());
        }
    }

    @Test
    public void menuKeyHidesAndShowsTheMenuAndBackGoesHome() throws Exception {
        try (AppHost host = AppHost.start()) {
            host.storeStartPreferences();
            // With the fixed-menu preference off, MENU can hide the category menu; it is set
            // before the launch so the screen reads it while starting.
            new AppPreferences(ApplicationProvider.getApplicationContext()).setFixedMenu(false);
            host.launch(NavLiveScreen.class, null);
            assertTrue(host.runUntil(() -> "NEWS".equals(focusedText(host)), 10_000));
            NavLiveScreen screen = (NavLiveScreen) host.current();

            host.press(KeyEvent.KEYCODE_MENU);
            assertFalse(screen.menuVisible);
            // A hidden menu is moved off screen to the left rather than removed.
            assertTrue(screen.leftMenu.getX() < 0);
            host.press(KeyEvent.KEYCODE_MENU);
            assertTrue(screen.menuVisible);

            host.press(KeyEvent.KEYCODE_BACK);
            assertTrue(host.current() instanceof NavHomeScreen);
        }
    }

    @Test
    public void emptyCategoryShowsNoChannelFound() throws Exception {
        try (AppHost host = live()) {
            // Emptying the second category (index 1) before it is selected makes its channel list
            // come back empty, which shows NO CHANNEL FOUND.
            host.server().edit(catalogue -> catalogue.live.get(1).channels.clear());
            host.press(KeyEvent.KEYCODE_DPAD_DOWN);
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> "NO CHANNEL FOUND".equals(text(host, R.id.lblError)), 10_000));
        }
    }

    /** 1920 px wide: the channel grid lays out six per row. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void channelClickedInTheSecondRowOpensThePlayerListAtThatChannel() throws Exception {
        try (AppHost host = live()) {
            host.server().edit(catalogue -> {
                // Six more channels, ids 103 to 108, go into the first category so the six-wide
                // grid gets a second row.
                for (int id = 103; id <= 108; id++) {
                    Catalogue.Channel channel = new Catalogue.Channel();
                    channel.id = id;
                    channel.name = "Channel " + id;
                    catalogue.live.get(0).channels.add(channel);
                }
            });
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> "HARBOUR NEWS".equals(focusedText(host)), 10_000));
            // Down from HARBOUR NEWS reaches the second row; right then lands on CHANNEL 108, at
            // row 1, item 1.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN);
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals("CHANNEL 108", focusedText(host));

            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.current() instanceof NavLivePlayer);
            // Its place in the flat list: 6 channels per row, so row 1 item 1 is channel 7.
            assertEquals(7, new AppPreferences(host.current()).getFullMenuChannelPosition());
        }
    }

    /** Live TV with the preferences the start stores, its categories listed. */
    static AppHost live() throws Exception {
        // The same start as NavLivePlayerTest uses: stored preferences first, then the screen.
        AppHost host = AppHost.start();
        host.storeStartPreferences();
        host.launch(NavLiveScreen.class, null);
        // The result of the wait is not checked here; tests make their own asserts on what the
        // screen shows.
        host.runUntil(() -> "NEWS".equals(focusedText(host)), 10_000);
        return host;
    }
}

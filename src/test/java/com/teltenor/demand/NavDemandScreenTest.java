package com.teltenor.demand;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltenor.host.AppHost;
import com.teltenor.popcorn.NavPopcornScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Movie requests: the request catalogue, its keyboard filter, the quota and sending a request. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class NavDemandScreenTest {

    @Test
    public void requestLowersTheQuotaUntilItIsSpent() throws Exception {
        try (AppHost host = NavPopcornScreenTest.paidHost()) {
            // One request left: the account has one (served) request of a quota of two.
            host.server().edit(catalogue -> catalogue.portal.demandQuota = 2);
            NavPopcornScreenTest.openPopcorn(host, "RECENT MOVIES");
            NavPopcornScreenTest.press(host, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("Movies :2"), 30_000));

            // Key F of the on-screen keyboard leaves FROST LINE (the filter's wall-clock Timer
            // needs the long limit).
            NavPopcornScreenTest.press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT,
                    KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("Movies :1"), 300_000));
            NavPopcornScreenTest.press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.visibleTexts().containsAll(Arrays.asList("FROST LINE", "REMAINING :1")), 30_000));
            // The REQUEST button has the dialog's first focus.
            NavPopcornScreenTest.press(host, KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("Your request is  sent"), 30_000));
            assertEquals("tt9000008", host.server().catalogue().demands.get(1).imdb);

            // The quota is spent now: the dialog says so and sends nothing.
            NavPopcornScreenTest.press(host, KEYCODE_BACK, KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.visibleTexts().containsAll(Arrays.asList("REMAINING :0", "NO AVAILABLE REQUESTED LEFT")), 30_000));
            NavPopcornScreenTest.press(host, KEYCODE_DPAD_CENTER);
            host.run(1_000);
            assertEquals(1, host.server().requests("api/demand/insert").size());
        }
    }

    @Test
    public void emptyRequestCatalogueShowsNoMovieFound() throws Exception {
        try (AppHost host = NavPopcornScreenTest.paidHost()) {
            host.server().edit(catalogue -> catalogue.popcorn.forEach(movie -> movie.library = true));
            host.launch(NavDemandScreen.class, null);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("NO MOVIE FOUND"), 30_000));
        }
    }
}

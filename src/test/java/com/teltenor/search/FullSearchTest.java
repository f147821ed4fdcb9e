/*
 * Tests the full movie search screen with Robolectric through an AppHost. One test types letters
 * on the on-screen keyboard by focusing key views directly and pressing centre. It then waits for
 * the timer-driven search, walks the focus into the movie list, checks the preview and opens the
 * player, which must resume from a stored position. The other test removes a movie's plot on the
 * server and checks that the preview shows the description instead.
 */
package com.teltenor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.host.AppHost;
import com.teltenor.movie.NavMoviePlayer;
import com.teltenor.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The full movie search: on-screen keyboard, preview, and the player it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class FullSearchTest {

    @Test
    public void typedWordFindsTheMovieWhosePreviewOpensThePlayerWhereItStopped() throws Exception {
        try (AppHost host = AppHost.start()) {
            host.storeStartPreferences();
            // A 60 s position is stored for movie 1102 before launch, so the player it opens later
            // gets resume set to true.
            AppUtils.setMoviePlayTime("1102", 60_000L, FlexIptvApp.getInstance());
            Activity screen = host.launch(NavFullSearchScreen.class, null);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("LAST TRAM HOME"), 30_000));

            // T and U on the search keyboard (rows of six keys from A).
            typeKey(host, screen, 3, 1);
            typeKey(host, screen, 3, 2);
            // The search runs once typing rests for 600 ms (a java.util.Timer: real time).
            assertTrue(host.runUntil(() -> !host.visibleTexts().contains("LAST TRAM HOME"), 600_000));
            // The search field has collected both typed letters in order.
            assertEquals("TU", text(screen, R.id.searchText));
            View movies = screen.findViewById(R.id.containerMovies);
            // Right is pressed until the window's focused view lies inside the movie container, at
            // most eight times. If focus never arrives, the later plot check fails.
            for (int i = 0; i < 8 && !isInside(screen.getWindow().getDecorView().findFocus(), movies); i++) {
                host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            }
            // The preview follows the focused card, so its plot identifies the movie found by
            // "TU".
            assertTrue(host.runUntil(() -> text(screen, R.id.lblMoviePlot).equals("A retired bandleader practises at three in the morning."), 30_000));
            assertTrue(host.visibleTexts().contains("MY NEIGHBOUR THE TUBA"));

            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.current() instanceof NavMoviePlayer, 30_000));
            assertTrue(host.current().getIntent().getBooleanExtra("resume", false));
        }
    }

    @Test
    public void previewKeepsTheDescriptionWhenTheServerGivesNoPlot() throws Exception {
        try (AppHost host = AppHost.start()) {
            // The plot is copied into the description and then set to null, so only the
            // description carries the text.
            host.server().edit(catalogue -> {
                catalogue.movie(1001).description = catalogue.movie(1001).plot;
                catalogue.movie(1001).plot = null;
            });
            host.storeStartPreferences();
            Activity screen = host.launch(NavFullSearchScreen.class, null);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("THE QUIET ORCHARD"), 30_000));

            // The first card of the list is selected from the start and previewed.
            assertTrue(host.runUntil(() -> text(screen, R.id.lblMoviePlot).equals("A widower tends his late wife's orchard and finds her letters."), 30_000));
        }
    }

    /**
     * The keyboard container's first child is a RecyclerView of row RecyclerViews, and row and
     * column are zero-based child indexes. For example, T is the 20th letter, index 19 = 3 × 6 +
     * 1, so row 3, column 1.
     */
    private static void typeKey(AppHost host, Activity screen, int row, int column) {
        RecyclerView keyboard = (RecyclerView) ((ViewGroup) screen.findViewById(R.id.containerKeyboard)).getChildAt(0);
        ((RecyclerView) keyboard.getChildAt(row)).getChildAt(column).requestFocus();
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    private static boolean isInside(View view, View group) {
        // Walks up the parent chain and stops when a parent is not a View, such as the window
        // root. A null view gives false.
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == group) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a view of the given activity and not of host.current(), so it keeps working after
     * another screen opens.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

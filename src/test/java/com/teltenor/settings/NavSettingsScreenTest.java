package com.teltenor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.teltenor.R;
import com.teltenor.payment.fragment.CancelsFragment;
import com.teltenor.payment.fragment.RenewFragment;
import com.teltenor.payment.fragment.StripeFragment;
import com.teltenor.settings.event.LoadFragmentEvent;
import com.teltenor.settings.fragment.AccountFragment;
import com.teltenor.settings.fragment.PlaylistFragment;
import com.teltenor.settings.fragment.SettingsFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class NavSettingsScreenTest {

    private static NavSettingsScreen open(String page) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NavSettingsScreen.class);
        if (page != null) {
            intent.putExtra("fragment", page);
        }
        NavSettingsScreen screen = Robolectric.buildActivity(NavSettingsScreen.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static Fragment page(NavSettingsScreen screen) {
        return screen.getFragmentManager().findFragmentById(R.id.accountContainer);
    }

    @Test
    public void fragmentExtraPicksTheFirstPage() {
        assertTrue(page(open(null)) instanceof AccountFragment);
        assertTrue(page(open("account")) instanceof AccountFragment);
        assertTrue(page(open("playlist")) instanceof PlaylistFragment);
        assertTrue(page(open("renew")) instanceof RenewFragment);
        assertTrue(page(open("card")) instanceof StripeFragment);
    }

    @Test
    public void menuClickAndLoadFragmentEventSwapThePage() {
        NavSettingsScreen screen = open("account");
        ViewGroup menu = screen.findViewById(R.id.movieGridView);
        assertEquals(4, menu.getChildCount());
        menu.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(screen) instanceof SettingsFragment);

        EventBus.getDefault().post(new LoadFragmentEvent("cancel", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(screen) instanceof CancelsFragment);
    }
}

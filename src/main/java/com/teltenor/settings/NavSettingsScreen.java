/*
 * Hosts the settings area. It places the menu fragment once, then swaps pages into one container,
 * looking each page up by its action name. Names come from the launching intent and from two
 * EventBus events, menu selection and LoadFragmentEvent. Subscriptions are live only between
 * onStart and onStop, so events posted while the screen is stopped are not received here. A
 * notification event opens a dialog over whichever page is showing. Back starts the home screen in
 * a cleared task.
 */
package com.teltenor.settings;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.teltenor.R;
import com.teltenor.home.NavHomeScreen;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.payment.fragment.CancelsFragment;
import com.teltenor.payment.fragment.PaymentsFragment;
import com.teltenor.payment.fragment.RenewFragment;
import com.teltenor.payment.fragment.StripeFragment;
import com.teltenor.settings.event.LoadFragmentEvent;
import com.teltenor.settings.event.SelectedSettingsMenuEvent;
import com.teltenor.settings.fragment.AccountFragment;
import com.teltenor.settings.fragment.ContactFragment;
import com.teltenor.settings.fragment.PlaylistFragment;
import com.teltenor.settings.fragment.SettingsFragment;
import com.teltenor.settings.fragment.SettingsMenuFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Account and settings screen: the settings menu on top (accountLeftMenu) and the chosen page in
 * accountContainer. The "fragment" extra picks the first page: account (also without the extra),
 * playlist, renew or card.
 */
public class NavSettingsScreen extends Activity {

    public static final String TAG = NavSettingsScreen.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter and exit slide animations are set before the layout is inflated, so they apply
        // to this screen's opening.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        setContentView(R.layout.activity_nav_settings);

        // The menu goes into accountLeftMenu only here. Page changes replace accountContainer
        // alone, so the menu stays in place while pages change.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.accountLeftMenu, new SettingsMenuFragment())
                .commit();

        // Without the extra the account page opens. A name that loadPage does not know leaves the
        // container empty, since nothing has been placed in it yet.
        String page = getIntent().getStringExtra("fragment");
        loadPage(page == null ? "account" : page);
    }

    /**
     * Shows the page named by an extra, a menu action or a LoadFragmentEvent action. An unknown
     * name leaves the current page.
     */
    private void loadPage(String name) {
        Fragment page;
        // A switch on a String matches with equals, so the names are case-sensitive; for example
        // "Renew" falls to the default.
        switch (name) {
            case "account":
                page = new AccountFragment();
                break;
            case "playlist":
                page = new PlaylistFragment();
                break;
            case "settings":
                page = new SettingsFragment();
                break;
            case "contact":
                page = new ContactFragment();
                break;
            case "renew":
                page = new RenewFragment();
                break;
            case "cancel":
                page = new CancelsFragment();
                break;
            case "payment":
                page = new PaymentsFragment();
                break;
            case "card":
                page = new StripeFragment();
                break;
            // An unknown action returns before any transaction is built, so the current page and
            // its state stay untouched.
            default:
                return;
        }
        // commit throws IllegalStateException once the activity has saved its state. The catch
        // logs that case and keeps the old page instead of crashing.
        try {
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.accountContainer, page)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus calls this on the thread that posted the event, because no thread mode is given.
     */
    @Subscribe
    public void onSettingsMenuSelected(SelectedSettingsMenuEvent event) {
        // The menu entry's action name is used directly as the page key, so menu actions must use
        // the same strings as the cases in loadPage.
        loadPage(event.settingsMenuModel.getActionName());
    }

    @Subscribe
    public void onLoadFragment(LoadFragmentEvent event) {
        // This lets other pages switch the page, for example from renew to card, through the same
        // name table.
        loadPage(event.action);
    }

    /**
     * Each event shows a new dialog under the same tag, so a second event while one dialog is open
     * adds another one on top.
     */
    @Subscribe
    public void onMessageComing(NotificationNewEvent event) {
        try {
            NotificationDialog notificationDialog = new NotificationDialog();
            FragmentManager fm = getFragmentManager();
            // If the state is already saved, show throws; the catch drops that notification
            // instead of crashing.
            notificationDialog.show(fm, "NotificationDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop pairs the two calls, so the bus keeps
        // no reference to a stopped screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always restarts the home screen with its task cleared, instead of returning to
        // whichever screen opened settings.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent homeScreen = new Intent(this, NavHomeScreen.class);
            homeScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeScreen);
        }
        // The key still goes to the default handling afterwards, which for back also finishes this
        // activity.
        return super.onKeyDown(keyCode, event);
    }
}

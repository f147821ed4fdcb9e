/*
 * Top-level settings menu: four fixed entries (account, playlist, settings, contact) are built in
 * code and shown in a horizontal grid through SettingsMenuAdapter, with the first entry selected.
 * onCreateView must run before onViewCreated because it provides the application context handed to
 * the adapter.
 */
package com.teltenor.settings.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;

import com.android.volley.RequestQueue;
import com.teltenor.R;
import com.teltenor.custom.EqualSpacingItemDecoration;
import com.teltenor.settings.data.SettingsMenuAdapter;
import com.teltenor.settings.model.SettingsMenuModel;
import com.teltenor.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class SettingsMenuFragment extends Fragment {

    private static final String TAG = SettingsMenuFragment.class.getSimpleName();

    private AppPreferences appPreferences;

    public Context mContext;

    public HorizontalGridView menuGridView;

    public RequestQueue mRequestQueue;

    private SettingsMenuAdapter menuAdapter;

    @Override
    public View onCreateView(LayoutInflater inflator,
                             final ViewGroup container, Bundle savedInstanceState) {
        this.appPreferences = new AppPreferences(this.getActivity().getApplicationContext());
        this.mContext = this.getActivity().getApplicationContext();

        return inflator.inflate(R.layout.settings_menu_fragment, container,false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any failure finding or filling the grid is only printed, so the screen still opens with
        // the menu left unfilled.
        try {

            this.menuGridView = view.findViewById(R.id.movieGridView);
            this.menuGridView.addItemDecoration(new EqualSpacingItemDecoration(10, EqualSpacingItemDecoration.VERTICAL));
            loadMenuSettings();
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    private void loadMenuSettings() {

        try {
            // Each entry pairs a display name with a lower-case action name. Indexes 0 to 3 are
            // added in order, so each add(index) is an append and the list order is the on-screen
            // order.
            List<SettingsMenuModel> settingsMenuModels = new ArrayList<>();
            SettingsMenuModel account = new SettingsMenuModel();
            account.setMenuName("ACCOUNT");
            account.setActionName("account");
            settingsMenuModels.add(0, account);

            SettingsMenuModel playlist = new SettingsMenuModel();
            playlist.setMenuName("PLAYLIST ");
            playlist.setActionName("playlist");
            settingsMenuModels.add(1, playlist);

            SettingsMenuModel device = new SettingsMenuModel();
            device.setMenuName("SETTINGS");
            device.setActionName("settings");
            settingsMenuModels.add(2, device);

            SettingsMenuModel contact = new SettingsMenuModel();
            contact.setMenuName("CONTACT");
            contact.setActionName("contact");
            settingsMenuModels.add(3, contact);

            // The adapter receives the grid itself along with the list and the context.
            this.menuAdapter = new SettingsMenuAdapter(settingsMenuModels,
                    mContext, menuGridView);
            this.menuGridView.setAdapter(menuAdapter);
            // The selection is set to the first entry and the grid scrolled there before
            // notifyDataSetChanged, so rows bound afterwards see position 0 as selected.
            this.menuAdapter.setSelectedPosition(0);
            menuGridView.scrollToPosition(0);
            this.menuAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

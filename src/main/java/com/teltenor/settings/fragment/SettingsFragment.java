/*
 * Settings screen with five toggle rows, each paired with a label that turns yellow while its
 * toggle has focus and white otherwise. Three toggles act as plain buttons: any change of their
 * checked state opens the clear-favorites dialog, clears the cache directories, or opens
 * ResetDataFragment, whatever the new state. The other two store the fixed-menu and autostart
 * flags through AppPreferences and are set from the stored values when the view is built.
 * onCreateView must run first because it supplies the preferences wrapper and context every
 * handler uses.
 */
package com.teltenor.settings.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.teltenor.R;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import org.apache.commons.io.FileUtils;

public class SettingsFragment extends Fragment {
    private static final String TAG = SettingsFragment.class.getSimpleName();
    private TextView lblCacheSize;
    private TextView lblClearFavorites;
    private ToggleButton btnFavorites;
    private TextView lblClearCache;
    private ToggleButton btnCache;
    private TextView lblReset;
    private ToggleButton btnReset;
    private TextView lblMenuChange;
    private ToggleButton btnMenus;
    private TextView lblMenuAutostart;
    private ToggleButton btnAutostart;

    private AppPreferences appPreferences;
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflator,
                             final ViewGroup container, Bundle savedInstanceState) {
        this.appPreferences = new AppPreferences(this.getActivity().getApplicationContext());
        this.mContext = this.getActivity().getApplicationContext();

        return inflator.inflate(R.layout.account_settings_fragment, container,false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.lblCacheSize = view.findViewById(R.id.lblCacheSize);
        this.lblClearFavorites = view.findViewById(R.id.lblClearFavorites);
        this.btnFavorites = view.findViewById(R.id.btnFavorites);
        // The favorites toggle takes the initial focus, so its label is the first one highlighted.
        this.btnFavorites.requestFocus();
        this.btnFavorites.setTypeface(AppUtils.setTypeFaceAmazonBold(mContext));
        this.btnFavorites.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lblClearFavorites.setTextColor(getResources().getColor(R.color.unibox_yellow));
                } else {
                    lblClearFavorites.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // isChecked is ignored: every press flips the toggle, and each flip opens the dialog
        // again.
        this.btnFavorites.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showDeleteFavoriteDialog();
            }
        });
        this.lblClearCache = view.findViewById(R.id.lblClearCache);
        this.btnCache = view.findViewById(R.id.btnCache);
        this.btnCache.setTypeface(AppUtils.setTypeFaceAmazonBold(mContext));
        this.btnCache.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lblClearCache.setTextColor(getResources().getColor(R.color.unibox_yellow));
                } else {
                    lblClearCache.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // Each press clears the caches, whichever way the toggle flips.
        this.btnCache.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearDeviceCache();
            }
        });
        this.lblReset = view.findViewById(R.id.lblReset);
        this.btnReset = view.findViewById(R.id.btnReset);
        this.btnReset.setTypeface(AppUtils.setTypeFaceAmazonBold(mContext));
        this.btnReset.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lblReset.setTextColor(getResources().getColor(R.color.unibox_yellow));
                } else {
                    lblReset.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        this.btnReset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showResetDialog();
            }
        });
        this.lblMenuChange = view.findViewById(R.id.lblMenuChange);
        this.btnMenus = view.findViewById(R.id.btnMenus);
        this.btnMenus.setTypeface(AppUtils.setTypeFaceAmazonBold(mContext));
        this.btnMenus.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lblMenuChange.setTextColor(getResources().getColor(R.color.unibox_yellow));
                } else {
                    lblMenuChange.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // On a device whose Build.MODEL starts with "MI" or "Mi", both branches store the fixed
        // menu as true, so unchecking cannot turn it off. On any other model the flag follows
        // isChecked. Every branch calls apply(), which saves the value asynchronously.
        this.btnMenus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    appPreferences.setFixedMenu(true);
                    appPreferences.prefsEditor.apply();
                    if (Build.MODEL.startsWith("MI") || Build.MODEL.startsWith("Mi")){
                        appPreferences.setFixedMenu(true);
                        appPreferences.prefsEditor.apply();
                    }else{
                        appPreferences.setFixedMenu(true);
                        appPreferences.prefsEditor.apply();
                    }

                } else {
                    // Example: a model string starting with "Mi" that is unchecked takes this
                    // branch and still stores true; a model starting with "ABC" goes to the else
                    // branch and stores false.
                    if (Build.MODEL.startsWith("MI") || Build.MODEL.startsWith("Mi")){
                        appPreferences.setFixedMenu(true);
                        appPreferences.prefsEditor.apply();
                    }else{
                        appPreferences.setFixedMenu(false);
                        appPreferences.prefsEditor.apply();
                    }
                }
            }
        });
        // The listener is registered before this restore, so if setChecked changes the toggle's
        // state the listener runs and writes the same value back.
        if(appPreferences.getFixedMenu()) {
            this.btnMenus.setChecked(true);
        } else {
            this.btnMenus.setChecked(false);
        }
        this.lblMenuAutostart = view.findViewById(R.id.lblMenuAutostart);
        this.btnAutostart = view.findViewById(R.id.btnAutostart);
        this.btnAutostart.setTypeface(AppUtils.setTypeFaceAmazonBold(mContext));
        this.btnAutostart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lblMenuAutostart.setTextColor(getResources().getColor(R.color.unibox_yellow));
                } else {
                    lblMenuAutostart.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // Unlike the fixed-menu toggle, autostart is stored exactly as the toggle reads, on every
        // model.
        this.btnAutostart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    appPreferences.setBoxAutostart(true);
                    appPreferences.prefsEditor.apply();
                } else {
                    appPreferences.setBoxAutostart(false);
                    appPreferences.prefsEditor.apply();
                }
            }
        });
        // As with the fixed menu, restoring the saved state after the listener is attached may
        // fire it and rewrite the stored flag with its own value.
        if(appPreferences.getBoxAutostart()) {
            this.btnAutostart.setChecked(true);
        } else {
            this.btnAutostart.setChecked(false);
        }


        // This runs last, after lblCacheSize has been looked up, because initializeCache writes to
        // that label.
        initializeCache();
    }

    private void showResetDialog() {
        try {
            // A new dialog instance is shown on each request; the tag only names it in the
            // fragment manager, so repeated presses can stack several dialogs.
            ResetDataFragment resetDataFragment = new ResetDataFragment();
            FragmentManager fm = getFragmentManager();
            resetDataFragment.show(fm, "AccountResetDataFragment");
        } catch (Exception e) {
            // A failure, such as having no fragment manager, is only printed, and the screen stays
            // as it was.
            e.printStackTrace();
        }
    }

    private void showDeleteFavoriteDialog() {
        try {
            ClearFavoritesFragment deleteFavoritesDialog = new ClearFavoritesFragment();
            FragmentManager fm = getFragmentManager();
            deleteFavoritesDialog.show(fm, "AccountClearFavoritesFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the Java ResourceBundle cache, then deletes the internal cache dir, the external one
     * only when getExternalCacheDir returns non-null, and the code cache dir, and finally
     * recomputes the size label. FileUtils.deleteDirectory removes each directory itself along
     * with its contents. An IOException from any deletion skips the remaining steps, including the
     * label refresh, and is only printed.
     */
    private void clearDeviceCache() {
        try {
            ResourceBundle.clearCache();
            FileUtils.deleteDirectory(mContext.getCacheDir());
            File externalCacheDir = mContext.getExternalCacheDir();
            if (externalCacheDir != null) {
                FileUtils.deleteDirectory(externalCacheDir);
            }
            // The code cache is deleted but not counted by initializeCache, so the label never
            // includes its size.
            FileUtils.deleteDirectory(mContext.getCodeCacheDir());
            initializeCache();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the internal and external cache sizes and shows the total formatted by
     * AppUtils.getFileSize. A missing external dir adds 0 because getDirSize accepts null.
     */
    private void initializeCache() {
        try {
            long fileSize = 0;
            fileSize += getDirSize(mContext.getCacheDir());
            fileSize += getDirSize(mContext.getExternalCacheDir());
            this.lblCacheSize.setText(AppUtils.getFileSize(fileSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively sums file lengths under dir. A null dir, or one whose listFiles returns null
     * because it is not a directory or cannot be read, counts as 0, and entries that are neither
     * file nor directory add nothing. Example: a dir holding a 100-byte file and a subdir with a
     * 50-byte file returns 150.
     */
    public long getDirSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return size;
        }
        for (File file : files) {
            if (file != null && file.isDirectory()) {
                size += getDirSize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

}

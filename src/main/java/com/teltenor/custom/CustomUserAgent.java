/*
 * Joins the caller's name, the installed version name, the Android release and ExoPlayer's library
 * tag into one User-Agent string, reading them again on every call.
 */
package com.teltenor.custom;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;

/**
 * The HTTP User-Agent the players send, in the form of ExoPlayer's Util.getUserAgent:
 * "name/appVersion (Linux;Android release) ExoPlayerLib/version".
 */
public final class CustomUserAgent {

    private CustomUserAgent() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // With applicationName "App" a failed lookup gives "App/? (Linux;Android 13)
            // ExoPlayerLib/…".
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") "
                + ExoPlayerLibraryInfo.VERSION_SLASHY;
    }
}

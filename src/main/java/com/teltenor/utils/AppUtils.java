package com.teltenor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;

import com.teltenor.R;

import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens: fonts, resume positions, time and date texts, display
 * metrics, cache size and the device MAC address.
 */
public final class AppUtils {

    /**
     * Resume positions live in their own preferences file, so clearing the app preferences leaves
     * them in place.
     */
    private static final String PLAY_TIME_PREFS = "com.teltenor_play_time";

    /**
     * EPG start and end times arrive as "yyyy-MM-dd HH:mm:ss" text in UTC.
     */
    private static final String EPG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Shown when the device has no network interface with a hardware address.
     */
    private static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";

    private AppUtils() {
    }

    public static Typeface setTypeFaceAmazonLight(Context context) {
        return ResourcesCompat.getFont(context, R.font.amazon_light);
    }

    public static Typeface setTypeFaceAmazonBold(Context context) {
        return ResourcesCompat.getFont(context, R.font.amazon_bold);
    }

    public static Typeface setTypeAgencyBold(Context context) {
        return ResourcesCompat.getFont(context, R.font.agency_bold);
    }

    public static Typeface setTypeAgencyLight(Context context) {
        return ResourcesCompat.getFont(context, R.font.agency_light);
    }

    /**
     * Returns the stored resume position in milliseconds for the key (a stream, movie or episode
     * id), or 0 when none is stored.
     */
    public static long getMoviePlayTime(String key, Context context) {
        return playTimePrefs(context).getLong(key, 0L);
    }

    /**
     * Stores the resume position in milliseconds; 0 clears it.
     */
    public static void setMoviePlayTime(String key, long millis, Context context) {
        SharedPreferences.Editor editor = playTimePrefs(context).edit();
        if (millis == 0) {
            editor.remove(key);
        } else {
            editor.putLong(key, millis);
        }
        editor.apply();
    }

    private static SharedPreferences playTimePrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PLAY_TIME_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A duration in seconds as hours and minutes, e.g. 7500 gives "2h05min".
     */
    public static String timeConversion(int seconds) {
        int minutes = seconds / 60;
        return String.format(Locale.US, "%dh%02dmin", minutes / 60, minutes % 60);
    }

    /**
     * A playback position in milliseconds as "HH:mm:ss", e.g. 3723000 gives "01:02:03".
     */
    public static String convertMillisTotTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    public static DisplayMetrics getDisplay(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Text size in sp for the card titles: larger on high-density screens, whose cards are larger.
     */
    public static float setTextCard(Context context) {
        if (context.getResources().getDisplayMetrics().densityDpi >= 300) {
            return 14f;
        }
        return 12f;
    }

    /**
     * Converts an EPG time ("yyyy-MM-dd HH:mm:ss", UTC) into epoch seconds. A time that cannot be
     * read throws IllegalArgumentException; the EPG screens catch it and keep their labels.
     */
    public static long convertToEpgString(String epgTime) {
        SimpleDateFormat format = new SimpleDateFormat(EPG_DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(epgTime).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unreadable EPG time: " + epgTime, e);
        }
    }

    /**
     * Epoch seconds as the local clock time "HH:mm".
     */
    public static String epochToIso8601(long epochSeconds) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        return format.format(new Date(epochSeconds * 1000));
    }

    /**
     * Epoch seconds as the local date "dd-MM-yyyy", e.g. for the playlist expiry date.
     */
    public static String epochToIso8601a(long epochSeconds) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        return format.format(new Date(epochSeconds * 1000));
    }

    /**
     * An EPG time ("yyyy-MM-dd HH:mm:ss", UTC) as the local clock time "HH:mm".
     */
    public static String convertToCurrentTimeZone(String epgTime) {
        return epochToIso8601(convertToEpgString(epgTime));
    }

    /**
     * A size in bytes as megabytes with two decimals and a '.' separator, e.g. "12.50", so that
     * Float.parseFloat reads it in any locale.
     */
    public static String getFileSize(long bytes) {
        return String.format(Locale.US, "%.2f", bytes / (1024f * 1024f));
    }

    /**
     * The hardware address of the Wi-Fi interface (wlan0), else of the first interface that has
     * one, as "AA:BB:CC:DD:EE:FF". Never throws: without any such interface it returns
     * "02:00:00:00:00:00".
     */
    public static String getWifiMacAddress() {
        try {
            String firstAddress = null;
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length != 6) {
                    continue;
                }
                StringBuilder address = new StringBuilder();
                for (byte b : mac) {
                    if (address.length() > 0) {
                        address.append(':');
                    }
                    address.append(String.format(Locale.US, "%02X", b));
                }
                if ("wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    return address.toString();
                }
                if (firstAddress == null) {
                    firstAddress = address.toString();
                }
            }
            if (firstAddress != null) {
                return firstAddress;
            }
        } catch (Exception e) {
        }
        return DEFAULT_MAC_ADDRESS;
    }
}

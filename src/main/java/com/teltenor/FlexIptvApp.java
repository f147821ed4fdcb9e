/*
 * Holds the process-wide application object, registers it as an observer of the whole-process
 * lifecycle, and keeps the app's cache directories under a size limit at startup. onCreate stores
 * the instance in a static field that getInstance returns, so getInstance yields null until the
 * platform has created the application. initializeCache sums the internal and external cache trees
 * through the recursive getDirSize and calls clearDeviceCache when the total is too large.
 * clearDeviceCache deletes those directories and then calls initializeCache again to re-measure.
 * Other helpers delete the "subs" folder and top-level apk files on shared storage, and hand out
 * the database.
 */
package com.teltenor;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.teltenor.database.FlexRoomDatabase;
import com.teltenor.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import org.apache.commons.io.FileUtils;

public class FlexIptvApp extends Application implements LifecycleObserver {

    public static final String TAG = FlexIptvApp.class.getSimpleName();
    private static FlexIptvApp currentApplication = null;
    public Context mContext;

    public static FlexIptvApp getInstance() {
        return currentApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        currentApplication = this;
        this.mContext = getApplicationContext();

        // ProcessLifecycleOwner reports ON_START and ON_STOP for the app as a whole, not for any
        // one activity, so the two annotated methods below fire on foreground and background
        // switches.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        initializeCache();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
    }

    /**
     * When the whole app goes to the background the process ends with exit code 0, so static
     * fields such as currentApplication do not survive and the next launch runs onCreate again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        try {
            finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        System.exit(0);
    }

    public void clearDeviceCache() {
        try {
            ResourceBundle.clearCache();

            // Each call removes the directory itself, not only its contents; an IOException from
            // any of them skips the remaining deletes and the re-measure.
            FileUtils.deleteDirectory(getCacheDir());
            FileUtils.deleteDirectory(getExternalCacheDir());
            FileUtils.deleteDirectory(getCodeCacheDir());

            // initializeCache catches every exception itself, so this re-check cannot throw out of
            // clearDeviceCache.
            initializeCache();
        } catch (IOException e) {
        }
    }

    public void initializeCache() {
        long cache_dir_size = 0;
        try {
            cache_dir_size = cache_dir_size + getDirSize(getCacheDir());
            cache_dir_size = cache_dir_size + getDirSize(getExternalCacheDir());

            // AppUtils.getFileSize turns the byte total into a numeric string; its integer part is
            // tested against 350 in whatever unit that helper reports, e.g. "412.7" gives 412,
            // which triggers a clear.
            float cache_size = Float.parseFloat(AppUtils.getFileSize(cache_dir_size));

            if (((int) cache_size) > 350)
                clearDeviceCache();
        } catch (Exception e) {
        }
    }

    /**
     * Sums the lengths of regular files in the whole tree; entries that are neither file nor
     * directory add nothing. listFiles returns null for a missing or unreadable directory, and the
     * loop then throws; initializeCache catches that.
     */
    public long getDirSize(File dir) {

        long size = 0;
        for (File file : dir.listFiles()) {

            if (file != null && file.isDirectory()) {
                size += getDirSize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

    public void deleteAllSubtitle() {
        File subFiles = new File(Environment.getExternalStorageDirectory() + File.separator + "subs/");
        try {
            FileUtils.deleteDirectory(subFiles);
        } catch (IOException e) {
        }
    }

    public void deleteAllApk() {
        // Only the top level of shared storage is scanned, and any entry whose name ends in "apk"
        // is removed; forceDelete also removes directories with their contents.
        File apkFiles = new File(Environment.getExternalStorageDirectory() + File.separator);
        try {

            File[] fList = apkFiles.listFiles();
            if (fList == null)
                return;

            for (File f : fList) {
                if (f.getName().endsWith("apk"))
                    org.apache.commons.io.FileUtils.forceDelete(f);
            }
        } catch (IOException e) {
        }
    }

    public FlexRoomDatabase getDatabase() {
        return FlexRoomDatabase.getInstance(this);
    }
}

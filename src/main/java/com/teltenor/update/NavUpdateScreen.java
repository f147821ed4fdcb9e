/*
 * Runs the app update in one pass. The screen shows the running and the offered version numbers
 * and the MAC address, deletes old packages, and starts the download on a background thread. That
 * thread streams the package to external storage and posts progress to the UI thread. When the
 * download ends, it posts the install step, which hands the file to the package installer through
 * a FileProvider URI. A failure at any step shows a retry-later text. Back returns to a fresh home
 * screen.
 */
package com.teltenor.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.home.NavHomeScreen;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opened by UpdateService when the portal offers a version above 1113. Shows the current and the
 * offered version and the MAC, removes old packages, downloads the offered one from
 * AppEndpoint.applicationUpdate ("<version>.apk") into the storage root and hands it to the
 * package installer.
 */
public class NavUpdateScreen extends Activity {

    public static final String TAG = NavUpdateScreen.class.getSimpleName();
    private TextView lblUpdateInfo;
    private ProgressBar progressUpdate;
    private AppPreferences appPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // The screen is kept on so the device does not sleep during a long download.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_update_screen);

        appPreference = new AppPreferences(this);
        lblUpdateInfo = findViewById(R.id.lblUpdateInfo);
        progressUpdate = findViewById(R.id.progressUpdate);

        TextView lblCurrentVersion = findViewById(R.id.lblCurrentVersion);
        // The running version is the fixed number 1113. It is appended after the label's existing
        // text, as " :1113".
        lblCurrentVersion.append(String.format(" :%d", 1113));
        TextView lblAvailableVersion = findViewById(R.id.lblAvailableVersion);
        // The offered version is read from preferences. The same value later names the file to
        // download, so the label and the file always agree.
        lblAvailableVersion.append(String.format(" :%d", appPreference.getBoxUpdate()));
        TextView lblMacAddress = findViewById(R.id.lblMacAddress);
        lblMacAddress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wifi_default, 0, 0, 0);
        lblMacAddress.setText(appPreference.getWifiMac().toUpperCase());

        // Old packages are removed before the download so that files from earlier runs do not pile
        // up in storage.
        FlexIptvApp.getInstance().deleteAllApk();
        downloadUpdate(appPreference.getBoxUpdate());
    }

    private void downloadUpdate(final int version) {
        final String name = version + ".apk";
        // The file goes into the root of external storage under the name "<version>.apk". For
        // example, version 1120 is fetched as applicationUpdate + "1120.apk" and saved under that
        // name.
        final File apk = new File(Environment.getExternalStorageDirectory(), name);
        lblUpdateInfo.setText("DOWNLOADING VERSION " + version);
        // Network work cannot run on the main thread on Android. Each view change is therefore
        // posted back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(AppEndpoint.applicationUpdate + name).openConnection();
                    // This value is -1 when the server sends no length, and the percent
                    // calculation below treats that case separately.
                    int length = connection.getContentLength();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        // done is a long because done * 100 would overflow an int for files above
                        // about 21 MB.
                        long done = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // For example, 1,048,576 of 4,194,304 bytes gives 104,857,600 /
                            // 4,194,304 = 25. With an unknown length the bar stays at 0.
                            final int percent = length > 0 ? (int) (done * 100 / length) : 0;
                            // percent is a fresh final local on each loop pass, so every posted
                            // lambda keeps its own value.
                            runOnUiThread(() -> progressUpdate.setProgress(percent));
                        }
                    }
                    // Install is posted only after try-with-resources has closed the output, so
                    // the installer never reads a file that is still open.
                    runOnUiThread(() -> install(apk));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, whether connecting, reading or writing, hides the bar and shows
                    // the retry text; the activity stays open.
                    runOnUiThread(() -> {
                        progressUpdate.setVisibility(View.INVISIBLE);
                        lblUpdateInfo.setText("UPDATE FAILED \n PLEASE TRY AGAIN LATER");
                    });
                }
            }
        }).start();
    }

    private void install(File apk) {
        progressUpdate.setProgress(100);
        lblUpdateInfo.setText("INSTALLING THE NEW VERSION");
        try {
            // The authority must match a FileProvider declared for this package; otherwise
            // getUriForFile throws IllegalArgumentException and the catch below shows the failure
            // text.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            Intent installer = new Intent(Intent.ACTION_VIEW);
            installer.setDataAndType(uri, "application/vnd.android.package-archive");
            // Read permission lets the installer open the content URI. NEW_TASK starts the
            // installer in its own task.
            installer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(installer);
        } catch (Exception e) {
            e.printStackTrace();
            lblUpdateInfo.setText("UPDATE FAILED \n PLEASE TRY AGAIN LATER");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the home screen in a cleared task, while the download thread keeps running.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent homeScreen = new Intent(this, NavHomeScreen.class);
            homeScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeScreen);
        }
        return super.onKeyDown(keyCode, event);
    }
}

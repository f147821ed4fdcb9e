/*
 * Activation screen that shows the stored one-time code and a QR code for a server page, then
 * polls an auth endpoint by device MAC until the server reports the code active. Control runs
 * onCreate, generateOtpCode, checkActivation (a 10 s timer), then checkAccountStatus (a GET
 * request). An inactive reply starts the timer again; an active one stores the client id and,
 * after 5 s, requestSubscriptionStatus copies the subscription record into AppPreferences and
 * redirectToStart opens the start screen. pollTimer and the static mRequestQueue are shared by
 * these steps, and every request is tagged with TAG so cancelAll(TAG) can drop pending ones.
 */
package com.teltenor.authorize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGEncoder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.WriterException;
import com.teltenor.FlexIptvStart;
import com.teltenor.R;
import com.teltenor.authorize.model.AuthDataModels;
import com.teltenor.service.model.ApiSubscription;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.lang.reflect.Type;
import java.util.List;

public class OtpScreen extends Activity {
  public static final String TAG = OtpScreen.class.getSimpleName();
  /**
   * Static, so every instance of this screen uses one queue; it is built lazily from the
   * application context rather than from the activity.
   */
  public static RequestQueue mRequestQueue;
  public Context mContext;
  private AppPreferences appPreference;
  private ImageView qrImageView;
  private TextView otpCode;
  public TextView lblStatusInfo;
  QRGEncoder qrgEncoder;

  private ProgressBar progressBar;

  /**
   * Holds only the latest timer; each polling step replaces it, so onDestroy cancels whichever
   * wait is pending.
   */
  private CountDownTimer pollTimer;

  Bitmap bitmap;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(R.layout.activity_otp_screen);
    lblStatusInfo = (TextView) findViewById(R.id.lblStatusInfo);
    lblStatusInfo.setVisibility(View.INVISIBLE);
    progressBar = (ProgressBar) findViewById(R.id.progressBar2);
    progressBar.setVisibility(View.INVISIBLE);

    appPreference = new AppPreferences(this);
    mContext = getApplicationContext();

    qrImageView = (ImageView) findViewById(R.id.imgQrCode);
    otpCode = (TextView) findViewById(R.id.lblQrCode);
    otpCode.setText(appPreference.getClientOtp());

    if (Build.VERSION.SDK_INT > 9) {
      // permitAll lifts StrictMode's checks for the main thread this runs on.
      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
      StrictMode.setThreadPolicy(policy);
    }
    generateOtpCode();
  }

  public void generateOtpCode() {

    WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);

    Display display = manager.getDefaultDisplay();

    Point point = new Point();
    display.getSize(point);
    int width = point.x;
    int height = point.y;
    int smallerDimension = width < height ? width : height;
    // The QR side is three quarters of the shorter screen side; multiplying before dividing keeps
    // integer precision, e.g. 1920x1080 gives 1080 * 3 / 4 = 810 px.
    smallerDimension = smallerDimension * 3 / 4;

    // The QR encodes the user page URL as plain text, not the OTP; the code shown as text comes
    // from preferences.
    qrgEncoder = new QRGEncoder(
        AppEndpoint.serverBase + "/user/playlistUsers.html", null,
        "TEXT_TYPE",
        smallerDimension);
    try {
      bitmap = qrgEncoder.encodeAsBitmap();
      qrImageView.setImageBitmap(bitmap);
    } catch (WriterException e) {
      Log.i("Tag", e.toString());
    }
    checkActivation();
  }

  public void checkActivation() {
    // One-shot 10 s delay: onTick does nothing and only onFinish matters, so each poll cycle is a
    // 10 s wait followed by one request.
    pollTimer = new CountDownTimer(10000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
      }

      @Override
      public void onFinish() {
        checkAccountStatus();
      }
    }.start();
  }

  public void checkAccountStatus() {
    try {
      lblStatusInfo.setText("Waiting for activation");
      lblStatusInfo.setVisibility(View.VISIBLE);
      // Dropping pending tagged requests first keeps a reply from an older poll from arriving
      // after the new one is sent.
      if (mRequestQueue != null) mRequestQueue.cancelAll(TAG);
      progressBar.setVisibility(View.VISIBLE);

      // The queue is built once and kept in the shared static field.
      if (mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(mContext);
      StringBuilder reqParameters = new StringBuilder();
      // The device MAC from preferences is the only parameter; the reply is read as a JSON array
      // of AuthDataModels.
      reqParameters.append(AppEndpoint.serverApi).append("api/auth/check?mac=" + appPreference.getWifiMac());

      Log.i("ApplicationService", "OTP CHECK" + reqParameters.toString());
      StringRequest jsonArrayRequest = new StringRequest(
          Request.Method.GET,
          reqParameters.toString(),
          new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

              Type listType = new TypeToken<List<AuthDataModels>>() {
              }.getType();
              // Stays null when the body is not valid JSON; that null and an empty array both fall
              // to the error branch below.
              List<AuthDataModels> apiModelList = null;
              try {
                apiModelList = new Gson().fromJson(response, listType);
              } catch (JsonSyntaxException e) {
                Log.i(TAG, e.toString());
              }


              if (apiModelList != null && apiModelList.size() > 0) {
                // Only the first record is consulted; any later ones are ignored.
                if (apiModelList.get(0).getClientOtpActive()) {
                  lblStatusInfo.setText("DEVICE  IS ACTIVATED  \n REDIRECT TO HOME... ");
                  appPreference.setClientId(apiModelList.get(0).getClientCrm());
                  // A 5 s pause keeps the activated message on screen before the subscription
                  // request starts.
                  pollTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                      requestSubscriptionStatus();
                    }
                  }.start();
                } else {
                  // Polling repeats for as long as the server reports the code inactive, and the
                  // progress bar stays visible throughout.
                  checkActivation();
                }
              } else {
                // No new timer is started here, so polling stops until the screen is opened again.
                appPreference.setNetworkStatus(0);
                progressBar.setVisibility(View.INVISIBLE);
                lblStatusInfo.setText("SOMETHING WENT WRONG ON  OUR  END  \n PLEASE TRY  AGAIN  LATER   ");
              }
              // Saves the client id or network status written above through the shared editor.
              appPreference.prefsEditor.commit();
              appPreference.prefsEditor.apply();
            }
          },
          new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
              // Runs after Volley's retries are used up; polling is not restarted.
              lblStatusInfo.setText("SOMETHING WENT WRONG ON  OUR  END  \n PLEASE TRY  AGAIN  LATER  ");
              progressBar.setVisibility(View.INVISIBLE);
            }
          });
      // A 20 s initial timeout, 3 retries and a multiplier of 1.0 mean Volley adds the current
      // timeout on each retry, giving up to four attempts at 20, 40, 80 and 160 s.
      jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1.0f));
      jsonArrayRequest.setTag(TAG);
      mRequestQueue.add(jsonArrayRequest);
    } catch (JsonSyntaxException e) {
      lblStatusInfo.setText("SOMETHING WENT WRONG ON  OUR  END  \n PLEASE TRY  AGAIN  LATER ");
      progressBar.setVisibility(View.INVISIBLE);
    }
  }

  public void requestSubscriptionStatus() {
    try {
      if (mRequestQueue != null) mRequestQueue.cancelAll(TAG);

      if (mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(mContext);
      StringBuilder reqParameters = new StringBuilder();
      reqParameters.append(AppEndpoint.serverApi).append("api/auth/subs?");
      // The resulting URL has the form "...api/auth/subs?&client=ID&mac=MAC".
      reqParameters.append("&client=" + appPreference.getClientId());
      reqParameters.append("&mac=").append(appPreference.getWifiMac());
      Log.i("ApplicationService", "REQUEST SUBSCRIPTION" + reqParameters.toString());

      StringRequest clientAuth = new StringRequest(
          Request.Method.GET,
          reqParameters.toString(),
          new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
              try {
                // An empty body is skipped entirely: nothing is stored, no redirect happens and
                // the screen stays.
                if (!response.isEmpty()) {
                  Type listType = new TypeToken<List<ApiSubscription>>() {
                  }.getType();
                  List<ApiSubscription> apiAuthData = new Gson().fromJson(response, listType);

                  if (apiAuthData.size() > 0) {
                    // A first record whose id equals 661974 is ignored, leaving preferences
                    // untouched and the screen in place.
                    if (apiAuthData.get(0).getId() != 661974) {
                      // The stored client id is replaced by the subscription record's id before
                      // the remaining fields are copied.
                      appPreference.setClientId(apiAuthData.get(0).getId());

                      appPreference.setFirstName(apiAuthData.get(0).getNickName());
                      appPreference.setLastName(apiAuthData.get(0).getNick_last());

                      appPreference.setClientUser(apiAuthData.get(0).getUserName());
                      appPreference.setClientPass(apiAuthData.get(0).getUserPass());

                      appPreference.setClientOtp(apiAuthData.get(0).getOtpCode());
                      appPreference.setClientOtpActivation(apiAuthData.get(0).getOtpActivated());

                      appPreference.setBoxActive(apiAuthData.get(0).getActiveAccount());
                      appPreference.setDemandActive(apiAuthData.get(0).getEnablePopcorn());

                      appPreference.setStripeCustomerId(apiAuthData.get(0).getStripeCustomerId());
                      appPreference.setStripeSubscriptionId(apiAuthData.get(0).getStripeSubscriptionId());
                      appPreference.setEmailAddress(apiAuthData.get(0).getEmailAddress());

                      appPreference.setSubscriptionStart(apiAuthData.get(0).getStartDate());
                      appPreference.setSubscriptionStop(apiAuthData.get(0).getEndDate());
                      appPreference.setSubscriptionName(apiAuthData.get(0).getSubscryptionName());

                      appPreference.setDeviceIp(apiAuthData.get(0).getDevice_ip());

                      // This overwrites the value set from getEnablePopcorn above, so the stored
                      // demand flag ends up equal to the active-account flag.
                      appPreference.setDemandActive(apiAuthData.get(0).getActiveAccount());

                      /**
                       * Apply saved pref
                       */
                      appPreference.prefsEditor.apply();
                      appPreference.prefsEditor.commit();

                      // Inactive accounts are split by whether the Stripe customer id equals "not
                      // available"; each branch logs its case and stores the active-account flag
                      // again.
                      if (!apiAuthData.get(0).getActiveAccount() && apiAuthData.get(0).getStripeCustomerId().equals("not available")) {

                        Log.i(TAG, "TRIAL SUBSCRIPTION  EXPIRED AND NO STRIPE  ACCOUNT");

                        appPreference.setDemandActive(apiAuthData.get(0).getActiveAccount());
                        appPreference.prefsEditor.apply();
                      }

                      if (!apiAuthData.get(0).getActiveAccount()
                          && !apiAuthData.get(0).getStripeCustomerId().equals("not available")) {

                        Log.i(TAG, "SUBSCRIPTION IS EXPIRED AND  STRIPE CLIENT ID  EXISTS ");

                        appPreference.setDemandActive(apiAuthData.get(0).getActiveAccount());
                        appPreference.prefsEditor.apply();
                      }

                      // The redirect happens for active and inactive accounts alike once
                      // preferences are saved.
                      redirectToStart();
                    }
                  }
                }
              } catch (Exception e) {
                // Any exception in parsing or storing is only printed; no redirect and no further
                // poll follow.
                e.printStackTrace();
              }
            }
          },
          new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
          });
      clientAuth.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1.0f));
      clientAuth.setTag(TAG);
      mRequestQueue.add(clientAuth);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
  }

  private void redirectToStart() {
    try {
      Intent startScreen = new Intent(OtpScreen.this, FlexIptvStart.class);
      // CLEAR_TASK with NEW_TASK starts the start screen in a fresh task, so back cannot return to
      // this screen.
      startScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(startScreen);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onDestroy() {
    // Stops a pending timer and this screen's tagged requests so their callbacks do not run after
    // the activity is gone.
    if (pollTimer != null) pollTimer.cancel();
    if (mRequestQueue != null) mRequestQueue.cancelAll(TAG);
    super.onDestroy();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {

    int keyCode = event.getKeyCode();

    if (keyCode == KeyEvent.KEYCODE_BACK) {

      // Both the down and up events of the back key are consumed, but only ACTION_UP launches the
      // start screen, so one press launches it once.
      if (event.getAction() == KeyEvent.ACTION_UP) {
        try {
          Intent startScreen = new Intent(getBaseContext(), FlexIptvStart.class);
          startScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(startScreen);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else {
      // Keys other than back keep their default handling.
      return super.dispatchKeyEvent(event);
    }
    return true;
  }
}

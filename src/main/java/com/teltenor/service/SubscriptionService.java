/*
 * Polls a subscription endpoint, stores the returned account record in AppPreferences and, when
 * the account is inactive, opens a settings screen that matches the case. A start intent whose
 * action is "YOUR_ACTION" starts a one-minute timer. If a client id is stored, that timer calls
 * requestSubscriptionStatus. Each call queues a GET and then calls sendSubscriptionDevice, which
 * waits interval minutes and calls requestSubscriptionStatus again, so the checks repeat. The
 * instances share a static request queue, and interval is read from preferences once, in onCreate.
 */
package com.teltenor.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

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
import com.teltenor.service.model.ApiSubscription;
import com.teltenor.settings.NavSettingsScreen;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.lang.reflect.Type;
import java.util.List;

public class SubscriptionService extends Service {

    /**
     * Used as the log tag and as the key passed to cancelAll before each new request.
     */
    public static final String TAG = SubscriptionService.class.getSimpleName();
    /**
     * Static, so it is shared across service instances, and each status request replaces it with a
     * new queue.
     */
    private static RequestQueue mRequestQueue;
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private AppPreferences appPreference;
    private Context mContext;
    /**
     * Minutes between repeat checks, multiplied by 60000 to give milliseconds; for example, 15
     * gives a 900000 ms timer.
     */
    private long interval;

    /**
     * Runs on the background looper, and its only work is to call stopSelf with the start id
     * carried by each message.
     */
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // stopSelf(int) stops the service only if the id matches the most recent start, so an
            // older start's message does not stop a newer one.
            stopSelf(msg.arg1);
        }
    }

    @Override
    public void onCreate() {
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work will not disrupt our UI.
        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_BACKGROUND);
        // The thread must be started before getLooper is called, because the looper is only
        // prepared once the thread runs.
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        appPreference = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();
        // Read only here, so a changed preference takes effect when the service is next created.
        interval = appPreference.getCheckSubscription();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // For each start request, send a message to start a job and deliver the
        // start ID so we know which request we're stopping when we finish the job
        if (intent != null && intent.getAction() != null)
            if (intent.getAction().equals("YOUR_ACTION")) {
                // Only this action starts the polling cycle; a null intent or any other action
                // just queues the stop message below.
                delayTimer();
            }

        // The message carries the start id, which the handler passes to stopSelf.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);

        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Waits 60000 ms, with 1000 ms ticks that do nothing, and then runs the first check. The
     * repeat cycle never starts if the stored client id is 0 or less.
     */
    public void delayTimer() {
        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                // You can monitor the progress here as well by changing the onTick() time
            }

            public void onFinish() {
                if (appPreference.getClientId() > 0) {
                    requestSubscriptionStatus();
                }

            }
        }.start();

    }

    /**
     * Schedules the next check, and requestSubscriptionStatus calls this again, so each check arms
     * the one after it; unlike delayTimer, this does not check the client id.
     */
    public void sendSubscriptionDevice() {
        // interval is a long, so the product is computed in long arithmetic; for example, 30
        // minutes gives 1800000 ms.
        new CountDownTimer(60000 * interval, 1000) {
            public void onTick(long millisUntilFinished) {
                // You can monitor the progress here as well by changing the onTick() time
            }

            public void onFinish() {
                requestSubscriptionStatus();
            }
        }.start();
    }


    /**
     * method make volley network call
     */
    public void requestSubscriptionStatus() {
        try {
            // Pending requests on the old queue are cancelled by tag before the queue is replaced.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }

            mRequestQueue = Volley.newRequestQueue(this);
            StringBuilder reqParameters = new StringBuilder();
            reqParameters.append(AppEndpoint.serverApi);
            // The first parameter is appended with a leading "&", giving for example
            // "subs?&client=42&mac=...".
            reqParameters.append("api/auth/subs?");
            reqParameters.append("&client=" + appPreference.getClientId());
            reqParameters.append("&mac=").append(appPreference.getWifiMac());


            StringRequest stringRequest = new StringRequest(Request.Method.GET, reqParameters.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // An empty body stores nothing.
                        if (!response.isEmpty()) {
                            Type collectionType = new TypeToken<List<ApiSubscription>>() {
                            }.getType();
                            // A body that is not a JSON array of records throws here, and the
                            // catch at the end of onResponse handles it.
                            List<ApiSubscription> apiAuthData = new Gson().fromJson(response, collectionType);

                            // Only the first record is used.
                            if (apiAuthData.size() > 0) {
                                // A record with this id is ignored entirely, so nothing is stored
                                // and no screen is opened.
                                if (apiAuthData.get(0).getId() != 661974) {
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
                                    appPreference.prefsEditor.apply();
                                    appPreference.prefsEditor.commit();


                                    // The conditions below split on whether the customer id equals
                                    // "not available", so at most one redirect fires per response.
                                    // A null customer id throws and is caught below.
                                    if (!apiAuthData.get(0).getActiveAccount() && apiAuthData.get(0).getStripeCustomerId().equals("not available")) {
                                        Log.i(TAG, "TRIAL SUBSCRIPTION  EXPIRED AND NO STRIPE  ACCOUNT");
                                        // The account flag is false here, so this replaces the
                                        // demand flag stored from getEnablePopcorn with false.
                                        appPreference.setDemandActive(apiAuthData.get(0).getActiveAccount());
                                        appPreference.prefsEditor.apply();
                                        redirectToExpired();
                                    }
                                    // Inactive with a customer id present: a stored client pay
                                    // value of 202 opens the card screen, and any other value
                                    // opens the renew screen.
                                    if (!apiAuthData.get(0).getActiveAccount() && !apiAuthData.get(0).getStripeCustomerId().equals("not available") &&
                                            appPreference.getClientPay() == 202) {
                                        Log.i(TAG, "CARD IS  DECLINED ");
                                        appPreference.setDemandActive(apiAuthData.get(0).getActiveAccount());
                                        appPreference.prefsEditor.apply();
                                        redirectToUpdateCard();
                                    } else if (!apiAuthData.get(0).getActiveAccount() && !apiAuthData.get(0).getStripeCustomerId().equals("not available")) {
                                        Log.i(TAG, "SUBSCRIPTION IS EXPIRED AND  STRIPE CLIENT ID  EXISTS ");
                                        appPreference.setDemandActive(apiAuthData.get(0).getActiveAccount());
                                        appPreference.prefsEditor.apply();
                                        redirectToRenew();
                                    }


                                }
                            }

                        }
                    } catch (Exception e) {
                        // Any failure while parsing or storing is printed and dropped, so fields
                        // set before the failure stay in the editor.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Network errors are ignored, but the cycle goes on because the next check was
                // already scheduled.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

            // Adding request to request queue
            stringRequest.setRetryPolicy(new
                    DefaultRetryPolicy(20000, 3, 1.0f));
            // The request uses a 20000 ms initial timeout and up to 3 retries.
            mRequestQueue.add(stringRequest);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // The next check is scheduled as soon as the request is queued, not when it completes, so
        // the interval runs from the send time.
        sendSubscriptionDevice();
    }


    /**
     * Opens NavSettingsScreen with "fragment" set to "account". FLAG_ACTIVITY_NEW_TASK is required
     * to start an activity from a service context, and CLEAR_TASK replaces any existing task.
     */
    private void redirectToExpired() {
        try {
            Intent intent = new Intent(SubscriptionService.this, NavSettingsScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("fragment", "account");
            intent.putExtras(bundle);
            // If the activity cannot be started, the exception is printed and the service keeps
            // running.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same launch as redirectToExpired, but "fragment" is set to "card".
     */
    private void redirectToUpdateCard() {
        try {
            Intent intent = new Intent(SubscriptionService.this, NavSettingsScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("fragment", "card");
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same launch as redirectToExpired, but "fragment" is set to "renew".
     */
    private void redirectToRenew() {
        try {
            Intent intent = new Intent(SubscriptionService.this, NavSettingsScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("fragment", "renew");
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

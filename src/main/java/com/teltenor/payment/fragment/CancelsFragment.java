/*
 * Lets the user cancel a Stripe subscription with one button, showing progress and the outcome in
 * a status label. A click sends a GET request with the stored subscription id to the server's
 * Stripe cancel endpoint. The JSON reply is parsed as a list of Payment objects, and only the
 * first entry's stripe text is checked. On "CANCEL SUCCESS", the pay flag is stored as 0 and a
 * 60-second countdown ends by restarting at FlexIptvStart. Any other text is displayed and the
 * flag becomes 202.
 */
package com.teltenor.payment.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltenor.FlexIptvStart;
import com.teltenor.R;
import com.teltenor.payment.model.Payment;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.List;

public class CancelsFragment extends Fragment {

    private static final String TAG = CancelsFragment.class.getSimpleName();
    private Context mContext;
    private Button btnCancelSubs;
    public TextView lblStatusCancel;
    private AppPreferences appPreferences;
    private View mProgressView;
    private String subscriptionAction;
    private RequestQueue mRequestQueue;
    private ProgressBar progressBar;
    private CountDownTimer mCountDownTimer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both preferences and mContext use the application context. They must be set here because
        // onViewCreated and the later request callbacks read them.
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.cancel_fragments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lblStatusCancel = (TextView) view.findViewById(R.id.lblStatusCancel);
        // The status label and spinner stay hidden until a cancellation attempt starts.
        lblStatusCancel.setVisibility(View.INVISIBLE);
        mProgressView = view.findViewById(R.id.progressBarCancel);
        mProgressView.setVisibility(View.INVISIBLE);

        btnCancelSubs = (Button) view.findViewById(R.id.btnSubsCancel);
        btnCancelSubs.setTypeface(AppUtils.setTypeFaceAmazonBold(mContext));
        // Focus swaps between the focused and normal text colors and between bold and normal
        // weight of the same typeface, giving visible focus feedback on a remote-driven screen.
        btnCancelSubs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btnCancelSubs.setTextColor(getResources().getColor(R.color.button_text_focused));
                    btnCancelSubs.setTypeface(AppUtils.setTypeFaceAmazonBold(mContext), Typeface.BOLD);
                } else {
                    btnCancelSubs.setTextColor(getResources().getColor(R.color.button_text_normal));
                    btnCancelSubs.setTypeface(AppUtils.setTypeFaceAmazonBold(mContext), Typeface.NORMAL);
                }
            }
        });

        btnCancelSubs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSubscription();
            }
        });

    }

    /**
     * Each call builds a new request queue and sends one cancel request. The try/catch only covers
     * building and queueing, because the response and error callbacks run later, outside it.
     */
    private void cancelSubscription(){
        try {

            // Requests on the previous queue that carry TAG are cancelled before the field is
            // replaced by a fresh queue.
            if (null != mRequestQueue) {
                mRequestQueue.cancelAll(TAG);
            }
            mRequestQueue = Volley.newRequestQueue(mContext);
            showProgress(true);
            lblStatusCancel.setVisibility(View.VISIBLE);
            lblStatusCancel.setText("Checking card information....");
            String serverApiPhp = AppEndpoint.serverApiPhp;
            String subscriptionId;
            //step checking customer subscription
            subscriptionId = "subscriptionId=" + appPreferences.getStripeSubscriptionId();
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, serverApiPhp + "/api/stripe/customer/cancel?" + subscriptionId, new Response.Listener<String>() {
                @Override
                public void onResponse(String json) {

                    // An empty body is treated like a failed request and shows the same generic
                    // ErrorMovie message.
                    if (json.isEmpty()) {
                        showProgress(false);
                        lblStatusCancel.setVisibility(View.VISIBLE);
                        lblStatusCancel.setText(R.string.ErrorMovie);
                    } else {
                        final Gson gson = new Gson();
                        // A TypeToken is needed because List<Payment> loses its element type at
                        // runtime, and Gson needs that type to build Payment objects.
                        Type collectionType = new TypeToken<List<Payment>>() {
                        }.getType();
                        final List<Payment> paymentList = gson.fromJson(json, collectionType);
                        // Only the first list entry is compared. An empty list makes get(0) throw
                        // inside this callback.
                        if (paymentList.get(0).getStripe().equals("CANCEL SUCCESS")) {
                            showProgress(false);
                            // Disabling the button stops a second cancel request for the same
                            // subscription.
                            btnCancelSubs.setEnabled(false);
                            lblStatusCancel.setVisibility(View.VISIBLE);
                            // The flag 0 is written and committed synchronously before the
                            // countdown starts, so it is stored whether or not the redirect
                            // happens.
                            appPreferences.setClientPay(0);
                            appPreferences.prefsEditor.commit();
                            // Runs for 60000 ms in total and ticks every 1000 ms.
                            final CountDownTimer countDownTimer =
                                    new CountDownTimer(60000, 1000) {

                                        @Override
                                        public void onTick(long l) {
                                            // The argument l is the milliseconds remaining.
                                            // Integer division drops the fraction, so 42500 shows
                                            // as 42 seconds.
                                            lblStatusCancel.setText("YOUR SUBSCRIPTION IS CANCELED \nRedirect to  home ..." + l / 1000 + " seconds");
                                        }

                                        @Override
                                        public void onFinish() {
                                            redirectToHome();
                                        }
                                    };
                            countDownTimer.start();
                            // Kept in a field so onDestroyView can cancel it before onFinish would
                            // call redirectToHome.
                            mCountDownTimer = countDownTimer;
                        } else {
                            //Cancellation failed
                            showProgress(false);
                            lblStatusCancel.setVisibility(View.VISIBLE);
                            String info = paymentList.get(0).getStripe();
                            lblStatusCancel.setText(info);
                            // Any other stripe text, such as a server failure message, is shown as
                            // received, and the pay flag is set to 202.
                            appPreferences.setClientPay(202);
                            appPreferences.prefsEditor.commit();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showProgress(false);
                    lblStatusCancel.setVisibility(View.VISIBLE);
                    // Network or HTTP errors show the same generic message as an empty reply.
                    lblStatusCancel.setText(R.string.ErrorMovie);
                    appPreferences.setClientPay(202);
                }
            });
            int timeout = 0;
            // DefaultRetryPolicy takes the initial timeout in ms, the maximum number of retries
            // and a backoff multiplier. Here that is a 0 ms timeout, one retry, and 1.0 so the
            // retry keeps the same timeout.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1.0f));
            mRequestQueue.add(stringRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * NEW_TASK combined with CLEAR_TASK discards the current task's activities, so FlexIptvStart
     * becomes the task's only activity and Back cannot return to this screen.
     */
    private void redirectToHome(){
        try {
            Intent it = new Intent(mContext, FlexIptvStart.class);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(it);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * On API 13 and later, the spinner's alpha is animated to 1 or 0, and the target visibility is
     * applied again when the animation ends. Older versions only switch visibility.
     */
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 and later, fade the progress view with the ViewPropertyAnimator APIs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // The platform's short animation duration keeps the fade consistent with other system
            // transitions.
            int shortAnimTime = mProgressView.getResources().getInteger(android.R.integer.config_shortAnimTime);

            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show and hide the relevant UI components.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the countdown here stops a redirect from firing after the view is gone.
        // Nulling it keeps a second teardown from cancelling it again.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (null != mRequestQueue) {
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests carrying TAG once more when the fragment itself is destroyed, covering
        // the case where the queue was created after the view teardown.
        if (null != mRequestQueue) {
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

/*
 * Shows the client's stored web login and device MAC address, reads the saved card and current
 * subscription from a server over Volley, and sends a payment request for the stored plan.
 * readCurrentCardData fills the card labels from the first card returned and then calls
 * readActualSubscription. That call fills the subscription labels, stores planId and turns the pay
 * button on only when the status is not exactly "active". createStripeAndPay sends the customer
 * id, client id and that planId. On approval it waits 20 seconds, wipes all preferences and
 * restarts at the start activity; otherwise it records status 202 and, after 15 seconds, posts an
 * event that loads the card update screen.
 */
package com.teltenor.payment.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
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
import com.teltenor.payment.model.CardsModel;
import com.teltenor.payment.model.Payment;
import com.teltenor.payment.model.SubscriptionModel;
import com.teltenor.settings.event.LoadFragmentEvent;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.stripe.android.model.Card;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RenewFragment extends Fragment {
    /**
     * Tag passed to cancelAll on the previous queue before a payment request starts.
     */
    private static final String TAG = PaymentsFragment.class.getSimpleName();

    private Animation myFadeInAnimation;
    private AppPreferences appPreferences;
    public RequestQueue mRequestQueue;
    public Button btnPayNow;
    public TextView paymentStatus;

    public TextView lblStarts;
    public TextView lblEnds;
    public TextView lblStatuses;
    public TextView lbExpMonth;
    public TextView lbExpYear;
    public TextView lbLastFour;
    public TextView lblCardType;
    public TextView lblWebPass;
    public TextView lblWebUser;
    public TextView lblInfoSuccess;
    public TextView lblMacAddress2;
    /**
     * Plan id taken from the first subscription record and sent as the planId parameter; if no
     * subscription has been read yet, string concatenation sends the text "null".
     */
    private String planId;
    public Context mContext;
    private Card card;
    private View mProgressView;

    public RenewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The preference store and the context are set up here, before onViewCreated reads stored
        // values from them.
        appPreferences= new AppPreferences(getActivity().getApplicationContext());
        this.mContext =getActivity().getApplicationContext();
        return inflater.inflate(R.layout.renew_fragment_blank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lblWebUser = (TextView) view.findViewById(R.id.lblWebUser2);
        lblWebPass= (TextView) view.findViewById(R.id.lblWebPass2);
        lblWebPass.setText(appPreferences.getClientPass());
        lblWebUser.setText(appPreferences.getClientUser());
        lblMacAddress2= (TextView) view.findViewById(R.id.lblMacAddress2);
        // The MAC value is shown exactly as stored, after a fixed label.
        lblMacAddress2.setText("DEVICE MAC ADDRESS  "+appPreferences.getWifiMac());
     }

    /**
     * Requests the card list for the stored customer id. Control only reaches
     * readActualSubscription from the success branch, so the subscription is read only after a
     * non-empty card response.
     */
    public void readCurrentCardData(){
     try {
        // A new queue is made on each call and replaces the field, so a later cancelAll acts only
        // on the most recent queue.
        mRequestQueue = Volley.newRequestQueue(mContext);
        String server_api_card = AppEndpoint.serverApiPhp + "/api/stripe/get/card?stripeCustomerId=" +appPreferences.getStripeCustomerId();
        StringRequest getBucketRequest = new StringRequest(com.android.volley.Request.Method.GET, server_api_card, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An empty body is treated as a failure: the spinner is hidden and a retry message
                // is shown.
                if (response.isEmpty()) {
                    showProgress(false);
                    paymentStatus.setVisibility(View.VISIBLE);
                    paymentStatus.setText("TRY AGAIN LATER");
                } else {
                    Type listType = new TypeToken<List<CardsModel>>() {
                    }.getType();

                    // Only the first card in the JSON array is used. This listener runs later on
                    // the main thread, after the surrounding try block has returned, so that catch
                    // does not cover parsing here.
                    List<CardsModel> cardsModelList = new Gson().fromJson(response, listType);
                    lblCardType.setText(cardsModelList.get(0).getBrand());
                    // Concatenating with "" turns the month and year into text before setText.
                    lbExpMonth.setText(""+cardsModelList.get(0).getExpMonth());
                    lbExpYear.setText(""+cardsModelList.get(0).getExpYear());
                    lbLastFour.setText(cardsModelList.get(0).getLast4());
                    readActualSubscription();
                    // The button stays off until the subscription response, which may turn it back
                    // on.
                    btnPayNow.setEnabled(false);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showProgress(false);
                paymentStatus.setVisibility(View.VISIBLE);
                paymentStatus.setText("SOMETHING WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
            }
        });

        // Add the request to the RequestQueue.
        mRequestQueue.add(getBucketRequest);

     }catch (Exception e){
         // This catch covers only building and queuing the request, not the callbacks.
         showProgress(false);
         paymentStatus.setVisibility(View.VISIBLE);
         paymentStatus.setText("SOMETHING WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
     }
     }

    /**
     * Requests the subscription list for the same customer id and fills the period start, period
     * end and status labels from the first record.
     */
    public void readActualSubscription(){
     try {
        mRequestQueue = Volley.newRequestQueue(mContext);
        String server_api_card = AppEndpoint.serverApiPhp + "/api/stripe/get/subscription?stripeCustomerId=" +appPreferences.getStripeCustomerId();
        StringRequest getBucketRequest = new StringRequest(com.android.volley.Request.Method.GET, server_api_card, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.isEmpty()) {
                    showProgress(false);
                    paymentStatus.setVisibility(View.VISIBLE);
                    paymentStatus.setText("TRY AGAIN LATER");
                    btnPayNow.setEnabled(false);
                } else {
                    Type listType = new TypeToken<List<SubscriptionModel>>() {
                    }.getType();

                    List<SubscriptionModel> subscriptionModelList = new Gson().fromJson(response, listType);
                    lblStarts.setText(subscriptionModelList.get(0).getPeriodStart());
                    lblEnds.setText(subscriptionModelList.get(0).getPeriodEnd());
                    // The status is shown in upper case, but the check below compares the raw
                    // value with lowercase "active" and is case-sensitive, so "Active" would turn
                    // the button on.
                    lblStatuses.setText(subscriptionModelList.get(0).getStatus().toUpperCase());
                    // Saved for createStripeAndPay, which sends it as planId.
                    planId=subscriptionModelList.get(0).getBucketListId();
                    // For example, "active" disables paying and hides the status text, while
                    // "canceled" enables the pay button.
                    if (subscriptionModelList.get(0).getStatus().equals("active")){
                        btnPayNow.setEnabled(false);
                        paymentStatus.setVisibility(View.INVISIBLE);
                        paymentStatus.setVisibility(View.INVISIBLE);
                    }else
                      btnPayNow.setEnabled(true);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showProgress(false);
                paymentStatus.setVisibility(View.VISIBLE);
                paymentStatus.setText("SOMETHING WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
            }
        });

        // Add the request to the RequestQueue.
        mRequestQueue.add(getBucketRequest);
     }catch (Exception e){
         showProgress(false);
         paymentStatus.setVisibility(View.VISIBLE);
         paymentStatus.setText("SOMETHING WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
     }
     }

    /**
     * Shows the spinner and a checking message, then sends the payment request as a GET with query
     * parameters; the server reply decides between the approved and declined paths.
     */
    private void createStripeAndPay() {
      try {
        showProgress(true);
        if (mRequestQueue != null)
            mRequestQueue.cancelAll(TAG);

        paymentStatus.setVisibility(View.VISIBLE);
        paymentStatus.setText("Checking card information....");

        String api_endpoint = AppEndpoint.serverApiPhp;
        // Worked example: customer "cus_1", client 7 and plan "p2" give
        // ".../api/stripe/pay?stripeId=cus_1&clientId=7&planId=p2"; the values are not
        // URL-encoded.
        String urlPlaylist = api_endpoint + "/api/stripe/pay?";
        String stripeId = "stripeId=" + this.appPreferences.getStripeCustomerId();
        String clientId = "&clientId=" + this.appPreferences.getClientId();
        // This local String hides the field, so this.planId is needed to read the stored plan.
        String planId = "&planId=" + this.planId;

        mRequestQueue = Volley.newRequestQueue(mContext);
        StringRequest jsonReq = new StringRequest(com.android.volley.Request.Method.GET, urlPlaylist + stripeId + clientId + planId,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (response.isEmpty()) {
                        showProgress(false);
                        paymentStatus.setVisibility(View.VISIBLE);
                        paymentStatus.setText("SOMETHING WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
                    } else {
                        Type listType = new TypeToken<List<Payment>>() {
                        }.getType();

                        List<Payment> payments = new Gson().fromJson(response, listType);
                        // Only the exact value "active" in the first record counts as approved;
                        // any other value takes the declined path.
                        if (payments.get(0).getStripe().equals("active")) {
                            showProgress(false);
                            btnPayNow.setEnabled(false);
                            paymentStatus.setVisibility(View.VISIBLE);
                            lblInfoSuccess.setVisibility(View.VISIBLE);
                            lblInfoSuccess.startAnimation(myFadeInAnimation);
                            // Runs for 20 s and ticks every 1 s; the seconds shown come from
                            // integer division, so 19500 ms left shows 19.
                            new CountDownTimer(20000, 1000) {
                             public void onTick(long millisUntilFinished) {
                                 paymentStatus.setText("PAYMENT APPROVED\nRedirect to home in .." + millisUntilFinished / 1000 + "  seconds");
                             }

                           public void onFinish() {
                               // The whole preference store is cleared and written before the
                               // restart, including the stored credentials and customer id.
                               appPreferences.prefsEditor.clear();
                               appPreferences.prefsEditor.apply();
                               appPreferences.prefsEditor.commit();
                               redirectToHome();
                            }
                       }.start();
                        } else {
                            showProgress(false);
                            paymentStatus.setVisibility(View.VISIBLE);
                            // Stores pay status 202 and commits the shared editor before the
                            // countdown to the card update screen.
                            appPreferences.setClientPay(202);
                            appPreferences.prefsEditor.commit();
                            new CountDownTimer(15000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    paymentStatus.setText("YOUR CARD IS DECLINED OR HAVE INSUFFICIENT FOUNDS\nRedirecting to update payment \nin.." + millisUntilFinished / 1000 + "  seconds");
                                }

                                public void onFinish() {
                                    loadCreditCardUpdate();
                                }
                            }.start();
                        }
                    }
                }
            }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showProgress(false);
                paymentStatus.setVisibility(View.VISIBLE);
                paymentStatus.setText("SOMETHING WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
            }
        });
            // Arguments are: initial timeout 0 ms, one retry, backoff multiplier 1.0.
            jsonReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            mRequestQueue.add(jsonReq);
         }catch (Exception e){
            showProgress(false);
            paymentStatus.setVisibility(View.VISIBLE);
            paymentStatus.setText("SOMETHING WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
         }
    }

    /**
     * Starts the start activity with flags that clear the current task, so the user cannot go back
     * to this screen.
     */
    private void redirectToHome(){
      try{
         Intent i = new Intent(mContext, FlexIptvStart.class);
         // NEW_TASK together with CLEAR_TASK makes the started activity the root of a fresh task.
         i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         startActivity(i);
        }catch (Exception e){
            e.printStackTrace();
          }
    }

    /**
     * Posts a LoadFragmentEvent with "card" and 1 on the default EventBus; a subscriber registered
     * for that event chooses what to load.
     */
    private void loadCreditCardUpdate(){
       try{
        EventBus.getDefault().post(new LoadFragmentEvent("card", 1));
       }catch (Exception e){
        e.printStackTrace();
      }
    }

    /**
     * From API 13 on, fades the progress view's alpha to 1 or 0 over the system short animation
     * time and sets the final visibility again when the fade ends; older versions only toggle
     * visibility.
     */
    private void showProgress(final boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}

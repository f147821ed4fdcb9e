/*
 * Collects card details, checks them locally, turns them into a Stripe token and then asks the
 * server at AppEndpoint.serverApiPhp to attach that token to the Stripe customer id stored in
 * preferences. A tap on the pay button drives the chain validateCard, createTokens, createToken,
 * createNewCustomerCard, and each step updates the paymentStatus text and the progress spinner.
 * The built Card is kept in a field between createTokens and createToken, and the Volley queue is
 * created on first use and then reused. When the server reports success the button is disabled, a
 * client pay value is stored and a one-minute countdown opens the home activity.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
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
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Fragment that runs the card update flow; all work starts from the pay button, and network
 * replies arrive on callbacks that write to the same status views.
 */
public class CardUpdateFragment extends Fragment {


    /**
     * Tag passed to cancelAll before each update request is sent.
     */
    private final static String TAG = PaymentsFragment.class.getSimpleName();

    /**
     * Application context set in onCreateView and used for Stripe, Volley, the fade animation and
     * the home intent.
     */
    public Context mContext;
    /**
     * Stays null until the first update request and is reused by later ones.
     */
    public RequestQueue mRequestQueue;


    public EditText lblFullName;
    public EditText lblCardNumber;
    public EditText lblMonth;
    public EditText lblYear;
    public EditText lblCcv2;
    public EditText lblEmailAddress;

    public Button btnPayNow;


    private Animation myFadeInAnimation;
    public TextView lblInfoSuccess;
    public TextView paymentStatus;


    private ProgressBar progressBar;

    private AppPreferences appPreferences;


    /**
     * Written by createTokens and read by createToken, so createToken must only run after
     * createTokens has built a card.
     */
    private Card card;

    /**
     * Set only after a successful update; onDestroyView cancels it when it exists.
     */
    private CountDownTimer countDownTimer;

    public CardUpdateFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getActivity() must be non-null here, which holds while the fragment is attached during
        // onCreateView.
        appPreferences = new AppPreferences(getActivity().getApplicationContext());

        mContext = getActivity().getApplicationContext();
        View rootView = inflater.inflate(R.layout.card_update_fragment, container,
                false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lblFullName = (EditText) view.findViewById(R.id.lblFullName);
        // Focus listeners for the five input fields switch hint and text color to the focus color
        // on focus and back to gray on blur; the next four fields repeat the same pattern.
        lblFullName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lblFullName.setHintTextColor(getResources().getColor(R.color.yellow_focus_text));
                    lblFullName.setTextColor(getResources().getColor(R.color.yellow_focus_text));
                } else {
                    lblFullName.setHintTextColor(getResources().getColor(R.color.key_ash_gray));
                    lblFullName.setTextColor(getResources().getColor(R.color.key_ash_gray));
                }
            }
        });

        lblCardNumber = (EditText) view.findViewById(R.id.lblCardNumber);
        lblCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lblCardNumber.setHintTextColor(getResources().getColor(R.color.yellow_focus_text));
                    lblCardNumber.setTextColor(getResources().getColor(R.color.yellow_focus_text));
                } else {
                    lblCardNumber.setHintTextColor(getResources().getColor(R.color.key_ash_gray));
                    lblCardNumber.setTextColor(getResources().getColor(R.color.key_ash_gray));
                }
            }
        });

        lblMonth = (EditText) view.findViewById(R.id.lblCardMonth);
        lblMonth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lblMonth.setHintTextColor(getResources().getColor(R.color.yellow_focus_text));
                    lblMonth.setTextColor(getResources().getColor(R.color.yellow_focus_text));
                } else {
                    lblMonth.setHintTextColor(getResources().getColor(R.color.key_ash_gray));
                    lblMonth.setTextColor(getResources().getColor(R.color.key_ash_gray));
                }
            }
        });

        lblYear = (EditText) view.findViewById(R.id.lblCardYear);
        lblYear.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lblYear.setHintTextColor(getResources().getColor(R.color.yellow_focus_text));
                    lblYear.setTextColor(getResources().getColor(R.color.yellow_focus_text));
                } else {
                    lblYear.setHintTextColor(getResources().getColor(R.color.key_ash_gray));
                    lblYear.setTextColor(getResources().getColor(R.color.key_ash_gray));
                }
            }
        });

        lblCcv2 = (EditText) view.findViewById(R.id.lblCardCcv);
        lblCcv2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lblCcv2.setHintTextColor(getResources().getColor(R.color.yellow_focus_text));
                    lblCcv2.setTextColor(getResources().getColor(R.color.yellow_focus_text));
                } else {
                    lblCcv2.setHintTextColor(getResources().getColor(R.color.key_ash_gray));
                    lblCcv2.setTextColor(getResources().getColor(R.color.key_ash_gray));
                }
            }
        });
        // Spinner, status text and success label start hidden and are shown only as the flow
        // reaches them.
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar5);
        progressBar.setVisibility(View.INVISIBLE);

        paymentStatus = (TextView) view.findViewById(R.id.paymentStatus);
        paymentStatus.setVisibility(View.INVISIBLE);

        btnPayNow = (Button) view.findViewById(R.id.btnPayNow);
        btnPayNow.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // The click is the only entry point to the validation and payment chain.
        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateCard();
            }
        });

        lblInfoSuccess = (TextView) view.findViewById(R.id.lblInfoSuccess);
        lblInfoSuccess.setVisibility(View.INVISIBLE);

        // Loaded once here and applied to lblInfoSuccess when the update succeeds.
        myFadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.tween);
    }// on view created

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops onFinish from calling redirectToHome after this view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }


    /**
     * Checks only name and card number here; month and year are parsed below, and number and CVC
     * are checked again by the Stripe Card in createTokens.
     */
    public void validateCard() {
        try {
            // Clears the message from any earlier attempt before new checks run.
            paymentStatus.setText("");
            boolean cancel = false;
            View focusView = null;
            if (TextUtils.isEmpty(lblFullName.getText())) {
                lblFullName.setError((CharSequence) "Require  Full Name");
                focusView = lblFullName;
                cancel = true;
            }

            // Length counts any characters, so 14 characters fail while 15 or 16 pass on to the
            // Stripe checks.
            if (TextUtils.isEmpty(lblCardNumber.getText()) || lblCardNumber.getText().length() < 15) {
                lblCardNumber.setError((CharSequence) "Require CC Number");
                focusView = lblCardNumber;
                cancel = true;
            }


            // When both checks fail, focusView holds the card number field because it was assigned
            // last.
            if (cancel) {
                // There was an error; focus the field with an error.
                focusView.requestFocus();
            } else {
                showProgress(true);
                paymentStatus.setVisibility(View.VISIBLE);
                paymentStatus.setText("CHECKING  CARD DATA..");
                // The month and year must be digits. Integer.parseInt throws on empty or
                // non-numeric text. The catch below hides the progress and shows an error message.
                createTokens(lblCardNumber.getText().toString(),
                        Integer.parseInt(lblMonth.getText().toString()),
                        Integer.parseInt(lblYear.getText().toString()),
                        lblCcv2.getText().toString(),
                        lblFullName.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showProgress(false);
            // Any exception from parsing or from the later chain steps lands here and replaces the
            // status with a generic message.
            paymentStatus.setText("PLEASE  ENTER VALID CARD DATA");
        }
    }

    /**
     * Builds the Stripe Card from the entered values and, only if validateCard returns true, moves
     * on to createToken; the full name is accepted but not placed on the card.
     */
    public void createTokens(String cardNumber,
                             Integer cardExpMonth,
                             Integer cardExpYear,
                             String cardCVC,
                             String cardFullName) {
        try {
            card = new Card(cardNumber, cardExpMonth, cardExpYear, cardCVC);
            card.validateNumber();
            card.validateCVC();
            if (card == null) {
                showProgress(false);
                paymentStatus.setVisibility(View.VISIBLE);
                paymentStatus.setText("PLEASE  ENTER VALID CARD DATA");
            } else if (!card.validateCard()) {
                showProgress(false);
                paymentStatus.setVisibility(View.VISIBLE);
                paymentStatus.setText("CREDIT  CARD IS NOT VALID!");
            } else {
                createToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createToken() {
        try {
            showProgress(true);
            paymentStatus.setVisibility(View.VISIBLE);
            paymentStatus.setText("SEND DATA TO MERCHANT");
            // A new Stripe client is built on each call with the publishable key currently held in
            // preferences.
            Stripe stripe = new Stripe(mContext, appPreferences.getStripePublishKey());
            // createToken runs asynchronously; exactly one of the two callbacks below reports the
            // result and updates the status.
            stripe.createToken(card, new TokenCallback() {
                public void onSuccess(Token token) {
                        /* work with token */
                    showProgress(false);
                    paymentStatus.setVisibility(View.VISIBLE);
                    paymentStatus.setText("Update accounts details .....");
                    // The spinner is hidden for a moment and shown again as createNewCustomerCard
                    // starts the server request.
                    createNewCustomerCard(token.getId());
                }

                public void onError(Exception error) {
                    showProgress(false);
                    paymentStatus.setVisibility(View.VISIBLE);
                    // Shows a fixed prefix, a line break, then the message text from the Stripe
                    // error.
                    paymentStatus.setText("MERCHANT PROCESSOR \n" + error.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            paymentStatus.setVisibility(View.VISIBLE);
            paymentStatus.setText("MERCHANT PROCESSOR " + e.getMessage());
        }
    }


    /**
     * Sends the token and the stored customer id to the server as a GET request and reacts to the
     * reply from its first JSON element.
     */
    public void createNewCustomerCard(String token) {
        try {

            if (mRequestQueue != null) {
                // Cancels any request in the queue tagged with TAG before a new one is added.
                mRequestQueue.cancelAll(TAG);
            }

            showProgress(true);
            paymentStatus.setVisibility(View.VISIBLE);
            paymentStatus.setText("Checking card information....");

            //save card to stripe customer account

            String serverApiPhp = AppEndpoint.serverApiPhp;
            String x_stripeParam = "stripeCustomerId=" + appPreferences.getStripeCustomerId();
            String x_tokenParam = "&token=" + token;

            // The queue is created on the first update attempt and reused after that.
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }

            // For example the URL becomes serverApiPhp +
            // "/api/stripe/update/card?stripeCustomerId=<customer id>&token=<token id>", with both
            // values appended as they are.
            final String url_php = serverApiPhp + "/api/stripe/update/card?" + x_stripeParam + x_tokenParam;
            StringRequest stringRequest_php = new StringRequest(Request.Method.GET, url_php, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // An empty body is treated as a failure and shows the ErrorMovie string
                    // resource.
                    if (response.isEmpty()) {
                        showProgress(false);
                        paymentStatus.setVisibility(View.VISIBLE);
                        paymentStatus.setText(R.string.ErrorMovie);
                    } else {

                        Type collectionType = new TypeToken<List<Payment>>() {
                        }.getType();
                        // The body must be a JSON array of Payment objects; only the stripe field
                        // of element 0 is checked, and it must equal "UPDATE SUCCESS" exactly.
                        List<Payment> list = new Gson().fromJson(response, collectionType);
                        if (list.get(0).getStripe().equals("UPDATE SUCCESS")) {
                            showProgress(false);
                            // Disabling the button blocks a second submission while the countdown
                            // runs.
                            btnPayNow.setEnabled(false);
                            paymentStatus.setVisibility(View.VISIBLE);
                            lblInfoSuccess.setVisibility(View.VISIBLE);
                            lblInfoSuccess.setAnimation(myFadeInAnimation);
                            appPreferences.setClientPay(0);
                            // The stored value is committed through prefsEditor right after it is
                            // set.
                            appPreferences.prefsEditor.commit();

                            // Runs for 60000 ms with a tick every 1000 ms; the seconds shown use
                            // integer division, so 45500 ms remaining displays 45 seconds.
                            countDownTimer = new CountDownTimer(60000, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    paymentStatus.setText("YOUR PAYMENTS INFO IS UPDATED\nREDIRECT TO HOME IN.." + millisUntilFinished / 1000 + " seconds");
                                }

                                @Override
                                public void onFinish() {
                                    // Reached once the full minute passes, unless onDestroyView
                                    // has cancelled the timer.
                                    redirectToHome();
                                }
                            }.start();

                        } else {
                            showProgress(false);
                            paymentStatus.setVisibility(View.VISIBLE);
                            // Any other stripe value is shown to the user as it came from the
                            // server, and the failure client pay value is stored.
                            paymentStatus.setText(list.get(0).getStripe());
                            appPreferences.setClientPay(202);
                            appPreferences.prefsEditor.commit();
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors show the same ErrorMovie message as an empty body
                    // and set the same client pay value as the failure branch.
                    showProgress(false);
                    paymentStatus.setVisibility(View.VISIBLE);
                    paymentStatus.setText(R.string.ErrorMovie);
                    appPreferences.setClientPay(202);
                }
            });
            // The first argument is an initial timeout of 0 ms; the retry count and backoff
            // multiplier are Volley's defaults.
            stringRequest_php.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(stringRequest_php);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * redirect to home
     */

    private void redirectToHome() {
        // Opens FlexIptvStart; FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
        // instance of it in the task.
        try {
            Intent caIntent = new Intent(mContext, FlexIptvStart.class);
            caIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(caIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the progress UI.
     */
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = progressBar.getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set before the fade starts so that a fade-in is drawn from its first
            // frame.
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            progressBar.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Applied again when the fade ends so a fade-out finishes as GONE rather than
                    // as an invisible view that still takes up space.
                    progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}

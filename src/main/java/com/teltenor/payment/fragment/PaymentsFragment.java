/*
 * Runs a subscription checkout screen: it fetches price packages from the app's server, collects
 * name, email and card fields, and pays through Stripe. The pay flow runs validateCard, then
 * createTokens, then createToken, then createStripeAndPay. Fields are checked locally, a Stripe
 * Card is built and checked on the device, and a Stripe token is requested with the publishable
 * key from AppPreferences. The token id, client id, names, email and chosen price code then go to
 * the server as a GET query. The shared fields card, selectedPrice, apiModelList and mRequestQueue
 * carry state between these steps, and appPreferences and mContext must be set in onCreateView
 * before any of them run.
 */
package com.teltenor.payment.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltenor.FlexIptvStart;
import com.teltenor.R;
import com.teltenor.payment.model.Payment;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.StripePriceModel;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Payment Controller
 * All buy payment source will come here for check and validate
 */
public class PaymentsFragment extends Fragment {

    /**
     * Used as the tag handed to cancelAll on the request queue before each new network call.
     */
    private static final String TAG = PaymentsFragment.class.getSimpleName();
    public EditText lblFullName;
    public EditText lblLastName;
    public EditText lblEmailAddress;
    public EditText lblResellerCode;
    public EditText lblCardNumber;
    public EditText lblMonth;
    public  EditText lblYear;
    public EditText lblCcv2;
    public Button btnPayNow;
    private ProgressBar progressBar;
    public TextView paymentStatus;
    /**
     * Built by createTokens and read by createToken, so createToken relies on createTokens having
     * assigned it first.
     */
    private Card card;
    private Animation myFadeInAnimation;
    private CheckBox  lblMonthly;
    private CheckBox  lblYearly;
    /**
     * Sent as the prices query parameter. It stays "none" until the price list loads or a package
     * box is clicked.
     */
    private String selectedPrice ="none";
    private AppPreferences appPreferences;
    /**
     * Application context, used for the Volley queues, the Stripe client, the fade animation and
     * the redirect intent.
     */
    public Context mContext;
    /**
     * Parsed price list. Clicks read index 1 for the monthly box and index 0 for the yearly box.
     */
    private ArrayList<StripePriceModel> apiModelList;
    /**
     * Replaced by a fresh queue on every call to loadPackages or createStripeAndPay.
     */
    public RequestQueue mRequestQueue;
    public TextView lblInfoSuccess;
    public TextView lblInfoReseller;
    Spinner spinner;

    public PaymentsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here rather than in onViewCreated, because the later steps read the Stripe
        // publishable key and client id from it.
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext=getActivity().getApplicationContext();
        return inflater.inflate(R.layout.buyfragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //monthly and yearly checkboxes
        lblMonthly = view.findViewById(R.id.lblMonthly);
        lblYearly  = view.findViewById(R.id.lblYearly);
        //firstName
        lblFullName = view.findViewById(R.id.lblFullName);
        // Every input field gets this same focus handler: hint and text switch to
        // yellow_focus_text while focused and back to key_ash_gray when focus leaves.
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
        //lastName
        lblLastName = view.findViewById(R.id.lblLastName);
        lblLastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                    lblLastName.setHintTextColor(getResources().getColor(R.color.yellow_focus_text));
                    lblLastName.setTextColor(getResources().getColor(R.color.yellow_focus_text));
                }else {
                    lblLastName.setHintTextColor(getResources().getColor(R.color.key_ash_gray));
                    lblLastName.setTextColor(getResources().getColor(R.color.key_ash_gray));
                }
             }
          });
        //emailAddress
        lblEmailAddress = view.findViewById(R.id.lblEmailAddress);
        lblEmailAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                    lblEmailAddress.setHintTextColor(getResources().getColor(R.color.yellow_focus_text));
                    lblEmailAddress.setTextColor(getResources().getColor(R.color.yellow_focus_text));
                }else {
                    lblEmailAddress.setHintTextColor(getResources().getColor(R.color.key_ash_gray));
                    lblEmailAddress.setTextColor(getResources().getColor(R.color.key_ash_gray));
                }
             }
          });
        //cardNumber
        lblCardNumber = view.findViewById(R.id.lblCardNumber);
        lblCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                    lblCardNumber.setHintTextColor(getResources().getColor(R.color.yellow_focus_text));
                    lblCardNumber.setTextColor(getResources().getColor(R.color.yellow_focus_text));
                }else {
                    lblCardNumber.setHintTextColor(getResources().getColor(R.color.key_ash_gray));
                    lblCardNumber.setTextColor(getResources().getColor(R.color.key_ash_gray));
                }
             }
        });
        //month codes
        lblMonth = view.findViewById(R.id.lblCardMonth);
        // Month and year use the same colouring, and their text is later parsed with
        // Integer.parseInt in validateCard.
        lblMonth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                    lblMonth.setHintTextColor(getResources().getColor(R.color.yellow_focus_text));
                    lblMonth.setTextColor(getResources().getColor(R.color.yellow_focus_text));
                }else {
                    lblMonth.setHintTextColor(getResources().getColor(R.color.key_ash_gray));
                    lblMonth.setTextColor(getResources().getColor(R.color.key_ash_gray));
                }
             }
        });

        //year codes
        lblYear = view.findViewById(R.id.lblCardYear);
        lblYear.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                    lblYear.setHintTextColor(getResources().getColor(R.color.yellow_focus_text));
                    lblYear.setTextColor(getResources().getColor(R.color.yellow_focus_text));
                }else {
                    lblYear.setHintTextColor(getResources().getColor(R.color.key_ash_gray));
                    lblYear.setTextColor(getResources().getColor(R.color.key_ash_gray));
                }
             }
        });
        //ccv codes
        lblCcv2 = view.findViewById(R.id.lblCardCcv);
        lblCcv2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                    lblCcv2.setHintTextColor(getResources().getColor(R.color.yellow_focus_text));
                    lblCcv2.setTextColor(getResources().getColor(R.color.yellow_focus_text));
                }else {
                    lblCcv2.setHintTextColor(getResources().getColor(R.color.key_ash_gray));
                    lblCcv2.setTextColor(getResources().getColor(R.color.key_ash_gray));
                }
             }
        });
        //progressBar for watching the loading operation
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar5);
        // Starts INVISIBLE, so it still takes layout space. Once showProgress runs it switches
        // between VISIBLE and GONE instead.
        progressBar.setVisibility(View.INVISIBLE);
        // status label to give some information
        paymentStatus = (TextView) view.findViewById(R.id.lblInfoStatus);
        // Hidden until a validation or payment step writes a message into it.
        paymentStatus.setVisibility(View.INVISIBLE);
        //confirm button proceed with payment
        btnPayNow = (Button) view.findViewById(R.id.btnPayNow);
        btnPayNow.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
             }
          });
        // The only entry point into the payment chain; every later step is reached from
        // validateCard.
        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // on click call validation card data
                validateCard();
            }
        });
        //message after successful payment
        lblInfoSuccess = (TextView) view.findViewById(R.id.lblone5);
        lblInfoSuccess.setVisibility(View.INVISIBLE);
        // Loaded once here and attached to the success label when the server reports the payment
        // as active.
        myFadeInAnimation = AnimationUtils.loadAnimation(mContext,R.anim.tween);
        //// Load package list from server
        loadPackages();

        // Together with the yearly listener, this keeps at most one package box checked by
        // clearing the other one. A click that unchecks an already checked box still sets
        // selectedPrice, but validateCard refuses to continue when neither box is checked.
        lblMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lblYearly.isChecked()) lblYearly.setChecked(false);
                // Monthly maps to the second entry of the price list.
                selectedPrice = apiModelList.get(1).getCode();
            }
        });
        lblYearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lblMonthly.isChecked()) lblMonthly.setChecked(false);
                // Yearly maps to the first entry of the price list.
                selectedPrice = apiModelList.get(0).getCode();
            }
        });
    }

    /************************************************************************************
     *
     *
     *                        Generation OF STRIPE    RESOURCES
     *
     *
     ************************************************************************************/
    // load packages from server
    public void loadPackages(){
        try {
            // Cancels anything tagged TAG on the previous queue before a new queue replaces the
            // field.
            if (mRequestQueue != null) {mRequestQueue.cancelAll(TAG); }
            mRequestQueue = Volley.newRequestQueue(mContext);
            String url ="";
            // The server is expected to answer this GET with a JSON array of StripePriceModel.
            url= AppEndpoint.serverApi+"api/price";
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The TypeToken keeps the generic List type, so Gson builds
                            // StripePriceModel elements rather than untyped maps.
                            Type type = new TypeToken<List<StripePriceModel>>(){}.getType();
                            apiModelList = new Gson().fromJson(response, type);
                            // The default choice is the monthly entry at index 1. It is mirrored
                            // by checking lblMonthly, and because setChecked does not fire the
                            // click listener, selectedPrice is assigned here directly.
                            if (apiModelList.size() > 0) {
                                selectedPrice = apiModelList.get(1).getCode();
                                lblMonthly.setChecked(true);
                            }
                        }
                    }, new Response.ErrorListener() {
                // Errors are ignored, so no package is preselected and selectedPrice keeps its
                // previous value.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            int socketTimeout = 20000;
            // A 20 000 ms initial timeout with up to 3 retries, so the price list gets at most
            // four attempts.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1.0f);
            stringRequest.setRetryPolicy(policy);
            mRequestQueue.add(stringRequest);
        }catch (JsonSyntaxException ex){
        }
    }

    /************************************************************************************
     *
     *
     *                        Check for valid resources
     *
     *
     ************************************************************************************/
    public void validateCard() {
        try {
            // Clears any earlier message so that only the result of this attempt is shown.
            paymentStatus.setText("");
            View focusView = null;
            // Each check below sets cancel and overwrites focusView, so the last failing field
            // gets focus. For example, with an empty first name and a 12-digit card number, focus
            // lands on the card number field.
            boolean cancel = false;
           //check for firstName
            if (TextUtils.isEmpty(lblFullName.getText()) && lblFullName.getText().length()<3) {
                lblFullName.setError("Require  First Name");
                focusView = lblFullName;
                cancel = true;
            }
            //check for lastName
            if (TextUtils.isEmpty(lblLastName.getText()) && lblLastName.getText().length()<3) {
                lblLastName.setError("Require  Last Name");
                focusView = lblLastName;
                cancel = true;
            }
            //check for email code
            if (TextUtils.isEmpty(lblEmailAddress.getText())&& lblEmailAddress.getText().length()<7) {
                lblEmailAddress.setError("Require  Email Address");
                focusView = lblEmailAddress;
                cancel = true;
            }
            //if card is valid
            if (TextUtils.isEmpty(lblCardNumber.getText()) || lblCardNumber.getText().length() < 15) {
                lblCardNumber.setError("Require CC Number");
                focusView = lblCardNumber;
                cancel = true;
            }
            //check if user select package
            if(!lblYearly.isChecked() && !lblMonthly.isChecked()){
                paymentStatus.setVisibility(View.VISIBLE);
                paymentStatus.setText("PLEASE  SELECT PACKAGE");
                cancel = true;
            }
            //check for any errors
            if (cancel) {
                focusView.requestFocus();
            } else {
                // proceed with generation of tokens
                showProgress(true);
                paymentStatus.setVisibility(View.VISIBLE);
                paymentStatus.setText("CHECKING  CARD DATA..");
                 // Month and year go through Integer.parseInt, so empty or non-digit text throws
                 // NumberFormatException, which the surrounding catch only prints. The CCV is
                 // passed as text.
                 createTokens(lblCardNumber.getText().toString(),
                              Integer.parseInt(lblMonth.getText().toString()),
                              Integer.parseInt(lblYear.getText().toString()),
                              lblCcv2.getText().toString(),
                              lblFullName.getText().toString());
            }
         }catch (Exception ex){
           ex.printStackTrace();
         }
    }

    /************************************************************************************
     *
     *
     *                        Generation OF STRIPE    RESOURCES
     *
     *
     ************************************************************************************/
    /***********************************************************************************
     *
     *
     *                         Card info validation
     *
     *
     *
     ************************************************************************************/

    public void createTokens(String cardNumber,
                             Integer cardMonth,
                             Integer cardYear,
                             String cardCcv,
                             String clientName) {
        try {
            // The Stripe Card holds number, expiry month, expiry year and CVC. Its validateCard
            // call checks these together, and only a card that passes reaches createToken.
            card = new Card(cardNumber, cardMonth, cardYear, cardCcv);
            card.validateNumber();
            card.validateCVC();
            // check for card result
            if (card == null) {
                showProgress(false);
                paymentStatus.setVisibility(View.VISIBLE);
                paymentStatus.setText("PLEASE  ENTER VALID CARD DATA");
            } else if (!card.validateCard()) {
                showProgress(false);
                paymentStatus.setVisibility(View.VISIBLE);
                paymentStatus.setText("CREDIT  CARD IS NOT VALID!");
            } else {
                // Request to create token will issue
                 createToken();
            }
        } catch (Exception ex) {
           ex.printStackTrace();
        }
    }

    /**
     * Talks to Stripe directly from the device; the card details are sent to Stripe, not to the
     * app's server.
     */
    public void createToken() {
        try {
            showProgress(true);
            paymentStatus.setVisibility(View.VISIBLE);
            paymentStatus.setText("SEND DATA TO MERCHANT");
            // A new Stripe client is built on each call with the publishable key stored in
            // AppPreferences. createToken is asynchronous and reports back through the callback.
            Stripe stripe = new Stripe(mContext,appPreferences.getStripePublishKey());
             stripe.createToken(card, new TokenCallback() {
                @Override
                public void onSuccess(Token token) {
                    // Send token to your server
                    showProgress(false);
                    paymentStatus.setVisibility(View.VISIBLE);
                    paymentStatus.setText("CREATING MERCHANT ACCOUNT ...");
                    // Only the token id is passed on to the server request.
                    createStripeAndPay(token.getId());
                }
                @Override
                public void onError(Exception error) {
                    showProgress(false);
                    paymentStatus.setVisibility(View.VISIBLE);
                    // Shows Stripe's own error text under a fixed header line.
                    paymentStatus.setText("MERCHANT PROCESSOR \n"+error.getMessage());
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
            // This catch only covers failures while setting up the call; asynchronous failures
            // arrive in onError.
            paymentStatus.setVisibility(View.VISIBLE);
            paymentStatus.setText("MERCHANT PROCESSOR "+ex.getMessage());
        }
    }

    /***********************************************************************************
     *
     *
     *                          Send token to our server for creating
     *                          Stripe client account and token
     *
     ************************************************************************************/
    public void createStripeAndPay(final String token){

        try{
            // Cancels anything tagged TAG on the old queue before the queue is replaced further
            // down.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            showProgress(true);
            paymentStatus.setVisibility(View.VISIBLE);
            paymentStatus.setText("Checking card information....");
            String url =AppEndpoint.serverApiPhp;
            // The query is built by concatenation. Spaces are stripped from first and last name
            // before URL encoding, so "Ann Marie" is sent as "AnnMarie". The email is encoded as
            // typed, while clientId, token and selectedPrice are appended as they are.
            String prams = "clientId="+appPreferences.getClientId();
            prams+="&firstName="+ URLEncoder.encode(lblFullName.getText().toString().replace(" ",""));
            prams+="&lastName="+URLEncoder.encode(lblLastName.getText().toString().replace(" ",""));
            prams+="&email="+URLEncoder.encode(lblEmailAddress.getText().toString());
            prams+="&token="+token;
            prams+="&prices="+selectedPrice;
            mRequestQueue = Volley.newRequestQueue(mContext);
            // The payment request is a GET to serverApiPhp followed by "api/stripe/account?" and
            // the query.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + "api/stripe/account?"+prams,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // An empty body gets the same message as a network error.
                            if (response.isEmpty()) {
                                showProgress(false);
                                paymentStatus.setVisibility(View.VISIBLE);
                                paymentStatus.setText("SOMETHING WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
                            } else {
                                // The body is parsed as a JSON array of Payment, and only the
                                // first element's stripe value decides the outcome.
                                Type type = new TypeToken<List<Payment>>(){}.getType();
                                List<Payment> payments = new Gson().fromJson(response, type);
                                // The value "active" means success. The pay button is disabled so
                                // that no second payment can start during the countdown.
                                if (payments.get(0).getStripe().equals("active")) {
                                    showProgress(false);
                                    btnPayNow.setEnabled(false);
                                    paymentStatus.setVisibility(View.VISIBLE);
                                    lblInfoSuccess.setVisibility(View.VISIBLE);
                                    lblInfoSuccess.setAnimation(myFadeInAnimation);
                                    // Runs for 30 seconds and ticks every second. Each tick shows
                                    // whole seconds left by integer division, so 12 400 ms shows
                                    // "12 s", and onFinish performs the redirect.
                                    new CountDownTimer(30000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            paymentStatus.setText("PAYMENT APPROVED \n REDIRECT TO HOME IN  " + millisUntilFinished / 1000 + " s");
                                        }
                                        @Override
                                        public void onFinish() {
                                            redirectToHome();
                                        }
                                    }.start();
                                } else {
                                    showProgress(false);
                                    paymentStatus.setVisibility(View.VISIBLE);
                                    // Any other stripe value is shown to the user word for word,
                                    // and the button is enabled again so they can retry.
                                    paymentStatus.setText(payments.get(0).getStripe());
                                    btnPayNow.setEnabled(true);
                                }
                            }
                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and HTTP failures from Volley all show this one generic
                            // message.
                            showProgress(false);
                            paymentStatus.setVisibility(View.VISIBLE);
                            paymentStatus.setText("SOMETHING WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
                        }
                    });
            // Adding request to volley request queue
            int socketTimeout = 0;
            // The retry policy allows one retry with a backoff multiplier of 1.0.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            stringRequest.setRetryPolicy(policy);
            mRequestQueue.add(stringRequest);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /***********************************************************************************
     *
     *
     *              Redirect to home activity
     *
     *
     ************************************************************************************/
    private void redirectToHome() {
        try {
            // With NEW_TASK and CLEAR_TASK together, FlexIptvStart becomes the root of a fresh
            // task and the activities already in that task are cleared. CLEAR_TASK only takes
            // effect when combined with NEW_TASK.
            Intent intent = new Intent(mContext, FlexIptvStart.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Toggles the progress bar used by every payment step. On API 13 and above it fades, and on
     * older versions it switches visibility instantly.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // The platform's short animation duration, used as the fade length.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set immediately and set again when the alpha animation ends, so the
            // final state always matches the show argument.
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            progressBar.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // Older devices get no fade; the bar is simply shown or removed from layout.
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Shows the Stripe subscription record for the customer id held in preferences. When the view is
 * created it blanks seven labels and calls readOrder, which sends a GET request through a Volley
 * queue built on first use and fills the labels from the first element of the returned JSON array.
 * An empty body, unparseable JSON, an empty array or a network error leaves the labels blank.
 * onDestroy stops the queue and clears the field.
 */
package com.teltenor.payment.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.teltenor.R;
import com.teltenor.payment.model.OrderModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.lang.reflect.Type;
import java.util.List;

public class OrderFragment extends Fragment {

    private final static String TAG = OrderFragment.class.getSimpleName();

    private Context mContext;
    /**
     * Null until readOrder runs and again after onDestroy, so a later readOrder builds a new
     * queue.
     */
    public RequestQueue mRequestQueue;


    private AppPreferences appPreferences;


    public TextView lblCustStripe;
    public TextView lblCustSubs;
    public TextView lblBucket;
    public TextView lblStartsd;
    public TextView lblEndss;
    public TextView lblCancelAt;
    public TextView lblStatusess;

    public OrderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        View rootView = inflater.inflate(R.layout.order_fragment, container,
                false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lblCustStripe = (TextView) view.findViewById(R.id.lblCustStripe);
        // Each label is blanked so no layout text shows while the reply is pending.
        lblCustStripe.setText("");
        lblCustSubs = (TextView) view.findViewById(R.id.lblCustSubs);
        lblCustSubs.setText("");
        lblBucket = (TextView) view.findViewById(R.id.lblBucket);
        lblBucket.setText("");
        lblStartsd = (TextView) view.findViewById(R.id.lblStartsd);
        lblStartsd.setText("");
        lblEndss = (TextView) view.findViewById(R.id.lblEndss);
        lblEndss.setText("");
        lblCancelAt = (TextView) view.findViewById(R.id.lblCancelAt);
        lblCancelAt.setText("");
        lblStatusess = (TextView) view.findViewById(R.id.lblStatusess);
        lblStatusess.setText("");

        // The request is sent each time the view is created.
        readOrder();

    }// on view created


    public void readOrder() {
        //read subscription details for the stripe customer id
        try {

            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            // For example the URL becomes AppEndpoint.serverApi +
            // "api/user/stripe?stripeCustId=<customer id>".
            String uri = AppEndpoint.serverApi + "api/user/stripe?stripeCustId=" + appPreferences.getStripeCustomerId();
            StringRequest stringRequest = new StringRequest(Request.Method.GET, uri, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (!response.isEmpty()) {

                        Type collectionType = new TypeToken<List<OrderModel>>() {
                        }.getType();
                        List<OrderModel> list;
                        try {
                            list = new Gson().fromJson(response, collectionType);
                        } catch (JsonParseException e) {
                            // Malformed JSON ends the callback here and leaves every label blank.
                            return;
                        }

                        // Only element 0 is shown; any further elements are ignored.
                        if (list.size() > 0) {
                            // Concatenating with "" turns a null getter result into the text
                            // "null".
                            lblCustStripe.setText("" + list.get(0).getStripeCustomerId());
                            lblCustSubs.setText("" + list.get(0).getSubscriptionId());
                            lblBucket.setText("" + list.get(0).getBucketListName());
                            lblStartsd.setText("" + list.get(0).getPeriodStart());
                            lblEndss.setText("" + list.get(0).getPeriodEnd());
                            lblCancelAt.setText("" + list.get(0).getCancelAt());
                            // Status is upper-cased when present; when it is null the label shows
                            // "null".
                            lblStatusess.setText("" + (list.get(0).getStatus() == null ? null : list.get(0).getStatus().toUpperCase()));
                        }
                    }
                }
            }, new Response.ErrorListener() {
                // Errors are ignored, so the labels keep the blank text set in onViewCreated.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            mRequestQueue.add(stringRequest);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        if (mRequestQueue != null) {
            // Stopping the queue halts its dispatchers, and clearing the field makes a later
            // readOrder create a fresh queue.
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroy();
    }


}

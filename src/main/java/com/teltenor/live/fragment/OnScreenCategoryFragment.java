/*
 * Loads the list of live categories from the app's server API, shows it in a VerticalGridView
 * through CategoryLiveAdapter and restores the stored menu position. The outcome is reported on
 * EventBus as a LiveCategoryLoadEvent. It carries true with "done" once the adapter is attached.
 * It carries false with a fixed error message for a short, unparsable or empty response, for a
 * network error, or for an exception while building the request. The Volley queue is created on
 * the first load and is cancelled, stopped and dropped in onDestroyView.
 */
package com.teltenor.live.fragment;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.teltenor.R;
import com.teltenor.custom.EqualSpacingItemDecoration;
import com.teltenor.live.data.CategoryLiveAdapter;
import com.teltenor.live.event.LiveCategoryLoadEvent;
import com.teltenor.live.model.LiveCatModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OnScreenCategoryFragment extends Fragment {
    private static final String TAG = OnScreenCategoryFragment.class.getSimpleName();
    public Context mContext;
    private AppPreferences appPreferences;
    public VerticalGridView verticalGridView;
    private CategoryLiveAdapter categoryLiveAdapter;
    /**
     * Null until loadLiveCategory runs and again after onDestroyView; requests added to it carry
     * TAG, so they can be cancelled as a group.
     */
    public RequestQueue mRequestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.live_category_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            verticalGridView = view.findViewById(R.id.categoryGridView);
            verticalGridView.addItemDecoration(new EqualSpacingItemDecoration(10, EqualSpacingItemDecoration.VERTICAL));
            loadLiveCategory();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Volley does not deliver responses for cancelled requests, so cancelling here keeps the
        // callbacks from touching the grid after its view is gone. Stopping and nulling the queue
        // makes the next load build a new one.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroyView();
    }




    private void loadLiveCategory() {
        try {
            // Cancels requests tagged with TAG still pending on the queue, which is created once
            // below and reused.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }




            if (mRequestQueue == null) {
                this.mRequestQueue = Volley.newRequestQueue(mContext);
            }

            // Server address, user name and password are each Uri.encode'd, so reserved characters
            // stay inside their query values.
            String apiEndpoint = AppEndpoint.serverApi + "api/live/cat?" +
                    "&serverAddress=" + Uri.encode(appPreferences.getEndpointXstreamHttps()) +
                    "&user=" + Uri.encode(appPreferences.getXusername()) +
                    "&pass=" + Uri.encode(appPreferences.getXpassword());

            StringRequest req = new StringRequest(Request.Method.GET, apiEndpoint,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Bodies of ten characters or fewer, such as an empty JSON array "[]",
                            // are reported as a failure without being parsed.
                            if (response.length() > 10) {

                                Gson gson = new GsonBuilder()
                                        .create();
                                Type listType = new TypeToken<List<LiveCatModel>>() {
                                }.getType();
                                List<LiveCatModel> liveCatModelList;
                                try {
                                    // JsonParseException also covers Gson's JsonSyntaxException,
                                    // so malformed JSON posts the failure event and stops here.
                                    liveCatModelList = gson.fromJson(response, listType);
                                } catch (JsonParseException e) {
                                    EventBus.getDefault().post(new LiveCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                                    return;
                                }

                                if (liveCatModelList.size() > 0) {
                                    categoryLiveAdapter = new CategoryLiveAdapter(liveCatModelList, mContext, verticalGridView);
                                    verticalGridView.setAdapter(categoryLiveAdapter);
                                    // The stored position is applied to the adapter's selection
                                    // and to the grid's scroll before notifyDataSetChanged, so the
                                    // rebind happens with that selection in place.
                                    categoryLiveAdapter.setSelectedPosition(appPreferences.getLiveMenuPosition());
                                    verticalGridView.scrollToPosition(appPreferences.getLiveMenuPosition());
                                    categoryLiveAdapter.notifyDataSetChanged();

                                    // Posted only after the adapter is attached, so a subscriber
                                    // that reacts to success finds the grid populated.
                                    EventBus.getDefault().post(new LiveCategoryLoadEvent(true, "done"));


                                } else {
                                    EventBus.getDefault().post(new LiveCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));

                                }


                            } else {
                                EventBus.getDefault().post(new LiveCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));

                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            EventBus.getDefault().post(new LiveCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                        }
                    }

            );
            // A 20000 ms initial timeout with 3 retries allows up to four attempts; with Volley's
            // default multiplier, each retry's timeout grows from the previous one.
            req.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));
            // This tag is what cancelAll(TAG) in this method and in onDestroyView match against.
            req.setTag(TAG);
            mRequestQueue.add(req);


        } catch (Exception error) {
            // Failures while building or queuing the request, such as a null context, also report
            // failure through the event.
            EventBus.getDefault().post(new LiveCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }
    }
}

/*
 * Shows the series categories in a vertical grid and fetches them from the server as soon as the
 * view exists. onCreateView stores the preferences and application context that loadSeriesCategory
 * needs later, and onViewCreated finds the grid and starts the request. The Volley callbacks then
 * parse the JSON into LiveCatModel items, build the adapter and restore the last chosen category.
 * Loading progress and request or parse failures reach the rest of the app only as
 * SeriesLoadedEvent posts on the default EventBus. onDestroy stops the queue's dispatchers.
 */
package com.teltenor.series.fragment;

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
import com.teltenor.live.model.LiveCatModel;
import com.teltenor.series.data.SeriesCategoryAdapter;
import com.teltenor.series.events.SeriesLoadedEvent;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MenuSeriesCategory extends Fragment {
    private static final String TAG = MenuSeriesCategory.class.getSimpleName();
    private AppPreferences appPreferences;
    /**
     * Set in onViewCreated before the request is sent, so the response callback can attach the
     * adapter to it.
     */
    public VerticalGridView verticalGridView;
    public Context mContext;
    private SeriesCategoryAdapter seriesCategoryAdapter;
    /**
     * Created lazily on the first load and reused by later loads.
     */
    public RequestQueue mRequestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must be set here, because loadSeriesCategory reads the credentials from appPreferences
        // and builds the queue from mContext.
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();

        return inflater.inflate(R.layout.series_category_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {


            verticalGridView = view.findViewById(R.id.movieGridView);
            verticalGridView.addItemDecoration(new EqualSpacingItemDecoration(10, EqualSpacingItemDecoration.VERTICAL));

            loadSeriesCategory();

        } catch (Exception e) {
            // An exception here, such as a missing grid view, is only printed, so listeners get no
            // status event for it.
            e.printStackTrace();
        }
    }


    /**
     * Posts a loading status, reuses the request queue and sends one GET. Each outcome posts
     * exactly one further SeriesLoadedEvent.
     */
    private void loadSeriesCategory() {
        try {
            // Drops any request still pending from an earlier call, so only the latest response
            // fills the grid; on the first call no queue exists yet.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }

            EventBus.getDefault().post(new SeriesLoadedEvent(false, "LOADING SERIES"));

            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            // The server address is appended as is, while user name and password are URI-encoded
            // so characters like & or = cannot split the query.
            String url = AppEndpoint.serverApi + "api/tiz/ser/cat?" +
                    "serverAddress=" + appPreferences.getEndpointXstreamHttps() +
                    "&user=" + Uri.encode(appPreferences.getXusername()) +
                    "&pass=" + Uri.encode(appPreferences.getXpassword());

            StringRequest request = new StringRequest(
                    Request.Method.GET,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A body of 10 characters or fewer, for example an empty array "[]",
                            // is never parsed and yields the account message.
                            if (response.length() > 10) {
                                Gson gson = new GsonBuilder().create();
                                // The anonymous TypeToken subclass keeps the generic
                                // List<LiveCatModel> type, so Gson builds LiveCatModel items
                                // rather than maps.
                                Type listType = new TypeToken<List<LiveCatModel>>() {
                                }.getType();

                                List<LiveCatModel> seriesCatModelList;
                                try {
                                    seriesCatModelList = gson.fromJson(response, listType);
                                } catch (JsonParseException e) {
                                    // Malformed JSON gets the same generic error as a network
                                    // failure; the return keeps the list code below from running.
                                    EventBus.getDefault().post(new SeriesLoadedEvent(false, "SOMETHING WENT WRONG " +
                                            " ON OUR END\nPLEASE TRY  AGAIN LATER"));
                                    return;
                                }

                                // An empty list leaves the grid's current adapter untouched.
                                if (seriesCatModelList.size() > 0) {

                                    seriesCategoryAdapter = new SeriesCategoryAdapter(seriesCatModelList, mContext, verticalGridView);
                                    verticalGridView.setAdapter(seriesCategoryAdapter);
                                    // The saved category position drives both the highlight and
                                    // the scroll, so the screen reopens on the last chosen
                                    // category.
                                    seriesCategoryAdapter.setSelectedPosition(appPreferences.getLastSeriesCategoryPosition());
                                    verticalGridView.scrollToPosition(appPreferences.getLastSeriesCategoryPosition());
                                    seriesCategoryAdapter.notifyDataSetChanged();
                                    EventBus.getDefault().post(new SeriesLoadedEvent(true, "done"));
                                } else {
                                    EventBus.getDefault().post(new SeriesLoadedEvent(false, "NO SERIES FOUND"));

                                }

                            } else {
                                EventBus.getDefault().post(new SeriesLoadedEvent(false, "PLEASE CHECK " +
                                        " YOUR " +
                                        " ACCOUNT "));
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        // Network failures, timeouts after every retry and HTTP error codes all
                        // end here with the same message.
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            EventBus.getDefault().post(new SeriesLoadedEvent(false, "SOMETHING WENT WRONG " +
                                    " ON OUR END\nPLEASE TRY  AGAIN LATER"));
                        }
                    });

            // Timeout starts at 20 seconds with up to 3 retries, so a load can take four attempts,
            // each retry's timeout lengthened by the default backoff multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    20 * 1000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));

            // This tag is what cancelAll(TAG) matches on the next load.
            request.setTag(TAG);
            mRequestQueue.add(request);

        } catch (Exception ete) {
            // Failures while building or queuing the request end with the same generic error event
            // as a network error.
            EventBus.getDefault().post(new SeriesLoadedEvent(false, "SOMETHING WENT WRONG " +
                    " ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Halts Volley's dispatchers, so queued requests are no longer processed after the
        // fragment is destroyed.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }
}

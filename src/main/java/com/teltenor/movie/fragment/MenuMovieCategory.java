/*
 * Fetches the movie category list from the server API using the stored account settings and shows
 * it in a vertical grid. onViewCreated finds the grid and starts the load. The Volley response is
 * parsed from JSON into LiveCatModel items, an adapter is installed and the last saved position is
 * restored. Progress and every failure are posted to the default EventBus as
 * MovieCategoryLoadEvent for a subscriber to display. When the first item has no category id, the
 * account flag is cleared and the settings screen opens on its playlist page after three seconds.
 */
package com.teltenor.movie.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.teltenor.movie.data.MovieCategoryAdapter;
import com.teltenor.movie.event.MovieCategoryLoadEvent;
import com.teltenor.settings.NavSettingsScreen;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MenuMovieCategory extends Fragment {
    private static final String TAG = MenuMovieCategory.class.getSimpleName();
    public VerticalGridView verticalGridView;
    private MovieCategoryAdapter movieCategoryAdapter;
    private AppPreferences appPreferences;
    /**
     * Created lazily by loadMovieCategory and shared across calls; its requests are tagged with
     * TAG so they can be cancelled as a group.
     */
    public RequestQueue mRequestQueue;
    /**
     * Application context taken in onCreateView; used to build the queue, the adapter and the
     * redirect intent.
     */
    public Context mContext;

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields must be set before onViewCreated runs loadMovieCategory, which reads
        // preferences and builds the queue from mContext.
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.movie_category_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            verticalGridView = view.findViewById(R.id.movieGridView);
            verticalGridView.addItemDecoration(new EqualSpacingItemDecoration(10,  EqualSpacingItemDecoration.VERTICAL));
            // Exceptions here are only printed, so a missing grid view leaves the screen empty and
            // no load event is posted.
            loadMovieCategory();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds a GET request to serverApi plus "api/mov/cat" with the encoded server address, user
     * and password. Each outcome is reported as a MovieCategoryLoadEvent, and all failure paths
     * post the same generic error text.
     */
    private void loadMovieCategory() {
        try {
            // Cancelling first drops any in-flight request from an earlier call, so only the
            // latest response updates the grid.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            // Posted before the request is queued so a subscriber can show loading text while
            // waiting.
            EventBus.getDefault().post(new MovieCategoryLoadEvent(false, "Loading Movie Category..."));
            // The queue is built once and reused by later calls.
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            String url = AppEndpoint.serverApi;
            // Each value goes through encodeParam, so spaces or & in the stored values cannot
            // split the query; for example, a password "a b&c" is sent as "a+b%26c".
            String p1 = "serverAddress=" + encodeParam(appPreferences.getEndpointXstreamHttps());
            String p2 = "&user=" + encodeParam(appPreferences.getXusername());
            String p3 = "&pass=" + encodeParam(appPreferences.getXpassword());

            StringRequest jsonRequest = new StringRequest(Request.Method.GET, url + "api/mov/cat?" + p1 + p2 + p3,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A body of 10 characters or fewer posts the generic error.
                            if (response.length() > 10) {

                                Gson g = new GsonBuilder().create();
                                TypeToken<List<LiveCatModel>> token = new TypeToken<List<LiveCatModel>>() {
                                };
                                List<LiveCatModel> movieCatModelList;
                                try {
                                    // A body that is not a JSON array of categories throws here
                                    // and ends with the generic error without touching the
                                    // adapter.
                                    movieCatModelList = g.fromJson(response, token.getType());
                                } catch (JsonParseException e) {
                                    EventBus.getDefault().post(new MovieCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                                    return;
                                }
                                // An empty list is treated like a server error and leaves the grid
                                // unchanged.
                                if(movieCatModelList.size() > 0) {
                                    // Only the first item is checked: a non-null category id
                                    // stores the account flag as true and fills the grid, and a
                                    // null id stores it as false and redirects.
                                    if (movieCatModelList.get(0).getCategoryId() != null) {
                                        movieCategoryAdapter = new MovieCategoryAdapter(movieCatModelList, mContext, verticalGridView);
                                        verticalGridView.setAdapter(movieCategoryAdapter);
                                        // The saved position is applied to both the adapter
                                        // selection and the scroll, so the grid reopens on the
                                        // last chosen category.
                                        movieCategoryAdapter.setSelectedPosition(appPreferences.getLastMovieCategoryPosition());
                                        verticalGridView.scrollToPosition(appPreferences.getLastMovieCategoryPosition());
                                        movieCategoryAdapter.notifyDataSetChanged();
                                        EventBus.getDefault().post(new MovieCategoryLoadEvent(true, "done"));
                                        appPreferences.setXstreamAccount(true);
                                        appPreferences.prefsEditor.apply();
                                        appPreferences.prefsEditor.commit();
                                    } else {
                                        appPreferences.setXstreamAccount(false);
                                        appPreferences.prefsEditor.apply();
                                        appPreferences.prefsEditor.commit();
                                        // This message stays visible during the three-second delay
                                        // before the settings activity starts.
                                        EventBus.getDefault().post(new MovieCategoryLoadEvent(false, "REDIRECT TO PLAYLIST SETTINGS ... "));
                                        redirectToPlaylist();
                                    }
                                }else{
                                    EventBus.getDefault().post(new MovieCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                                }

                            } else {
                                EventBus.getDefault().post(new MovieCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            EventBus.getDefault().post(new MovieCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                        }
                    });

            // With the default backoff multiplier of 1, each retry doubles the timeout: 20, 40, 80
            // and then 160 seconds. An unreachable server can therefore take about 300 seconds
            // before the error listener runs.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // The tag lets both this method and onDestroy cancel the request through
            // cancelAll(TAG).
            jsonRequest.setTag(TAG);
            mRequestQueue.add(jsonRequest);

        }catch (Exception e){
            // Catches failures while building the request, such as an UnsupportedEncodingException
            // from encodeParam, and reports them with the same generic text.
            EventBus.getDefault().post(new MovieCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }
    }
    /**
     * String.valueOf turns null into "null", so a missing preference value is sent as that literal
     * text rather than failing.
     */
    private static String encodeParam(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
    /**
     * Waits three seconds, ignoring the one-second ticks, then opens NavSettingsScreen with the
     * extra fragment set to "playlist".
     */
    private void redirectToPlaylist(){
        try {
            new CountDownTimer(3000, 1000) {
                public void onTick(long millisUntilFinished) {
                }
                @SuppressLint({"WrongConstant", "RestrictedApi"})
                public void onFinish() {
                    try {

                        Intent accountScreen = new Intent(mContext, NavSettingsScreen.class);
                        // NEW_TASK combined with CLEAR_TASK replaces the current task, so going
                        // back does not return to this screen.
                        accountScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Bundle b = new Bundle();
                        b.putString("fragment", "playlist");
                        accountScreen.putExtras(b);
                        // This runs after the delay; if the fragment is no longer attached by
                        // then, startActivity throws and the exception is only printed.
                        startActivity(accountScreen);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with TAG and stops the queue.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            mRequestQueue.stop();
        }
    }
}

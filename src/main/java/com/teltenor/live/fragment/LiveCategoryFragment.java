/*
 * Fetches the live categories for the stored account through the app's own API and lists them in a
 * VerticalGridView. onViewCreated sets up the grid and calls loadLiveCategory, whose Volley
 * response either fills a CategoryLiveAdapter and restores the last category position, marks the
 * account as invalid, or, for a body of 10 characters or fewer, starts redirectToPlaylist. Each
 * outcome is also posted as a LiveCategoryLoadEvent on the default EventBus, and on a non-empty
 * parsed list the account flag is written to preferences. onDestroy cancels and stops the queue
 * and clears the reference.
 */
package com.teltenor.live.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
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
import com.teltenor.settings.NavSettingsScreen;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveCategoryFragment extends Fragment
{
    private static final String TAG = LiveCategoryFragment.class.getSimpleName();
    /**
     * Created lazily in loadLiveCategory and set to null in onDestroy.
     */
    public RequestQueue mRequestQueue;
    public VerticalGridView verticalGridView;
    private AppPreferences appPreferences;
    private CategoryLiveAdapter categoryLiveAdapter;
    public Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Preferences and context must be set here, before onViewCreated starts the request that
        // reads both.
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        View v = inflater.inflate(R.layout.live_category_fragment, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        try
        {
            verticalGridView = view.findViewById(R.id.categoryGridView);
            verticalGridView.addItemDecoration(new EqualSpacingItemDecoration(10, EqualSpacingItemDecoration.VERTICAL));
            loadLiveCategory();

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy()
    {
        // Nulling the queue after stopping it means a later loadLiveCategory builds a new queue
        // instead of adding to a stopped one.
        if (mRequestQueue != null)
        {
            mRequestQueue.cancelAll(TAG);
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroy();
    }

    private void loadLiveCategory()
    {
        try
        {

            // A reused queue drops any earlier category request by tag, so only the newest
            // response is applied.
            if (mRequestQueue != null)
            {
                mRequestQueue.cancelAll(TAG);
            } else
            {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }

            StringBuilder categoryEndpoint = new StringBuilder();
            // serverAddress is appended as stored, user and pass are URL-encoded. The log line prints
            // only the base path, so the credentials never reach the log.
            categoryEndpoint.append(AppEndpoint.serverApi);
            categoryEndpoint.append("api/live/cat?");
            categoryEndpoint.append("serverAddress=" + appPreferences.getEndpointXstreamHttps());
            categoryEndpoint.append("&user=" + URLEncoder.encode(appPreferences.getXusername(), "UTF-8"));
            categoryEndpoint.append("&pass=" + URLEncoder.encode(appPreferences.getXpassword(), "UTF-8"));
            Log.i(TAG, AppEndpoint.serverApi + "api/live/cat");

            StringRequest stringRequest = new StringRequest(Request.Method.GET, categoryEndpoint.toString(),
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            // Bodies of 10 characters or fewer, including an empty array "[]", are
                            // treated as no usable account and lead to the playlist settings
                            // redirect.
                            if (response.length() > 10)
                            {
                                Gson gson = new GsonBuilder().create();
                                TypeToken<List<LiveCatModel>> token = new TypeToken<List<LiveCatModel>>()
                                {
                                };
                                List<LiveCatModel> liveCatModelList;
                                try
                                {
                                    // JsonParseException also covers the syntax errors of
                                    // malformed JSON, which report a generic error and stop here.
                                    liveCatModelList = gson.fromJson(response, token.getType());
                                } catch (JsonParseException e)
                                {
                                    EventBus.getDefault().post(new LiveCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                                    return;
                                }
                                if (liveCatModelList.size() > 0)
                                {

                                    // Only the first entry's category id is checked: a list whose
                                    // first item has no id is reported as a playlist account
                                    // problem and clears the account flag.
                                    if (liveCatModelList.get(0).getCategoryId() != null)
                                    {
                                        categoryLiveAdapter = new CategoryLiveAdapter(liveCatModelList, mContext, verticalGridView);
                                        verticalGridView.setAdapter(categoryLiveAdapter);
                                        // The saved menu position is used both as the adapter's
                                        // selection and as the scroll target; notifyDataSetChanged
                                        // then redraws the rows with that selection.
                                        categoryLiveAdapter.setSelectedPosition(appPreferences.getLastCategoryMenuPosition());
                                        verticalGridView.scrollToPosition(appPreferences.getLastCategoryMenuPosition());
                                        categoryLiveAdapter.notifyDataSetChanged();
                                        EventBus.getDefault().post(new LiveCategoryLoadEvent(true, "done"));
                                        // commit() blocks until the write finishes, so the flag is
                                        // stored before the handler returns.
                                        appPreferences.setXstreamAccount(true);
                                        appPreferences.prefsEditor.apply();
                                        appPreferences.prefsEditor.commit();

                                    } else
                                    {
                                        EventBus.getDefault().post(new LiveCategoryLoadEvent(false, "SOMETHING WENT WRONG \nPLEASE CHECK YOUR PLAYLIST ACCOUNT"));
                                        appPreferences.setXstreamAccount(false);
                                        appPreferences.prefsEditor.apply();
                                        appPreferences.prefsEditor.commit();
                                    }

                                } else
                                {
                                    // A body long enough to parse that holds an empty list gets
                                    // the generic error, not the redirect.
                                    EventBus.getDefault().post(new LiveCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                                }
                            }
                            else
                            {
                                // The message is posted first; redirectToPlaylist keeps it up for
                                // three seconds before switching screens.
                                EventBus.getDefault().post(new LiveCategoryLoadEvent(false, "REDIRECT TO PLAYLIST SETTINGS ...."));
                                redirectToPlaylist();
                            }

                        }
                    }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    EventBus.getDefault().post(new LiveCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));

                }
            });

            // 20 second timeout per attempt and 3 retries, more than the default count
            // ChannelFragment uses.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            stringRequest.setTag(TAG);
            mRequestQueue.add(stringRequest);
        } catch (Exception e)
        {
            // Failures while building the URL, such as from URLEncoder.encode, are posted as a
            // generic error.
            EventBus.getDefault().post(new LiveCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }
    }

    /**
     * Waits three seconds with a CountDownTimer, then opens NavSettingsScreen with the extra
     * "fragment" set to "playlist". onTick is empty, so the one second interval does nothing; only
     * onFinish acts.
     */
    private void redirectToPlaylist()
    {

        try
        {
            new CountDownTimer(3000, 1000)
            {
                public void onTick(long millisUntilFinished)
                {

                }

                public void onFinish()
                {
                    try
                    {
                        Intent accountScreen = new Intent(mContext, NavSettingsScreen.class);
                        // NEW_TASK together with CLEAR_TASK clears the existing task, so the
                        // settings screen replaces the current activity stack and Back does not
                        // return here.
                        accountScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putString("fragment", "playlist");
                        accountScreen.putExtras(bundle);
                        // If the fragment is no longer attached when the timer ends, startActivity
                        // throws and the catch only prints it.
                        startActivity(accountScreen);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

            }.start();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

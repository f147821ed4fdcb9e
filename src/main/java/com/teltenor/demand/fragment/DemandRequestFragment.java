/*
 * Shows a full-screen dialog with one movie's details and lets the user send an on-demand request
 * for that movie. The caller hands over the movie with setMovies before the dialog is shown.
 * onViewCreated fills the labels, images and buttons from it and then calls loadCredits, which
 * fetches the client's request counts and sets btnEnabled. The request button calls requestMovie
 * only while that flag is set, and every outcome of a request clears it again. Both network calls
 * share one Volley queue and one tag, so starting a call cancels the other, and onDestroy cancels
 * and stops the queue; the trailer button opens a TrailerFragmentPreview built from the same
 * movie.
 */
package com.teltenor.demand.fragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltenor.R;
import com.teltenor.custom.VibrantUtils;
import com.teltenor.demand.model.DemandStatus;
import com.teltenor.demand.model.ReturnModel;
import com.teltenor.popcorn.model.PopcornMovieModel;
import com.teltenor.trailer.TrailerFragmentPreview;
import com.teltenor.trailer.model.TrailerModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DemandRequestFragment extends DialogFragment {


    /**
     * Used as the Volley tag on both requests, so cancelAll(TAG) drops whichever call is still in
     * flight.
     */
    private static final String TAG = DemandRequestFragment.class.getSimpleName();
    private TextView lblRequests, lblPending, lblDelivered, lblRemaining, lblError, lblMovieTitle, lblMovieGenre, lblImdb, lblMovieTime, lblMovieYear, lblMoviePlot, lblCast, lblDirector;
    public ImageView posterSmall, posterMovie, imageBorder;
    private ProgressBar progressBar;
    private Context mContext;
    private RequestQueue mRequestQueue;
    private Button btnRequest, btnWatchTrailer;
    private TrailerFragmentPreview trailerFragmentPreview;
    /**
     * Must be set through setMovies before onViewCreated runs, because the view setup dereferences
     * it on almost every line.
     */
    private PopcornMovieModel movieModel;
    /**
     * Gates the request button: false until loadCredits finds credits left, and set back to false
     * after any request outcome or error.
     */
    private boolean btnEnabled = false;
    /**
     * Holds the accent color taken from the fanart bitmap once Glide delivers it.
     */
    private ColorStateList list;
    private AppPreferences appPreferences;


    /**
     * The framework recreates fragments through this no-argument constructor; a recreated instance
     * has no movie until setMovies is called again.
     */
    public DemandRequestFragment() {
        // Required empty public constructor
    }

    public void setMovies(PopcornMovieModel movies) {
        this.movieModel = movies;
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getActivity() must be non-null here; its base context is reused for preferences, Glide,
        // Volley, fonts and colors.
        appPreferences = new AppPreferences(getActivity().getBaseContext());
        mContext = getActivity().getBaseContext();
        // The fully transparent window background leaves only what the inflated layout draws
        // visible around the dialog content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff")));
        return inflater.inflate(R.layout.demand_request_fragment, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view takes focus so its key listener receives the back key; returning false
        // after dismiss leaves the event unconsumed.
        view.setFocusable(true);
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return false;
                }

                return false;
            }
        });

        // Any exception in this setup skips the rest of the block and is only printed; loadCredits
        // still runs afterwards.
        try {

            //lblError
            lblError = view.findViewById(R.id.lblErrorTrailer);
            lblError.setVisibility(View.INVISIBLE);
            //ProgressBar
            progressBar = view.findViewById(R.id.progresBarTrailer);
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(View.INVISIBLE);

            //img
            imageBorder = view.findViewById(R.id.imageBorder);
            posterMovie = view.findViewById(R.id.posterMovie);
            posterSmall = view.findViewById(R.id.posterSmall);

            // Label Movie Title
            lblMovieTitle = view.findViewById(R.id.lblMovieTitle);
            lblMovieTitle.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            // Titles shorter than 20 characters get wider letter spacing; longer titles keep the
            // default spacing and scroll as a marquee.
            if (movieModel.getTitle().length() < 20) {
                lblMovieTitle.setLetterSpacing(0.3f);
            }
            lblMovieTitle.setText("" + movieModel.getTitle().toUpperCase());
            lblMovieTitle.setSingleLine();
            lblMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the marquee scroll indefinitely, and setSelected(true) is
            // what starts it.
            lblMovieTitle.setMarqueeRepeatLimit(-1);
            lblMovieTitle.setSelected(true);

            // Label Genre
            lblMovieGenre = view.findViewById(R.id.lblGenre);
            if (movieModel.getGenres() == null) {
                lblMovieGenre.setText("no information");
            } else {
                // Commas become spaces, so "Action,Drama" shows as "Action Drama".
                lblMovieGenre.setText(movieModel.getGenres().replace(",", " "));
            }
            lblMovieGenre.setSingleLine();
            lblMovieGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieGenre.setMarqueeRepeatLimit(-1);
            lblMovieGenre.setSelected(true);

            //Label IMBD
            lblImdb = view.findViewById(R.id.lblImdb);
            // Only ratings whose integer part is above 1 are shown: 7.3 has intValue 7 and appends
            // "7.3/10", while 1.8 has intValue 1 and appends "0.0". append keeps any text the
            // layout already gives the label.
            if (movieModel.getPercentage().intValue() > 1) {
                lblImdb.append("" + String.format("%s/10", "" + movieModel.getPercentage()));
            } else {
                lblImdb.append("0.0");
            }

            //Label start
            lblMovieTime = view.findViewById(R.id.lblStart);
            // Runtime arrives as a string of minutes and is passed to timeConversion in seconds,
            // so "120" becomes 7200. An empty string shows "0h00min"; non-numeric text throws and
            // ends the setup block.
            if (movieModel.getRuntime().length() > 0) {
                lblMovieTime.setText(AppUtils.timeConversion(Integer.parseInt(movieModel.getRuntime()) * 60));
            } else {
                lblMovieTime.setText("0h00min");
            }
            //lbl year
            lblMovieYear = view.findViewById(R.id.lblYear);
            lblMovieYear.setText("" + movieModel.getYear());

            //lbl plot
            lblMoviePlot = view.findViewById(R.id.lblMoviePlot);
            lblMoviePlot.setText("" + movieModel.getSynopsys());

            //lblcast
            lblCast = view.findViewById(R.id.lblCast2);
            // Cast and director are hidden; showTrailerWindow likewise passes "no information" for
            // both.
            lblCast.setVisibility(View.INVISIBLE);
            //lblDirectors
            lblDirector = view.findViewById(R.id.lblDirectors);
            lblDirector.setVisibility(View.INVISIBLE);

            //poster
            Glide.with(mContext).load(movieModel.getPoster()).into(posterSmall);

            Glide.with(mContext).load(movieModel.getFanart()).into(posterMovie);

            // The fanart is loaded a second time as a raw bitmap so its colors can be read; the
            // first load only fills the image view.
            Glide.with(mContext)
                    .asBitmap()
                    .load(movieModel.getFanart())
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            // setDetailsTextMovie is given the bitmap and the v3_accent color
                            // first, and getAccentColor is read right after it, so these two calls
                            // must stay in this order.
                            VibrantUtils.setDetailsTextMovie(resource, ContextCompat.getColor(mContext, R.color.v3_accent));
                            list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                            lblMovieTitle.setTextColor(list);
                        }
                    });

            //button Request
            btnRequest = view.findViewById(R.id.btnRequestMovie);
            // The request button takes initial focus, so its focused look (white text, bold,
            // default icon) is also the style set just below.
            btnRequest.requestFocus();
            btnRequest.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            btnRequest.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnRequest.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_request_movie_default, 0, 0, 0);
            btnRequest.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focused means white bold text with the default request icon; unfocused means
                    // gray normal text with the ondemand_selected icon.
                    if (hasFocus) {
                        btnRequest.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        btnRequest.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnRequest.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_request_movie_default, 0, 0, 0);
                    } else {
                        btnRequest.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                        btnRequest.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ondemand_selected, 0, 0, 0);
                        btnRequest.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                    }
                }
            });
            btnRequest.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Clicks do nothing until loadCredits has enabled the button, and nothing
                    // after a request has finished.
                    if (btnEnabled) {
                        requestMovie();
                    }
                }
            });

            //button watch trailer
            btnWatchTrailer = view.findViewById(R.id.btnWatchTrailers);
            btnWatchTrailer.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnWatchTrailer.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            // Hidden by default and shown only when the trailer string is longer than 10
            // characters; an empty or short value keeps it hidden.
            btnWatchTrailer.setVisibility(View.INVISIBLE);
            btnWatchTrailer.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_trailer_selected, 0, 0, 0);
            btnWatchTrailer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Mirrors the request button's focus styling, with the trailer icons swapped
                    // between the default and the selected state.
                    if (hasFocus) {
                        btnWatchTrailer.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        btnWatchTrailer.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnWatchTrailer.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_trailer_default, 0, 0, 0);

                    } else {

                        btnWatchTrailer.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                        btnWatchTrailer.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                        btnWatchTrailer.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_trailer_selected, 0, 0, 0);
                    }
                }


            });
            btnWatchTrailer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showTrailerWindow();
                }
            });
            if (movieModel.getTrailer().length() > 10) {
                btnWatchTrailer.setVisibility(View.VISIBLE);
            }
            //lbls status
            lblRequests = view.findViewById(R.id.lblRequests);
            lblDelivered = view.findViewById(R.id.lblDelivered);
            lblPending = view.findViewById(R.id.lblPending);
            lblRemaining = view.findViewById(R.id.lblRemaining);

        } catch (Exception e) {
            e.printStackTrace();
        }

        loadCredits();
    }

    /**
     * Fetches the client's demand statistics and turns the first returned record into the status
     * labels and the btnEnabled decision.
     */
    private void loadCredits() {

        try {
            // Shows a placeholder count while loading; the success path replaces it with setText.
            lblRemaining.append("0");
            lblError.setText("Load available requests ...");
            lblError.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // Cancelling by tag here drops an earlier stat or insert call, so its listener never
            // touches the labels again.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            StringBuilder endpointRent = new StringBuilder();
            endpointRent.append(AppEndpoint.serverApi).append("api/demand/stat");
            // The client id is the only query parameter for the stat endpoint.
            endpointRent.append("?clientId=").append(appPreferences.getClientId().toString());


            StringRequest stringRequest = new StringRequest(Request.Method.GET, endpointRent.toString(),
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            //convert the response to a gson model

                            try {
                                Gson gson = new GsonBuilder().create();
                                TypeToken<List<DemandStatus>> token = new TypeToken<List<DemandStatus>>() {
                                };
                                // Gson builds an ArrayList for a List type token, which is why
                                // assigning the result to ArrayList works.
                                ArrayList<DemandStatus> demandStatuses = gson.fromJson(response, token.getType());
                                // Only the first record is used; an empty array shows the generic
                                // error and leaves btnEnabled as it was (false on first load).
                                if (demandStatuses.size() > 0) {
                                    lblError.setText("");
                                    progressBar.setVisibility(View.INVISIBLE);
                                    lblRequests.setText("REQUESTED :" + demandStatuses.get(0).getRequested());
                                    lblPending.setText("PENDING :" + demandStatuses.get(0).getPending());
                                    lblDelivered.setText("DELIVERED :" + demandStatuses.get(0).getServed());
                                    lblRemaining.setText("REMAINING :" + demandStatuses.get(0).getRemaining());
                                    // Requests are allowed only while credits remain and no more
                                    // than 10 are pending: remaining 3 with pending 10 enables the
                                    // button, pending 11 disables it and shows the "none left"
                                    // message.
                                    if (demandStatuses.get(0).getRemaining().intValue() > 0 && demandStatuses.get(0).getPending().intValue() <= 10) {
                                        btnEnabled = true;
                                    } else {
                                        btnEnabled = false;
                                        lblError.setText("NO AVAILABLE REQUESTED LEFT");
                                    }
                                } else {
                                    progressBar.setVisibility(View.INVISIBLE);
                                    lblError.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
                                    lblError.setVisibility(View.VISIBLE);
                                }
                            } catch (JsonSyntaxException e) {
                                progressBar.setVisibility(View.INVISIBLE);
                                lblError.setVisibility(View.VISIBLE);
                                lblError.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
                                btnEnabled = false;
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressBar.setVisibility(View.INVISIBLE);
                            lblError.setVisibility(View.VISIBLE);
                            lblError.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
                            btnEnabled = false;
                        }
                    });
            // 20 s timeout with 3 retries; with Volley's default multiplier of 1 the timeout
            // doubles on each retry, so the attempts wait 20, 40, 80 and 160 s before the error
            // listener runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setTag(TAG);
            mRequestQueue.add(stringRequest);
        } catch (Exception e) {
            progressBar.setVisibility(View.INVISIBLE);
            lblError.setVisibility(View.VISIBLE);
            lblError.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
            btnEnabled = false;
        }

    }


    /**
     * Sends the insert call for the current movie and reports the server's answer in lblError;
     * every branch ends with btnEnabled false, so one dialog sends at most one successful request.
     */
    private void requestMovie() {
        lblError.setText("Send  movie  request ...");
        lblError.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        try {
            // Cancelling by tag also drops a stat call still in flight, whose response would
            // otherwise overwrite the messages set here.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            StringBuilder endpointRent = new StringBuilder();
            endpointRent.append(AppEndpoint.serverApi).append("api/demand/insert");
            endpointRent.append("?clientId=").append(appPreferences.getClientId().toString());
            endpointRent.append("&imdbCode=").append(movieModel.getImdbId());
            // The MAC is upper-cased before it is added, so it is sent in the same form whatever
            // case the preferences hold.
            endpointRent.append("&clientMac=").append(appPreferences.getWifiMac().toUpperCase());

            StringRequest stringRequest = new StringRequest(Request.Method.GET, endpointRent.toString(),
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            //convert the response to a gson model

                            try {
                                Gson gson = new GsonBuilder().create();
                                TypeToken<List<ReturnModel>> token = new TypeToken<List<ReturnModel>>() {
                                };
                                ArrayList<ReturnModel> returnModels = gson.fromJson(response, token.getType());
                                if (returnModels.size() > 0) {
                                    // An id of 202 in the first returned record counts as success;
                                    // any other id shows the server's own status text instead.
                                    if (returnModels.get(0).getId().intValue() == 202) {
                                        lblError.setText("Your request is  sent");
                                        progressBar.setVisibility(View.INVISIBLE);
                                        // Increments the request counter kept in preferences, then
                                        // applies it through the exposed editor so the new value
                                        // is saved.
                                        int increase = appPreferences.getDemandCountRequest();
                                        increase = increase + 1;
                                        appPreferences.setDemandCountRequest(increase);
                                        appPreferences.prefsEditor.apply();
                                        btnEnabled = false;
                                    } else {
                                        progressBar.setVisibility(View.INVISIBLE);
                                        lblError.setText(returnModels.get(0).getStatus());
                                        lblError.setVisibility(View.VISIBLE);
                                        btnEnabled = false;
                                    }
                                } else {
                                    progressBar.setVisibility(View.INVISIBLE);
                                    lblError.setVisibility(View.VISIBLE);
                                    lblError.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
                                    btnEnabled = false;
                                }
                            } catch (JsonSyntaxException e) {
                                progressBar.setVisibility(View.INVISIBLE);
                                lblError.setVisibility(View.VISIBLE);
                                lblError.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
                                btnEnabled = false;
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressBar.setVisibility(View.INVISIBLE);
                            lblError.setVisibility(View.VISIBLE);
                            lblError.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
                            btnEnabled = false;
                        }
                    });
            // On a timeout Volley does not resend the insert URL; it waits 20 s before the error
            // shows.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setTag(TAG);
            mRequestQueue.add(stringRequest);
        } catch (Exception e) {
            progressBar.setVisibility(View.INVISIBLE);
            lblError.setVisibility(View.VISIBLE);
            lblError.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
            btnEnabled = false;
        }
    }


    /**
     * Copies the movie's fields into a TrailerModel and opens a TrailerFragmentPreview on the same
     * FragmentManager under the tag "MovieTrailerPreview".
     */
    private void showTrailerWindow() {
        try {
            trailerFragmentPreview = new TrailerFragmentPreview();
            TrailerModel trailerModel = new TrailerModel();
            trailerModel.setMovieName(movieModel.getTitle());
            trailerModel.setMovieBackdrop(movieModel.getFanart());
            trailerModel.setMoviePoster(movieModel.getPoster());
            trailerModel.setMovieDescription(movieModel.getSynopsys());
            trailerModel.setYoutbeSource(movieModel.getTrailer());
            trailerModel.setMovieGenre(movieModel.getGenres());
            trailerModel.setCast("no information");
            trailerModel.setDirector("no information");
            trailerModel.setImdbId(movieModel.getImdbId());
            // Takes the first four characters, so "2019" or a longer string starting with "2019"
            // gives "2019"; a shorter string throws, and the catch below skips opening the
            // preview.
            trailerModel.setMovieYear(movieModel.getYear().substring(0, 4));
            // Uses the same rating rule as the details label, but without appending to existing
            // text.
            if (movieModel.getPercentage().intValue() > 1) {
                trailerModel.setRatings(String.format("%s/10", movieModel.getPercentage()));
            } else {
                trailerModel.setRatings("0.0");
            }
            // Same runtime handling as the details label: minutes are converted to seconds before
            // timeConversion.
            if (movieModel.getRuntime().length() > 0) {
                trailerModel.setMovieDuration(AppUtils.timeConversion(Integer.parseInt(movieModel.getRuntime()) * 60));
            } else {
                trailerModel.setMovieDuration("0h00min");
            }
            trailerFragmentPreview.setTrailers(trailerModel);
            FragmentManager fm = getFragmentManager();
            trailerFragmentPreview.show(fm, "MovieTrailerPreview");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cancelling, stopping and clearing the queue means no callback from this dialog reaches its
     * labels once it is destroyed, and a later call would build a new queue.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            mRequestQueue.stop();
            mRequestQueue = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * The window is stretched to fill the screen on every resume, after the dialog has been laid
     * out with its own size.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Get existing layout params for the window
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        // Assign window properties to fill the parent
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // getAttributes returns WindowManager.LayoutParams, so the cast back for setAttributes
        // always succeeds.
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }


}

/*
 * Shows a preview of one movie, fetching its details from a server and filling a fixed layout with
 * them. onViewCreated reads the stream id, name and backdrop URL from the fragment arguments and
 * calls loadMovieInformation, which sends one Volley GET request. A usable JSON reply is parsed
 * with Gson, and the first entry's Info is stored in movieInformation. loadData then fills the
 * labels, loads the backdrop and a title color with Glide, and sets a generated background.
 * Failures are not shown here; each one is posted to the default EventBus as a
 * MovieCategoryLoadEvent carrying a message, and onDestroy cancels and stops the shared request
 * queue.
 */
package com.teltenor.home.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.teltenor.R;
import com.teltenor.custom.BackgroundImageUtils;
import com.teltenor.custom.VibrantUtils;
import com.teltenor.module.GlideApp;
import com.teltenor.movie.event.MovieCategoryLoadEvent;
import com.teltenor.movie.model.Info;
import com.teltenor.movie.model.MovieInfoModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomePreviewNewFragment extends Fragment {

    public static final String RESUME_MOVIE = "resume";
    /**
     * Tag set on every request so cancelAll can drop this fragment's pending requests, both before
     * a new load and in onDestroy.
     */
    private static final String TAG = HomePreviewNewFragment.class.getSimpleName();
    private Context mContext;
    private ColorStateList list;
    public TextView lblError, lblDirector, lblMovieTitle, lblGenre, lblRates, lblDuration, lblYear, lblMoviePlot, lblCast, lblMovieIds;
    private View mMainFrame;
    public String movName, movBackDrop;
    private AppPreferences appPreferences;
    public RequestQueue mRequestQueue;
    public int streamId;
    public ImageView posterMovies;
    private Drawable mBackgroundWithPreview;
    /**
     * Null until the first reply is parsed; loadData wraps each field in its own try, so a null
     * here only sends that field to its default.
     */
    private Info movieInformation;

    public HomePreviewNewFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext and appPreferences must be set here because onViewCreated, which runs after
        // this, starts loadMovieInformation, and that reads both.
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.movie__new_preview_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mMainFrame = view.findViewById(R.id.maskImage);
        posterMovies = view.findViewById(R.id.backdropImage);

        lblMovieTitle = view.findViewById(R.id.lblMovieTitle);
        lblGenre = view.findViewById(R.id.lblGenre);
        lblRates = view.findViewById(R.id.lblRates);
        lblDuration = view.findViewById(R.id.lblDuration);
        lblYear = view.findViewById(R.id.lblCcv2);
        lblMoviePlot = view.findViewById(R.id.lblMoviePlot);
        lblCast = view.findViewById(R.id.lblCast3);
        lblCast.setVisibility(View.VISIBLE);

        lblDirector = view.findViewById(R.id.lblInfo2);
        lblDirector.setVisibility(View.VISIBLE);

        lblMovieIds = view.findViewById(R.id.lblMovieIds);
        // Holds the stream id as text, but stays invisible.
        lblMovieIds.setVisibility(View.INVISIBLE);

        // A missing arguments Bundle throws here; the exception is only printed, and no request is
        // sent.
        try {
            Bundle args = getArguments();
            // getInt returns 0 when the key is absent, so the request would then ask for stream 0.
            this.streamId = args.getInt("streamId");
            this.movName = args.getString("movName");
            this.movBackDrop = args.getString("movBack");

            // Concatenating with "" makes the int into text; setText(int) would treat it as a
            // resource id.
            lblMovieIds.setText("" + streamId);
            loadMovieInformation(streamId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadMovieInformation(int streamId) {

        try {
            // Cancels any earlier request still pending, so only the latest reply reaches
            // loadData.
            if (mRequestQueue != null)
                mRequestQueue.cancelAll(TAG);

            if (mRequestQueue == null)
                this.mRequestQueue = Volley.newRequestQueue(mContext);
            String str_data = AppEndpoint.serverApi;

            // User and password are URL-encoded in UTF-8 so characters such as & or spaces cannot
            // break the query. The server address and stream id go in unencoded, so a stream id of
            // 42 ends the URL with "&streamId=42".
            String base64Url = "serverAddress=" + appPreferences.getEndpointXstreamHttps();
            String user = "&user=" + URLEncoder.encode(appPreferences.getXusername(), "UTF-8");
            String pass = "&pass=" + URLEncoder.encode(appPreferences.getXpassword(), "UTF-8");
            String strId = "&streamId=" + streamId;

            String url = str_data + "api/mov/info?" + base64Url + user + pass + strId;
            StringRequest myReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // Replies of ten characters or fewer are treated as an account problem and are
                    // not parsed; for example "[]" (2 characters) posts the check-account message.
                    if (response.length() > 10) {
                        Gson gson = new GsonBuilder().create();
                        TypeToken<List<MovieInfoModel>> token = new TypeToken<List<MovieInfoModel>>() {};
                        List<MovieInfoModel> movieCatModelList;
                        try {
                            // Malformed JSON throws JsonParseException; the error event is posted
                            // and the method returns before the list is used.
                            movieCatModelList = gson.fromJson(response, token.getType());
                        } catch (JsonParseException ex) {
                            EventBus.getDefault().post(new MovieCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                            return;
                        }

                        // Only the first element is used; any further entries are ignored.
                        if (movieCatModelList.size() > 0) {
                            movieInformation = movieCatModelList.get(0).getInfo();
                            loadData();
                        } else {
                            EventBus.getDefault().post(new MovieCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                        }
                    } else {
                        EventBus.getDefault().post(new MovieCategoryLoadEvent(false, "PLEASE CHECK  YOUR  ACCOUNT "));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors and timeouts, after the retries below run out, end here with
                    // the generic error message.
                    EventBus.getDefault().post(new MovieCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                }
            });
            int socketTimeout = 20000;//20 seconds
            // Each attempt waits 20 seconds, with up to 3 retries and Volley's default backoff
            // multiplier.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            myReq.setRetryPolicy(policy);
            myReq.setTag(TAG);
            this.mRequestQueue.add(myReq);
        } catch (Exception ex) {
            // Catches failures while building or queueing the request, such as an error from
            // encoding the stored credentials.
            EventBus.getDefault().post(new MovieCategoryLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }
    }

    /**
     * Runs from the Volley response callback. movName comes from the arguments, not the reply, and
     * must be non-null because its length is read first.
     */
    private void loadData() {
        // Titles under 20 characters get extra letter spacing; longer ones keep the default.
        if (movName.length() < 20)
            lblMovieTitle.setLetterSpacing(0.20f);

        lblMovieTitle.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
        lblMovieTitle.setText(movName.toUpperCase());

        lblMovieTitle.setSingleLine();
        // -1 repeats the marquee forever; setSelected(true) below is needed for the marquee to
        // scroll at all.
        lblMovieTitle.setMarqueeRepeatLimit(-1);
        lblMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        lblMovieTitle.setSelected(true);

        try {
            if (movieInformation.getGenre() != null) {
                // Slashes become spaces, so "Action/Drama" shows as "Action Drama".
                lblGenre.setText(movieInformation.getGenre().replace("/", " "));
                lblGenre.setSingleLine();
                lblGenre.setMarqueeRepeatLimit(-1);
                lblGenre.setSelected(true);
                lblGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                lblGenre.setText("no information");
            }
        } catch (Exception ex) {
            lblGenre.setText("no information");
        }

        try {
            // A zero or negative duration in seconds shows "0h00min" instead of being converted.
            if (movieInformation.getDurationSecs() > 0) {
                lblDuration.setText(AppUtils.timeConversion(movieInformation.getDurationSecs()));
            } else {
                lblDuration.setText("0h00min");
            }
        } catch (Exception ex) {
            lblDuration.setText("0h00min");
        }

        try {
            if (movieInformation.getReleasedate() != null) {
                // Keeps the first four characters, so "2015-06-12" shows "2015". A shorter string
                // throws and falls back to "2000".
                lblYear.setText(movieInformation.getReleasedate().substring(0, 4));
            } else {
                lblYear.setText("2000");
            }
        } catch (Exception ex) {
            lblYear.setText("2000");
        }

        try {
            if (movieInformation.getRating() != null) {
                // Concatenating with "" turns the rating into text, whatever its type.
                lblRates.setText(movieInformation.getRating() + "");
            } else {
                lblRates.setText("0.0");
            }
        } catch (Exception ex) {
            lblRates.setText("0.0");
        }

        try {
            // The description is set first; the plot block below replaces it only when the plot is
            // non-empty.
            if (movieInformation.getDescription() != null) {
                if (movieInformation.getDescription().length() > 0) {
                    lblMoviePlot.setText(movieInformation.getDescription());
                } else lblMoviePlot.setText("");
            } else lblMoviePlot.setText("");
        } catch (Exception ex) {
            lblMoviePlot.setText("");
        }

        try {
            if (movieInformation.getPlot() != null) {
                if (movieInformation.getPlot().length() > 0) {
                    lblMoviePlot.setText(movieInformation.getPlot());
                }
            }
        } catch (Exception ex) {
            lblMoviePlot.setText("");
        }

        try {
            if (movieInformation.getActors() != null) {
                // append keeps the label's text from the layout as a prefix, so the actors are
                // added after " : ".
                lblCast.append(String.format(" : %s", movieInformation.getActors()));
            } else lblCast.append(String.format(" %s", ""));
        } catch (Exception ex) {
            lblCast.append(String.format(" : %s", ""));
        }

        try {
            if (movieInformation.getCast() != null) {
                // Cast is appended after the actors on the same label, so lblCast gets two
                // suffixes.
                lblCast.append(String.format(" : %s", movieInformation.getCast()));
            } else lblCast.append(String.format(" : %s", ""));
        } catch (Exception ex) {
            lblCast.append(String.format(" : %s", ""));
        }

        try {
            if (movieInformation.getDirector() != null) {
                // As with the cast, the director is appended after the label's layout text.
                lblDirector.append(String.format(" : %s", movieInformation.getDirector()));
            } else lblDirector.append(String.format(" : %s", ""));
        } catch (Exception ex) {
            lblDirector.append(String.format(" : %s", ""));
        }

        try {
            // With no backdrop list from the server, the URL from the arguments is used. Otherwise
            // the list's first entry is used. In both cases Glide shows no_backdrop if loading
            // fails, and fades the image in over 500 ms.
            if (movieInformation.getBackdropPath() == null) {
                GlideApp.with(mContext)
                        .load(movBackDrop)
                        .error(R.drawable.no_backdrop)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(posterMovies);
            } else {
                GlideApp.with(mContext)
                        .load(movieInformation.getBackdropPath().get(0))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .error(R.drawable.no_backdrop)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(posterMovies);
            }
        } catch (Exception ex) {
            // Reached when the branch above throws, for example when an empty backdrop list makes
            // get(0) fail; it falls back to the argument URL.
            try {
                GlideApp.with(mContext)
                        .load(movBackDrop)
                        .error(R.drawable.no_backdrop)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(posterMovies);
            } catch (Exception e) {
                try {
                    GlideApp.with(mContext)
                            .load(movBackDrop)
                            .error(R.drawable.no_backdrop)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(posterMovies);
                } catch (Exception e2) {
                    GlideApp.with(mContext)
                            .load(movBackDrop)
                            .error(R.drawable.no_backdrop)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(posterMovies);
                }
            }
        }

        try {
            // Loads the movie image only as a Bitmap for color, not for display; the title color
            // changes only once the load finishes.
            if (movieInformation.getMovieImage() != null) {
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(movieInformation.getMovieImage())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The image and the v3_accent color go to VibrantUtils, and the
                                // title then takes its color from VibrantUtils.getAccentColor().
                                VibrantUtils.setDetailsTextMovie(resource, ContextCompat.getColor(mContext, R.color.v3_accent));
                                list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                                lblMovieTitle.setTextColor(list);
                            }
                        });
            }
        } catch (Exception ex) {
        }

        try {
            // The size is read from the root view at the moment the reply arrives, so it reflects
            // whatever layout has happened by then.
            int pWidth = posterMovies.getRootView().getWidth();
            int pHeight = posterMovies.getRootView().getHeight();
            int mOffsetGradient = 100;

            // Builds the background bitmap from the 1920 x 1080 size, the root view size, a 100
            // offset and black, then sets it on the mask view.
            Bitmap backgroundWithPreviewWindow = BackgroundImageUtils.createBackgroundWithPreviewWindow(1920, 1080, pWidth, pHeight, mOffsetGradient, ContextCompat.getColor(mContext, R.color.black));
            mBackgroundWithPreview = new BitmapDrawable(mContext.getResources(), backgroundWithPreviewWindow);
            mMainFrame.setBackground(mBackgroundWithPreview);
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue exists only if a load was started. It is cancelled, stopped and nulled so no
        // callback runs after destruction and a later load would build a new queue.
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
}

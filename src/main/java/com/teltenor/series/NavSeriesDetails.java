/*
 * Shows the detail screen for one series on a remote-driven UI. It reads the series from the
 * launching intent, fills in the title, plot and artwork, and fetches over Volley first the season
 * list and then the episodes of one season. Season and episode adapters report back through
 * EventBus events, which arrive only between onStart and onStop. Picking a season reloads the
 * episode grid; picking an episode saves the resume position in the local database and launches
 * the player. The shared fields selectedSeasonPos and selectedEpisodePos carry that resume state:
 * checkLastInsert fills them before loadSeasons runs, and later events overwrite them.
 */
package com.teltenor.series;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.custom.EqualSpacingItemDecoration;
import com.teltenor.custom.VibrantUtils;
import com.teltenor.database.dao.FavoriteShow;
import com.teltenor.database.dao.SeriesWatched;
import com.teltenor.module.GlideApp;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.series.data.EpisodeSeasonAdapter;
import com.teltenor.series.data.SeasonMenuAdapter;
import com.teltenor.series.events.EpisodeSelectedEvent;
import com.teltenor.series.events.SeasonFocusEvent;
import com.teltenor.series.events.SeasonSelectedEvent;
import com.teltenor.series.fragment.TrailerSeriesFragment;
import com.teltenor.series.model.EpisodesModel;
import com.teltenor.series.model.SeasonsModel;
import com.teltenor.series.model.SeriesModel;
import com.teltenor.trailer.model.TrailerModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;
import com.nshmura.snappysmoothscroller.SnappyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

public class NavSeriesDetails extends Activity {

    private static final String TAG = NavSeriesDetails.class.getSimpleName();
    public ImageView backdropImage;
    public static final String RESUME_MOVIE = "resume";
    private RequestQueue mRequestQueue;
    public ImageView coverBig, coverSmall;
    public TextView lblMovieTitle, lblMoviePlot, lblMovieIds;
    public Button btnWatchTrailer, btnAddFavorite;
    public TextView lblError;
    private VerticalGridView episodeGrids;
    public EpisodesModel episodeModel;
    public List<EpisodesModel> episodeModels;
    public ArrayList<EpisodesModel> selectedEpisodeModels;
    private SeasonMenuAdapter seasonMenuAdapter;
    private EpisodeSeasonAdapter episodeSeasonAdapter;
    /**
     * Resume positions. selectedSeasonPos comes from the watched table or from the season number
     * of the last SeasonSelectedEvent, and loadSeasons passes it straight to loadEpisodeGrid as a
     * season id. selectedEpisodePos is the index into episodeModels that is highlighted and sent
     * to the player. Both start at 0, which loadSeasons reads as "nothing saved" and turns into
     * season 1.
     */
    private int selectedSeasonPos = 0, selectedEpisodePos = 0;
    private RecyclerView recyclerSeason, recyclerEpisode;
    private SnappyGridLayoutManager seasonLayoutManager, episodeLayoutManager;
    private List<SeasonsModel> seasonsModel;
    /**
     * seasonId and episodeId are the values insertLastItems stores. seasonId is set only by
     * onSelectSeason and episodeId only by onSelectEpisode, so both stay 0 until those events
     * arrive. catId comes from the intent and is copied into a new favorite row.
     */
    private int seriesId = 0, seasonId = 0, episodeId = 0, catId;
    private Context mContext;
    /**
     * onCreate and showTrailerWindow both compute finalBackdrop with the same rule; it is then
     * reused for the favorite row and the player extras. navigationBack names the screen
     * onBackPressed relaunches, and searchWord and searchType are only carried back to the search
     * screen.
     */
    private String finalBackdrop, searchWord, searchType, navigationBack;
    private ColorStateList list;
    /**
     * Tracks whether the favorites table holds this series. checkIfIsOnFavorites reloads it from
     * the database before each toggle, so it is not relied on between calls.
     */
    public Boolean showIsOnFavorite = false;
    private SeriesModel seriesModel;
    private AppPreferences appPreferences;
    private Bundle extras;
    /**
     * Rows returned by getLastWatched for this series; only the first element is read.
     */
    private List<SeriesWatched> seriesWatched;

    /**
     * Stores the given series, but onCreate replaces seriesModel with the one from the intent, so
     * a value set here before onCreate does not survive it.
     */
    public void setMovies(SeriesModel series) {
        this.seriesModel = series;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the slide animation on entry and keeps the display awake while this screen is
        // shown.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_series_details);
        appPreferences = new AppPreferences(getApplicationContext());
        // The application context is used for toasts, fonts and Glide loads, so Glide requests
        // started with it follow the application lifecycle rather than this activity's.
        mContext = getApplicationContext();
        coverBig = (ImageView) findViewById(R.id.cover_big);
        coverSmall = (ImageView) findViewById(R.id.coverSmall);
        lblMovieTitle = (TextView) findViewById(R.id.lblMovieTitle);
        lblMoviePlot = (TextView) findViewById(R.id.lblMoviePlot);
        lblMovieIds = (TextView) findViewById(R.id.lblMovieIds);


        // Without extras there is no series to show, so the activity closes before any view wiring
        // or network call runs.
        extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        } else {
            seriesModel = (SeriesModel) extras.getSerializable("series");
            seriesId = seriesModel.getSeriesId();
            navigationBack = extras.getString("navigationBack");
            searchWord = extras.getString("searchWord");
            searchType = extras.getString("searchType");
            catId = extras.getInt("catId");
        }


        // Only NumberFormatException is caught here; any other exception from the model escapes
        // onCreate.
        try {
            lblMovieIds.setText("" + seriesModel.getSeriesId());
            // Short titles get extra letter spacing: a 12-character name is spread by 0.2 em,
            // while a 25-character name keeps normal spacing.
            if (seriesModel.getName().length() < 20) {
                lblMovieTitle.setLetterSpacing(0.2f);
            }
            lblMovieTitle.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            lblMovieTitle.setText(seriesModel.getName().toUpperCase());
            lblMovieTitle.setSingleLine();
            // A repeat limit of -1 makes the marquee scroll forever, and the marquee only runs
            // while the view is selected, hence setSelected(true).
            lblMovieTitle.setMarqueeRepeatLimit(-1);
            lblMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieTitle.setSelected(true);
            lblMoviePlot.setText(seriesModel.getPlot());
            // Picks the backdrop. If the printed form of the backdrop list is longer than three
            // characters, its first entry is used; otherwise the cover is used. A standard empty
            // list prints as [] (two characters) and so falls back to the cover.
            if (seriesModel.getBackdropPath() != null) {

                if (seriesModel.getBackdropPath().toString().length() > 3) {
                    finalBackdrop = seriesModel.getBackdropPath().get(0);

                } else {
                    finalBackdrop = seriesModel.getCover();
                }
            } else {

                finalBackdrop = seriesModel.getCover();
            }

            // Cover and backdrop are loaded as drawables with a 500 ms cross-fade. The backdrop is
            // loaded a third time below as a bitmap so its colours can be sampled.
            GlideApp.with(mContext)
                    .load(seriesModel.getCover())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .transition(withCrossFade(500))
                    .into(coverSmall);
            GlideApp.with(mContext)
                    .load(finalBackdrop)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .transition(withCrossFade(500))
                    .into(coverBig);
            GlideApp
                    .with(mContext).asBitmap()
                    .load(finalBackdrop)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Tint the title with the accent color taken from the backdrop
                            VibrantUtils.setDetailsTextMovie(resource, ContextCompat.getColor(mContext, R.color.v3_accent));
                            // Reads the accent colour after setDetailsTextMovie has been given
                            // this bitmap, and applies it to every state of the title through a
                            // single-colour state list.
                            list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                            lblMovieTitle.setTextColor(list);
                        }
                    });
        } catch (NumberFormatException ex) {
        }


        btnAddFavorite = (Button) findViewById(R.id.btnFavoritess);
        btnAddFavorite.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
        btnAddFavorite.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
        // A focus change restyles the button. checkIfIsOnFavorites then sets the add or remove
        // icon and label that match the database and the current focus, so the icon set just above
        // is overwritten whenever that lookup succeeds.
        btnAddFavorite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btnAddFavorite.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                    btnAddFavorite.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    btnAddFavorite.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_focus, 0, 0, 0);
                    checkIfIsOnFavorites();
                } else {
                    btnAddFavorite.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                    btnAddFavorite.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                    btnAddFavorite.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_default, 0, 0, 0);
                    checkIfIsOnFavorites();
                }
            }
        });
        // A click re-reads the favorites table first, so the toggle acts on the stored state: a
        // saved series is deleted, otherwise a new row is inserted.
        btnAddFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkIfIsOnFavorites();
                if (showIsOnFavorite) {
                    deleteShow();
                } else {
                    insertShow();
                }
            }
        });
        btnWatchTrailer = (Button) findViewById(R.id.btnTrailers);
        btnWatchTrailer.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
        btnWatchTrailer.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
        // INVISIBLE rather than GONE keeps the button's space in the layout. The button is shown
        // further down only when the series has a non-empty trailer value.
        btnWatchTrailer.setVisibility(View.INVISIBLE);
        btnWatchTrailer.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_trailer_selected, 0, 0, 0);
        btnWatchTrailer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
            public void onClick(View view) {
                showTrailerWindow();
            }
        });

        recyclerSeason = (RecyclerView) findViewById(R.id.recyclerSeasons);
        // Seasons sit in a single horizontal row (span 1) with spacing 10; episodes use a vertical
        // leanback grid with spacing 15.
        recyclerSeason.addItemDecoration(new EqualSpacingItemDecoration(10, EqualSpacingItemDecoration.HORIZONTAL));
        seasonLayoutManager = new SnappyGridLayoutManager(mContext, 1, LinearLayoutManager.HORIZONTAL, false);
        recyclerSeason.setLayoutManager(seasonLayoutManager);
        episodeGrids = (VerticalGridView) findViewById(R.id.episodeGrids);
        episodeGrids.addItemDecoration(new EqualSpacingItemDecoration(15, EqualSpacingItemDecoration.VERTICAL));
        if (!TextUtils.isEmpty(seriesModel.getYoutubeTrailer())) {
            btnWatchTrailer.setVisibility(View.VISIBLE);
        }

        // checkLastInsert must run before loadSeasons. The seasons response reads
        // selectedSeasonPos to choose which season's episodes to fetch, and the episode response
        // reads selectedEpisodePos to highlight and scroll to the saved episode.
        try {
            checkLastInsert();
            loadSeasons(seriesId);

        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Held in a field so the dialog instance outlives the method; a new one is created on every
     * click.
     */
    private TrailerSeriesFragment trailerSeriesFragment;

    /**
     * Builds a TrailerModel from the series and shows it as a dialog fragment. If filling the
     * model throws, for example on a null release date, plot, cast or director, the exception is
     * printed and no dialog appears.
     */
    private void showTrailerWindow() {

        try {
            trailerSeriesFragment = new TrailerSeriesFragment();
            TrailerModel trailerModel = new TrailerModel();
            trailerModel.setMovieName(seriesModel.getName().toUpperCase());
            trailerModel.setMoviePoster(seriesModel.getCover());
            trailerModel.setYoutbeSource(seriesModel.getYoutubeTrailer());
            trailerModel.setImdbId("");
            // The duration slot carries the series id as text, so id 512 becomes the string 512.
            trailerModel.setMovieDuration("" + seriesModel.getSeriesId());

            if (seriesModel.getGenre() == null) {
                trailerModel.setMovieGenre("no information");
            } else {
                // Slashes in the genre become spaces, so Drama/Crime reads Drama Crime; a null
                // genre gets placeholder text instead.
                trailerModel.setMovieGenre(seriesModel.getGenre().replace("/", " "));
            }

            if (seriesModel.getRating() == null) {
                trailerModel.setRatings("0.0");
            } else {
                // A rating of 7.5 is shown as 7.5/10; a missing rating is shown as 0.0 with no
                // suffix.
                trailerModel.setRatings(String.format("%s/10", seriesModel.getRating()));
            }

            // The year is the first four characters of the release date, so 2015-03-01 gives 2015;
            // a date shorter than four characters gets a fixed fallback year.
            if (seriesModel.getReleaseDate().length() < 4) {
                trailerModel.setMovieYear("2012");
            } else {
                trailerModel.setMovieYear(seriesModel.getReleaseDate().substring(0, 4));
            }

            if (seriesModel.getPlot().isEmpty()) {
                trailerModel.setMovieDescription("no information");
            } else {
                trailerModel.setMovieDescription(seriesModel.getPlot());
            }

            // Cast and director always get a leading " : " separator, followed by the value or by
            // placeholder text when the value is empty.
            if (seriesModel.getCast().isEmpty()) {
                trailerModel.setCast(String.format(" : %s", "no information"));
            } else {
                trailerModel.setCast(String.format(" : %s", seriesModel.getCast()));
            }

            if (seriesModel.getDirector().isEmpty()) {
                trailerModel.setDirector(String.format(" : %s", "no information"));
            } else {
                trailerModel.setDirector(String.format(" : %s", seriesModel.getDirector()));
            }

            // Uses the same backdrop rule as onCreate; note that it also rewrites the shared
            // finalBackdrop field that favorites and the player read later.
            if (seriesModel.getBackdropPath() != null) {

                if (seriesModel.getBackdropPath().toString().length() > 3) {
                    finalBackdrop = seriesModel.getBackdropPath().get(0);

                } else {
                    finalBackdrop = seriesModel.getCover();
                }
            } else {

                finalBackdrop = seriesModel.getCover();
            }

            trailerModel.setMovieBackdrop(finalBackdrop);
            trailerSeriesFragment.setTrailers(trailerModel);
            // getFragmentManager is the platform fragment API that matches this plain Activity.
            FragmentManager fm = getFragmentManager();
            trailerSeriesFragment.show(fm, "MovieTrailerPreview");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the season list for a series. On success it installs the season adapter and starts
     * the episode load for the saved or first season. An error or an empty result only shows a
     * toast and leaves the episode grid untouched.
     */
    private void loadSeasons(final Integer seriesId) {


        try {
            // All requests from this screen share one tag, so cancelling it drops any pending
            // season or episode request before a new one is queued. The queue is created once and
            // reused until onDestroy stops it.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }

            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(getApplicationContext());
            }

            String server_API = AppEndpoint.serverApi;
            // The query string is built by hand: user name and password are URI-encoded, while the
            // server address and ids are appended as they are. For series 42 the string ends in
            // serId=42.
            String serverAddress = "serverAddress=" + appPreferences.getEndpointXstreamHttps();
            String username = "&user=" + Uri.encode(appPreferences.getXusername());
            String password = "&pass=" + Uri.encode(appPreferences.getXpassword());
            String serId = "&serId=" + seriesId;


            StringRequest stringRequest = new StringRequest(Request.Method.GET, server_API + "api/tiz/ser/season?" + serverAddress + username + password + serId,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Gson gson = new GsonBuilder().create();
                            TypeToken<List<SeasonsModel>> token = new TypeToken<List<SeasonsModel>>() {
                            };
                            // Gson maps the JSON array to a list of SeasonsModel; a null or empty
                            // result goes to the toast branch.
                            seasonsModel = gson.fromJson(response, token.getType());
                            if (seasonsModel != null && seasonsModel.size() > 0) {
                                seasonMenuAdapter = new SeasonMenuAdapter(seasonsModel, mContext, recyclerSeason);
                                recyclerSeason.setAdapter(seasonMenuAdapter);

                                // A positive selectedSeasonPos serves both as the scroll index and
                                // as the season id sent to the server, while 0 requests season 1.
                                // With a saved value of 3, the row scrolls to index 3 and the
                                // episodes of season 3 are fetched.
                                if (selectedSeasonPos > 0) {
                                    recyclerSeason.scrollToPosition(selectedSeasonPos);
                                    loadEpisodeGrid(seriesModel.getSeriesId(), selectedSeasonPos);
                                } else {
                                    loadEpisodeGrid(seriesModel.getSeriesId(), 1);
                                }
                                seasonMenuAdapter.notifyDataSetChanged();

                            } else {
                                Toast.makeText(mContext, "NO  SEASONS FOUND .CONTACT YOUR PROVIDER.", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(mContext, "SOMETHING WENT WRONG  ON OUR END.", Toast.LENGTH_SHORT).show();


                }
            });
            stringRequest.setTag(TAG);

            // Each attempt waits up to 20 000 ms, using Volley's default retry count and backoff
            // multiplier.
            int socketTimeout = 20000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(policy);
            mRequestQueue.add(stringRequest);
        } catch (Exception e) {


            Toast.makeText(mContext, "SOMETHING WENT WRONG  ON OUR END.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Fetches the episodes of one season and replaces the episode grid's adapter. Cancelling by
     * tag first means a quick switch from season 2 to season 3 drops the season 2 call, so its
     * late answer cannot overwrite the grid.
     */
    public void loadEpisodeGrid(final int seriesId, int seasonId) {
        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }

            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(getApplicationContext());
            }

            String server_API = AppEndpoint.serverApi;
            String serverAddress = "serverAddress=" + appPreferences.getEndpointXstreamHttps();
            String username = "&user=" + Uri.encode(appPreferences.getXusername());
            String password = "&pass=" + Uri.encode(appPreferences.getXpassword());
            String serId = "&serId=" + seriesId;
            // The season id is whatever the caller passes: a season number from onSelectSeason, or
            // selectedSeasonPos or 1 from loadSeasons.
            String seasonno = "&seasonId=" + seasonId;


            StringRequest stringRequest = new StringRequest(Request.Method.GET, server_API + "api/tiz/ser/episode?" + serverAddress + username + password + serId + seasonno,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Gson gson = new GsonBuilder().create();
                            TypeToken<List<EpisodesModel>> token = new TypeToken<List<EpisodesModel>>() {
                            };
                            episodeModels = gson.fromJson(response, token.getType());
                            // A null or empty result leaves the previous grid and adapter in place
                            // with no message; only a network error shows a toast.
                            if (episodeModels != null && episodeModels.size() > 0) {
                                episodeSeasonAdapter = new EpisodeSeasonAdapter(episodeModels, mContext, recyclerEpisode);
                                episodeGrids.setAdapter(episodeSeasonAdapter);
                                // The saved episode index is applied after the adapter is
                                // attached, and the grid then scrolls to it. After a season pick
                                // the index is 0, so the first episode is highlighted.
                                episodeSeasonAdapter.setSelectedPosition(selectedEpisodePos);

                                episodeSeasonAdapter.notifyDataSetChanged();
                                episodeGrids.smoothScrollToPosition(selectedEpisodePos);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(mContext, "NO  EPISODE FOUND .CONTACT YOUR PROVIDER", Toast.LENGTH_SHORT).show();


                }
            });
            stringRequest.setTag(TAG);

            int socketTimeout = 20000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(policy);
            mRequestQueue.add(stringRequest);
        } catch (Exception e) {


            Toast.makeText(mContext, "SOMETHING WENT WRONG  ON OUR END.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Restores the two resume positions from the first watched row for this series; seasonId and
     * episodeId are not restored. A database error is only logged, leaving the positions
     * unchanged.
     */
    private void checkLastInsert() {
        try {
            if (FlexIptvApp.getInstance().getDatabase().seriesWatchedDao().getLastWatched(seriesModel.getSeriesId()).size() > 0) {
                this.seriesWatched = FlexIptvApp.getInstance().getDatabase().seriesWatchedDao().getLastWatched(seriesModel.getSeriesId());
                selectedEpisodePos = seriesWatched.get(0).getEpisodePosition();
                selectedSeasonPos = seriesWatched.get(0).getSeasonPosition();


            }

        } catch (Exception e) {

            Log.i(TAG, "ERROR  CHECK LAST ITEMS" + e.getMessage());
        }
    }

    /**
     * Upserts the watched row for this series: an existing row is updated in place, otherwise a
     * new row is created with the same five values. onSelectEpisode calls it before the player
     * starts, so the positions written here are the ones checkLastInsert restores on the next
     * visit.
     */
    public void insertLastItems() {
        try {


            if (FlexIptvApp.getInstance().getDatabase().seriesWatchedDao().getLastWatched(seriesModel.getSeriesId()).size() > 0) {
                FlexIptvApp.getInstance().getDatabase().seriesWatchedDao().updateLastWatched(seasonId, episodeId, selectedSeasonPos, selectedEpisodePos, seriesId);
            } else {
                SeriesWatched seriesWatched = new SeriesWatched();
                seriesWatched.setSeriesId(seriesId);
                seriesWatched.setSeriesSeason(seasonId);
                seriesWatched.setSeriesEpisode(episodeId);
                seriesWatched.setEpisodePosition(selectedEpisodePos);
                seriesWatched.setSeasonPosition(selectedSeasonPos);
                FlexIptvApp.getInstance().getDatabase().seriesWatchedDao().insertLastWatched(seriesWatched);

            }
        } catch (Exception ex) {

            Log.i(TAG, String.format("ERROR INSERT LAST  WATCHED EPISODE %s", ex.getMessage()));


        }
    }

    /**
     * Queries the favorites table and brings the flag, icon and label in line with it, choosing
     * the focused or unfocused icon from the button's current focus. On a database error the flag
     * and button keep their previous state.
     */
    private void checkIfIsOnFavorites() {

        try {
            if (FlexIptvApp.getInstance().getDatabase().favoriteShowDao().getFavoriteShow(seriesModel.getSeriesId()).size() > 0) {

                showIsOnFavorite = true;
                if (btnAddFavorite.isFocused()) {
                    btnAddFavorite.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_focus, 0, 0, 0);
                } else {
                    btnAddFavorite.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_default, 0, 0, 0);
                }
                btnAddFavorite.setText(R.string.RemoveFavorites);
            } else {

                showIsOnFavorite = false;
                if (btnAddFavorite.isFocused()) {
                    btnAddFavorite.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_focus, 0, 0, 0);
                } else {
                    btnAddFavorite.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_default, 0, 0, 0);
                }
                btnAddFavorite.setText(R.string.AddTo);
            }


        } catch (Exception ex) {
            Log.i(TAG, ",TV SHOW DETAILS CHECK IF IS ON FAVORITE " + ex.getMessage());
        }
    }

    /**
     * Saves the series as a favorite from the current model. seasonNum and tmdbId are stored as 0,
     * and both the big cover and backdrop columns take finalBackdrop.
     */
    private void insertShow() {
        try {
            FavoriteShow show = new FavoriteShow();
            show.seriesId = seriesModel.getSeriesId();
            show.title = seriesModel.getName();
            show.seasonNum = 0;
            show.catId = catId;
            show.cover = seriesModel.getCover();
            show.coverBig = finalBackdrop;
            show.genre = seriesModel.getGenre();
            show.plot = seriesModel.getPlot();
            show.cast = seriesModel.getCast();
            show.rating = 0;
            // The rating is stored rounded to an integer: 7.6 becomes 8 and 7.4 becomes 7, while a
            // missing or non-numeric rating keeps 0.
            try {
                show.rating = Math.round(Float.parseFloat(seriesModel.getRating()));
            } catch (NumberFormatException | NullPointerException ignored) {
            }
            show.director = seriesModel.getDirector();
            show.releaseDate = seriesModel.getReleaseDate();
            show.tmdbId = 0;
            show.backdropPath = finalBackdrop;
            show.youtubeTrailer = seriesModel.getYoutubeTrailer();
            FlexIptvApp.getInstance().getDatabase().favoriteShowDao().insertFavoriteShow(show);
            // The button switches to the remove state only after the insert returns; if the insert
            // throws, only the log line runs and the button is unchanged.
            if (btnAddFavorite.isFocused()) {
                btnAddFavorite.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_focus, 0, 0, 0);
            } else {
                btnAddFavorite.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_default, 0, 0, 0);
            }
            showIsOnFavorite = true;
            btnAddFavorite.setText(R.string.RemoveFavorites);
            btnAddFavorite.refreshDrawableState();
        } catch (Exception ex) {

            Log.i(TAG, "ERROR INSERT SHOW ON FAVORITE " + ex.getMessage());
        }

    }

    /**
     * Deletes the favorite row by series id and switches the button to the add state. A failure is
     * swallowed without a log and leaves the button as it was.
     */
    private void deleteShow() {
        try {

            FlexIptvApp.getInstance().getDatabase().favoriteShowDao().deleteFavoriteShow(seriesModel.getSeriesId());
            if (btnAddFavorite.isFocused()) {
                btnAddFavorite.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_focus, 0, 0, 0);
            } else {
                btnAddFavorite.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_default, 0, 0, 0);
            }
            showIsOnFavorite = false;
            btnAddFavorite.refreshDrawableState();
            btnAddFavorite.setText(R.string.AddTo);


        } catch (Exception ex) {

        }

    }

    /**
     * Any new-notification event posted while this screen is started opens the notification
     * dialog; the event's contents are not read.
     */
    @Subscribe
    public void onMessageComing(NotificationNewEvent events) {
        try {
            NotificationDialog notificationDialog = new NotificationDialog();
            FragmentManager fm = getFragmentManager();
            notificationDialog.show(fm, "NotificationDialog");

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * A season pick stores the season number as both seasonId and selectedSeasonPos, resets the
     * episode index to 0 and reloads the grid for that season.
     */
    @Subscribe
    public void onSelectSeason(SeasonSelectedEvent events) {
        try {
            seasonId = events.seasonsModel.getSeasonNumber();
            seasonId = events.seasonsModel.getSeasonNumber();
            selectedSeasonPos = events.seasonsModel.getSeasonNumber();
            selectedEpisodePos = 0;
            loadEpisodeGrid(seriesModel.getSeriesId(), events.seasonsModel.getSeasonNumber());


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Focusing a season previews it. Its overview replaces the plot only when longer than five
     * characters, so a short or empty overview leaves the current text; its cover goes into the
     * small image.
     */
    @Subscribe
    public void onFocusSeason(SeasonFocusEvent events) {
        try {
            if (events.seasonsModel.getOverview().length() > 5) {
                lblMoviePlot.setText(events.seasonsModel.getOverview());
            }

            GlideApp.with(mContext)
                    .load(events.seasonsModel.getCover())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .transition(withCrossFade(500))
                    .into(coverSmall);
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Handles an episode pick in order: it records the episode and its position, builds the list
     * handed to the player, saves the resume row and then starts playback.
     */
    @Subscribe
    public void onSelectEpisode(EpisodeSelectedEvent events) {

        episodeModel = events.episodeModel;
        selectedEpisodePos = events.selectedPosition;
        episodeId = Integer.parseInt(events.episodeModel.getId());
        // Trims the player list by position. Index 120 of 200 episodes gives indices 120 to 199
        // (80 items); index 10 of 200 gives indices 10 to 149, dropping the last 50. With an index
        // up to 100 and at most 150 episodes, the whole list is passed, which relies on Gson
        // having produced an ArrayList. In the trimmed cases the chosen episode sits at index 0;
        // in the full case it sits at selectedEpisodePos.
        if (selectedEpisodePos > 100) {
            selectedEpisodeModels = new ArrayList<>(episodeModels.subList(selectedEpisodePos, episodeModels.size()));
        } else {
            if (episodeModels.size() > 150) {
                selectedEpisodeModels = new ArrayList<>(episodeModels.subList(selectedEpisodePos, episodeModels.size() - 50));

            } else {
                selectedEpisodeModels = (ArrayList<EpisodesModel>) episodeModels;
            }

        }

        // The resume row is written before startActivity, so coming back to this series restores
        // this season and episode.
        insertLastItems();
        redirectToPlayer();
    }

    /**
     * Passes the backdrop, both positions, the chosen episode, the series and the trimmed episode
     * list to the player. The list goes in as a Serializable extra, which ArrayList satisfies.
     */
    private void redirectToPlayer() {
        try {
            Intent i = new Intent(mContext, NavSeriesPlayer.class);
            Bundle bundleTrending = new Bundle();
            bundleTrending.putString("posterSeries", finalBackdrop);
            bundleTrending.putInt("episodePosition", selectedEpisodePos);
            bundleTrending.putInt("seasonPosition", selectedSeasonPos);
            bundleTrending.putSerializable("episode", episodeModel);
            bundleTrending.putSerializable("series", seriesModel);
            i.putExtra("episodeList", selectedEpisodeModels);
            i.putExtras(bundleTrending);
            startActivity(i);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * EventBus registration follows the started state, so adapter events are delivered only while
     * this screen is visible. onStop unregisters, so the next onStart can register again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Stops the request queue after cancelling its tagged requests. The EventBus unregister is
     * guarded by isRegistered, so it has no effect after onStop has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            mRequestQueue.stop();
        }
        System.gc();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * super.onBackPressed finishes this activity first; the screen named by navigationBack is then
     * relaunched as a new, cleared task. A null navigationBack throws inside the try, so only the
     * finish happens.
     */
    @Override
    public void onBackPressed() {

        try {

            super.onBackPressed();

            if (navigationBack.equals("NavSeriesScreen")) {
                Intent i = new Intent(this, NavSeriesScreen.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }

            if (navigationBack.equals("NavSeriesSearchScreen")) {
                Intent i = new Intent(this, NavSeriesSearchScreen.class);
                Bundle bundleTrending = new Bundle();
                bundleTrending.putSerializable("series", seriesModel);
                bundleTrending.putString("navigationBack", "NavSeriesSearchScreen");
                bundleTrending.putString("searchWord", searchWord);
                bundleTrending.putString("searchType", searchType);
                // The search screen gets back its search word and type plus the category id parsed
                // from the series; a non-numeric category id stops the relaunch inside the try.
                bundleTrending.putInt("catId", Integer.parseInt(seriesModel.getCategoryId()));
                i.putExtras(bundleTrending);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }

        } catch (Exception ignored) {

            ignored.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On Mi devices D-pad left moves focus back to the season list
        if (Build.MODEL.startsWith("MI") || Build.MODEL.startsWith("Mi")) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                recyclerSeason.requestFocus();
            }
        }
        // On any device the Menu key moves focus back to the season row, and the key is still
        // passed on to the default handler.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            recyclerSeason.requestFocus();
        }
        return super.onKeyDown(keyCode, event);
    }


}

/*
 * Shows the details of one movie, passed in the intent extras under "movie" as a MovieHomeModel,
 * and plays that movie in an ExoPlayer view on the same screen. onCreate fills the labels and
 * wires the buttons. Play and Play-from-start call loadMovies, which builds the data-source
 * factories and a URI from the stored movie endpoint plus the IMDb id; initializePlayer then
 * creates the player once and queues a single MediaItem with optional English and Persian SubRip
 * tracks. Player state callbacks switch between the info panel and the video through hideMovieInfo
 * and showMovieInfo. The resume position is stored per movie id through AppUtils: it is read in
 * onCreate, written in onPause, and set to zero at the end of playback or by Play from start.
 * Favorites are read, inserted and deleted by the numeric part of the IMDb id.
 */
package com.teltenor.home;

import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.custom.BackgroundImageUtils;
import com.teltenor.custom.CustomUserAgent;
import com.teltenor.custom.LocaleHelper;
import com.teltenor.custom.VibrantUtils;
import com.teltenor.database.dao.FavoriteMovies;
import com.teltenor.home.fragment.TrackSelectorDialog;
import com.teltenor.home.model.MovieHomeModel;
import com.teltenor.module.GlideApp;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.reports.ReportMovieFragment;
import com.teltenor.trailer.TrailerFragmentPreview;
import com.teltenor.trailer.model.TrailerModel;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Detail-and-player activity. Most view fields are assigned in onCreate, and the player fields are
 * assigned lazily by loadMovies and initializePlayer.
 */
public class NavPopcornHomePlayer extends AppCompatActivity {

    public TextView lblMovieTitles;
    public TextView lblGenre;
    public TextView lblYear;
    public TextView lblRates;
    public TextView lblDuration;
    public TextView lblMoviePlot;
    public TextView lblMovieError;
    public MovieHomeModel movieModel;
    public TextView lblMovIds;
    public String backScreen = "";
    public Button btnPlay;
    public Button btnWatchTrailer;
    public Button btnPlayFromStart;
    public Button btnAddToMyList;
    public Button btnSendReport;
    public TextView lblCast;
    public TextView lblDirector;
    public TextView lblImdb;
    private Drawable mBackgroundWithPreview;
    private AppPreferences appPreferences;
    private View mMainFrame;
    private ImageView posterMovies;
    private ProgressBar progressBar;
    private ImageView btnBack;
    private Context mContext;
    /**
     * Intent extras kept from onCreate. initializePlayer later reads the optional "resume" flag
     * from them.
     */
    private Bundle extras;
    public Integer catId;
    public TextView playerMovieTitle;
    private DataSource.Factory dataSourceFactory;
    private final boolean playWhenReady = true;
    private PlayerView simpleExoPlayerView;
    private TrailerFragmentPreview trailerFragmentPreview;
    /**
     * Reused for every load. initializePlayer clears it and adds the one item it has just built.
     */
    public List<MediaItem> mediaItems = new ArrayList<>();
    private ReportMovieFragment reportMovieFragment;
    public WindowManager windowManager;
    public ImageButton btnOptions;
    /**
     * Stored play time in milliseconds for this movie id, read once in onCreate. initializePlayer
     * seeks to it when the intent asks to resume, and Play from start and the end of playback set
     * it back to zero.
     */
    private long millis;
    public ImageButton btnExoReport;
    public ImageButton btnAspectRatio;
    /**
     * Last MediaItem builder chosen by initializePlayer from the subtitle fields. Each call
     * replaces it.
     */
    public MediaItem.Builder builder;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * Track groups already handled by onTracksChanged. It is compared by reference, so the support
     * checks run once for each new TrackGroupArray. It is reset to null when a new track selector
     * is made.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    /**
     * Set true when a track dialog opens and false by that dialog's dismiss listener. While it is
     * true, the options button and the menu key do not open a second dialog.
     */
    private boolean isShowingTrackSelectionDialog;
    private DefaultHttpDataSourceFactory httpDataSourceFactory;
    private SubtitleView subtitleView;
    private String subtitlePath;
    private ColorStateList list;
    private String searchWord;
    private String searchType;
    private String navigationBack;
    private DefaultTimeBar defaultTimeBar;
    /**
     * Position in milliseconds last used for the resume seek, rounded down to an int.
     */
    private int mPosition = 0;
    /**
     * Becomes 1 when playback reaches STATE_ENDED. After that onPause stores zero instead of the
     * player position, so the next visit starts from the beginning.
     */
    private int endMovie = 0;
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Cached result of the last favorites lookup. The add/remove button reads it to decide whether
     * to delete or insert.
     */
    private Boolean movieIsOnFavorite = false;
    /**
     * Wraps one subtitle URI in an immutable single-element list and marks it with the default
     * selection flag, so the player picks that track unless the user chooses another.
     */
    private static List<MediaItem.Subtitle> createSubtitle(String subtitlePath,String types,String language) {
        return Collections.singletonList(
                new MediaItem.Subtitle(
                        Uri.parse(subtitlePath),
                        types,
                        language,
                        C.SELECTION_FLAG_DEFAULT));
    }
    /**
     * Set true only when onCreate reaches the end of its setup without leaving early.
     */
    private boolean findSubtitle=false;



    /**
     * Builds the whole screen from the movie model: labels, player controls, button focus styling
     * and listeners, backdrop images, and the preview background. It ends by reading the resume
     * time and the favorite state. The player itself is not created here; that waits for a Play
     * press.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same slide-in and slide-out pair that finish applies, so entering and leaving
        // look alike.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Keeps the display awake while this window is shown, so it stays on during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_popcorn_home_player);
        appPreferences = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();
        // Only NumberFormatException is caught here. A non-numeric runtime is handled where it is
        // parsed, so the button listeners and the EventBus registration still run.
        try {
            lblMovieError = (TextView) findViewById(R.id.lblMovieError);
            // Hidden at start; onPlayerError reveals it with the error text.
            lblMovieError.setVisibility(View.INVISIBLE);
            btnBack = (ImageView) findViewById(R.id.btnBack);
            btnBack.setVisibility(View.INVISIBLE);
            lblMovieTitles = (TextView) findViewById(R.id.lblMovieTitle);
            lblGenre = (TextView) findViewById(R.id.lblGenre);
            lblRates = (TextView) findViewById(R.id.lblRates);
            lblDuration = (TextView) findViewById(R.id.lblDuration);
            lblYear = (TextView) findViewById(R.id.lblCcv2);
            lblMoviePlot = (TextView) findViewById(R.id.lblMoviePlot);
            lblImdb = (TextView) findViewById(R.id.lblImdb);
            mMainFrame = findViewById(R.id.frameMask);
            posterMovies = (ImageView) findViewById(R.id.backdropImage);

            extras = getIntent().getExtras();
            // Without extras there is no movie to show, so the activity closes and the rest of the
            // setup is skipped.
            if (extras == null) {
                finish();
                return;
            }
            movieModel = (MovieHomeModel) extras.getSerializable("movie");


            // Titles shorter than 20 characters are spread out by 0.2 em of letter spacing. Longer
            // titles keep the default spacing and scroll as a marquee.
            if (movieModel.getTitle().length() < 20) {
                lblMovieTitles.setLetterSpacing(0.2f);
            }


            lblMovieTitles.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            lblMovieTitles.setText(movieModel.getTitle().toUpperCase());
            lblMovieTitles.setSingleLine();
            // A repeat limit of -1 makes the marquee repeat without end. The marquee only runs
            // while the view is selected, hence setSelected(true).
            lblMovieTitles.setMarqueeRepeatLimit(-1);
            lblMovieTitles.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieTitles.setSelected(true);


            if (movieModel.getGenres() == null) {
                lblGenre.setText("no information");
            } else {
                // Commas become spaces, e.g. "Drama,Crime" shows as "Drama Crime".
                lblGenre.setText(movieModel.getGenres().replace(",", " "));

                lblGenre.setSingleLine();
                lblGenre.setMarqueeRepeatLimit(-1);
                lblGenre.setSelected(true);
                lblGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }


            if (movieModel.getRuntime().length() > 0) {

                try {
                    // Runtime is held in minutes and converted to seconds before formatting, e.g.
                    // "95" gives 95 * 60 = 5700. A non-numeric value falls back to the
                    // zero-duration text.
                    lblDuration.setText(AppUtils.timeConversion(Integer.parseInt(movieModel.getRuntime()) * 60));
                } catch (NumberFormatException e) {
                    lblDuration.setText("0h00min");
                }
            } else {
                lblDuration.setText("0h00min");
            }
            // Only the first four characters of the year are shown, e.g. "2019-05-31" shows "2019".
            lblYear.setText(movieModel.getYear().length() >= 4 ? movieModel.getYear().substring(0, 4) : movieModel.getYear());
            // intValue truncates, so a rating shows only when its whole part is at least 2. For
            // example, 7.4 shows "7.4/10", while 1.9 (intValue 1) shows "0.0".
            if (movieModel.getPercentage().intValue() > 1) {


                lblRates.setText(String.format("%s/10", movieModel.getPercentage() + ""));
            } else {
                lblRates.setText("0.0");
            }

            // The synopsis is shown as it is, whatever its value.
            if (movieModel.getSynopsys().equals("no information") || movieModel.getSynopsys().isEmpty()) {
                lblMoviePlot.setText(movieModel.getSynopsys());
            } else {
                lblMoviePlot.setText(movieModel.getSynopsys());
            }


            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            progressBar.setVisibility(View.INVISIBLE);

            // The play time is looked up by the internal movie id, not by the IMDb id, and the
            // same key is used by every later read and write in this class.
            this.millis = AppUtils.getMoviePlayTime(String.valueOf(movieModel.getId()),this);
            this.simpleExoPlayerView = (PlayerView) findViewById(R.id.player_view);
            // Starts in FIT mode. initializePlayer sets FILL and then FIT again, and the ratio
            // button toggles between the two.
            this.simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            // These controls belong to the controller layout inside the PlayerView, so they are
            // looked up through that view rather than the activity.
            this.btnOptions = (ImageButton) this.simpleExoPlayerView.findViewById(R.id.btnOptions);
            btnOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog opens only when none is showing and the track selector has
                    // something to list. The lambda clears the flag on dismiss so the next press
                    // can open it again.
                    if (!isShowingTrackSelectionDialog
                            && TrackSelectorDialog.willHaveContent(trackSelector)) {
                        TrackSelectorDialog trackSelectionDialog =
                                TrackSelectorDialog.createForTrackSelector(
                                        trackSelector,
                                        (dismissedDialog) -> isShowingTrackSelectionDialog = false);
                        isShowingTrackSelectionDialog = true;
                        trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
                    }
                }
            });

            this.btnExoReport = (ImageButton) this.simpleExoPlayerView.findViewById(R.id.btnReports);
            btnExoReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReports();
                }
            });

            this.btnAspectRatio = (ImageButton) this.simpleExoPlayerView.findViewById(R.id.btnRatio);
            btnAspectRatio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Toggles between FIT and FILL. Any other current mode also falls through to
                    // FIT.
                    if (simpleExoPlayerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    } else {
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    }


                }
            });

            this.playerMovieTitle = (TextView) this.simpleExoPlayerView.findViewById(R.id.playerMovieTitle);
            playerMovieTitle.setSingleLine();
            playerMovieTitle.setSelected(true);
            playerMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            this.defaultTimeBar = (DefaultTimeBar) this.simpleExoPlayerView.findViewById(R.id.exo_progress);
            // The played part and the scrubber share one color, and the unplayed part uses a
            // second color.
            this.defaultTimeBar.setPlayedColor(Color.parseColor("#b30006"));
            this.defaultTimeBar.setUnplayedColor(Color.parseColor("#d9d9d9"));
            this.defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));

            this.defaultTimeBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // Both branches set the same scrubber color, so focus does not change how the
                    // scrubber looks.
                    if (hasFocus) {

                        defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
                    } else {

                        defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
                    }
                }
            });

            this.subtitleView = (SubtitleView) findViewById(R.id.exo_subtitles);
            this.subtitleView.setVisibility(View.VISIBLE);
            // Subtitles are white text on a semi-transparent black background with a fully
            // transparent window, in a bold version of the app's light typeface.
            this.subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor("#FFFFFF"),
                    Color.parseColor("#66000000"), Color.parseColor("#00000000"),
                    CaptionStyleCompat.EDGE_TYPE_NONE, CaptionStyleCompat.EDGE_TYPE_NONE,
                    Typeface.create(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD)));


            this.playerMovieTitle.setText(movieModel.getTitle().toUpperCase());


            // The play button's layout id is btnMovieRequest. Its focus listener swaps color,
            // weight and icon between the idle and focused looks.
            this.btnPlay = (Button) findViewById(R.id.btnMovieRequest);
            btnPlay.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play, 0, 0, 0);
            btnPlay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {


                    if (hasFocus) {
                        btnPlay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_hover_black, 0, 0, 0);
                    } else {
                        btnPlay.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                        btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play, 0, 0, 0);
                        btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                    }
                }
            });

            btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Plays the IMDb id with the .mp4 extension. The position it starts at
                        // comes from millis through the "resume" extra in initializePlayer.
                        loadMovies(String.valueOf(movieModel.getImdbId()),".mp4",false,false);
                }
            });


            btnWatchTrailer = (Button) findViewById(R.id.btnWatchTrailer);
            btnWatchTrailer.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnWatchTrailer.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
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


            btnPlayFromStart = (Button) findViewById(R.id.btnPlayFromStart);
            btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
            btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_from_start, 0, 0, 0);
            btnPlayFromStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {


                    if (hasFocus) {
                        btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_from_start_black, 0, 0, 0);

                    } else {
                        btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                        btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                        btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_from_start, 0, 0, 0);
                    }
                }
            });


            btnPlayFromStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the stored time and both in-memory positions before loading, so a
                    // resume seek in initializePlayer goes to position 0.
                    AppUtils.setMoviePlayTime(String.valueOf(movieModel.getId()),0,getApplicationContext());
                    millis=0;
                    mPosition=0;
                    loadMovies(String.valueOf(movieModel.getImdbId()),".mp4",false,false);
                }
            });

            btnAddToMyList = (Button) findViewById(R.id.btnAddToList);
            btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnAddToMyList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {
                        btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        // The icon depends on whether the button has focus, so each focus change
                        // re-runs the lookup, which picks the focused or default icon.
                        checkIfIsOnFavorites();
                    } else {
                        btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                        btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                        checkIfIsOnFavorites();
                    }

                }
            });
            btnAddToMyList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The lookup runs again right before toggling, so the choice between delete
                    // and insert follows the current database state and not a stale flag.
                    checkIfIsOnFavorites();

                    if (movieIsOnFavorite) {
                        deleteMovie();
                    } else {
                        insertMovie();
                    }
                }
            });

           // The trailer button shows only when the trailer string is longer than 10 characters;
           // shorter or empty values keep it hidden.
           if (movieModel.getTrailer().length() > 10) {
                btnWatchTrailer.setVisibility(View.VISIBLE);
            } else {
                btnWatchTrailer.setVisibility(View.INVISIBLE);
            }

            btnSendReport = (Button) findViewById(R.id.btnSendReport);
            // The report button stays hidden until onPlayerError shows it and moves focus to it.
            btnSendReport.setVisibility(View.INVISIBLE);
            btnSendReport.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnSendReport.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnSendReport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_report_focus, 0, 0, 0);
            btnSendReport.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {
                        btnSendReport.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        btnSendReport.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnSendReport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_report_focus, 0, 0, 0);
                    } else {
                        btnSendReport.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                        btnSendReport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_report_normal, 0, 0, 0);
                        btnSendReport.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                    }

                }
            });
            btnSendReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    sendReports();
                }
            });


            // The backdrop is loaded into the poster view with a 500 ms cross-fade, using Glide's
            // automatic disk caching.
            GlideApp.with(mContext)
                    .load(movieModel.getFanart())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into((ImageView) findViewById(R.id.backdropImage));

            // The same image is loaded again as a Bitmap so VibrantUtils can derive an accent
            // color from it. That color is applied to the title once the bitmap arrives, which
            // happens after onCreate returns.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(movieModel.getFanart())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            VibrantUtils.setDetailsTextMovie(resource, ContextCompat.getColor(mContext, R.color.v3_accent));
                            list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                            lblMovieTitles.setTextColor(list);
                        }

                    });


            // The window size and the display metrics both feed the gradient background. It is
            // built once as a bitmap and set on the mask frame that hideMovieInfo and
            // showMovieInfo toggle.
            final Display display = getWindowManager().getDefaultDisplay();
            final Point windowSize = new Point();
            display.getSize(windowSize);

            int imageWidth = getResources().getDisplayMetrics().widthPixels;
            int imageHeight = getResources().getDisplayMetrics().heightPixels;

            int imageGradientSize = (int) getResources().getDimension(R.dimen.content_image_gradient_size);
            Bitmap bitmap = BackgroundImageUtils.createBackgroundWithPreviewWindow(windowSize.x,
                    windowSize.y, imageWidth, imageHeight, imageGradientSize,
                    ContextCompat.getColor(mContext, R.color.black));

            mBackgroundWithPreview = new BitmapDrawable(mContext.getResources(), bitmap);
            mMainFrame.setBackground(mBackgroundWithPreview);


            // Installs a thread policy that permits every operation on this thread, replacing
            // whatever policy was set before.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // Must run after the play buttons are assigned, since it changes their text and
            // visibility.
            setCorrectResumeTime();

            // Sets the initial favorite flag and the add/remove label and icon before the user
            // interacts.
            checkIfIsOnFavorites();

            // Registered here and again in onStart after a stop, and unregistered in onStop or
            // onDestroy. The isRegistered checks there keep the second unregister from running.
            EventBus.getDefault().register(this);
            findSubtitle=true;

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens the report dialog with the title, the IMDb id, the full media URL (endpoint + IMDb id
     * + ".mp4", the same form loadMovies builds) and the client id. It uses the platform fragment
     * manager. Any exception is printed and the dialog is not shown.
     */
    private void sendReports() {

        try {
            reportMovieFragment = new ReportMovieFragment();

            reportMovieFragment.setReportItems(movieModel.getTitle(), movieModel.getImdbId(),
                    appPreferences.getEndpointStorageMovies() + movieModel.getImdbId() + ".mp4", appPreferences.getClientId());

            FragmentManager fm = getFragmentManager();
            reportMovieFragment.show(fm, "ReportMovieFragment");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the movie fields into a TrailerModel and opens the trailer preview dialog. Cast and
     * director are always "no information". Rating and duration follow the same rules as the
     * labels in onCreate. Any exception, for example from substring on a year shorter than four
     * characters or from parsing a non-numeric runtime, is printed and the dialog is not opened.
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
            trailerModel.setMovieYear(movieModel.getYear().substring(0, 4));

            // Same truncating test as the rating label: 1.9 gives "0.0", while 2.0 and above give
            // "<value>/10".
            if (movieModel.getPercentage().intValue() > 1) {

                trailerModel.setRatings(String.format("%s/10", movieModel.getPercentage()));

            } else {
                trailerModel.setRatings("0.0");

            }

            if (movieModel.getRuntime().length() > 0) {
                trailerModel.setMovieDuration(AppUtils.timeConversion(Integer.parseInt(movieModel.getRuntime()) * 60));
            } else {
                trailerModel.setMovieDuration("0h00min");
            }

            this.trailerFragmentPreview.setTrailers(trailerModel);

            FragmentManager fm = getFragmentManager();
            trailerFragmentPreview.show(fm, "MovieTrailerPreview");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the movie up in the favorites table by the IMDb id without its "tt" prefix, parsed as
     * an Integer (e.g. "tt0111161" gives 111161). It sets movieIsOnFavorite and the button's text
     * and icon from the result. If the id cannot be parsed or the query fails, the exception is
     * swallowed and the flag and button keep their previous state.
     */
    private void checkIfIsOnFavorites() {
        try {

            // Check if a media is on my favorites
            if (FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().getFavoriteMovies(Integer.valueOf(movieModel.getImdbId().replace("tt",""))).size() > 0) {
                // Any row for that key counts as a favorite. The focused or default icon is chosen
                // from the button's current focus.
                this.movieIsOnFavorite = true;
                if (this.btnAddToMyList.isFocused()) {
                    this.btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_focus, 0, 0, 0);
                } else {
                    this.btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_default, 0, 0, 0);
                }
                this.btnAddToMyList.setText(R.string.RemoveFavorites);
            } else {
                this.movieIsOnFavorite = false;
                if (this.btnAddToMyList.isFocused()) {
                    this.btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_focus, 0, 0, 0);
                } else {
                    this.btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_default, 0, 0, 0);
                }
                this.btnAddToMyList.setText(R.string.AddTo);

            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a FavoriteMovies row from the model and inserts it, then switches the button to its
     * remove state. If an exception is thrown, such as from parsing the year or runtime, it is
     * logged, nothing is stored and the button is left unchanged.
     */
    private void insertMovie() {
        try {

            FavoriteMovies favoriteMovie = new FavoriteMovies();
            favoriteMovie.movieId = movieModel.getId();
            favoriteMovie.movieTitle = movieModel.getTitle();
            if(movieModel.getImdbId().isEmpty())
            {
                favoriteMovie.movieImdb ="tt000000";
            }else {
                favoriteMovie.movieImdb = movieModel.getImdbId();
            }

            // movieSource holds the numeric id that checkIfIsOnFavorites queries and deleteMovie
            // removes by, so the three stay in sync.
            favoriteMovie.movieSource = Integer.valueOf(movieModel.getImdbId().replace("tt", ""));
            // Only the first four characters of the year are stored as an int, e.g. "2019-05-31"
            // gives 2019.
            favoriteMovie.movieYear = Integer.parseInt(movieModel.getYear().substring(0, 4));
            favoriteMovie.movieRating = (String.format("%s/10", movieModel.getPercentage()));
            favoriteMovie.extension=".mp4";
            favoriteMovie.subtitle="";
            favoriteMovie.subtitle_en=movieModel.getSubtitle_en();
            favoriteMovie.subtitle_per=movieModel.getSubtitle_per();


            if (movieModel.getRuntime().length() > 0) {
                // Stored as formatted text, the same value the duration label shows.
                favoriteMovie.movieRuntime = AppUtils.timeConversion(Integer.parseInt(movieModel.getRuntime()) * 60);
            } else {
                favoriteMovie.movieRuntime = "0h00min";
            }

            if (movieModel.getGenres() == null) {
                favoriteMovie.movieGenre = "no information";
            } else {
                favoriteMovie.movieGenre = movieModel.getGenres().replace(",", " ");
            }


            if (movieModel.getSynopsys().equals("no information") || movieModel.getSynopsys().isEmpty()) {
                favoriteMovie.movieDescription = movieModel.getSynopsys();
            } else {
                favoriteMovie.movieDescription = movieModel.getSynopsys();
            }

            favoriteMovie.moviePoster = movieModel.getPoster();
            favoriteMovie.movieBack = movieModel.getFanart();

            favoriteMovie.director = "no information";
            favoriteMovie.cast = "no information";
            favoriteMovie.mediaType = 2;

            // The button is switched to its remove state only after the insert returns, so a
            // failed insert leaves it unchanged.
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().insertFavoriteMovie(favoriteMovie);

            if (this.btnAddToMyList.isFocused()) {
                this.btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_focus, 0, 0, 0);
            } else {
                this.btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_default, 0, 0, 0);
            }

            this.movieIsOnFavorite = true;
            this.btnAddToMyList.setText(R.string.RemoveFavorites);
            this.btnAddToMyList.refreshDrawableState();
        } catch (Exception e) {
            Log.i("NavPopcornHomePlayer", "ERROR INSERT MOVIE" + e.getMessage());
        }

    }

    /**
     * Removes the favorite row by the same numeric key the lookup uses, then returns the button to
     * its add state. Exceptions are swallowed, so on failure the button and flag stay as they
     * were.
     */
    private void deleteMovie() {
        try {
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().deleteFavoriteMovie(Integer.valueOf(movieModel.getImdbId().replace("tt", "")));

            if (this.btnAddToMyList.isFocused()) {

                this.btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_focus, 0, 0, 0);
            } else {
                this.btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_default, 0, 0, 0);
            }

            this.movieIsOnFavorite = false;
            this.btnAddToMyList.refreshDrawableState();
            this.btnAddToMyList.setText(R.string.AddTo);


        } catch (Exception e) {

        }

    }

    /**
     * Reads the stored play time for this movie. A non-zero value relabels Play as "Resume
     * Playing". Zero removes Play-from-start from the layout entirely (GONE), since there is
     * nothing to restart from.
     */
    private void setCorrectResumeTime() {
        try {
            StringBuilder sb = new StringBuilder();
            long millis = AppUtils.getMoviePlayTime(String.valueOf(movieModel.getId()),mContext);
            if (millis != 0) {
                String playTime = AppUtils.convertMillisTotTime(millis);
                sb.append(playTime);
                btnPlay.setText(String.format("Resume Playing"));
            } else {
                btnPlayFromStart.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus handler. With no thread mode given, it runs on whichever thread posts the event,
     * and it opens a notification dialog through the platform fragment manager.
     */
    @Subscribe
    public void onMessageComing(NotificationNewEvent event) {

        try {
            NotificationDialog notificationDialog = new NotificationDialog();
            FragmentManager fm = getFragmentManager();
            notificationDialog.show(fm, "NotificationDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * imdbId is the IMDb id. Each call rebuilds the data-source factories and the track parameters
     * before handing the URI to initializePlayer.
     */
    private void loadMovies(String imdbId, String extension,boolean subtitles, boolean subtitleError){
        // The factories and the track parameters are replaced on every call. The parameters only
        // reach a player when initializePlayer has to create one, because an existing player keeps
        // its own selector.
        try{


            // Passing true as the last argument allows redirects between http and https.
            httpDataSourceFactory = new DefaultHttpDataSourceFactory(CustomUserAgent.getUserAgent(mContext, "FLEXIPTV"), DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                    DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);


            DefaultBandwidthMeter defaultBandwidth = new DefaultBandwidthMeter();
            dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), CustomUserAgent.getUserAgent(getApplicationContext(),
                    "FLEXIPTV"), defaultBandwidth);

            DefaultTrackSelector.ParametersBuilder parametersBuilder = new DefaultTrackSelector.ParametersBuilder(this);
            parametersBuilder.setRendererDisabled(3, false);
            trackSelectorParameters = parametersBuilder.build();

            // The URL is the stored endpoint followed directly by the id and the extension, e.g.
            // endpoint + "tt0111161" + ".mp4".
            Uri mediaUri = Uri.parse(appPreferences.getEndpointStorageMovies() + imdbId + extension);


            subtitleView.setVisibility(View.VISIBLE);


            initializePlayer(mediaUri);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates the player on the first call only, then builds a MediaItem for the URI with any
     * available subtitles, prepares it, and optionally seeks to the stored position. Exceptions
     * are printed and the screen stays as it was.
     */
    private void initializePlayer(Uri mediaUri) {

        try {

            // A non-null player is reused, so a second Play press only swaps the media item.
            if (this.player == null) {
                progressBar.setVisibility(View.VISIBLE);

                MediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

                trackSelector = new DefaultTrackSelector(/* context= */ this);


                trackSelector.setParameters(trackSelectorParameters);
                lastSeenTrackGroupArray = null;

                // EXTENSION_RENDERER_MODE_ON makes extension renderers available alongside the
                // built-in ones.
                DefaultRenderersFactory renderersFactory =
                        new DefaultRenderersFactory(/* context= */ mContext,  DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);




                this.player = new SimpleExoPlayer.Builder(/* context= */ this,renderersFactory)
                        .setMediaSourceFactory(mediaSourceFactory)
                        .setTrackSelector(trackSelector).build();


                simpleExoPlayerView.setPlayer(player);
                player.setPlayWhenReady(true);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }




            List<MediaItem.Subtitle> subtitles = new ArrayList<>();


            if(!movieModel.getSubtitle_en().equals("0"))
            {

                MediaItem.Subtitle subtitle_en = new MediaItem.Subtitle(
                        Uri.parse(movieModel.getSubtitle_en()), MimeTypes.APPLICATION_SUBRIP,
                        "en-US");

                subtitles.add(subtitle_en);


                builder = new MediaItem.Builder()
                        .setUri(mediaUri)
                        .setSubtitles(subtitles);

            }

            if(!movieModel.getSubtitle_per().equals("0"))
            {
                MediaItem.Subtitle subtitle_per = new MediaItem.Subtitle(
                        Uri.parse(movieModel.getSubtitle_per()), MimeTypes.APPLICATION_SUBRIP,
                        "fa-IR");

                subtitles.add(subtitle_per);


                builder = new MediaItem.Builder()
                        .setUri(mediaUri)
                        .setSubtitles(subtitles);
            }

            // Check if both Persian and English are not available

            if(movieModel.getSubtitle_per().equals("0") && movieModel.getSubtitle_en().equals("0")){
                builder = new MediaItem.Builder()
                        .setUri(mediaUri);
            }



            // mediaItems is a field and is cleared first, so it holds only the current item. The
            // whole list is handed to the player with resetPosition true.
            mediaItems.clear();
            mediaItems.add(builder.build());
            progressBar.setVisibility(View.VISIBLE);
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            // resetPosition true starts at the default position of the new item. Any resume seek
            // below happens after prepare.
            player.setMediaItems(mediaItems,true);
            player.prepare();
            updateButtonVisibility();


            // Only an explicit "resume" extra set to true seeks. Math.round here takes the long as
            // a float and returns an int, e.g. 125000 ms seeks to 125000.
            if(this.extras.containsKey("resume")){
                if(this.extras.getBoolean("resume")){
                    progressBar.setVisibility(View.VISIBLE);
                    this.mPosition = Math.round(this.millis);
                    this.player.seekTo(this.mPosition);

                }
            }

            this.player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                    updateButtonVisibility();
                    // Only a new track-group instance enters this block, and it is then remembered
                    // so repeated callbacks with the same groups skip it.
                    if (trackGroups != lastSeenTrackGroupArray) {
                        MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                                trackSelector.getCurrentMappedTrackInfo();
                        if (mappedTrackInfo != null) {
                            if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {

                            }

                            if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
                                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {

                            }
                        }
                        lastSeenTrackGroupArray = trackGroups;
                    }

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Buffering shows the spinner. Ready shows the video and hides the details.
                    // Ended brings the details back, clears the saved position and sets endMovie
                    // so onPause keeps it at zero.
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            progressBar.setVisibility(View.VISIBLE);
                            break;
                        case Player.STATE_READY:
                            simpleExoPlayerView.setVisibility(View.VISIBLE);
                            subtitleView.setVisibility(View.VISIBLE);
                            hideMovieInfo();
                            break;

                        case Player.STATE_ENDED:
                            showMovieInfo();
                            btnBack.setVisibility(View.VISIBLE);
                            AppUtils.setMoviePlayTime(String.valueOf(movieModel.getId()),0,getApplicationContext());
                            millis=0;
                            mPosition=0;
                            progressBar.setVisibility(View.INVISIBLE);
                            endMovie = 1;
                            break;
                        case Player.STATE_IDLE:
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // On any playback error the details and an error message come back, and focus
                    // moves to the report button so the user can report the failing URL.
                    showMovieInfo();
                    lblMovieError.setText(R.string.ErrorMovie);
                    lblMovieError.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    btnBack.setVisibility(View.VISIBLE);
                    btnSendReport.setVisibility(View.VISIBLE);
                    btnSendReport.requestFocus();
                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables the track-options button only when a player exists and its track selector has
     * content for the dialog.
     */
    private void updateButtonVisibility() {
        btnOptions.setEnabled(player != null && TrackSelectorDialog.willHaveContent(trackSelector));
    }

    /**
     * Stops and releases the player, then clears the field so the next initializePlayer builds a
     * fresh one. The null check makes repeat calls from onStop and onDestroy do nothing.
     */
    private void releasePlayer() {

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Hides every detail view, button and overlay so only the player view remains. Called when
     * playback becomes ready.
     */
    private void hideMovieInfo(){
        try {
            lblMovieTitles.setVisibility(View.INVISIBLE);
            lblDuration.setVisibility(View.INVISIBLE);
            lblYear.setVisibility(View.INVISIBLE);
            lblGenre.setVisibility(View.INVISIBLE);
            lblMoviePlot.setVisibility(View.INVISIBLE);
            btnSendReport.setVisibility(View.INVISIBLE);
            btnBack.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            lblMovieError.setVisibility(View.INVISIBLE);
            posterMovies.setVisibility(View.INVISIBLE);
            mMainFrame.setVisibility(View.INVISIBLE);
            btnAddToMyList.setVisibility(View.INVISIBLE);
            lblRates.setVisibility(View.INVISIBLE);
            lblImdb.setVisibility(View.INVISIBLE);
            btnPlay.setVisibility(View.INVISIBLE);
            btnWatchTrailer.setVisibility(View.INVISIBLE);
            btnPlayFromStart.setVisibility(View.INVISIBLE);



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the player view and shows the title, labels, poster and mask frame again. Called on
     * playback end and on error.
     */
    private void showMovieInfo(){
        try {
            simpleExoPlayerView.setVisibility(View.INVISIBLE);
            lblMovieTitles.setVisibility(View.VISIBLE);
            lblDuration.setVisibility(View.VISIBLE);
            lblYear.setVisibility(View.VISIBLE);
            lblGenre.setVisibility(View.VISIBLE);
            lblMoviePlot.setVisibility(View.VISIBLE);
            posterMovies.setVisibility(View.VISIBLE);
            mMainFrame.setVisibility(View.VISIBLE);
            lblRates.setVisibility(View.VISIBLE);
            lblImdb.setVisibility(View.VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the base context with LocaleHelper so resources resolve in the language it chooses.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Registers again after a stop. The isRegistered check avoids a second registration when
     * onCreate has already registered.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Saves the current position for this movie on every pause, or zero once playback has ended.
     * With no player, nothing is written and the earlier stored time stays.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if(endMovie==1){
                AppUtils.setMoviePlayTime(String.valueOf(movieModel.getId()),0,this);
            }else if(this.player != null){
                AppUtils.setMoviePlayTime(String.valueOf(movieModel.getId()),player.getCurrentPosition(),this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the player and stops receiving events. Nothing in onStart or onResume rebuilds the
     * player; the next Play press calls initializePlayer, which creates a new one because the
     * field is now null.
     */
    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * System.gc only requests a collection. releasePlayer and the guarded unregister do nothing if
     * onStop has already run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        releasePlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Applies the same slide pair used on entry after finishing.
     */
    @Override
    public void finish() {
        super.finish();
        System.gc();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }




    /**
     * Media pause and play keys control the player directly. Any key release shows the controller
     * while a player exists, and the menu key opens the track dialog under the same guard as the
     * options button. The key is always passed on to the superclass as well.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        int pressedKey = event.getKeyCode();
        if (pressedKey == KeyEvent.KEYCODE_MEDIA_PAUSE && this.player != null) {
            this.player.pause();
        }
        if (pressedKey == KeyEvent.KEYCODE_MEDIA_PLAY && this.player != null) {
            this.player.play();
        }

        if (player != null) {
            simpleExoPlayerView.showController();
        }

        if (player != null && !isShowingTrackSelectionDialog && TrackSelectorDialog.willHaveContent(trackSelector)
                && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            TrackSelectorDialog trackSelectionDialog =
                    TrackSelectorDialog.createForTrackSelector(
                            trackSelector,
                            /* onDismissListener= */ dismissedDialog -> isShowingTrackSelectionDialog = false);
            isShowingTrackSelectionDialog = true;
            trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * After the default back handling finishes this activity, playback is stopped, the pending
     * preference edits are applied, and the home screen starts as the root of a new, cleared task.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            if(this.player != null){
                this.player.stop();
            }
            appPreferences.prefsEditor.apply();

            Intent popcornScreen = new Intent(this, NavHomeScreen.class);
            popcornScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(popcornScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads one file URL on a background thread into a "subs/" folder on external storage,
     * saving it as the URL's last path segment plus ".srt". On completion it hides the spinner and
     * records subtitlePath.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;
        private String fileName;
        private String folder;
        private boolean isDownloaded;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Returns the folder plus file name (without ".srt") on success, and a fixed message when
         * any exception is thrown.
         */
        @Override
        protected String doInBackground(String... f_url) {
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int lengthOfFile = connection.getContentLength();


                // The URL is opened a second time for reading. The first connection is used only
                // for the content length.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // The file name is everything after the last slash, e.g. ".../movie_en" saves as
                // "movie_en.srt".
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1);

                folder = Environment.getExternalStorageDirectory() + File.separator + "subs/";

                File file = new File(folder);
                if (!file.exists())
                    file.mkdirs();

                OutputStream output = new FileOutputStream(folder + fileName + ".srt");

                byte data[] = new byte[1024];

                long total = 0;

                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is the percentage of bytes read so far, e.g. 512 of 2048 bytes
                    // gives 25.
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));

                    output.write(data, 0, count);
                }

                output.flush();


                output.close();
                input.close();

                return folder + fileName;
            } catch (Exception e) {
            }

            return "Something went wrong";
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        /**
         * Runs on the main thread and uses the outer activity's spinner and subtitlePath. The path
         * is set with ".srt" whether or not the download succeeded.
         */
        @Override
        protected void onPostExecute(String message) {
           progressBar.setVisibility(View.INVISIBLE);
            subtitlePath = folder + fileName +".srt";
        }

    }


}

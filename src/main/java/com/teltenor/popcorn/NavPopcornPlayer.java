/*
 * Shows one movie's details and streams it in a player view on the same screen. onCreate reads the
 * serialized movie and the navigation values from the intent extras, fills the labels and wires
 * the buttons. Play and play-from-start go through loadMovies into initializePlayer, which builds
 * the player once and gives it a single media item with optional SubRip subtitles; the player's
 * listener then swaps between the details view and the video. The per-movie playback time is
 * shared state: onPause stores it, while onCreate, onStart and the resume path read it back, and
 * onStop releases the player so that onStart can build it again. Favorites are kept in the app
 * database under the numeric part of the IMDb id.
 */
package com.teltenor.popcorn;

import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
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
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.exoplayer2.RenderersFactory;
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
import com.teltenor.module.GlideApp;
import com.teltenor.notification.NavNotificationScreen;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.popcorn.model.PopcornMovieModel;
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
 * Shows the details of a Popcorn movie and plays it.
 */
public class NavPopcornPlayer extends AppCompatActivity {
    //this is our TAG name used for debug functions.
    private static final String TAG = "NavPopcornPlayer";
    private static final int WRITE_REQUEST_CODE = 300;
    private Context mContext;
    private AppPreferences appPreferences;
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    //these are the variables used on the player
    private DataSource.Factory dataSourceFactory;
    /**
     * Stays null until the first play, and again after releasePlayer. The lifecycle methods,
     * onKeyUp and updateButtonVisibility all check it for null before use.
     */
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * Built in loadMovies and applied only when initializePlayer creates a new player, so a change
     * here affects only the next player that gets built.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * Holds the last track groups seen by onTracksChanged, so that a repeated callback with the
     * same groups skips the mapped-info lookup. It is reset to null for each new player.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    private final boolean playWhenReady = true;
    private SubtitleView subtitleView;
    private PlayerView simpleExoPlayerView;
    /**
     * Guards against opening a second track dialog. The options button and the menu key both set
     * it to true, and only the dialog's dismiss listener sets it back to false.
     */
    private boolean isShowingTrackSelectionDialog;
    //*==========================================
    public ImageButton btnExoReport;
    public ImageButton btnAspectRatio;
    public ImageButton btnOptions;
    private DefaultTimeBar defaultTimeBar;
    private View mMainFrame;
    //*==========================================
    public TextView playerMovieTitle;
    public TextView lblDuration, lblYear, lblRates, lblGenre;
    public TextView lblMovieTitles;
    public TextView lblMoviePlot;
    public TextView lblCast;
    public TextView lblDirector, lblMovIds, lblMovieError, lblImdb;
    //*==========================================
    private ProgressBar progressBar;
    //*==========================================
    public Button btnPlay, btnAddToMyList, btnSendReport, btnWatchTrailer, btnPlayFromStart;
    private Drawable mBackgroundWithPreview;
    private ImageView posterMovies, btnBack;
    //*==========================================
    public String backScreen = "";
    /**
     * Kept after onCreate so that initializePlayer can read the "resume" flag each time it runs.
     */
    private Bundle extras;
    /**
     * Written only by DownloadFile.onPostExecute, as the path of the .srt file it saved.
     */
    private String subtitlePath;
    /**
     * Wraps one subtitle URI, MIME type and language in a single-element list, flagged as the
     * default selection.
     */
    private static List<MediaItem.Subtitle> createSubtitle(String subtitlePath, String types, String language) {
        return Collections.singletonList(new MediaItem.Subtitle(Uri.parse(subtitlePath), types, language, C.SELECTION_FLAG_DEFAULT));
    }
    private DefaultHttpDataSourceFactory httpDataSourceFactory;
    //*==========================================
    public PopcornMovieModel movieModel;
    /**
     * After a play press this list holds exactly the current movie's item. onStart treats a
     * non-empty list as proof that playback was started before, which is how it decides whether to
     * rebuild a released player.
     */
    public List<MediaItem> mediaItems = new ArrayList<>();
    /**
     * Reassigned by initializePlayer on each play, according to which subtitle fields are set.
     */
    public MediaItem.Builder builder;
    //*==========================================
    private int mPosition = 0;
    /**
     * Set to 1 when playback reaches STATE_ENDED. After that, onPause stores a time of 0 and
     * onStart no longer rebuilds the player.
     */
    private int endMovie = 0;
    private String searchType;
    private String searchWord;
    private String navigationBack;
    private TrailerFragmentPreview trailerFragmentPreview;
    /**
     * A cache of the database state, refreshed by checkIfIsOnFavorites. The add-to-list click
     * reads it to choose between insert and delete.
     */
    private Boolean movieIsOnFavorite = false;
    /**
     * The saved playback time read in onCreate. initializePlayer seeks to it when the "resume"
     * extra is true, and play-from-start and playback end clear it.
     */
    private long millis;
    private ColorStateList list;
    public WindowManager windowManager;
    private ReportMovieFragment reportMovieFragment;
    public Integer catId;
    //*==========================================
    private boolean findSubtitle = false;
    //*=============================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The slide animation set here matches the one used in finish, so opening and closing this
        // screen look the same.
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        //keep the screen on while the movie is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_popcorn_player);
        appPreferences = new AppPreferences(this.getApplicationContext());
        mContext = this.getApplicationContext();
        try {
            lblMovieError = (TextView) findViewById(R.id.lblMovieError);
            lblMovieError.setVisibility(View.INVISIBLE);//will be visible just in case we dont get any result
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
            // With no extras there is no movie to show, so the activity closes before any view is
            // wired.
            extras = getIntent().getExtras();
            if (extras == null) {
                this.finish();
                return;
            }
            searchWord = extras.getString("searchWord");
            navigationBack = extras.getString("navigationBack");
            searchType = extras.getString("searchType");
            // Every label filled below depends on this model, and so do the favorite key, the
            // stream URL and the saved-time key.
            movieModel = (PopcornMovieModel) extras.getSerializable("movie");

            // Short titles get extra letter spacing. A title of 20 or more characters keeps the
            // default spacing and relies on the marquee set below.
            if (movieModel.getTitle().length() < 20) {
                lblMovieTitles.setLetterSpacing(0.2f);
            }

            lblMovieTitles.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            lblMovieTitles.setText(movieModel.getTitle().toUpperCase());
            lblMovieTitles.setSingleLine();
            // A repeat limit of -1 makes the marquee scroll forever. It only moves while the view
            // is selected, which is why setSelected(true) follows.
            lblMovieTitles.setMarqueeRepeatLimit(-1);
            lblMovieTitles.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieTitles.setSelected(true);
            if (movieModel.getGenres() == null) {
                lblGenre.setText("no information");
            } else {
                lblGenre.setText(movieModel.getGenres().replace(",", " "));
                lblGenre.setSingleLine();
                lblGenre.setMarqueeRepeatLimit(-1);
                lblGenre.setSelected(true);
                lblGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
            //update the runtime from minutes to hours
            if (movieModel.getRuntime().length() > 0) {
                // Runtime is in minutes and is multiplied by 60 before conversion, so "120" passes
                // 7200. A non-numeric runtime shows "0h00min".
                try {
                    lblDuration.setText(AppUtils.timeConversion(Integer.parseInt(movieModel.getRuntime()) * 60));
                } catch (NumberFormatException e) {
                    lblDuration.setText("0h00min");
                }
            } else {
                lblDuration.setText("0h00min");
            }

            // Only the first four characters are shown, so "2019-05-01" becomes "2019". A year
            // shorter than four characters is shown as it is.
            lblYear.setText(movieModel.getYear().length() >= 4 ? movieModel.getYear().substring(0, 4) : movieModel.getYear());
            // Only the integer part is tested. A rating of 1.9 has intValue 1, so it shows "0.0",
            // while 7.5 shows "7.5/10".
            if (movieModel.getPercentage().intValue() > 1) {
                String votes = "" + movieModel.getPercentage();
                lblRates.setText(String.format("%s/10", votes));
            } else {
                lblRates.setText("0.0");
            }
            if (movieModel.getSynopsys().equals("no information") || movieModel.getSynopsys().isEmpty()) {
                lblMoviePlot.setText(movieModel.getSynopsys());
            } else {
                lblMoviePlot.setText(movieModel.getSynopsys());
            }
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            progressBar.setVisibility(View.INVISIBLE);//*hide it by default
            // Looked up under the movie's id, the same key that onPause writes and that
            // play-from-start and playback end reset to 0.
            millis = AppUtils.getMoviePlayTime(String.valueOf(movieModel.getId()), this);
            //*Load the ExoPlayer
            simpleExoPlayerView = (PlayerView) findViewById(R.id.player_view);
            // FIT letterboxes the video inside the view. The ratio button toggles between this
            // mode and FILL.
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            //*======================================================================================
            btnOptions = simpleExoPlayerView.findViewById(R.id.btnOptions);
            btnOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog opens only when none is already showing and the track selector
                    // has something to offer. The dismiss callback clears the flag so the dialog
                    // can be opened again.
                    if (!isShowingTrackSelectionDialog
                            && TrackSelectorDialog.willHaveContent(trackSelector)) {
                        TrackSelectorDialog trackSelectorDialog =
                                TrackSelectorDialog.createForTrackSelector(
                                        trackSelector,
                                        dismissedDialog -> isShowingTrackSelectionDialog = false);
                        trackSelectorDialog.show(getSupportFragmentManager(), /* tag= */ null);
                        isShowingTrackSelectionDialog = true;
                    }
                }
            });
            //*==============================================================================
            btnExoReport = simpleExoPlayerView.findViewById(R.id.btnReports);
            btnExoReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendReports();
                }
            });
            //*==============================================================================
            btnAspectRatio = simpleExoPlayerView.findViewById(R.id.btnRatio);
            btnAspectRatio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each press flips between FIT and FILL. initializePlayer sets FIT for every
                    // new media item, so after a play press the first toggle always moves to FILL.
                    if (simpleExoPlayerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    } else {
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    }
                }
            });
            //*==============================================================================
            playerMovieTitle = (TextView) simpleExoPlayerView.findViewById(R.id.playerMovieTitle);
            playerMovieTitle.setSingleLine();
            playerMovieTitle.setSelected(true);
            playerMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            //*==============================================================================
            defaultTimeBar = (DefaultTimeBar) simpleExoPlayerView.findViewById(R.id.exo_progress);
            defaultTimeBar.setPlayedColor(Color.parseColor("#b30006"));
            defaultTimeBar.setUnplayedColor(Color.parseColor("#d9d9d9"));
            defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
            defaultTimeBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b == true) {
                        defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
                    } else {
                        defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
                    }
                }
            });
            //*==============================================================================
            subtitleView = (SubtitleView) findViewById(R.id.exo_subtitles);
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor("#FFFFFF"),
                    Color.parseColor("#66000000"), Color.parseColor("#00000000"), 0, 0,
                    Typeface.create(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD)));

            playerMovieTitle.setText(movieModel.getTitle().toUpperCase());
            //*=========================================================================================
            btnPlay = (Button) findViewById(R.id.btnMovieRequest);
            // Each focus listener below swaps text color, weight and icon, so a remote-control
            // user can see which button holds focus. The unfocused look is the same as the look
            // set here.
            btnPlay.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play, 0, 0, 0);
            btnPlay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b == true) {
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
                    // Plays from the stored endpoint using the IMDb id and the .mp4 extension. The
                    // last two arguments are not read by loadMovies.
                    loadMovies(String.valueOf(movieModel.getImdbId()), ".mp4", false, false);
                }
            });
            //*========================================================================================
            btnWatchTrailer = (Button) findViewById(R.id.btnWatchTrailer);
            btnWatchTrailer.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnWatchTrailer.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnWatchTrailer.setVisibility(View.INVISIBLE);
            btnWatchTrailer.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_trailer_selected, 0, 0, 0);
            btnWatchTrailer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b == true) {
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
            //*========================================================================================
            btnPlayFromStart = (Button) findViewById(R.id.btnPlayFromStart);
            btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
            btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_from_start, 0, 0, 0);
            btnPlayFromStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b == true) {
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
                    // Sets the stored time, the cached time and the position all to 0. Because of
                    // this, neither the resume seek in initializePlayer nor the seek in onStart
                    // moves away from the start.
                    AppUtils.setMoviePlayTime(String.valueOf(movieModel.getId()), 0, getApplicationContext());
                    millis = 0;
                    mPosition = 0;
                    loadMovies(String.valueOf(movieModel.getImdbId()), ".mp4", false, false);
                }
            });
            //*========================================================================================
            btnAddToMyList = (Button) findViewById(R.id.btnAddToList);
            btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnAddToMyList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b == true) {
                        btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        // The favorite check runs on every focus change because the icon it picks
                        // depends on whether the button is focused at that moment.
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
                    // The stored state is re-read first, so the toggle acts on what the database
                    // holds now rather than on what was loaded earlier.
                    checkIfIsOnFavorites();
                    if (movieIsOnFavorite == true) {
                        deleteMovie();
                    } else {
                        insertMovie();
                    }
                }
            });

            // A trailer value of 10 characters or fewer counts as missing, and the trailer button
            // stays hidden.
            if (movieModel.getTrailer().length() > 10) {
                btnWatchTrailer.setVisibility(View.VISIBLE);
            } else {
                btnWatchTrailer.setVisibility(View.INVISIBLE);
            }
            //*=================================================================
            btnSendReport = (Button) findViewById(R.id.btnSendReport);
            // Hidden until a playback error shows it, or until the user opens a report from the
            // player's own report button.
            btnSendReport.setVisibility(View.INVISIBLE);
            btnSendReport.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnSendReport.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnSendReport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_report_focus, 0, 0, 0);
            btnSendReport.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b == true) {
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
            //*=================================================================
            GlideApp.with(mContext)
                    .load(movieModel.getFanart())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(posterMovies);
            // The fanart is loaded a second time as a bitmap so that VibrantUtils can pick an
            // accent color from it. That color is then applied to the title label once the image
            // arrives.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(movieModel.getFanart())
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@Nullable Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            VibrantUtils.setDetailsTextMovie(bitmap, ContextCompat.getColor(mContext, R.color.v3_accent));
                            list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                            lblMovieTitles.setTextColor(list);
                        }
                    });
            // The frame bitmap is sized to the display, with a gradient of the configured size. A
            // missing dimension resource is caught here, and the frame is then left without this
            // background.
            try {
                //add a frame to the video view
                final Display display = getWindowManager().getDefaultDisplay();
                Point p = new Point();
                display.getSize(p);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                final int spaceMaxWidthPx = dm.widthPixels;
                final int spaceMaxHeightPx = dm.heightPixels;
                final int gradientSizePx = (int) getResources()
                        .getDimension(R.dimen.content_image_gradient_size);
                //*=================================================================
                Bitmap background = BackgroundImageUtils.createBackgroundWithPreviewWindow(p.x, p.y, spaceMaxWidthPx, spaceMaxHeightPx,
                        gradientSizePx, ContextCompat.getColor(mContext, R.color.black));
                mBackgroundWithPreview = new BitmapDrawable(mContext.getResources(), background);
                mMainFrame.setBackground(mBackgroundWithPreview);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            //*====================================================================
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            // This policy removes the main-thread checks for the rest of the activity. The
            // favorite database calls below run on the main thread.
            StrictMode.setThreadPolicy(policy);
            //*=========================================================================
            setCorrectResumeTime();
            //*=========================================================================
            checkIfIsOnFavorites();
            //*=========================================================================
            EventBus.getDefault().register(this);
            //*=========================================================================
            findSubtitle = true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * The report dialog receives the title, the IMDb id, the same stream URL that loadMovies
     * builds and the client id. Any failure is printed, and no dialog is shown.
     */
    private void sendReports() {
        try {
            reportMovieFragment = new ReportMovieFragment();
            reportMovieFragment.setReportItems(movieModel.getTitle(), movieModel.getImdbId(), appPreferences.getEndpointStorageMovies() + movieModel.getImdbId() + ".mp4", appPreferences.getClientId());
            FragmentManager fm = getFragmentManager();
            reportMovieFragment.show(fm, "ReportMovieFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the movie's fields into a TrailerModel for the preview dialog. Cast and director are
     * fixed to "no information" because the model carries neither. Any exception is printed, and
     * the dialog then does not open.
     */
    private void showTrailerWindow() {
        try {
            trailerFragmentPreview = new TrailerFragmentPreview();
            TrailerModel trailerModel = new TrailerModel();
            //*---------------------------------------
            trailerModel.setMovieName(movieModel.getTitle());
            trailerModel.setMovieBackdrop(movieModel.getFanart());
            trailerModel.setMoviePoster(movieModel.getPoster());
            trailerModel.setMovieDescription(movieModel.getSynopsys());
            trailerModel.setYoutbeSource(movieModel.getTrailer());
            trailerModel.setMovieGenre(movieModel.getGenres());
            trailerModel.setCast("no information");
            trailerModel.setDirector("no information");
            trailerModel.setImdbId(movieModel.getImdbId());
            // The year is cut to its first four characters, so "2019-05-01" becomes "2019".
            trailerModel.setMovieYear(movieModel.getYear().substring(0, 4));
            if (movieModel.getPercentage().intValue() > 1) {
                trailerModel.setRatings(String.format("%s/10", movieModel.getPercentage()));
            } else {
                trailerModel.setRatings("0.0");
            }
            //update the runtime from minutes to hours
            if (movieModel.getRuntime().length() > 0) {
                trailerModel.setMovieDuration(AppUtils.timeConversion(Integer.parseInt(movieModel.getRuntime()) * 60));
            } else {
                trailerModel.setMovieDuration("0h00min");
            }
            //*---------------------------------------
            trailerFragmentPreview.setTrailers(trailerModel);
            FragmentManager fm = getFragmentManager();
            trailerFragmentPreview.show(fm, "MovieTrailerPreview");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the movie up in the favorites table and updates both the cached flag and the button:
     * text, and an icon chosen by whether the button has focus. Any exception, including a
     * non-numeric id, is swallowed, and the flag and button keep their previous state.
     */
    private void checkIfIsOnFavorites() {
        try {
            // The key is the IMDb id with "tt" removed, parsed as a number, so "tt0111161" becomes
            // 111161. insertMovie and deleteMovie use the same key.
            List<FavoriteMovies> favoriteMovies = FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().getFavoriteMovies(Integer.valueOf(movieModel.getImdbId().replace("tt", "")));
            if (favoriteMovies.size() > 0) {
                movieIsOnFavorite = true;
                if (btnAddToMyList.isFocused()) {
                    btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_focus, 0, 0, 0);
                } else {
                    btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_default, 0, 0, 0);
                }
                btnAddToMyList.setText(R.string.RemoveFavorites);
            } else {
                movieIsOnFavorite = false;
                if (btnAddToMyList.isFocused()) {
                    btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_focus, 0, 0, 0);
                } else {
                    btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_default, 0, 0, 0);
                }
                btnAddToMyList.setText(R.string.AddTo);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a favorites row from the movie model and inserts it, then switches the button to its
     * remove state. Any exception skips the insert, and the button then keeps its add state.
     */
    private void insertMovie() {
        try {
            FavoriteMovies favoriteMovies = new FavoriteMovies();
            favoriteMovies.movieId = movieModel.getId();
            favoriteMovies.movieTitle = movieModel.getTitle();
            if (movieModel.getImdbId().isEmpty()) {
                favoriteMovies.movieImdb = "tt000000";
            } else {
                favoriteMovies.movieImdb = movieModel.getImdbId();
            }
            // This numeric source key matches the one used for the lookup in checkIfIsOnFavorites
            // and the delete in deleteMovie, so all three find the same row.
            favoriteMovies.movieSource = Integer.valueOf(movieModel.getImdbId().replace("tt", ""));
            // The year is stored as a number from its first four characters, so "2019-05-01" is
            // stored as 2019.
            favoriteMovies.movieYear = Integer.parseInt(movieModel.getYear().substring(0, 4));
            favoriteMovies.movieRating = String.format("%s/10", movieModel.getPercentage());
            favoriteMovies.extension = ".mp4";
            favoriteMovies.subtitle = "";
            favoriteMovies.subtitle_en = movieModel.getSubtitle_en();
            favoriteMovies.subtitle_per = movieModel.getSubtitle_per();
            if (movieModel.getRuntime().length() > 0) {
                // Runtime minutes are converted the same way as in onCreate, so "95" is passed as
                // 5700 seconds.
                favoriteMovies.movieRuntime = AppUtils.timeConversion(Integer.parseInt(movieModel.getRuntime()) * 60);
            } else {
                favoriteMovies.movieRuntime = "0h00min";
            }
            if (movieModel.getGenres() == null) {
                favoriteMovies.movieGenre = "no information";
            } else {
                favoriteMovies.movieGenre = movieModel.getGenres().replace(",", " ");
            }
            if (movieModel.getSynopsys().equals("no information") || movieModel.getSynopsys().isEmpty()) {
                favoriteMovies.movieDescription = movieModel.getSynopsys();
            } else {
                favoriteMovies.movieDescription = movieModel.getSynopsys();
            }

            favoriteMovies.moviePoster = movieModel.getPoster();
            favoriteMovies.movieBack = movieModel.getFanart();
            favoriteMovies.director = "no information";
            favoriteMovies.cast = "no information";
            favoriteMovies.mediaType = 2;
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().insertFavoriteMovie(favoriteMovies);
            if (btnAddToMyList.isFocused()) {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_focus, 0, 0, 0);
            } else {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_default, 0, 0, 0);
            }
            //*=============================================================================
            movieIsOnFavorite = true;
            btnAddToMyList.setText(R.string.RemoveFavorites);
            //*=============================================================================
            btnAddToMyList.refreshDrawableState();
        } catch (Exception e) {
        }
    }

    /**
     * Deletes by the same numeric key that insertMovie stores, then returns the button to its add
     * state and clears the cached flag.
     */
    private void deleteMovie() {
        try {
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().deleteFavoriteMovie(Integer.valueOf(movieModel.getImdbId().replace("tt", "")));
            if (btnAddToMyList.isFocused()) {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_focus, 0, 0, 0);
            } else {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_default, 0, 0, 0);
            }
            //*=============================================================================
            movieIsOnFavorite = false;
            btnAddToMyList.refreshDrawableState();
            //*=============================================================================
            btnAddToMyList.setText(R.string.AddTo);
        } catch (Exception ignored) {
        }
    }

    /**
     * A stored time other than 0 means the movie was watched part way, so the play button is
     * relabelled to resume. With no stored time, the play-from-start button is removed from the
     * layout.
     */
    private void setCorrectResumeTime() {
        try {
            StringBuilder sb = new StringBuilder();
            long millis = AppUtils.getMoviePlayTime(String.valueOf(movieModel.getId()), this.mContext);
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
     * Called by EventBus for each posted NotificationNewEvent while this activity is registered.
     * Each event opens a new notification dialog.
     */
    @Subscribe
    public void onMessageComing(NotificationNewEvent event) {
        try {
            NotificationDialog dialog = new NotificationDialog();
            FragmentManager fm = getFragmentManager();
            dialog.show(fm, "NotificationDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the data source factory and track parameters, then builds the stream URI and passes
     * it to initializePlayer. Any failure is printed, and nothing plays.
     */
    private void loadMovies(String movieID, String ext, boolean subtitle, boolean isAdd) {
        try {
            // Uses 8000 ms connect and read timeouts, and the true flag allows redirects between
            // http and https.
            httpDataSourceFactory = new DefaultHttpDataSourceFactory(CustomUserAgent.getUserAgent(mContext, "UNIBOX"), 8000, 8000, true);
            DefaultBandwidthMeter defaultBandwidth = new DefaultBandwidthMeter();
            // Setup Exoplayer Data_Source Factory
            dataSourceFactory = new DefaultDataSourceFactory(
                    this.getApplicationContext(),
                    defaultBandwidth,
                    httpDataSourceFactory);
            DefaultTrackSelector.ParametersBuilder builder = new DefaultTrackSelector.ParametersBuilder(this);
            builder.setRendererDisabled(3, false);
            trackSelectorParameters = builder.build();
            // The URI is the stored endpoint followed by the id and the extension, for example the
            // endpoint plus "tt0111161" plus ".mp4".
            Uri movieUri = Uri.parse(appPreferences.getEndpointStorageMovies() + movieID + ext);
            subtitleView.setVisibility(View.VISIBLE);
            initializePlayer(movieUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only through loadMovies. It depends on dataSourceFactory and trackSelectorParameters
     * having been set there first.
     */
    private void initializePlayer(Uri movieUri) {
        try {
            // The player is built on the first play. Later calls reuse it and only set the media
            // items again. releasePlayer nulls it so the next call, e.g. from onStart, builds a
            // fresh one with a new track selector.
            boolean newPlayer = player == null;
            if (player == null) {
                progressBar.setVisibility(View.VISIBLE);
                MediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
                trackSelector = new DefaultTrackSelector(this);
                trackSelector.setParameters(trackSelectorParameters);
                //*===========================
                lastSeenTrackGroupArray = null;
                //*===========================
                RenderersFactory renderersFactory = new DefaultRenderersFactory(this.mContext, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
                // Extension renderers are switched on, so any renderer extensions present are used
                // ahead of the platform decoders.
                player = new SimpleExoPlayer.Builder(this, renderersFactory)
                        .setMediaSourceFactory(mediaSourceFactory)
                        .setTrackSelector(trackSelector).build();
                simpleExoPlayerView.setPlayer(player);
                player.setPlayWhenReady(true);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
            MediaItem mediaItem;
            List<MediaItem.Subtitle> subtitles = new ArrayList<>();
            // The value "0" marks a missing subtitle. Each present subtitle is added to one shared
            // list, and the builder is recreated with the whole list. With both present, the item
            // therefore carries both the en-US and the fa-IR tracks.
            if (!movieModel.getSubtitle_en().equals("0")) {
                MediaItem.Subtitle subtitle = new MediaItem.Subtitle(Uri.parse(movieModel.getSubtitle_en()), MimeTypes.APPLICATION_SUBRIP, "en-US");
                subtitles.add(subtitle);
                builder = new MediaItem.Builder()
                        .setUri(movieUri)
                        .setSubtitles(subtitles);
            }
            if (!movieModel.getSubtitle_per().equals("0")) {
                MediaItem.Subtitle subtitle = new MediaItem.Subtitle(Uri.parse(movieModel.getSubtitle_per()), MimeTypes.APPLICATION_SUBRIP, "fa-IR");
                subtitles.add(subtitle);
                builder = new MediaItem.Builder()
                        .setUri(movieUri)
                        .setSubtitles(subtitles);
            }
            // With neither subtitle present, the item has only the video URI. One of the three
            // branches always assigns the builder before build is called.
            if (movieModel.getSubtitle_per().equals("0") && movieModel.getSubtitle_en().equals("0")) {
                builder = new MediaItem.Builder()
                        .setUri(movieUri);
            }
            mediaItem = builder.build();
            // mediaItems holds only this movie, so another press of play does not queue a copy.
            // setMediaItems with true replaces the player's playlist and starts from the default
            // position of its item.
            mediaItems.clear();
            mediaItems.add(mediaItem);
            progressBar.setVisibility(View.VISIBLE);
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            player.setMediaItems(mediaItems, true);
            player.prepare();
            //*===========================
            updateButtonVisibility();
            //*==========================================
            if (extras.containsKey("resume") && extras.getBoolean("resume")) {
                progressBar.setVisibility(View.VISIBLE);
                mPosition = Math.round(millis);
                player.seekTo(mPosition);
            }
            // The listener is added once, to the player built in this call.
            if (!newPlayer) {
                return;
            }
            // All callbacks run on the player's application thread, so they can touch views
            // directly. The empty overrides are there only to complete the listener.
            player.addListener(new com.google.android.exoplayer2.Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
                }

                @Override
                public void onTracksChanged(@NonNull TrackGroupArray trackGroups,
                                            @NonNull TrackSelectionArray trackSelections) {
                    updateButtonVisibility();
                    // The comparison is by reference, so it detects a new TrackGroupArray instance
                    // rather than equal contents.
                    if (trackGroups != lastSeenTrackGroupArray) {
                        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                        if (mappedTrackInfo != null) {
                            mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO);
                            mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO);
                        }
                        lastSeenTrackGroupArray = trackGroups;
                    }
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // BUFFERING shows the spinner, and READY hides the details layer to reveal the
                    // video. IDLE leaves the views unchanged.
                    switch (playbackState) {
                        case Player.STATE_IDLE:
                            break;
                        case Player.STATE_BUFFERING:
                            progressBar.setVisibility(View.VISIBLE);
                            break;
                        case Player.STATE_READY:
                            simpleExoPlayerView.setVisibility(View.VISIBLE);
                            subtitleView.setVisibility(View.VISIBLE);
                            hideMovieInfo();
                            break;
                        // At the end the details layer and the back button come back, and the
                        // stored time is cleared, so reopening the movie starts from the
                        // beginning. endMovie stops onStart from rebuilding the player.
                        case Player.STATE_ENDED:
                            showMovieInfo();
                            btnBack.setVisibility(View.VISIBLE);
                            AppUtils.setMoviePlayTime(String.valueOf(movieModel.getId()), 0, getApplicationContext());
                            millis = 0;
                            mPosition = 0;
                            progressBar.setVisibility(View.INVISIBLE);
                            endMovie = 1;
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
                public void onPlayerError(@NonNull ExoPlaybackException error) {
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
     * The options button stays disabled until a player exists and the track selector has tracks
     * the dialog can show. onTracksChanged calls this again as tracks arrive.
     */
    private void updateButtonVisibility() {
        btnOptions.setEnabled(player != null && TrackSelectorDialog.willHaveContent(trackSelector));
    }

    /**
     * Stops and releases the player, then nulls it so that the next initializePlayer builds a new
     * one. A second call does nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Hides the details layer, the error state and the action buttons so that only the video
     * remains. It is called when the player reaches READY.
     */
    private void hideMovieInfo() {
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
     * Hides the video and shows the labels, poster and frame again. The action buttons hidden by
     * hideMovieInfo are not restored here; callers show the back and report buttons themselves.
     */
    private void showMovieInfo() {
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

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Registers for events again if onStop unregistered them. A player released in onStop is
     * rebuilt only if the movie had been started and has not ended, and it then seeks to the time
     * that onPause stored.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A player released in onStop is built again at the saved position.
        if (player == null && endMovie == 0 && !mediaItems.isEmpty()) {
            loadMovies(String.valueOf(movieModel.getImdbId()), ".mp4", false, false);
            if (player != null) {
                player.seekTo(AppUtils.getMoviePlayTime(String.valueOf(movieModel.getId()), this));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs before onStop, so the player still exists when its position is saved here. After the
     * movie has ended, 0 is stored instead, so the next visit starts from the beginning.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (endMovie == 1) {
                AppUtils.setMoviePlayTime(String.valueOf(movieModel.getId()), 0, this);
            } else {
                if (player != null) {
                    AppUtils.setMoviePlayTime(String.valueOf(movieModel.getId()), player.getCurrentPosition(), this);
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * The player is released on every stop to free the decoder. onStart rebuilds it from
     * mediaItems.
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
     * If onStop already ran, the release and unregister here find nothing to do, thanks to their
     * null and registration checks.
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

    @Override
    public void finish() {
        super.finish();
        System.gc();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        int i = event.getKeyCode();
        if (i == KeyEvent.KEYCODE_MEDIA_PAUSE && player != null) {
            player.pause();
        }
        if (i == KeyEvent.KEYCODE_MEDIA_PLAY && player != null) {
            player.play();
        }
        // Show the player controls on any key.
        if (player != null) {
            simpleExoPlayerView.showController();
        }
        // The menu key opens the track selection dialog.
        if (player != null
                && !isShowingTrackSelectionDialog
                && TrackSelectorDialog.willHaveContent(trackSelector)
                && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            TrackSelectorDialog trackSelectorDialog =
                    TrackSelectorDialog.createForTrackSelector(
                            trackSelector,
                            /* onDismissListener= */ dismissedDialog ->
                                    isShowingTrackSelectionDialog = false);
            trackSelectorDialog.show(getSupportFragmentManager(), /* tag= */ null);
            isShowingTrackSelectionDialog = true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            if (player != null) {
                player.stop();
            }
            if (navigationBack.equals("NavPopcornScreen")) {
                // Pending preference edits are applied before the Popcorn screen is relaunched.
                appPreferences.prefsEditor.apply();
                Intent popcornScreen = new Intent(this, NavPopcornScreen.class);
                popcornScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.startActivity(popcornScreen);
            } else if (navigationBack.equals("notificationScreen")) {
                Intent notificationScreen = new Intent(this, NavNotificationScreen.class);
                notificationScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.startActivity(notificationScreen);
            } else {
                Intent movieSearchScreen = new Intent(getBaseContext(), NavPopcornSearchScreen.class);
                movieSearchScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Bundle extras = new Bundle();
                extras.putString("searchType", searchType);
                extras.putString("searchWord", searchWord);
                extras.putString("navigationBack", navigationBack);
                movieSearchScreen.putExtras(extras);
                this.startActivity(movieSearchScreen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloads a file from a URL into a "subs" folder on external storage, saves it with an added
     * .srt extension and records the saved path in subtitlePath.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        /**
         * onPreExecute and onProgressUpdate only call through or do nothing, so the progress
         * values this task publishes are not shown anywhere.
         */
        private ProgressDialog progressDialog;
        private String fileName;
        private String folder;
        private boolean isDownloaded;


        /**
         * Before starting background thread
         */
        @Override
        protected void onPreExecute() {
            //*=================================================================
            super.onPreExecute();
        }

        /**
         * The content length comes from a first connection, and the bytes are read through a
         * second stream opened with url.openStream. Only the first URL argument is used.
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);
                // Output stream
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1);
                // The folder is created, along with any missing parents, when it does not exist
                // yet.
                folder = Environment.getExternalStorageDirectory() + File.separator + "subs/";
                File directory = new File(folder);
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // The file name is the text after the URL's last slash with ".srt" appended, so
                // ".../movie" is saved as "movie.srt".
                OutputStream output = new FileOutputStream(folder + fileName + ".srt");

                byte data[] = new byte[1024];

                long total = 0;

                // Reads up to 1024 bytes at a time and writes each chunk as it arrives. Progress
                // is total times 100 divided by the content length, so 512 bytes of a 2048-byte
                // file publishes "25".
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // The returned path has no ".srt" suffix. onPostExecute builds the saved file's
                // path itself instead of using this value.
                return folder + fileName;
            } catch (Exception e) {
                // Any failure returns this text instead of a path. onPostExecute does not read the
                // message.
                return "Something went wrong";
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        /**
         * After completing background task
         **/
        @Override
        protected void onPostExecute(String message) {
            // Runs on the main thread once the download returns. It hides the spinner and records
            // the path of the saved .srt file.
            progressBar.setVisibility(View.INVISIBLE);
            subtitlePath = folder + fileName + ".srt";
        }

    }
}

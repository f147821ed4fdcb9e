/*
 * Shows an episode's detail screen with play, resume and restart buttons, then streams the episode
 * through ExoPlayer from a URL built from stored account preferences, the episode id and its
 * container extension. A play time stored per episode id drives resuming: setCorrectResumeTime
 * reads it at start, onPause writes the current position, and the end of playback or the restart
 * button writes 0. initializePlayer builds the player and its listener once and reuses them for
 * later episodes; onStop releases the player and onStart rebuilds it. When an episode ends, the
 * listener clears its time, updates the watched record and calls playNextEpisode. That method
 * moves the shared episode fields to the next list entry and loads it after a 5-second countdown.
 * The fields episodeSources, target_container, episodePosition, listStart, millis, resumeMovie and
 * endMovie carry this state between the buttons, the player listener and the lifecycle methods.
 */
package com.teltenor.series;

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
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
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
import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.custom.BackgroundImageUtils;
import com.teltenor.custom.CustomUserAgent;
import com.teltenor.custom.LocaleHelper;
import com.teltenor.custom.VibrantUtils;
import com.teltenor.home.fragment.TrackSelectorDialog;
import com.teltenor.module.GlideApp;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.series.model.EpisodesModel;
import com.teltenor.series.model.SeriesModel;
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
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NavSeriesPlayer extends AppCompatActivity {

    /**
     * Season number of the current episode, taken from getSeasons and passed to updateLastWatched
     * with the other position values.
     */
    private int seasonId;
    private Context mContext;
    private Bundle extras;
    private Drawable mBackgroundWithPreview;
    private SimpleExoPlayer player;
    public MediaItem.Builder builder;
    private static final String TAG = "NavSeriesPlayer";
    /**
     * The current episode id as an int; it holds the same value as episodeSources and is what the
     * watched record stores.
     */
    private int episodeId;
    public TextView playerMovieTitle;
    private String posterSeries;
    private static final int WRITE_REQUEST_CODE = 300;
    private AppPreferences appPreferences;
    private CountDownTimer waitTimer;

    private PlayerView simpleExoPlayerView;
    private ProgressBar progressBar;
    public ImageButton btnOptions;
    private final boolean playWhenReady = true;
    private List<EpisodesModel> episodeModelList;
    public Button btnAutoPlay;
    /**
     * Id of the episode to stream. loadMovies puts it into the URL, and the play time is read
     * under its string form.
     */
    private Integer episodeSources;
    public ImageButton btnAspectRatio;
    /**
     * Scheduled once in onCreate and cancelled by StopAllTimers.
     */
    private Timer timerStartMovie;
    /**
     * Fires 5 seconds after an episode ends to load the next one; playNextEpisode replaces it each
     * time, because a cancelled Timer cannot schedule again.
     */
    private Timer timerNextMovie;
    private SubtitleView subtitleView;
    public TextView lblMovieTitles, lblEpisodeNum, lblEpisodePos;
    public TextView lblMovieError;
    public TextView lblMoviePlot;
    public List<MediaItem> mediaItems = new ArrayList<>();
    public Integer catId;
    /**
     * Millisecond position that initializePlayer seeks to when resuming, rounded from millis.
     */
    private int mPosition = 0;
    /**
     * Set to 1 when playback reaches its end and back to 0 by loadMovies. onPause then writes 0
     * instead of a position, and onStart does not rebuild a player after an episode ended.
     */
    private int endMovie = 0;
    public Button btnPlay;
    public Button btnPlayFromStart;
    private Boolean movieIsOnFavorite = false;
    /**
     * When true, initializePlayer seeks to millis after prepare. setCorrectResumeTime sets it on a
     * stored time, and onStart recomputes it.
     */
    private Boolean resumeMovie = false;
    private DataSource.Factory dataSourceFactory;


    /**
     * Stored play time in ms of the current episode. It is read in onCreate and onStart and zeroed
     * when the episode ends or is restarted.
     */
    private long millis;
    private ImageView btnBack;
    public SeriesModel seriesModel;
    private EpisodesModel episodeModel;
    private View mMainFrame;
    private ImageView posterMovies;
    private String episodeTitles;
    private String finalBackdrop;
    private ColorStateList list;

    /**
     * The options click handler only opens the dialog while this is false, and the dialog's
     * dismiss listener sets it back to false.
     */
    private boolean isShowingTrackSelectionDialog;
    private DefaultTimeBar defaultTimeBar;

    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    /**
     * Rebuilt on each loadMovies, but only read when initializePlayer creates a new player,
     * because the media source factory is created only then.
     */
    private DefaultHttpDataSourceFactory httpDataSourceFactory;
    private DefaultTrackSelector trackSelector;
    /**
     * Built in loadMovies and applied to the track selector only when a new player is created.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * onTracksChanged compares against it by reference, so each new track group array is inspected
     * once.
     */
    private TrackGroupArray lastSeenTrackGroupArray;

    private String subtitlePath;


    private boolean findSubtitle = false;
    /**
     * Container extension of the current episode; it ends the stream URL, and "avi" selects the
     * error message shown on a player error.
     */
    private String target_container = "";

    /**
     * Zero-based position of the current episode within its season. It is shown plus one and
     * incremented in saveLastWatched when an episode ends.
     */
    private int episodePosition;
    /**
     * Position of episodeModelList's first entry, subtracted from episodePosition to get a list
     * index.
     */
    private int listStart;
    /**
     * Season position passed in by the caller and written with the watched record.
     */
    private int seasonPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides this screen in from the left while the previous one slides out to the right.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Keeps the display on while this window is visible, so long playback does not let the
        // screen sleep.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_series_player);


        appPreferences = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();

        try {
            lblMovieError = findViewById(R.id.lblMovieError);
            lblMovieError.setVisibility(View.INVISIBLE);

            btnBack = findViewById(R.id.btnBack);
            btnBack.setVisibility(View.INVISIBLE);

            lblMovieTitles = findViewById(R.id.lblMovieTitle);
            lblMoviePlot = findViewById(R.id.lblMoviePlot);
            lblEpisodeNum = findViewById(R.id.lblEpisodeNum);
            lblEpisodeNum.setVisibility(View.INVISIBLE);
            lblEpisodePos = findViewById(R.id.lblPositionEpisode);
            lblEpisodePos.setVisibility(View.INVISIBLE);

            mMainFrame = findViewById(R.id.frameMask);
            posterMovies = findViewById(R.id.backdropImage);

            extras = getIntent().getExtras();
            // Every later step reads these extras, so without them the activity closes before any
            // setup runs.
            if (extras == null) {
                finish();
                return;
            }

            // The episode, its list and the series come as Serializable extras and are cast back
            // to their types.
            episodeModel = (EpisodesModel) extras.getSerializable("episode");
            episodeModelList = (List<EpisodesModel>) extras.getSerializable("episodeList");
            seriesModel = (SeriesModel) extras.getSerializable("series");

            // parseInt throws NumberFormatException for a non-numeric id; the catch at the end of
            // onCreate then skips all remaining setup.
            episodeId = Integer.parseInt(episodeModel.getId());
            episodeSources = Integer.valueOf(episodeModel.getId());
            episodePosition = extras.getInt("episodePosition");
            // The episode position of the list's first entry: for a long season the details screen
            // passes a sub-list that starts at the chosen episode.
            listStart = episodeModelList.get(0).getId().equals(episodeModel.getId()) ? episodePosition : 0;
            // Stored with the watched episode as the details screen stores it.
            seasonPosition = extras.getInt("seasonPosition");
            // Addition runs left to right, so the int sum is formed before the string join:
            // position 0 shows "1", not "01".
            lblEpisodePos.setText(episodePosition + 1 + "");
            // This label shows the episode id, not its position.
            lblEpisodeNum.setText(episodeSources + "");

            // Saved so the watched record can be updated with the season of the episode being
            // played.
            seasonId = episodeModel.getSeasons();
            posterSeries = extras.getString("posterSeries");

            // Titles shorter than 20 characters get wider letter spacing, 0.2 em here and 0.5 em
            // in playNextEpisode.
            if (episodeModel.getTitle().length() < 20)
                lblMovieTitles.setLetterSpacing(0.2f);

            // Needed before any load, because loadMovies appends it to the URL.
            target_container = episodeModel.getContainerExtension();

            lblMovieTitles.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            lblMovieTitles.setText(episodeModel.getTitle().toUpperCase());
            lblMovieTitles.setSingleLine();
            lblMovieTitles.setMarqueeRepeatLimit(-1);
            lblMovieTitles.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieTitles.setSelected(true);
            // The uppercased title is also saved in preferences, and playNextEpisode saves each
            // later title the same way.
            appPreferences.setEpisodeTitle(episodeModel.getTitle().toUpperCase());

            // A null plot shows a placeholder instead of an empty label.
            if (episodeModel.getPlot() == null) {
                lblMoviePlot.setText("no information");
            } else {
                lblMoviePlot.setText(episodeModel.getPlot());

            }

            // The backdrop choice tests the length of the path list's string form. An empty list
            // prints as "[]" (2 characters) and falls back to the cover, as does any form of 3
            // characters or fewer; otherwise the first entry is used.
            if (seriesModel.getBackdropPath() != null) {
                if ((seriesModel.getBackdropPath().toString().length() > 3)) {
                    finalBackdrop = seriesModel.getBackdropPath().get(0);
                } else {
                    finalBackdrop = seriesModel.getCover();
                }
            } else {
                finalBackdrop = seriesModel.getCover();
            }

            // Loads the chosen backdrop into the poster view with a 500 ms cross-fade, letting
            // Glide decide what to keep in its disk cache.
            Glide.with(getApplicationContext())
                    .load(finalBackdrop)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(posterMovies);


            progressBar = findViewById(R.id.progressBar);
            progressBar.setVisibility(View.INVISIBLE);

            // Reads the stored time here so a later resume can seek to it; setCorrectResumeTime
            // reads the same key to decide the button text.
            millis = AppUtils.getMoviePlayTime(String.valueOf(episodeModel.getId()), this);


            // ExoPlayer LAYOUTS
            simpleExoPlayerView = findViewById(R.id.player_view);
            // Starts in FIT mode, which the aspect ratio button toggles with FILL.
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            btnOptions = simpleExoPlayerView.findViewById(R.id.btnOptions);
            // The dialog opens only when the track selector has tracks worth choosing and no
            // dialog is already marked as shown.
            btnOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isShowingTrackSelectionDialog
                            && TrackSelectorDialog.willHaveContent(trackSelector)) {
                        TrackSelectorDialog trackSelectionDialog =
                                TrackSelectorDialog.createForTrackSelector(
                                        trackSelector,
                                        /* onDismissListener= */
                                        dismissedDialog -> isShowingTrackSelectionDialog = false);
                        trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
                    }
                }
            });

            btnAspectRatio = simpleExoPlayerView.findViewById(R.id.btnRatio);
            btnAspectRatio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any mode other than FIT switches back to FIT, so repeated presses alternate
                    // FIT and FILL.
                    if (simpleExoPlayerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    } else {
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    }
                }

            });
            playerMovieTitle = simpleExoPlayerView.findViewById(R.id.playerMovieTitle);
            playerMovieTitle.setSingleLine();
            playerMovieTitle.setSelected(true);
            playerMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            defaultTimeBar = simpleExoPlayerView.findViewById(R.id.exo_progress);
            // Played part and scrubber share one color, and the unplayed part uses a light grey.
            defaultTimeBar.setPlayedColor(Color.parseColor("#b30006"));
            defaultTimeBar.setUnplayedColor(Color.parseColor("#d9d9d9"));
            defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));

            defaultTimeBar.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
                } else {
                    defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
                }

            });

            // Subtitles are forced visible and styled below as white bold text on a
            // semi-transparent black background, with a transparent window and no edge.
            subtitleView = findViewById(R.id.exo_subtitles);
            subtitleView.setVisibility(View.VISIBLE);

            subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor("#FFFFFF"),
                    Color.parseColor("#66000000"),
                    Color.parseColor("#00000000"), CaptionStyleCompat.EDGE_TYPE_NONE,
                    CaptionStyleCompat.EDGE_TYPE_NONE, Typeface.create(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD)));

            playerMovieTitle.setText(episodeModel.getTitle().toUpperCase());

            btnPlay = findViewById(R.id.btnMovieRequest2);
            // Takes focus at start so remote control input begins on the play button.
            btnPlay.requestFocus();
            btnPlay.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play, 0, 0, 0);
            // A focused button shows white bold text and a hover icon; an unfocused one shows grey
            // normal text and the plain icon.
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
                    // Plays from the stored position, because setCorrectResumeTime has already set
                    // resumeMovie when a non-zero time exists.
                    loadMovies(episodeSources, target_container, false, false);

                }
            });

            // This button is hidden by setCorrectResumeTime when there is no stored time to
            // restart from.
            btnPlayFromStart = findViewById(R.id.btnPlayFromStarts);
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
                    // Clears the stored time as well as the in-memory values. If resumeMovie is
                    // still true, the seek in initializePlayer then goes to 0, and a later reopen
                    // also starts at the beginning.
                    AppUtils.setMoviePlayTime(String.valueOf(episodeSources), 0, getApplicationContext());
                    millis = 0;
                    mPosition = 0;
                    loadMovies(episodeSources, target_container, false, false);
                }
            });

            // Hidden until playNextEpisode shows it with the next-episode countdown.
            btnAutoPlay = findViewById(R.id.btnAutoPlay);
            btnAutoPlay.setVisibility(View.INVISIBLE);
            btnAutoPlay.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnAutoPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnAutoPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play, 0, 0, 0);
            btnAutoPlay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        btnAutoPlay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        btnAutoPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnAutoPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_hover_black, 0, 0, 0);
                    } else {
                        btnAutoPlay.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                        btnAutoPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play, 0, 0, 0);
                        btnAutoPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                    }
                }
            });
            btnAutoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plays the next episode at once instead of waiting for the countdown.
                    StopAllTimers();
                    // Cancelling the timers first keeps the scheduled task from loading the same
                    // episode a second time. episodeSources and target_container already point at
                    // the next episode because playNextEpisode set them.
                    loadMovies(episodeSources, target_container, false, false);
                }
            });


            episodeTitles = episodeModel.getTitle().toUpperCase();

            // setDetailsTextMovie must run before getAccentColor, which reads the color it derived
            // from the backdrop, with the v3 accent color as the given default.
            GlideApp.with(mContext).asBitmap().load(finalBackdrop).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                    VibrantUtils.setDetailsTextMovie(bitmap, ContextCompat.getColor(mContext, R.color.v3_accent));
                    list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                    lblMovieTitles.setTextColor(list);

                }
            });


            // The window size and the display metrics both go into the background bitmap that
            // frames the content with a black gradient.
            Display display = getWindowManager().getDefaultDisplay();
            Point windowSize = new Point();
            display.getSize(windowSize);

            final int containerWidth = getResources().getDisplayMetrics().widthPixels;
            final int containerHeight = getResources().getDisplayMetrics().heightPixels;
            final int gradientSize = (int) getResources().getDimension(R.dimen.content_image_gradient_size);

            final Bitmap finalBitmap = BackgroundImageUtils.createBackgroundWithPreviewWindow(windowSize.x, windowSize.y,
                    containerWidth, containerHeight, gradientSize, ContextCompat.getColor(mContext, R.color.black));
            mBackgroundWithPreview = new BitmapDrawable(mContext.getResources(), finalBitmap);
            // This frame is hidden on STATE_READY and shown again by showMovieInfo.
            mMainFrame.setBackground(mBackgroundWithPreview);

            // Lifts all StrictMode checks for the main thread, so disk or network calls made on it
            // are not flagged.
            StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(threadPolicy);
            // Runs after btnPlay and btnPlayFromStart are assigned, because it changes their text
            // and visibility.
            setCorrectResumeTime();

            // Registers for NotificationNewEvent; onStop and onDestroy unregister.
            EventBus.getDefault().register(this);
            timerStartMovie = new Timer();
            // The task fires once after 5000 ms and is cancelled by StopAllTimers if that runs
            // first.
            timerStartMovie.schedule(new TimerTask() {
                @Override
                public void run() {
                    NavSeriesPlayer.this.runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {

                        }
                    });

                }
            }, 5000);

        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught here; other exceptions from setup leave
            // onCreate.
            e.printStackTrace();
        }

    }

    /**
     * A non-zero stored time turns the play button into "Resume Playing" and sets resumeMovie so
     * initializePlayer seeks. With no stored time there is nothing to restart, so the
     * play-from-start button is hidden.
     */
    private void setCorrectResumeTime() {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // Reads the same key that onPause writes, because for the current episode
            // episodeSources and episodeModel's id hold the same value.
            long playTime = AppUtils.getMoviePlayTime(String.valueOf(episodeSources), mContext);
            if (playTime != 0) {
                String playTimeText = AppUtils.convertMillisTotTime(playTime);
                stringBuilder.append(playTimeText);
                // Only the label changes to "Resume Playing"; the formatted time is built but not
                // shown on the button.
                btnPlay.setText(String.format("Resume Playing"));
                resumeMovie = true;

            } else {
                // GONE removes the button from the layout, so nearby views close the gap.
                btnPlayFromStart.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event; it shows
     * the dialog through the framework fragment manager.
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
     * Builds fresh data source and track selector settings, forms the stream URL and hands it to
     * initializePlayer. findSubtitle and paramBoolean are not read here.
     */
    private void loadMovies(Integer id, String target_container, boolean findSubtitle, boolean paramBoolean) {
        try {
            // A new playback: onPause stores its position again.
            endMovie = 0;

            // The countdown button is hidden as soon as a load starts, whether started by a button
            // or by the timer.
            btnAutoPlay.setVisibility(View.INVISIBLE);

            // Uses the given user agent and default connect and read timeouts; the final true
            // allows redirects between http and https.
            httpDataSourceFactory = new DefaultHttpDataSourceFactory(CustomUserAgent
                    .getUserAgent(mContext, "FLEXPLAYER"), DefaultHttpDataSource
                    .DEFAULT_CONNECT_TIMEOUT_MILLIS,
                    DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
            DefaultBandwidthMeter bandwidth = new DefaultBandwidthMeter();
            dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), CustomUserAgent.getUserAgent(getApplicationContext(), "UNIBOX"), bandwidth);

            DefaultTrackSelector.ParametersBuilder parametersBuilder = new DefaultTrackSelector.ParametersBuilder(this);
            // Marks the renderer at index 3 as not disabled.
            parametersBuilder.setRendererDisabled(3, false);
            trackSelectorParameters = parametersBuilder.build();

            // Forms endpoint/series/username/password/id.extension; for example id 1234 with "mkv"
            // ends in "/series/<username>/<password>/1234.mkv".
            String url = appPreferences.getEndpointXstreamHttps() + "/series/" + appPreferences.getXusername() + "/" + appPreferences.getXpassword() + "/" + id + "." + target_container;
            Uri stream = Uri.parse(url);
            subtitleView.setVisibility(View.VISIBLE);

            initializePlayer(stream);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * The player and its track selector are built once and reused on later calls, for example when
     * moving to the next episode. Each call sets its media item, prepares, and seeks if resuming.
     */
    private void initializePlayer(Uri url) {
        try {
            // Captured before the player is built, so the listener below is added only on the call
            // that created it.
            boolean newPlayer = player == null;
            if (player == null) {

                progressBar.setVisibility(View.VISIBLE);
                // The media source factory uses the HTTP factory made in the loadMovies call that
                // built this player.
                DefaultMediaSourceFactory defaultMediaSourceFactory = new DefaultMediaSourceFactory(httpDataSourceFactory);
                trackSelector = new DefaultTrackSelector(NavSeriesPlayer.this);
                trackSelector.setParameters(trackSelectorParameters);
                lastSeenTrackGroupArray = null;

                // PREFER makes extension decoders take precedence over platform decoders when both
                // are available.
                RenderersFactory renderersFactory = new DefaultRenderersFactory(mContext,
                        DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

                player = new SimpleExoPlayer.Builder(this, renderersFactory)
                        .setMediaSourceFactory(defaultMediaSourceFactory)
                        .setTrackSelector(trackSelector).build();

                // Playback starts as soon as enough media is buffered, with no further call to
                // play.
                player.setPlayWhenReady(true);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                simpleExoPlayerView.setPlayer(player);

            }
            builder = new MediaItem.Builder()
                    .setUri(url);
            // The list is cleared first so the player always holds a single item, the current
            // episode.
            mediaItems.clear();
            mediaItems.add(builder.build());

            progressBar.setVisibility(View.VISIBLE);
            // resetPosition true starts the new item at its default position (a next episode does
            // not start at the end position of the one before). The explicit seek below then sets
            // where playback starts when resuming.
            player.setMediaItems(mediaItems, true);
            player.prepare();

            // Enables the options button only once a player and its track selector exist.
            updateButtonVisibility();

            if (resumeMovie) {
                progressBar.setVisibility(View.VISIBLE);
                // millis widens to float, so Math.round(float) returns an int; positions up to
                // 16,777,216 ms (about 4.6 hours) convert exactly.
                mPosition = Math.round(millis);
                player.seekTo(mPosition);

            }

            // A reused player (the next episodes) keeps the listener it got when it was built.
            if (!newPlayer) {
                return;
            }

            // Added once to the first player; onStop releases that player and a rebuilt one gets a
            // new listener.
            player.addListener(new Player.EventListener() {


                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    // Track changes can add or remove selectable tracks, so the options button is
                    // re-checked.
                    updateButtonVisibility();
                    if (trackGroups != lastSeenTrackGroupArray) {
                        // Support for video and audio tracks is checked, but neither result
                        // changes anything.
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
                    // BUFFERING shows the spinner, READY swaps the info overlay for the video,
                    // ENDED clears the stored time and moves on, and IDLE does nothing.
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            progressBar.setVisibility(View.VISIBLE);
                            break;
                        case Player.STATE_ENDED:
                            AppUtils.setMoviePlayTime(String.valueOf(episodeModel.getId()), 0, getApplicationContext());
                            millis = 0;
                            mPosition = 0;
                            // Setting endMovie keeps onPause from writing the final position back
                            // over the cleared time and keeps onStart from rebuilding the player.
                            endMovie = 1;
                            progressBar.setVisibility(View.INVISIBLE);

                            // Updates the watched record and, when a record exists, queues the
                            // next episode.
                            saveLastWatched();


                            break;
                        case Player.STATE_READY:
                            simpleExoPlayerView.setVisibility(View.VISIBLE);
                            subtitleView.setVisibility(View.VISIBLE);
                            // Hides the title, plot, poster, buttons and spinner so only the video
                            // and subtitles remain.
                            hideMovieInfo();
                            break;
                        case Player.STATE_IDLE:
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
                    // Hides the player view and shows the info overlay with the back button, so
                    // the error text has room.
                    showMovieInfo();

                    // The avi container gets its own message; every other failure gets a generic
                    // one.
                    if (target_container.equals("avi")) {
                        lblMovieError.setText("SORRY CAN'T PLAY  AVI MOVIES");
                    } else {
                        lblMovieError.setText("PLAYER ERROR");
                    }

                    lblMovieError.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    btnBack.setVisibility(View.VISIBLE);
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

    private void saveLastWatched() {

        try {

            // Only when the series already has a watched record is it updated and the next episode
            // started; with no record nothing happens. Exceptions are ignored.
            if (FlexIptvApp.getInstance().getDatabase().seriesWatchedDao().getLastWatched(seriesModel.getSeriesId()).size() > 0) {
                FlexIptvApp.getInstance().getDatabase().seriesWatchedDao()
                        .updateLastWatched(seasonId, episodeId, seasonPosition, episodePosition, seriesModel.getSeriesId());
                // The pre-increment moves the field and the argument together. For example, after
                // position 2 ends, episodePosition becomes 3 and the list entry of position 3 is
                // played.
                playNextEpisode(++episodePosition - listStart);
            }

        } catch (Exception e) {
        }


    }

    private void playNextEpisode(Integer pos) {
        try {

            // Indexes past the list end show the season end: with 5 entries, pos 5 fails 5 <= 4. A
            // negative pos makes get throw, which lands in the catch below.
            if (pos <= episodeModelList.size() - 1) {
                // Hides the player view and shows the info overlay so the next title and countdown
                // are visible during the wait.
                showMovieInfo();
                // The episode fields switch before the load. endMovie stays 1 until loadMovies
                // runs, so a pause during the countdown writes 0 under the new episode id.
                episodeModel = episodeModelList.get(pos);
                target_container = episodeModel.getContainerExtension();
                episodeId = Integer.parseInt(episodeModelList.get(pos).getId());
                seasonId = episodeModelList.get(pos).getSeasons();
                episodeSources = Integer.valueOf(episodeModelList.get(pos).getId());
                // episodePosition was already incremented by the caller, so this shows the new
                // episode's one-based position.
                lblEpisodePos.setText(episodePosition + 1 + "");
                lblEpisodeNum.setText(episodeSources + "");
                playerMovieTitle.setText(episodeModelList.get(pos).getTitle().toUpperCase());
                appPreferences.setEpisodeTitle(episodeModelList.get(pos).getTitle().toUpperCase());
                btnAutoPlay.setVisibility(View.VISIBLE);
                if (episodeModelList.get(pos).getTitle().length() < 20)
                    lblMovieTitles.setLetterSpacing(0.5f);
                lblMovieTitles.setText(episodeModelList.get(pos).getTitle().toUpperCase());
                episodeTitles = episodeModelList.get(pos).getTitle().toUpperCase();


                // Uses the same series backdrop, so the accent color matches the first episode's.
                GlideApp.with(mContext).asBitmap().load(finalBackdrop).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                        VibrantUtils.setDetailsTextMovie(bitmap, ContextCompat.getColor(mContext, R.color.v3_accent));
                        list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                        lblMovieTitles.setTextColor(list);
                    }
                });

                try {
                    if (episodeModel.getPlot() == null) {
                        lblMoviePlot.setText("no information");
                    } else {
                        lblMoviePlot.setText(episodeModel.getPlot());
                    }
                } catch (Exception e) {

                }

                lblMovieTitles.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.VISIBLE);

                // Runs 5000 ms with a tick each 1000 ms. Integer division truncates, so 3980 ms
                // left shows 3, and onFinish hides the button.
                new CountDownTimer(5000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        btnAutoPlay.setText(String.format("%s %d", NavSeriesPlayer.this.getString(R.string.NextEpisode), millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        btnAutoPlay.setVisibility(View.INVISIBLE);
                    }
                }.start();

                // Cancels any earlier pending load so only one next-episode load is queued.
                if (timerNextMovie != null)
                    timerNextMovie.cancel();
                timerNextMovie = new Timer();
                timerNextMovie.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Timer tasks run on a background thread, and loadMovies touches views and
                        // the player, so the work is posted to the UI thread; a TimerTask serves
                        // as the Runnable.
                        NavSeriesPlayer.this.runOnUiThread(new TimerTask() {
                            @Override
                            public void run() {
                                // pos is captured at scheduling time, so the load uses the entry
                                // chosen when the episode ended.
                                episodeSources = Integer.valueOf(episodeModelList.get(pos).getId());
                                loadMovies(Integer.valueOf(episodeModelList.get(pos).getId()), target_container, false, false);
                            }
                        });

                    }
                }, 5000);


            } else {
                // At the season end the countdown is hidden and "SEASON END" replaces the plot,
                // leaving the back button as the way out.
                btnAutoPlay.setVisibility(View.INVISIBLE);
                lblMovieTitles.setVisibility(View.VISIBLE);
                lblMoviePlot.setVisibility(View.VISIBLE);
                lblMoviePlot.setText("SEASON END");
                btnBack.setVisibility(View.VISIBLE);


            }
        } catch (Exception e) {
            // Any failure while switching episodes leaves the info overlay and back button visible
            // instead of a blank screen.
            progressBar.setVisibility(View.INVISIBLE);
            posterMovies.setVisibility(View.VISIBLE);
            lblMoviePlot.setVisibility(View.VISIBLE);
            lblMovieTitles.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.VISIBLE);


        }


    }

    private void updateButtonVisibility() {
        // Disabled while no player exists or the selector offers nothing to choose.
        btnOptions.setEnabled(player != null && TrackSelectorDialog.willHaveContent(trackSelector));
    }


    private static List<MediaItem.Subtitle> createSubtitle(String subtitlePath, String types, String language) {
        // Wraps one subtitle track, flagged as the default selection, in a single-element list.
        return Collections.singletonList(
                new MediaItem.Subtitle(Uri.parse(subtitlePath), types, language, C.SELECTION_FLAG_DEFAULT));
    }

    /**
     * Called on STATE_READY; the play buttons are hidden here and showMovieInfo does not show them
     * again.
     */
    private void hideMovieInfo() {
        try {
            lblMovieTitles.setVisibility(View.INVISIBLE);
            lblMoviePlot.setVisibility(View.INVISIBLE);
            btnBack.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            lblMovieError.setVisibility(View.INVISIBLE);
            posterMovies.setVisibility(View.INVISIBLE);
            mMainFrame.setVisibility(View.INVISIBLE);
            lblEpisodePos.setVisibility(View.INVISIBLE);
            lblEpisodeNum.setVisibility(View.INVISIBLE);
            btnPlay.setVisibility(View.INVISIBLE);
            btnPlayFromStart.setVisibility(View.INVISIBLE);


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void showMovieInfo() {
        try {
            // The player view is hidden while the overlay is shown; STATE_READY shows it again.
            simpleExoPlayerView.setVisibility(View.INVISIBLE);
            lblMovieTitles.setVisibility(View.VISIBLE);
            lblMoviePlot.setVisibility(View.VISIBLE);
            posterMovies.setVisibility(View.VISIBLE);
            mMainFrame.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.VISIBLE);
            lblEpisodePos.setVisibility(View.VISIBLE);
            lblEpisodeNum.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // Setting the field to null after release lets onStart and initializePlayer see that a
            // new player is needed.
            player.release();
            player = null;
        }
        StopAllTimers();
    }

    private void StopAllTimers() {
        try {
            // Timer.cancel discards any scheduled task; cancelling an already cancelled Timer does
            // nothing.
            if (timerStartMovie != null)
                timerStartMovie.cancel();
            if (timerNextMovie != null)
                timerNextMovie.cancel();
        } catch (Exception e) {

        }


    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // Wraps the base context through LocaleHelper before any resource is read, so strings use
        // the chosen locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A player released in onStop during playback is built again, resuming from the stored time.
        if (player == null && builder != null && endMovie == 0) {
            millis = AppUtils.getMoviePlayTime(String.valueOf(episodeSources), this);
            resumeMovie = millis != 0;
            loadMovies(episodeSources, target_container, false, false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // After an ended episode the stored time is written as 0, so reopening starts it from
            // the beginning.
            if (endMovie == 1) {
                AppUtils.setMoviePlayTime(String.valueOf(episodeModel.getId()), 0, this);
            } else {
                if (player != null) {
                    // Saves the current position under the current episode id and updates the
                    // watched record; with no player, as after onStop, nothing is written.
                    AppUtils.setMoviePlayTime(String.valueOf(episodeModel.getId()), player.getCurrentPosition(), this);
                    FlexIptvApp.getInstance().getDatabase().seriesWatchedDao()
                            .updateLastWatched(seasonId, episodeId, seasonPosition, episodePosition, seriesModel.getSeriesId());

                }
            }

        } catch (Exception e) {
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing on every stop frees the decoder; onStart rebuilds the player from the stored
        // time.
        releasePlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection before releasing the player; releasePlayer is also safe to
        // call after onStop because it checks for null.
        System.gc();
        releasePlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        int pressedKey = event.getKeyCode();
        // Media pause and play keys control the player directly, and any key release shows the
        // playback controls.
        if (pressedKey == KeyEvent.KEYCODE_MEDIA_PAUSE && player != null) {
            player.pause();
        }
        if (pressedKey == KeyEvent.KEYCODE_MEDIA_PLAY && player != null) {
            player.play();
        }

        if (player != null) {
            simpleExoPlayerView.showController();
        }

        // The menu key opens the track selection dialog when the selector has content to choose.
        if (player != null
                && TrackSelectorDialog.willHaveContent(trackSelector)
                && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            TrackSelectorDialog trackSelectionDialog =
                    TrackSelectorDialog.createForTrackSelector(
                            trackSelector,
                            /* onDismissListener= */
                            dismissedDialog -> isShowingTrackSelectionDialog = false);
            trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        try {
            // super finishes this activity; the player is then stopped and the timers cancelled so
            // no next-episode load fires afterwards.
            super.onBackPressed();
            if (player != null) {
                player.stop();
            }
            StopAllTimers();

            Intent seriesDetails = new Intent(getBaseContext(), NavSeriesDetails.class);
            // Starts the details screen as a new task, clearing the existing one, so back from
            // there does not return here.
            seriesDetails.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Pass data object in the bundle and populate details activity.
            Bundle b2 = new Bundle();
            b2.putSerializable("series", seriesModel);
            b2.putString("navigationBack", "NavSeriesScreen");
            b2.putString("searchWord", "searchWord");
            b2.putString("searchType", "searchType");
            // A non-numeric category id throws here, and the empty catch then skips opening the
            // details screen.
            b2.putInt("catId", Integer.parseInt(seriesModel.getCategoryId()));
            seriesDetails.putExtras(b2);
            startActivity(seriesDetails);

        } catch (Exception e) {

        }

    }

    /**
     * Downloads a file from a URL into a "subs" folder on external storage, saving it with an
     * ".srt" suffix.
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

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);


                //Extract file name from URL
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1);

                //External directory path to save file
                folder = Environment.getExternalStorageDirectory() + File.separator + "subs/";
                //Create subs folder if it does not exist
                File directory = new File(folder);
                if (!directory.exists()) {
                    // mkdirs creates any missing parent folders as well.
                    directory.mkdirs();
                }
                // Output stream to write file
                OutputStream output = new FileOutputStream(folder + fileName + ".srt");
                byte data[] = new byte[1024];

                long total = 0;

                // read returns -1 at end of stream. Progress is the share of bytes read so far:
                // 512 of 2048 bytes publishes 25.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // Any failure during connect, read or write returns this message instead of a
                // path.
                return "Something went wrong";
            }
            // The returned path lacks the ".srt" suffix that the saved file has.
            return folder + fileName;
        }

        @Override
        protected void onProgressUpdate(String... progress) {

        }

        @Override
        protected void onPostExecute(String message) {
            progressBar.setVisibility(View.INVISIBLE);
            // subtitlePath is set from folder and fileName plus ".srt" whatever message
            // doInBackground returned.
            subtitlePath = folder + fileName + ".srt";


        }
    }

}

/*
 * Plays one favorite live channel full screen and lets the remote switch channels through an
 * on-screen menu. onCreate reads the chosen FavoriteChannel and the return target from the intent.
 * loadChannel builds the stream address from stored account preferences and passes it to
 * initializePlayer, whose listener drives the progress bar, the label and a single error retry.
 * Channel changes arrive as FullScreenFavoriteSelectedEvent over EventBus. Remote keys open, close
 * or keep alive the channel and EPG fragments, which a ten-second Timer hides again. releasePlayer
 * nulls the player after pause, stop, back, errors, end of stream and each channel change, so the
 * next load builds a new instance.
 */
package com.teltenor.favorite;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.teltenor.R;
import com.teltenor.custom.CustomUserAgent;
import com.teltenor.database.dao.FavoriteChannel;
import com.teltenor.favorite.event.FullScreenFavoriteSelectedEvent;
import com.teltenor.favorite.fragment.FavoriteEpgFragment;
import com.teltenor.favorite.fragment.OnScreenFavoriteChannel;
import com.teltenor.home.NavHomeScreen;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.utils.AppPreferences;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NavFavoriteLivePlayer extends Activity {

    private final boolean playWhenReady = true;
    /**
     * Set by showChannelMenu and cleared by hideChannelMenu; it tells hideChannelMenu whether
     * there are fragments to remove, and tells the MENU and fast-forward keys whether to close or
     * open the menu.
     */
    public boolean liveMenuChannelIsLoaded = false;
    private int liveMenuIsLoaded;
    private SimpleExoPlayer player;
    private Context mContext;
    private FavoriteChannel channelsModel;
    private StyledPlayerView simpleExoPlayerView;
    private Bundle extras;
    private AppPreferences appPreferences;
    private OnScreenFavoriteChannel onScreenChannelFragment;
    /**
     * Replaced rather than reused by initChannelDetailsFadeoutTimer, because a java.util.Timer
     * cannot schedule again once cancelled; this first instance lets the early cancel() calls run
     * before any menu was shown.
     */
    private Timer channelDetailsFadeoutTimer = new Timer();
    private FavoriteEpgFragment liveEpgFragment;
    private ImageView miInfo, imageView21;
    private ProgressBar progressBar;
    private TextView lblChannelInfo;
    /**
     * Channel id used in the stream path; kept so that reloads after idle, error or resume target
     * the channel on screen.
     */
    private int channelSelectedSource;
    private String channelName;
    private DataSource.Factory mediaDataSourceFactory;
    /**
     * Built by loadChannel and read by initializePlayer and buildMediaSource, so it must be set
     * before initializePlayer runs.
     */
    private DefaultHttpDataSourceFactory defaultHttpDataSourceFactory;
    /**
     * Defaults only; onCreate overwrites extension and streamType from the live stream type
     * preference.
     */
    private String extension = ".ts";
    private Integer streamType = 1;
    /**
     * True once the error handler has retried the current channel; onChannelNavigation clears it.
     */
    private boolean channelReload = false;
    private boolean menuVisible = false;
    private boolean userScrolls = false;
    /**
     * Filled from the intent extra backNavigation; the value NavHomeScreen sends the back key to
     * the home screen, and any other value sends it to NavFavoriteScreen.
     */
    private String backNavigation = "";

    /**
     * Android creates activities through a public no-argument constructor.
     */
    public NavFavoriteLivePlayer() {

    }

    /**
     * onCreate overwrites channelsModel from the intent extras, so a value set here before
     * onCreate does not survive.
     */
    public final void setChannels(FavoriteChannel channels) {
        this.channelsModel = channels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides the activity in from the left; FLAG_KEEP_SCREEN_ON stops the display from
        // sleeping while the stream plays.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_nav_favorite_player);
        appPreferences = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();

        //layout views & events
        progressBar = findViewById(R.id.progressBar4);
        lblChannelInfo = (TextView) findViewById(R.id.lblChannelInfo);
        lblChannelInfo.setVisibility(View.VISIBLE);
        simpleExoPlayerView = findViewById(R.id.player_view);
        miInfo = (ImageView) findViewById(R.id.imgInfos);
        miInfo.setVisibility(View.INVISIBLE);
        imageView21 = (ImageView) findViewById(R.id.imageView21);
        imageView21.setVisibility(View.INVISIBLE);
        // Models whose name starts with MI or Mi get the miInfo hint and all others get
        // imageView21; the same check in dispatchKeyEvent gives those models the DPAD_LEFT menu
        // shortcut.
        if (Build.MODEL.startsWith("MI") || Build.MODEL.startsWith("Mi")) {
            miInfo.setVisibility(View.VISIBLE);
        } else {
            imageView21.setVisibility(View.VISIBLE);
        }
        // Hides both hint icons after 5000 ms; onTick does nothing.
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                miInfo.setVisibility(View.INVISIBLE);
                imageView21.setVisibility(View.INVISIBLE);
            }
        }.start();

        progressBar.setVisibility(View.VISIBLE);

        // True selects HLS (streamType 1, .m3u8); false selects a progressive .ts stream
        // (streamType 2) that is read by ExtractorMediaSource.
        if (appPreferences.getLiveStreamType()) {
            streamType = 1;
            extension = ".m3u8";
        } else {
            extension = ".ts";
            streamType = 2;
        }

        extras = getIntent().getExtras();
        // Without extras there is no channel to play, so the activity closes before any code reads
        // channelsModel.
        if (extras == null) {
            finish();
            return;
        }

        channelsModel = (FavoriteChannel) extras.getSerializable("channels");
        backNavigation = extras.getString("backNavigation");
        // The name is upper-cased once here and reused as the buffering label.
        channelName = channelsModel.getChannelName().toUpperCase();
        channelSelectedSource = channelsModel.getChannelSource();
        lblChannelInfo.setText(channelsModel.getChannelName().toUpperCase());
        // onStop unregisters, and onStart registers again when the activity comes back.
        EventBus.getDefault().register(this);

        // Without the account flag nothing is loaded, and onResume skips loading as well, so only
        // the label shows.
        if (appPreferences.getXstreamAccount()) {
            loadChannel(channelsModel.getChannelSource(), extension);
        } else {
            lblChannelInfo.setText("CHECK YOUR PLAYLIST ACCOUNT");
        }
    }


    /**
     * Any NotificationNewEvent received while registered opens a NotificationDialog over the
     * player; a failing show() is only logged.
     */
    @Subscribe
    public void onMessageComing(NotificationNewEvent notificationNewEvent) {
        try {
            NotificationDialog notificationDialog = new NotificationDialog();
            FragmentManager fm = getFragmentManager();
            notificationDialog.show(fm, "NotificationDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a channel picked in the on-screen favorite menu: the event's position is stored as
     * the last selected favorite, and its channel replaces channelsModel, channelName and
     * channelSelectedSource.
     */
    @Subscribe
    public void onChannelNavigation(final FullScreenFavoriteSelectedEvent fullScreenSelectedEvent) {
        try {
            appPreferences.setFavoriteLastChannelSelected(fullScreenSelectedEvent.position);
            channelsModel = fullScreenSelectedEvent.favoriteChannel;
            lblChannelInfo.setVisibility(View.VISIBLE);
            lblChannelInfo.setText(fullScreenSelectedEvent.favoriteChannel.getChannelName().toUpperCase());
            progressBar.setVisibility(View.VISIBLE);
            channelName = fullScreenSelectedEvent.favoriteChannel.getChannelName().toUpperCase();
            channelSelectedSource = fullScreenSelectedEvent.favoriteChannel.getChannelSource();
            // Releasing first makes initializePlayer build a new player, with its own listener,
            // for the new channel instead of preparing the old one again.
            this.releasePlayer();
            this.loadChannel(fullScreenSelectedEvent.favoriteChannel.getChannelSource(), extension);
            // Rebuilds the EPG fragment so that it shows the new channel.
            reloadEpgFragment();
            // Clearing the marker gives the new channel its own single error reload; the pending
            // menu fade-out is then cancelled.
            this.channelReload = false;
            channelDetailsFadeoutTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces whatever is in containerEpg with a new FavoriteEpgFragment bound to the current
     * channelsModel; the channel list and liveMenuChannelIsLoaded are left untouched.
     */
    private void reloadEpgFragment() {
        try {
            liveEpgFragment = new FavoriteEpgFragment();
            liveEpgFragment.setChannels(channelsModel);
            getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.containerEpg, liveEpgFragment)
                    .show(liveEpgFragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * opens the channel menu
     * together with the epg fragment
     */
    public void showChannelMenu() {
        try {
            this.menuVisible = true;
            // Cancels any earlier countdown so it cannot close the menu that is being opened; the
            // callers in dispatchKeyEvent start a new countdown afterwards.
            this.channelDetailsFadeoutTimer.cancel();
            //channel number fragment
            this.onScreenChannelFragment = new OnScreenFavoriteChannel();
            getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.containerMenu, onScreenChannelFragment)
                    .show(onScreenChannelFragment)
                    .commit();

            this.liveMenuChannelIsLoaded = true;
            //live epg fragment
            this.liveEpgFragment = new FavoriteEpgFragment();
            this.liveEpgFragment.setChannels(channelsModel);
            getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.containerEpg, liveEpgFragment)
                    .show(liveEpgFragment)
                    .commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hide the menu
     * and fading out effect
     * the menu will be unloaded
     */
    public void hideChannelMenu() {
        try {
            this.menuVisible = false;
            // Acts only after showChannelMenu has loaded the fragments; each fragment is hidden
            // and then removed in its own transaction, and any failure is swallowed.
            if (this.liveMenuChannelIsLoaded) {
                getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                        .hide(this.liveEpgFragment)
                        .remove(this.liveEpgFragment)
                        .commit();
                getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                        .hide(this.onScreenChannelFragment)
                        .remove(this.onScreenChannelFragment)
                        .commit();
                liveMenuChannelIsLoaded = false;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * restarts the fade-out timer on user navigation
     *
     * @param status detecting user action
     */
    private void detectUserScrolling(boolean status) {
        // Stores the flag and restarts the ten-second countdown, so each arrow-key press keeps an
        // open menu on screen for another 10 s.
        try {
            this.userScrolls = status;
            channelDetailsFadeoutTimer.cancel();
            initChannelDetailsFadeoutTimer();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * this is the main default timer used to track if
     * menus was activated and hiding the menu after
     * max. 10 sec
     */
    public void initChannelDetailsFadeoutTimer() {
        try {
            // A cancelled Timer throws IllegalStateException on schedule(), so the old one is
            // cancelled and a new one is created each time.
            channelDetailsFadeoutTimer.cancel();
            channelDetailsFadeoutTimer = new Timer();
            // The task runs on the Timer's own thread 10000 ms later and calls hideChannelMenu,
            // which does nothing if the menu is already closed.
            channelDetailsFadeoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    hideChannelMenu();
                }
            }, 10000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the stream address and hands it to initializePlayer; any exception shows the movie
     * error text and hides the progress bar.
     */
    private void loadChannel(Integer channelId, String extension) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();

            // The user agent comes from CustomUserAgent; the other arguments set no transfer
            // listener, 8000 ms connect and read timeouts, and allow redirects between http and
            // https.
            defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory(CustomUserAgent.getUserAgent(mContext, "FLEXIPTV ANDROID"), null, 8000, 8000, true);

            mediaDataSourceFactory = new DefaultDataSourceFactory(mContext, CustomUserAgent.getUserAgent(mContext, "FLEXIPTV ANDROID"), defaultBandwidthMeter);
            // The path is endpoint/live/username/password/channelId followed by the extension:
            // channel 42 gives .../live/<user>/<pass>/42.m3u8 with HLS on, and .../42.ts with it
            // off.
            Uri streamUri = Uri.parse(appPreferences.getEndpointXstreamHttps() + "/live/" + appPreferences.getXusername() + "/" + appPreferences.getXpassword() + "/" + channelId + extension);
            // Passes the streamType field; initializePlayer's parameter of the same name shadows
            // it.
            initializePlayer(streamUri, streamType);

        } catch (Exception e) {
            lblChannelInfo.setVisibility(View.VISIBLE);
            lblChannelInfo.setText(R.string.ErrorMovie);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * initialize & configure the player (VideoPlayer)
     */
    private void initializePlayer(Uri uri, Integer streamType) {
        try {
            // A player is built only when none exists; releasePlayer nulls the field, so each
            // channel change or reload starts here with a new instance.
            if (player == null) {

                // EXTENSION_RENDERER_MODE_PREFER makes ExoPlayer try extension renderers before
                // the built-in ones.
                RenderersFactory renderer = new DefaultRenderersFactory(mContext, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
                player = new SimpleExoPlayer.Builder(NavFavoriteLivePlayer.this, renderer).build();
                simpleExoPlayerView.setPlayer(player);

                player.setPlayWhenReady(true);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                // Fits the video inside the view and keeps its aspect ratio.
                simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);

            }
            MediaSource mediaSource;
            // 1 means HLS through buildMediaSource; any other value reads the URI as a single
            // progressive stream.
            if (streamType == 1) {
                mediaSource = buildMediaSource(uri);
            } else {
                mediaSource = new ExtractorMediaSource.Factory(this.defaultHttpDataSourceFactory).createMediaSource(uri);
            }

            // Both flags are true, so playback starts from the default position with any previous
            // state dropped.
            player.prepare(mediaSource, true, true);


            // The listener maps playback states onto the progress bar, the label and the
            // visibility of the player view.
            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        // IDLE tears the player down and loads the current channel again with the
                        // stored id and extension.
                        case Player.STATE_IDLE:
                            progressBar.setVisibility(View.VISIBLE);
                            releasePlayer();
                            loadChannel(channelSelectedSource, extension);
                            break;
                        case Player.STATE_BUFFERING:
                            progressBar.setVisibility(View.VISIBLE);
                            lblChannelInfo.setVisibility(View.VISIBLE);
                            lblChannelInfo.setText(channelName);
                            break;
                        // READY hides the loading views; the fade-out countdown starts only while
                        // channelReload is false, so not after an error retry.
                        case Player.STATE_READY:
                            simpleExoPlayerView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                            lblChannelInfo.setVisibility(View.INVISIBLE);

                            //channel menu
                            if (!channelReload) {
                                initChannelDetailsFadeoutTimer();
                            }
                            break;
                        // ENDED leaves the player released and reloads nothing; the label stays
                        // until another channel is chosen or onResume finds the player null.
                        case Player.STATE_ENDED:
                            simpleExoPlayerView.setVisibility(View.INVISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                            lblChannelInfo.setVisibility(View.VISIBLE);
                            lblChannelInfo.setText("CHANNEL ENDED");
                            releasePlayer();
                            break;
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                }

                // A playback error rebuilds the player for the same channel once. channelReload
                // marks that reload until another channel is chosen, so a failing stream stops
                // after the second attempt.
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    progressBar.setVisibility(View.INVISIBLE);
                    simpleExoPlayerView.setVisibility(View.INVISIBLE);
                    lblChannelInfo.setVisibility(View.VISIBLE);
                    lblChannelInfo.setText("TRY TO RELOAD");
                    releasePlayer();
                    if (!channelReload) {
                        channelReload = true;
                        loadChannel(channelSelectedSource, extension);
                    }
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
        }
    }

    /**
     * The HLS source uses the same HTTP data source factory as the progressive path, so it shares
     * the user agent, the timeouts and the redirect setting.
     */
    private MediaSource buildMediaSource(Uri uri) {
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(this.defaultHttpDataSourceFactory);
        return factory.createMediaSource(uri);
    }

    /**
     * release, then null, so the next loadChannel builds a new player. Calling this twice is
     * harmless. release() alone stops playback: a stop() would report the idle state to the
     * listener, which reloads the channel.
     */
    private void releasePlayer() {
        try {
            if (player != null) {
                player.release();
                player = null;
            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already registered before the first onStart, and EventBus throws when the
        // same subscriber registers twice, so the check skips that case.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released whenever the activity leaves the foreground, and onResume builds
        // it again for the channel on screen.
        releasePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds only after onPause released the player, and only when an account is set; the
        // load in onCreate leaves a player in place, so the first onResume does not load a second
        // time.
        if (player == null && appPreferences.getXstreamAccount()) {
            loadChannel(channelSelectedSource, extension);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
        EventBus.getDefault().unregister(this);
        // Cancelling keeps a pending fade-out from running against a stopped activity.
        channelDetailsFadeoutTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        // Repeats the cleanup from onStop; releasePlayer and Timer.cancel have no further effect
        // when already done.
        super.onDestroy();
        releasePlayer();
        this.channelDetailsFadeoutTimer.cancel();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles remote keys before the views see them; only BACK is consumed, and every other
        // key also goes on to super.
        int pressedKey = event.getKeyCode();

        // On MI and Mi models, DPAD_LEFT rebuilds the menu and restarts its countdown on both key
        // down and key up.
        if ((Build.MODEL.startsWith("MI") || Build.MODEL.startsWith("Mi")) && pressedKey == KeyEvent.KEYCODE_DPAD_LEFT) {
            hideChannelMenu();
            showChannelMenu();
            initChannelDetailsFadeoutTimer();
        }

        // Any arrow key restarts the fade-out countdown, whether or not the menu is open.
        if (pressedKey == KeyEvent.KEYCODE_DPAD_UP || pressedKey == KeyEvent.KEYCODE_DPAD_DOWN || pressedKey == KeyEvent.KEYCODE_DPAD_LEFT || pressedKey == KeyEvent.KEYCODE_DPAD_RIGHT) {
            detectUserScrolling(true);
        }
        // BACK returns true on both down and up, so the system never handles it; the work happens
        // only on ACTION_UP.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                try {
                    releasePlayer();
                    this.channelDetailsFadeoutTimer.cancel();
                    if (backNavigation.equals("NavHomeScreen")) {
                        Intent mainIntent = new Intent(getBaseContext(), NavHomeScreen.class);
                        // NEW_TASK with CLEAR_TASK starts the target as the root of a task that is
                        // cleared first.
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainIntent);
                    } else {
                        Intent goFavoriteScreenIntent = new Intent(getBaseContext(), NavFavoriteScreen.class);
                        goFavoriteScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(goFavoriteScreenIntent);
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return true;
        }

        // MENU toggles the channel menu on key up; opening it also starts the ten-second
        // countdown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            if (this.liveMenuChannelIsLoaded) {
                hideChannelMenu();
            } else {
                showChannelMenu();
                initChannelDetailsFadeoutTimer();
            }
        }

        // Fast-forward toggles the menu in the same way as MENU.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD && event.getAction() == KeyEvent.ACTION_UP) {
            if (this.liveMenuChannelIsLoaded) {
                hideChannelMenu();
            } else {
                showChannelMenu();
                initChannelDetailsFadeoutTimer();
            }
        }


        return super.dispatchKeyEvent(event);
    }


}

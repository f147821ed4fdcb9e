/*
 * Full-screen live TV player activity. It builds a stream URL from stored account preferences and
 * a channel's stream id, plays it with ExoPlayer, and overlays category, channel and EPG fragments
 * in response to remote-control keys and EventBus events. onCreate reads the channel from the
 * intent extras and calls loadChannel, which creates the data source factories and hands the URL
 * to initializePlayer. The player listener then switches the progress bar and channel label,
 * reloads the stream on idle, and reloads it once on error. The liveMenuPackIsLoaded and
 * liveMenuChannelIsLoaded flags record which overlay is up and decide what each key does, while a
 * java.util.Timer hides the channel menu ten seconds after the last navigation. The player is
 * released in onPause, onStop, onDestroy and before each channel switch, and a null player field
 * is what makes the next load build a fresh one.
 */
package com.teltenor.live;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.teltenor.R;
import com.teltenor.custom.CustomUserAgent;
import com.teltenor.live.event.FullScreenChannelSelectedEvent;
import com.teltenor.live.event.LiveCategorySelectedEvent;
import com.teltenor.live.fragment.LiveEpgFragment;
import com.teltenor.live.fragment.OnScreenCategoryFragment;
import com.teltenor.live.fragment.OnScreenChannelFragment;
import com.teltenor.live.model.LiveChanModel;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.utils.AppPreferences;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NavLivePlayer extends Activity {

    public static final String TAG = NavLivePlayer.class.getSimpleName();

    private StyledPlayerView simpleExoPlayerView;
    private String          extension;
    private ProgressBar     progressBar;
    private DataSource.Factory  mediaDataSourceFactory;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private final boolean   playWhenReady;
    private final boolean   clickedTwice;
    private Bundle          extras;
    private String          channelName;
    /**
     * Stream id of the channel on screen. onResume, the idle handler and the error handler reload
     * this id, so it must be updated whenever a new channel is chosen.
     */
    private int             channelSelectedSource;
    /**
     * True while the category menu is in containerMenu. dispatchKeyEvent reads it together with
     * liveMenuChannelIsLoaded to decide whether select opens the category menu and whether the
     * menu keys show or hide overlays.
     */
    public  boolean         liveMenuPackIsLoaded;
    /**
     * True while the channel list and EPG fragments are shown. hideChannelMenu removes them only
     * while this is set.
     */
    public  boolean         liveMenuChannelIsLoaded;
    private LiveChanModel channelsModel;
    private FrameLayout     containerMenu;
    private TextView        lblChannelInfo;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * Holds the pending hide of the channel menu. A cancelled java.util.Timer cannot schedule
     * again, so initChannelDetailsFadeoutTimer replaces it each time.
     */
    private Timer           channelDetailsFadeoutTimer;
    private Context         mContext;
    private AppPreferences  appPreferences;
    private DefaultHttpDataSourceFactory defaultHttpDataSourceFactory;
    /**
     * In initializePlayer, 1 selects an HLS source and any other value selects a progressive
     * extractor source. onCreate sets it, together with extension, from the stream type
     * preference.
     */
    private Integer         streamType      = 1;
    private ImageView imgInfo;
    private int liveMenuIsLoaded;
    /**
     * Set on the first playback error so the error handler reloads only once. onChannelNavigation
     * clears it, and while it is set the ready state does not start the fade-out timer.
     */
    private boolean         channelReload;
    private boolean menuVisible;
    private boolean userScrolls;

    private OnScreenCategoryFragment    onScreenCategoryFragment;
    private OnScreenChannelFragment     onScreenChannelFragment;
    private LiveEpgFragment             liveEpgFragment;

    /**
     * The extension and streamType set here are overwritten in onCreate from the stream type
     * preference.
     */
    public NavLivePlayer() {
        playWhenReady = true;
        clickedTwice = false;
        liveMenuChannelIsLoaded = false;
        liveMenuPackIsLoaded = false;
        channelDetailsFadeoutTimer  = new Timer();
        extension = ".ts";
        streamType = 1;
        channelReload = false;
        menuVisible = false;
        userScrolls = false;

    }

    /**
     * A model set here is replaced in onCreate by the one read from the intent extras.
     */
    public void setChannels(LiveChanModel liveChannel) {
        this.channelsModel = liveChannel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Keeps the display from sleeping while this window is shown during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_live_player_exo);
        appPreferences              = new AppPreferences(getApplicationContext());
        mContext                    = getApplicationContext();
        progressBar                 = (ProgressBar) findViewById(R.id.progressBar4);
        containerMenu               = (FrameLayout) findViewById(R.id.containerMenu);
        lblChannelInfo              = (TextView) findViewById(R.id.lblChannelInfo);
        lblChannelInfo.setVisibility(View.VISIBLE);
        simpleExoPlayerView         = (StyledPlayerView)findViewById(R.id.player_view);
        // FIT is replaced by FILL when initializePlayer first builds the player.
        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        liveMenuPackIsLoaded        = false;
        imgInfo                     = (ImageView)   findViewById(R.id.imageView20);

        // Hides imgInfo five seconds after creation; the one-second ticks do nothing.
        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                imgInfo.setVisibility(View.INVISIBLE);
            }
        }.start();


        progressBar.setVisibility(View.VISIBLE);
        // A true preference selects HLS (".m3u8", type 1). False selects a raw transport stream
        // (".ts", type 2), which plays through the extractor source.
        if(appPreferences.getLiveStreamType() == true)
        {
            streamType = 1;
            extension  = ".m3u8";
        }
        else
        {
            extension  = ".ts";
            streamType = 2;
        }

        extras          = getIntent().getExtras();
        // Without extras there is no channel to play, so the activity finishes before any model
        // field is read.
        if(extras == null)
        {
            finish();
            return;
        }
        // The name and stream id from this model seed the label, the reload target and the first
        // load.
        channelsModel           = (LiveChanModel) extras.getSerializable("channels");
        channelName             = channelsModel.getName().toUpperCase();
        channelSelectedSource   = channelsModel.getStreamId();
        lblChannelInfo.setText(channelsModel.getName().toUpperCase());
        loadChannel(channelsModel.getStreamId(), extension);
    }

    /**
     * Each NotificationNewEvent posted while registered opens a new NotificationDialog. A failure
     * to show it is only printed.
     */
    @Subscribe
    public void onMessageComing(NotificationNewEvent event){
        try {
            NotificationDialog notificationDialog = new NotificationDialog();
            FragmentManager fm = getFragmentManager();
            notificationDialog.show(fm, "NotificationDialog");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the chosen category position and id, resets the saved channel position to 0, and
     * swaps the category menu for a channel list. If the category id is not numeric, parseInt
     * throws after the menu position was stored, and the remaining steps are skipped.
     */
    @Subscribe
    public void onUserClickPackageMenu(LiveCategorySelectedEvent event){
        try {
            appPreferences.setLiveMenuPosition(event.position);
            appPreferences.setLiveMenuPackId(Integer.parseInt(event.liveCatModel.getCategoryId()));
            appPreferences.setFullMenuChannelPosition(0);
            liveMenuPackIsLoaded = false;
            loadMenuCategory();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the category menu with the channel list and opens the EPG beside it; it runs only
     * after a category is picked.
     */
    private void loadMenuCategory(){
        try {
            /** First we need to remove left side menu **/
            if (getFragmentManager().findFragmentByTag("onScreenCategoryFragment") != null) {
                try {
                    getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).remove(onScreenCategoryFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                liveMenuPackIsLoaded = false;
            }
            /** widen the menu container to 40% to show epg */
            ViewGroup.LayoutParams layoutParams = containerMenu.getLayoutParams();
            // The integer division comes first: on a 1920-pixel-wide display, 1920 / 100 = 19 and
            // 19 * 40 = 760 pixels, a little under 40%.
            layoutParams.width = (getResources().getDisplayMetrics().widthPixels / 100) * 40;
            containerMenu.setLayoutParams(layoutParams);

            try {
                // The tagged replace puts the channel list in place of whatever containerMenu
                // holds, including the category menu.
                onScreenChannelFragment = new OnScreenChannelFragment();
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                        .replace(R.id.containerMenu, onScreenChannelFragment, "onScreenChannelFragment")
                        .show(onScreenChannelFragment)
                        .commit();

                liveEpgFragment = new LiveEpgFragment();
                // The EPG is given the channel currently playing, not the picked category.
                liveEpgFragment.setChannels(channelsModel);
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                        .replace(R.id.containerEpg, liveEpgFragment)
                        .show(liveEpgFragment)
                        .commit();
            }
            catch (Exception e){
            }

            // Marks the channel menu as up, so the menu keys now hide overlays and select no
            // longer opens the category menu.
            liveMenuChannelIsLoaded = true;

        }
        catch (Exception e){}
    }

    @Subscribe
    public void onChannelNavigation(final FullScreenChannelSelectedEvent event){
        try {
            appPreferences.setFullMenuChannelPosition(event.position);
            appPreferences.setLiveChannelPackId(Integer.parseInt(event.liveChannelModel.getCategoryId()));
            appPreferences.setLastChannelSource(event.liveChannelModel.getStreamId());
            appPreferences.setGetLastChannelName(event.liveChannelModel.getName().toUpperCase());
            channelsModel           = event.liveChannelModel;
            lblChannelInfo.setVisibility(View.VISIBLE);
            lblChannelInfo.setText(event.liveChannelModel.getName().toUpperCase());
            progressBar.setVisibility(View.VISIBLE);
            channelName             = event.liveChannelModel.getName().toUpperCase();
            channelSelectedSource   = event.liveChannelModel.getStreamId();

            CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                }
            }.start();
            // Releasing first nulls the player, so initializePlayer builds a new player with a
            // single listener instead of preparing the new source on the old one.
            releasePlayer();
            loadChannel(event.liveChannelModel.getStreamId(), extension);
            reloadEpgFragment();
            // Clearing the flag gives the new channel its own single error reload and lets its
            // ready state start the fade-out timer again.
            channelReload = false;
            // Drops any pending hide; the ready state of the new stream schedules a fresh one.
            channelDetailsFadeoutTimer.cancel();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps in a new EPG fragment for channelsModel, which onChannelNavigation has just set to the
     * picked channel.
     */
    private void reloadEpgFragment() {
        try {
            liveEpgFragment = new LiveEpgFragment();
            liveEpgFragment.setChannels(channelsModel);

            getFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.containerEpg, liveEpgFragment)
                    .show(liveEpgFragment)
                    .commit();
        }
        catch (Exception E){
            E.printStackTrace();
        }
    }

    /**
     * Opens the channel list and the EPG at 40% width without touching the player. Callers start
     * the fade-out timer after it returns.
     */
    public void showChannelMenu(){
        try {
            ViewGroup.LayoutParams layoutParams = containerMenu.getLayoutParams();
            layoutParams.width  = (getResources().getDisplayMetrics().widthPixels / 100) * 40;
            containerMenu.setLayoutParams(layoutParams);
            menuVisible = true;
            // The old Timer is cancelled here and cannot be reused, which is why the callers
            // create a new one through initChannelDetailsFadeoutTimer.
            channelDetailsFadeoutTimer.cancel();
            onScreenChannelFragment                     = new OnScreenChannelFragment();
            // Unlike in loadMenuCategory, no tag is given, so only the field reference can find
            // this fragment later.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.containerMenu, onScreenChannelFragment)
                    .show(onScreenChannelFragment)
                    .commit();
            liveMenuChannelIsLoaded                     = true;
            liveEpgFragment = new LiveEpgFragment();
            liveEpgFragment.setChannels(channelsModel);

            getFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.containerEpg, liveEpgFragment)
                    .show(liveEpgFragment)
                    .commit();


        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes the EPG and the channel list only while the flag says they are shown, so repeated
     * calls from keys and from the timer's TimerTask do nothing extra. Each removal has its own
     * try, so a failure on the EPG does not keep the channel list on screen.
     */
    public void hideChannelMenu(){
        try {
            menuVisible = false;
            if (liveMenuChannelIsLoaded) {
                try {
                    getFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                            .hide(liveEpgFragment)
                            .remove(liveEpgFragment)
                            .commit();
                }
                catch (Exception e) {
                e.printStackTrace();
                }
                try {
                    getFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                            .hide(onScreenChannelFragment)
                            .remove(onScreenChannelFragment)
                            .commit();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                liveMenuChannelIsLoaded = false;
            }
        }
        catch (Exception e){}
    }

    /**
     * Shows the category menu at 25% width. The tag lets hidePackageMenu and loadMenuCategory find
     * it.
     */
    public void showPackageMenu(){
        try {
            /** narrow the menu container to 25% for package menu */
            ViewGroup.LayoutParams layoutParams = containerMenu.getLayoutParams();
            // On a 1920-pixel display this gives 19 * 25 = 475 pixels.
            layoutParams.width = (getResources().getDisplayMetrics().widthPixels / 100) * 25;
            containerMenu.setLayoutParams(layoutParams);

            onScreenCategoryFragment = new OnScreenCategoryFragment();
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.containerMenu, onScreenCategoryFragment, "onScreenCategoryFragment")
                    .show(onScreenCategoryFragment)
                    .commit();
            liveMenuPackIsLoaded    = true;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes the category menu only if a fragment with its tag is present; the flag is cleared
     * either way.
     */
    public void hidePackageMenu(){
        try {
            if (getFragmentManager().findFragmentByTag("onScreenCategoryFragment") != null) {
                getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).remove(onScreenCategoryFragment).commit();
            }
            liveMenuPackIsLoaded    = false;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each arrow key restarts the ten-second countdown, so the channel menu stays up while the
     * user moves through it.
     */
    private void detectUserScrolling(boolean status){
        try {
            userScrolls    = status;
            channelDetailsFadeoutTimer.cancel();
            initChannelDetailsFadeoutTimer();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Cancels any pending hide and schedules hideChannelMenu to run once after 10000 ms on the
     * Timer's own thread.
     */
    public void initChannelDetailsFadeoutTimer(){
        try {
            channelDetailsFadeoutTimer.cancel();
            // java.util.Timer rejects new tasks after cancel, so every schedule needs a fresh
            // Timer.
            channelDetailsFadeoutTimer = new Timer();
            channelDetailsFadeoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    hideChannelMenu();
                }
            }, 10000);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the stream URL and starts playback. The extension parameter sets the file type in the
     * URL, while the streamType field sets the kind of source in initializePlayer.
     */
    private void loadChannel(Integer streamId, String extension){
        try{
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            new DefaultBandwidthMeter();
            // Bandwidth Meter
            DefaultBandwidthMeter  bandwidthMeter  = new DefaultBandwidthMeter();
            // Factories
            defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory (CustomUserAgent.getUserAgent(mContext, "UNIBOX ANDROID"), null, 8000, 8000, true );
            mediaDataSourceFactory = new DefaultDataSourceFactory(mContext,
                    CustomUserAgent.getUserAgent(mContext, "UNIBOX ANDROID"),
                    bandwidthMeter);

            // Example: streamId 42 with ".m3u8" gives endpoint + "/live/" + username + "/" +
            // password + "/42.m3u8", using the stored endpoint, username and password.
            Uri url = Uri.parse(appPreferences.getEndpointXstreamHttps() + "/live/" + appPreferences.getXusername() + "/" + appPreferences.getXpassword() + "/" + streamId + extension);
            initializePlayer(url,streamType);
            // The logged address masks the password as "***".
            Log.i("ApplicationPreferences", "PLAYER ADDRESS  " + appPreferences.getEndpointXstreamHttps() + "/live/" + appPreferences.getXusername() + "/***/" + streamId + extension);
        }
        catch (Exception e){
            // Failures while building the factories or the URL show the error text and stop the
            // spinner. initializePlayer catches its own exceptions, so those never reach here.
            lblChannelInfo.setVisibility(View.VISIBLE);
            lblChannelInfo.setText(R.string.ErrorMovie);
            progressBar.setVisibility(View.INVISIBLE);
        }

    }
    /**
     * Creates the player only when the field is null, then prepares the given URI and attaches a
     * state listener.
     */
    private void initializePlayer(Uri mediaUri, Integer streamType){

        try {
            if (player == null) {
                // EXTENSION_RENDERER_MODE_PREFER puts extension decoders, when present, ahead of
                // the platform ones.
                RenderersFactory renderersFactory = new DefaultRenderersFactory(mContext, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
                player = new SimpleExoPlayer.Builder(this, renderersFactory).build();
                simpleExoPlayerView.setPlayer(player);
                player.setPlayWhenReady(true);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                // FILL stretches the video over the whole view and replaces the FIT set in
                // onCreate.
                simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }

            MediaSource mediaSource;

            // Type 1 is HLS; every other value plays the URI as a single progressive stream.
            if (streamType == 1) {
                mediaSource = buildMediaSource(mediaUri);
            } else {
                mediaSource = new ExtractorMediaSource.Factory(defaultHttpDataSourceFactory).createMediaSource(mediaUri);
            }

            // Both flags are true, so the position and the player state are reset and the new
            // source starts fresh.
            player.prepare(mediaSource, true, true);
            // A listener is added on every call. Each path that reaches here either starts with no
            // player or releases it first, so each new player gets exactly one listener.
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
                    // Maps each playback state to the visibility of the spinner, the label and the
                    // video view.
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            progressBar.setVisibility(View.VISIBLE);
                            lblChannelInfo.setVisibility(View.VISIBLE);
                            lblChannelInfo.setText(channelName);
                            break;
                        // When a live stream ends, the player shows "CHANNEL ENDED" and is
                        // released. Only a later load, from resume or a channel pick, starts
                        // playback again.
                        case Player.STATE_ENDED:
                            simpleExoPlayerView.setVisibility(View.INVISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                            lblChannelInfo.setVisibility(View.VISIBLE);
                            lblChannelInfo.setText("CHANNEL ENDED");
                            releasePlayer();
                            break;
                        // In the ready state the spinner and the label are hidden. The menu hide
                        // timer starts only if there has been no error reload for this channel.
                        case Player.STATE_READY:
                            simpleExoPlayerView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                            lblChannelInfo.setVisibility(View.INVISIBLE);
                            if(!channelReload){ initChannelDetailsFadeoutTimer(); }
                            break;
                        case Player.STATE_IDLE:
                            /** case player has an error for live channel then restart it again ****/
                            progressBar.setVisibility(View.VISIBLE);
                            // Releasing nulls the field, so loadChannel builds a new player for
                            // the same stream id.
                            releasePlayer();
                            loadChannel(channelSelectedSource, extension);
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

                // A playback error releases the player and loads the same channel again once;
                // channelReload stays set until another channel is chosen, so a stream that keeps
                // failing is not reloaded again and again.
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    progressBar.setVisibility(View.INVISIBLE);
                    simpleExoPlayerView.setVisibility(View.INVISIBLE);

                    lblChannelInfo.setVisibility(View.VISIBLE);
                    lblChannelInfo.setText("TRY TO RELOAD");
                    // Released before the reload so that loadChannel gets a null field and builds
                    // its own player.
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
        }
        catch (Exception e){}
    }
    /**
     * HLS source that fetches the playlist and segments through the HTTP factory set in
     * loadChannel, so loadChannel must have run first.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new HlsMediaSource.Factory(defaultHttpDataSourceFactory).createMediaSource(uri);
    }
    /**
     * Calling this more than once does nothing extra, because it only acts while a player exists.
     * Nulling the field is what makes initializePlayer build a new player. release() alone stops
     * playback: a stop() would report the idle state to the listener, which reloads the channel.
     */
    private void releasePlayer() {

        try {
            if (player != null) {
                player.release();
                player = null;
            }
        }
        catch (Exception e){

        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The player is released whenever the activity pauses, and onResume builds it again for the
     * channel on screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player == null) {
            // After onPause released the player, this rebuilds it for channelSelectedSource. On
            // first start, the load from onCreate has already set player, so there is no second
            // load.
            loadChannel(channelSelectedSource, extension);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering stops menu and notification events while the activity is not visible;
        // onStart registers again.
        releasePlayer();
        EventBus.getDefault().unregister(this);
        channelDetailsFadeoutTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing and cancelling again does nothing extra if onStop already ran.
        releasePlayer();
        channelDetailsFadeoutTimer.cancel();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Routes remote keys to the overlays and to playback. Center opens the category menu only when
     * no overlay is up, arrows restart the hide countdown, back leaves for NavLiveScreen, and menu
     * or fast-forward toggle the channel menu.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int pressedKey = event.getKeyCode();

        /** if user press dpad select then open fastMenu  **/
        if (event.getAction() == KeyEvent.ACTION_DOWN && pressedKey == KeyEvent.KEYCODE_DPAD_CENTER) {
            /** only show menu that not already loaded **/
            if((!liveMenuPackIsLoaded)) {
                // Both flags must be false. With any overlay up, center goes on to the default
                // dispatch and the focused view.
                if(!liveMenuChannelIsLoaded) {
                    channelDetailsFadeoutTimer.cancel();
                    showPackageMenu();
                    // Returning true consumes the key so no view also acts on it.
                    return true;
                }
            }
        }
        /** if user menu screen is up and use dpad then initialise scroll timer */
        if(pressedKey == KeyEvent.KEYCODE_DPAD_UP || pressedKey == KeyEvent.KEYCODE_DPAD_DOWN || pressedKey == KeyEvent.KEYCODE_DPAD_LEFT || pressedKey == KeyEvent.KEYCODE_DPAD_RIGHT){
            // Both the press and the release of an arrow key reach here, so the countdown restarts
            // on each.
            detectUserScrolling(true);
        }
        // Back is consumed on both press and release. Only the release leaves, so one press opens
        // the list screen once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                try {
                    releasePlayer();
                    channelDetailsFadeoutTimer.cancel();
                    Intent navFavScreen = new Intent(getBaseContext(), NavLiveScreen.class);
                    // These flags start NavLiveScreen in a new task and clear the existing one,
                    // removing this activity from the back stack.
                    navFavScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(navFavScreen);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
            return true;
        }


        // The release of the menu key toggles overlays. With no overlay up it opens the channel
        // menu and starts the hide countdown; otherwise it hides both menus.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP){
            try {
                if((liveMenuChannelIsLoaded != true) && (liveMenuPackIsLoaded != true)){
                    showChannelMenu();
                    initChannelDetailsFadeoutTimer();
                }
                else if((liveMenuChannelIsLoaded == true) || (liveMenuPackIsLoaded == true)){
                    hideChannelMenu();
                    hidePackageMenu();
                }
            }
            catch (Exception e){
            }

        }

        // The release of fast-forward behaves the same as the menu key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD && event.getAction() == KeyEvent.ACTION_UP){
            try {
                if((liveMenuChannelIsLoaded != true) && (liveMenuPackIsLoaded != true)){
                    showChannelMenu();
                    initChannelDetailsFadeoutTimer();
                }
                else{
                    hideChannelMenu();
                    hidePackageMenu();
                }
            }
            catch (Exception e){
            }

        }


        // Keys not consumed above, including menu and fast-forward after their toggle, go on to
        // the default handling.
        return super.dispatchKeyEvent(event);
    }
}

/*
 * Runs a full-screen live TV browse screen with three parts: a category menu fragment on the left,
 * a channel grid fragment beside it, and a preview player that streams whichever channel has
 * focus. Fragments and other parts drive it through EventBus events, which reach it only between
 * onStart and onStop; these events cover category loading, channel focus, channel press and
 * notifications. On a focused channel it releases the current player, fills the name labels and
 * sends a Volley EPG request for the programme now on. It also builds a stream URL from the saved
 * server details, which initializePlayer plays either as HLS or as a raw transport stream,
 * according to a saved preference. sharedChannelSource and sharedChannelName hold the last focused
 * channel, so onResume and the end-of-stream handler can restart it. Pressing a channel saves its
 * grid position and hands the channel model to NavLivePlayer; Back returns to NavHomeScreen.
 */
package com.teltenor.live;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.teltenor.R;
import com.teltenor.custom.BackgroundImageUtils;
import com.teltenor.custom.CustomFrameLayout;
import com.teltenor.custom.CustomUserAgent;
import com.teltenor.home.NavHomeScreen;
import com.teltenor.live.event.ChannelFocusEvent;
import com.teltenor.live.event.ChannelLoadedEvent;
import com.teltenor.live.event.ChannelPressEvent;
import com.teltenor.live.event.LiveCategoryLoadEvent;
import com.teltenor.live.event.LiveCategorySelectedEvent;
import com.teltenor.live.fragment.ChannelFragment;
import com.teltenor.live.fragment.LiveCategoryFragment;
import com.teltenor.live.model.EpgChannelModel;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NavLiveScreen extends Activity {

    /**
     * Labels for the focused channel's name, number and stream length, and for the programme now
     * on taken from the EPG response; onCreate blanks all of them, so nothing shows before the
     * first focus event.
     */
    public TextView lblChannelName,lblChannelDescription, lblProgramName, lblDurationInterval, lblChannelTime, lblChNum;
    /**
     * lblChannelLoading shows the channel name while a stream starts, and the error or
     * end-of-stream text afterwards; lblError shows the messages carried by failed category or
     * channel load events.
     */
    public TextView lblChannelLoading, lblError;
    /**
     * Focus containers for the category menu and the channel grid; their focus-search listeners
     * open or close the menu as the D-pad moves out of them.
     */
    public CustomFrameLayout leftMenu;
    public CustomFrameLayout channelContainer;
    private ChannelFragment channelFragment;
    public LiveCategoryFragment liveCategoryFragment;

    /**
     * Background with a preview window, set on the main frame, which is shown over the player only
     * once playback reaches STATE_READY.
     */
    private Drawable mBackgroundWithPreview;
    private View mMainFrame;

    private TextClock textClock;

    private final boolean playWhenReady = true;
    /**
     * Created lazily by initializePlayer and set back to null by releasePlayer, so a null player
     * means the next stream builds a fresh instance.
     */
    private SimpleExoPlayer player;
    private ProgressBar progressBarChannel, progressRemaining;

    private DefaultTrackSelector trackSelector;
    private BandwidthMeter bandwidthMeter;

    private StyledPlayerView simpleExoPlayerView;

    /**
     * Rebuilt in loadChannelSource before each initializePlayer call; both the HLS source and the
     * extractor source read it, so it must be set before a player is prepared.
     */
    private DefaultHttpDataSourceFactory defaultHttpDataSourceFactory;
    private DataSource.Factory mediaDataSourceFactory;
    public final static String TAG = NavLiveScreen.class.getSimpleName();
    private Bundle extras;
    private RequestQueue mRequestQueue;
    /**
     * Stream id of the last focused channel, passed to the EPG request.
     */
    public Integer epgChannelSource;
    /**
     * Cancelled in onDestroy and on Back; once cancelled, a Timer rejects any later schedule call
     * with IllegalStateException.
     */
    private final Timer channelDetailsFadeoutTimer = new Timer();
    /**
     * Records whether the left menu is shown, so the Menu and Rewind keys know which way to toggle
     * it.
     */
    public boolean menuVisible = false;
    /**
     * Gate for the preview: when false, a focus event still saves the position but loads no stream
     * or EPG, and onResume skips the reload.
     */
    public Boolean enablePlay = true;
    /**
     * 1 selects HLS through buildMediaSource with the .m3u8 extension; any other value selects the
     * extractor source with .ts. onCreate sets it from preferences.
     */
    public Integer streamType = 1;
    public String extension = "";
    private boolean userScrolls = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_nav_live_screen);
        appPreferences = new AppPreferences(getApplicationContext());
        leftMenu = findViewById(R.id.leftMenu);
        channelContainer = findViewById(R.id.channelContainer);
        mContext = this.getApplicationContext();
        lblError = findViewById(R.id.lblError);
        textClock = findViewById(R.id.textClock);
        textClock.setTypeface(AppUtils.setTypeFaceAmazonBold(mContext));
        mMainFrame = findViewById(R.id.frameMask);
        lblChannelName = findViewById(R.id.lblChannelName);
        lblChannelName.setText("");
        lblChannelName.setSingleLine();
        lblChannelName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end, and setSelected(true) is what lets the marquee of a
        // single-line TextView start scrolling.
        lblChannelName.setMarqueeRepeatLimit(-1);
        lblChannelName.setSelected(true);
        lblChNum = findViewById(R.id.lblChNum);
        lblChNum.setText("");
        lblChannelTime = findViewById(R.id.lblChannelTime);
        lblChannelTime.setText("");
        lblProgramName = findViewById(R.id.lblProgramName);
        lblProgramName.setText("");
        lblProgramName.setSingleLine();
        lblDurationInterval = findViewById(R.id.lblDurationInterval);
        lblDurationInterval.setText("");
        lblDurationInterval.setVisibility(View.INVISIBLE);
        lblChannelDescription = findViewById(R.id.lblChannelDescription);
        lblChannelDescription.setText("");
        progressRemaining = findViewById(R.id.channelProgress);
        progressRemaining.setVisibility(View.INVISIBLE);
        // Stretches the programme progress bar to twice its height.
        progressRemaining.setScaleY(2f);
        simpleExoPlayerView = findViewById(R.id.player_view);
        simpleExoPlayerView.setVisibility(View.VISIBLE);
        lblChannelLoading = findViewById(R.id.lblChannelLoading);
        lblChannelLoading.setText("");
        progressBarChannel = findViewById(R.id.progressLoadChannel);
        progressBarChannel.setVisibility(View.INVISIBLE);
        progressBarChannel.setIndeterminate(true);
        progressBarChannel.setScaleY(1.5f);
        // size comes from Display.getSize and the width and height from DisplayMetrics; both pairs
        // go to the background builder together with a preview size of 100.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        int previewSize = 100;
        mBackgroundWithPreview = new BitmapDrawable(getResources(), BackgroundImageUtils.createBackgroundWithPreviewWindow(size.x, size.y, displayWidth, displayHeight, previewSize, ContextCompat.getColor(mContext, R.color.black)));
        mMainFrame.setBackground(mBackgroundWithPreview);
        // Stays hidden until the player reaches STATE_READY, so the preview mask does not cover a
        // stream that is still loading.
        mMainFrame.setVisibility(View.INVISIBLE);
        simpleExoPlayerView.setVisibility(View.VISIBLE);

        // main guidelines
        guideLineLeft = findViewById(R.id.leftGuideLine);
        guideLineSecond= findViewById(R.id.guideLineSecond);
        guidelineThird = findViewById(R.id.guidelineThird);

        // A true preference picks HLS playlists and false picks raw transport streams. Example:
        // true gives streamType 1, so stream id 42 is requested as 42.m3u8.
        if(appPreferences.getLiveStreamType()) {
            streamType =  1;
            extension =  ".m3u8";
        }else {
            extension =  ".ts";
            streamType = 2;
        }

        liveCategoryFragment = new LiveCategoryFragment();
        // The category menu always loads first; its load event later decides whether the channel
        // grid loads or the menu opens.
        getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).replace(R.id.leftMenu, liveCategoryFragment).commit();

        // With a fixed menu, the menu opens at start and stays open, because the focus and key
        // handlers check the same preference before hiding it.
        if(appPreferences.getFixedMenu()) {
            showMenu();
        }

        setupCustomFrameMenu();

    }

    /**
     * Installs a focus listener on the menu, so moving right out of it hides the menu unless the
     * fixed-menu preference keeps it open. The listener returns null and so picks no view itself.
     */
    private void setupCustomFrameMenu(){
            leftMenu.setOnFocusSearchListener(new CustomFrameLayout.OnFocusSearchListener() {
                @Override
            public View onFocusSearch(View focused, int direction) {

                if (direction == View.FOCUS_RIGHT) {
                    if(!appPreferences.getFixedMenu()) {
                        hideMenu();
                    }
                }

                return null;
            }
        });
    }


    /**
     * Shows a notification dialog for each NotificationNewEvent; any exception is printed and
     * dropped.
     */
    @Subscribe
    public void onMessageComing(NotificationNewEvent eventing) {
        try {
            NotificationDialog dialog = new NotificationDialog();
            FragmentManager fm2 = getFragmentManager();
            dialog.show(fm2, "NotificationDialog");
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Handles the result of loading the category list. A successful load whose message is "done"
     * opens the saved category's channels when its id is above 0, and otherwise opens the menu so
     * a category can be picked. A failed load shows its message and hides the mask and the player.
     * Any exception, such as one from a null message, is swallowed by the empty catch.
     */
    @Subscribe
    public void onLoadCategory(final LiveCategoryLoadEvent event) {
        try {

            if(event.loaded) {
                lblError.setText("");
                if(event.message.equals("done")) {
                    if(appPreferences.getLiveSelectedCatId() > 0) {
                        loadChannelFragment();
                    }else {
                        showMenu();
                    }
                }
            } else {
                lblError.setText(event.message);
                mMainFrame.setVisibility(View.INVISIBLE);
                simpleExoPlayerView.setVisibility(View.INVISIBLE);
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Choosing a category other than the one at the saved menu position resets the saved channel
     * position and row to 0, so the new grid starts at its first channel; choosing the same
     * category keeps them. The grid is reloaded in both cases.
     */
    @Subscribe
    public void onCategoryPress(LiveCategorySelectedEvent eventCat) {

        if(appPreferences.getLastCategoryMenuPosition() != eventCat.position) {
            appPreferences.setLastLiveChannelPosition(0);
            appPreferences.setLastLiveChannelRow(0);
        }
        loadChannelFragment();

    }

    /**
     * On failure, shows the event message and hides the mask and the player; a successful load
     * only clears the error text. Exceptions are swallowed.
     */
    @Subscribe
    public void onChannelsLoad(ChannelLoadedEvent event) {
        try {

            if (event.loaded) {

                lblError.setText("");
                if (event.message.equals("done")) {

                }
            } else {
                lblError.setText(event.message);
                mMainFrame.setVisibility(View.INVISIBLE);
                simpleExoPlayerView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {


        }
    }


    /**
     * Runs on each channel focus. It replaces the grid's focus listener with one that captures
     * this event, so a left move opens the menu only when the focused item index is 0 and the menu
     * is not fixed. It then saves the position and row. If enablePlay is set, it stops the current
     * stream, shows the channel name and stream id, and starts both the EPG request and the stream
     * for that id.
     */
    @Subscribe
    public void onChannelsFocus(final ChannelFocusEvent event) {
        try {

            channelContainer.setOnFocusSearchListener(new CustomFrameLayout.OnFocusSearchListener() {
                @Override
                public View onFocusSearch(View focused, int direction) {

                    if (direction == View.FOCUS_LEFT) {
                        if(event.selectedItem == 0) {
                            if(!appPreferences.getFixedMenu()) {
                                showMenu();
                            }
                        }
                    }
                    return null;
                }
            });

            // Saved on every focus, before the enablePlay check, so the position is kept even when
            // no preview plays.
            appPreferences.setLastLiveChannelPosition(event.selectedItem);
            appPreferences.setLastLiveChannelRow(event.selectedRow);
            sharedChannelName = event.liveChanModel.getName().toUpperCase();

            if (enablePlay) {

                // Releasing first means initializePlayer builds a new player for the new channel
                // instead of preparing the old one again.
                releasePlayer();

                lblChannelLoading.setText(event.liveChanModel.getName().toUpperCase());
                lblChannelLoading.setVisibility(View.VISIBLE);
                lblChannelName.setText(event.liveChanModel.getName().toUpperCase());

                sharedChannelName = event.liveChanModel.getName().toUpperCase();
                lblChNum.setText(String.valueOf(event.liveChanModel.getStreamId()));
                progressBarChannel.setVisibility(View.VISIBLE);
                lblChannelLoading.setText(event.liveChanModel.getName().toUpperCase());
                epgChannelSource = event.liveChanModel.getStreamId();
                // sharedChannelSource and sharedChannelName are the values that onResume and the
                // end-of-stream handler reuse to restart this channel.
                sharedChannelSource = event.liveChanModel.getStreamId();
                loadEpgInfo(epgChannelSource, false);
                loadChannelSource(sharedChannelSource, extension, sharedChannelName);
            }

        } catch (Exception ex) {

        }

    }

    private Context mContext;
    private int sharedChannelSource;
    private String sharedChannelName;
    private AppPreferences appPreferences;
    private Guideline guidelineThird;
    private Guideline guideLineSecond;
    private Guideline guideLineLeft;


    /**
     * Saves the pressed cell and converts it into a flat index for the full menu. It then opens
     * NavLivePlayer, passing the channel model under the key "channels". Exceptions are swallowed.
     */
    @Subscribe
    public void onChannelPress(ChannelPressEvent event) {

        try {

            releasePlayer();

            appPreferences.setLastLiveChannelPosition(event.selectedItem);
            appPreferences.setLastLiveChannelRow(event.selectedRow);
            appPreferences.prefsEditor.commit();
            appPreferences.prefsEditor.apply();

            // Row 0 stores the item index as it is. For later rows the index is the row times the
            // column count plus the item, where the column count is 6 when the display is wider
            // than 1280 pixels and 5 otherwise. Example: row 2, item 3 gives 2*6+3 = 15 on a
            // 1920-wide display and 2*5+3 = 13 at 1280 wide.
            if (event.selectedRow== 0) {
                appPreferences.setFullMenuChannelPosition(event.selectedItem);
            }
            if (event.selectedRow> 0) {
                // Item 0 stores the row times the column count alone, which is the same as the sum
                // below with item 0; for example, row 2 at 1920 wide gives 12.
                if (event.selectedItem == 0) {
                    if (AppUtils.getDisplay(mContext).widthPixels > 1280) {
                        appPreferences.setFullMenuChannelPosition(event.selectedRow * 6);
                    }else {
                        appPreferences.setFullMenuChannelPosition(event.selectedRow * 5);
                    }
                }else {
                    if (AppUtils.getDisplay(mContext).widthPixels > 1280) {
                        appPreferences.setFullMenuChannelPosition((event.selectedRow * 6) + event.selectedItem);
                    }else {
                        appPreferences.setFullMenuChannelPosition((event.selectedRow * 5) + event.selectedItem);
                    }
                }
            }

            releasePlayer();
            Intent channelPlayer = new Intent(mContext, NavLivePlayer.class);
            Bundle bundleTrending = new Bundle();
            bundleTrending.putSerializable("channels", event.liveChanModel);
            channelPlayer.putExtras(bundleTrending);
            // NEW_TASK together with CLEAR_TASK clears the current task, including this screen, as
            // the player starts.
            channelPlayer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(channelPlayer);

        } catch (Exception ex) {



        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sharedChannelName != null && enablePlay) {
            loadChannelSource(sharedChannelSource, extension, sharedChannelName);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        channelDetailsFadeoutTimer.cancel();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    /**
     * Replaces the grid with a new ChannelFragment on each call, so every category change rebuilds
     * the grid; errors from the commit are printed and ignored.
     */
    public void loadChannelFragment() {

        channelFragment = new ChannelFragment();

        try {
            getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).replace(R.id.channelContainer, channelFragment).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds the data source factories and the live stream URL, then plays it. The URL is the
     * saved server address, then /live/, the user name, the password, and the stream id with the
     * extension; for example, stream 42 with .m3u8 ends in /42.m3u8. Any exception shows the error
     * text and hides the spinner.
     */
    private void loadChannelSource(Integer streamId, String ext, String channelName) {
        try {
            bandwidthMeter = new DefaultBandwidthMeter();
            DefaultBandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter();

            String useragent = CustomUserAgent.getUserAgent(mContext, "FLEXIPTV");
            // The final true allows redirects between http and https; the default connect and read
            // timeouts apply.
            defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory(useragent, null, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
            mediaDataSourceFactory = new DefaultDataSourceFactory(mContext, CustomUserAgent.getUserAgent(mContext, "FLEXIPTV"), bandwidthMeterA);

            Uri chaLive = Uri.parse(appPreferences.getEndpointXstreamHttps()+"/live/"+
                    appPreferences.getXusername()+"/"+
                    appPreferences.getXpassword()+"/"+
                    streamId+ext);

            initializePlayer(chaLive,streamType);

        } catch (Exception ex) {

            lblChannelLoading.setVisibility(View.VISIBLE);
            lblChannelLoading.setText(R.string.ErrorMovie);
            progressBarChannel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Creates the player only when none exists, then prepares the source and attaches the
     * listeners. Type 1 builds an HLS source; any other type uses an extractor source over the
     * same HTTP factory, as used for .ts streams.
     */
    private void initializePlayer(Uri uri, Integer type) {

        try {
            if (player == null) {

                RenderersFactory renderersFactory = new DefaultRenderersFactory(mContext, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
                player = new SimpleExoPlayer.Builder(this, renderersFactory).build();
                simpleExoPlayerView.setPlayer(player);
                // Playback starts as soon as the source is ready; RESIZE_MODE_FILL stretches the
                // picture to fill the view without keeping its aspect ratio.
                player.setPlayWhenReady(true);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }

            MediaSource mediaSource;

            if (type == 1) {
                mediaSource = buildMediaSource(uri);
            } else {
                mediaSource = new ExtractorMediaSource.Factory(defaultHttpDataSourceFactory).createMediaSource(uri);
            }

            // Both flags reset the playback position and the player state, so the new source
            // starts from a clean state.
            player.prepare(mediaSource, true, true);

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


                // Maps playback states to the UI. Buffering shows the spinner and ready shows the
                // video and the mask. Ended releases the player and reloads the same channel, so a
                // live stream that ends is reconnected.
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    switch (playbackState) {
                        case Player.STATE_IDLE:
                            progressBarChannel.setVisibility(View.INVISIBLE);
                            break;
                        case Player.STATE_BUFFERING:
                            progressBarChannel.setVisibility(View.VISIBLE);
                            lblChannelLoading.setVisibility(View.INVISIBLE);
                            break;
                        case Player.STATE_READY:
                            lblChannelName.setText(sharedChannelName);
                            simpleExoPlayerView.setVisibility(View.VISIBLE);
                            mMainFrame.setVisibility(View.VISIBLE);
                            progressBarChannel.setVisibility(View.INVISIBLE);
                            lblChannelLoading.setVisibility(View.INVISIBLE);
                            break;
                        case Player.STATE_ENDED:
                            lblChannelName.setText(sharedChannelName);
                            simpleExoPlayerView.setVisibility(View.INVISIBLE);
                            progressBarChannel.setVisibility(View.INVISIBLE);
                            lblChannelLoading.setVisibility(View.VISIBLE);
                            lblChannelLoading.setText("END STREAM");
                            releasePlayer();
                            loadChannelSource(sharedChannelSource, extension, sharedChannelName);

                            break;
                    }
                }


                @Override
                public void onRepeatModeChanged(int repeatMode) {
                }


                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                }

                // An error shows the error text and releases the player without a retry; the
                // stream starts again only on the next focus or resume.
                @Override
                public void onPlayerError(ExoPlaybackException error) {

                    progressBarChannel.setVisibility(View.INVISIBLE);
                    lblChannelName.setText(sharedChannelName);
                    simpleExoPlayerView.setVisibility(View.INVISIBLE);
                    lblChannelLoading.setVisibility(View.VISIBLE);
                    lblChannelLoading.setText(R.string.ErrorMovie);
                    releasePlayer();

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


            player.addAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onDecoderInitialized(EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {


                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * HLS source built over the shared HTTP factory; defaultHttpDataSourceFactory must already be
     * set, which loadChannelSource does first.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new HlsMediaSource.Factory(defaultHttpDataSourceFactory).createMediaSource(uri);
    }

    /**
     * With erase set, clears the EPG labels and hides the progress bar. Otherwise it requests two
     * days of EPG data for the channel and fills the labels from the first entry. A failed request
     * calls this method again with erase set.
     */
    private void loadEpgInfo(Integer channelSource, boolean erase) {
     try{

            if(erase) {
                lblChannelTime.setText("");
                lblChannelDescription.setText("");
                lblProgramName.setText("");
                lblDurationInterval.setText("");
                progressRemaining.setVisibility(View.INVISIBLE);
                progressRemaining.setProgress(100);
            } else {

                // The queue is created once, on first use, and stopped in onDestroy.
                if (mRequestQueue == null) {
                    mRequestQueue = Volley.newRequestQueue(mContext);
                }

            // The user name and password are URL-encoded; the server address is appended as
            // stored.
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                        AppEndpoint.serverApi +
                                    "api/live/epg?channelId=" + channelSource +
                                    "&days=2"+
                                    "&serverAddress=" + appPreferences.getEndpointXstreamHttps() +
                                    "&user=" + Uri.encode(appPreferences.getXusername()) +
                                    "&pass=" + Uri.encode(appPreferences.getXpassword()) ,
                            new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Gson g = new GsonBuilder().create();
                        TypeToken<List<EpgChannelModel>> token = new TypeToken<List<EpgChannelModel>>() {};
                        ArrayList<EpgChannelModel> epgArrayList = g.fromJson(response, token.getType());
                        // Only the first entry is used, as the programme now on; a null or empty
                        // list goes to the else branch.
                        if(epgArrayList != null && epgArrayList.size() > 0) {

                            try {
                                // A duration that cannot be parsed throws NumberFormatException
                                // before any view changes, so the labels keep the previous
                                // channel's values.
                                int minutesPassed = epgArrayList.get(0).getMinutePassed();
                                double minuteDurationPercent;
                                double progress;
                                // The bar value is the percent per minute times the minutes
                                // passed. Example: a duration of 60 with 15 minutes passed gives
                                // 100/60 = 1.667 per minute and a progress of 25. A duration of 0
                                // divides by float zero, which gives infinity instead of throwing
                                // an exception.
                                minuteDurationPercent = 100 / (float) Integer.parseInt(epgArrayList.get(0).getDuration());
                                progress = minutesPassed * minuteDurationPercent;
                                progressRemaining.setMax(100);
                                progressRemaining.setProgress((int)progress);
                                progressRemaining.setVisibility(View.VISIBLE);
                                lblProgramName.setText(epgArrayList.get(0).getTitle());
                                lblChannelDescription.setText(epgArrayList.get(0).getDescription());
                                // The duration is in minutes, so multiplying by 60 gives seconds;
                                // for example, 60 minutes is 3600 seconds.
                                int seconds = (Integer.parseInt(epgArrayList.get(0).getDuration())*60);
                                lblChannelTime.setText(AppUtils.timeConversion(seconds));

                                try {
                                    lblProgramName.setText(epgArrayList.get(0).getTitle().toUpperCase());
                                    lblProgramName.setSingleLine();
                                    lblProgramName.setSelected(true);
                                    lblProgramName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                }catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }catch (NumberFormatException ex) {
                                ex.printStackTrace();
                            }

                        }else {
                            // With no EPG entry, the labels are blanked, the interval shows
                            // 00:00-00:00 and the bar is shown full.
                            lblChannelTime.setText("");
                            lblChannelDescription.setText("");
                            lblProgramName.setText("");
                            lblDurationInterval.setText("00:00-00:00");
                            progressRemaining.setVisibility(View.VISIBLE);
                            progressRemaining.setProgress(100);
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error, calls this method again with erase set, which clears the
                        // previous channel's programme details.
                        loadEpgInfo(channelSource, true);
                    }
                });

                mRequestQueue .add(stringRequest);

            }

        } catch (Exception ex) {

        }

    }

    /**
     * Slides the menu off screen to x = -600 over two seconds, moves focus to the grid, and moves
     * the layout guidelines to 0.03, 0.3 and 0.5 to widen the content. The start action sets the
     * final position at once, when the animation starts.
     */
    private void hideMenu() {
        menuVisible = false;
        leftMenu.animate().x(-600f).y(0f).setDuration(2000).withStartAction(new Runnable() {
            @Override
            public void run() {
                leftMenu.setX(-600f);
                leftMenu.setY(0f);
            }
        }).start();

        channelContainer.requestFocus();
        leftMenu.setFocusable(false);

        ConstraintLayout.LayoutParams paramsLg = (ConstraintLayout.LayoutParams) guideLineLeft.getLayoutParams();
        paramsLg.guidePercent = 0.03f;
        guideLineLeft.setLayoutParams(paramsLg);

        ConstraintLayout.LayoutParams paramsSg = (ConstraintLayout.LayoutParams) guideLineSecond.getLayoutParams();
        paramsSg.guidePercent = 0.3f;
        guideLineSecond.setLayoutParams(paramsSg);

        ConstraintLayout.LayoutParams paramsLg2 = (ConstraintLayout.LayoutParams) guidelineThird.getLayoutParams();
        paramsLg2.guidePercent = 0.5f;
        guidelineThird.setLayoutParams(paramsLg2);

    }

    /**
     * Slides the menu in to x = 32 over one second, gives it focus, stops the grid from taking
     * focus, and moves the guidelines to 0.18, 0.42 and 0.5. The end action fixes the final
     * position.
     */
    private void showMenu() {
        menuVisible = true;

        leftMenu.animate().x(32f).y(0f).setDuration(1000).withEndAction(new Runnable() {
            @Override
            public void run() {
                leftMenu.setX(32f);
                leftMenu.setY(0f);
            }
        }).start();

        leftMenu.requestFocus();
        leftMenu.setFocusable(true);
        channelContainer.setFocusable(false);

        ConstraintLayout.LayoutParams paramsLg = (ConstraintLayout.LayoutParams) guideLineLeft.getLayoutParams();
        paramsLg.guidePercent = 0.18f;
        guideLineLeft.setLayoutParams(paramsLg);

        ConstraintLayout.LayoutParams paramsSg = (ConstraintLayout.LayoutParams) guideLineSecond.getLayoutParams();
        paramsSg.guidePercent = 0.42f;
        guideLineSecond.setLayoutParams(paramsSg);

        ConstraintLayout.LayoutParams paramsLg2 = (ConstraintLayout.LayoutParams) guidelineThird.getLayoutParams();
        paramsLg2.guidePercent = 0.5f;
        guidelineThird.setLayoutParams(paramsLg2);

    }

    /**
     * Stops and releases the player and sets the field to null, so repeated calls do nothing and
     * the next initializePlayer builds a new player.
     */
    private void releasePlayer() {
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception ex) {


        }
    }

    /**
     * Records that the user has pressed a D-pad key.
     */
    private void detectUserScrolling(boolean status) {

        try {
            userScrolls = status;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Back on key up goes to NavHomeScreen in a fresh task. The method returns true for every Back
     * event, down or up, so the default Back handling never runs. Menu and Rewind on key up either
     * focus the menu when it is fixed or toggle it. Every key other than Back, including Menu and
     * Rewind, then goes on to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
           detectUserScrolling(true);
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {

                try {

                    releasePlayer();
                    // Cancelled here as well as in onDestroy; calling cancel on a Timer more than
                    // once is allowed.
                    channelDetailsFadeoutTimer.cancel();
                    Intent navHomeScreen = new Intent(this.getBaseContext(), NavHomeScreen.class);
                    navHomeScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(navHomeScreen);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return true;
        }


        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            if(appPreferences.getFixedMenu()) {
                leftMenu.requestFocus();
                leftMenu.setFocusable(true);
                channelContainer.setFocusable(false);
            }else {
                if (menuVisible) {
                    hideMenu();
                } else {
                    showMenu();
                }
            }
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND && event.getAction() == KeyEvent.ACTION_UP) {
            if(appPreferences.getFixedMenu()) {
                leftMenu.requestFocus();
                leftMenu.setFocusable(true);
                channelContainer.setFocusable(false);
            }else {
                if (menuVisible) {
                    hideMenu();
                } else {
                    showMenu();
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

}

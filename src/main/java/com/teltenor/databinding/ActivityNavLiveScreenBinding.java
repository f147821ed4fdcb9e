/*
 * Binds the twenty-two child views of the activity_nav_live_screen layout, plus its root, into a
 * holder of typed final fields for a live channel screen with a player, channel labels, progress
 * bars and a clock. The two inflate methods inflate the layout and pass the root to bind; bind can
 * also take a root inflated elsewhere. bind looks each id up under the root in a fixed order, and
 * the holder is built only after all twenty-two are found. The first view that is absent ends the
 * lookups, and an exception naming its id is thrown instead.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.teltenor.R;
import com.teltenor.custom.CustomFrameLayout;
import com.teltenor.custom.UniboxAgencyBold;
import com.teltenor.custom.UniboxAgencyLight;
import com.teltenor.custom.UniboxAmazonBold;
import com.teltenor.custom.UniboxAmazonLight;

/**
 * Field order matches the constructor parameters, which bind fills in the same order it looks the
 * views up.
 */
public final class ActivityNavLiveScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFrameLayout channelContainer;

  @NonNull
  public final ProgressBar channelProgress;

  @NonNull
  public final FrameLayout frameMask;

  @NonNull
  public final Guideline guideLineSecond;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guidelineThird;

  @NonNull
  public final UniboxAmazonBold lblChNum;

  @NonNull
  public final UniboxAgencyLight lblChannelDescription;

  @NonNull
  public final UniboxAmazonLight lblChannelLoading;

  @NonNull
  public final UniboxAmazonBold lblChannelName;

  @NonNull
  public final UniboxAmazonLight lblChannelTime;

  @NonNull
  public final UniboxAmazonLight lblDurationInterval;

  @NonNull
  public final UniboxAgencyBold lblError;

  @NonNull
  public final UniboxAmazonLight lblProgramName;

  @NonNull
  public final Guideline leftGuideLine;

  @NonNull
  public final CustomFrameLayout leftMenu;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ProgressBar progressLoadChannel;

  @NonNull
  public final TextClock textClock;

  /**
   * Private, so a binding exists only after bind has checked all twenty-two views; adding a view
   * means adding it here, to the fields and to bind.
   */
  private ActivityNavLiveScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFrameLayout channelContainer, @NonNull ProgressBar channelProgress,
      @NonNull FrameLayout frameMask, @NonNull Guideline guideLineSecond,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull Guideline guidelineThird,
      @NonNull UniboxAmazonBold lblChNum, @NonNull UniboxAgencyLight lblChannelDescription,
      @NonNull UniboxAmazonLight lblChannelLoading, @NonNull UniboxAmazonBold lblChannelName,
      @NonNull UniboxAmazonLight lblChannelTime, @NonNull UniboxAmazonLight lblDurationInterval,
      @NonNull UniboxAgencyBold lblError, @NonNull UniboxAmazonLight lblProgramName,
      @NonNull Guideline leftGuideLine, @NonNull CustomFrameLayout leftMenu,
      @NonNull StyledPlayerView playerView, @NonNull ProgressBar progressLoadChannel,
      @NonNull TextClock textClock) {
    this.rootView = rootView;
    this.channelContainer = channelContainer;
    this.channelProgress = channelProgress;
    this.frameMask = frameMask;
    this.guideLineSecond = guideLineSecond;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guidelineThird = guidelineThird;
    this.lblChNum = lblChNum;
    this.lblChannelDescription = lblChannelDescription;
    this.lblChannelLoading = lblChannelLoading;
    this.lblChannelName = lblChannelName;
    this.lblChannelTime = lblChannelTime;
    this.lblDurationInterval = lblDurationInterval;
    this.lblError = lblError;
    this.lblProgramName = lblProgramName;
    this.leftGuideLine = leftGuideLine;
    this.leftMenu = leftMenu;
    this.playerView = playerView;
    this.progressLoadChannel = progressLoadChannel;
    this.textClock = textClock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavLiveScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is left detached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavLiveScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the call returns the layout's own root rather than parent; attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.activity_nav_live_screen, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavLiveScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Any break out of this labelled block jumps past the return to the error path, carrying in id
    // the first id that was not found.
    missingId: {
      // Lookups stop at the first failure: if both channelContainer and textClock were absent,
      // only channelContainer would be reported, since it is checked first.
      id = R.id.channelContainer;
      CustomFrameLayout channelContainer = rootView.findViewById(id);
      if (channelContainer == null) {
        break missingId;
      }

      id = R.id.channelProgress;
      ProgressBar channelProgress = rootView.findViewById(id);
      if (channelProgress == null) {
        break missingId;
      }

      id = R.id.frameMask;
      FrameLayout frameMask = rootView.findViewById(id);
      if (frameMask == null) {
        break missingId;
      }

      id = R.id.guideLineSecond;
      Guideline guideLineSecond = rootView.findViewById(id);
      if (guideLineSecond == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guidelineThird;
      Guideline guidelineThird = rootView.findViewById(id);
      if (guidelineThird == null) {
        break missingId;
      }

      id = R.id.lblChNum;
      UniboxAmazonBold lblChNum = rootView.findViewById(id);
      if (lblChNum == null) {
        break missingId;
      }

      id = R.id.lblChannelDescription;
      UniboxAgencyLight lblChannelDescription = rootView.findViewById(id);
      if (lblChannelDescription == null) {
        break missingId;
      }

      id = R.id.lblChannelLoading;
      UniboxAmazonLight lblChannelLoading = rootView.findViewById(id);
      if (lblChannelLoading == null) {
        break missingId;
      }

      id = R.id.lblChannelName;
      UniboxAmazonBold lblChannelName = rootView.findViewById(id);
      if (lblChannelName == null) {
        break missingId;
      }

      id = R.id.lblChannelTime;
      UniboxAmazonLight lblChannelTime = rootView.findViewById(id);
      if (lblChannelTime == null) {
        break missingId;
      }

      id = R.id.lblDurationInterval;
      UniboxAmazonLight lblDurationInterval = rootView.findViewById(id);
      if (lblDurationInterval == null) {
        break missingId;
      }

      id = R.id.lblError;
      UniboxAgencyBold lblError = rootView.findViewById(id);
      if (lblError == null) {
        break missingId;
      }

      id = R.id.lblProgramName;
      UniboxAmazonLight lblProgramName = rootView.findViewById(id);
      if (lblProgramName == null) {
        break missingId;
      }

      id = R.id.leftGuideLine;
      Guideline leftGuideLine = rootView.findViewById(id);
      if (leftGuideLine == null) {
        break missingId;
      }

      id = R.id.leftMenu;
      CustomFrameLayout leftMenu = rootView.findViewById(id);
      if (leftMenu == null) {
        break missingId;
      }

      // player_view is the resource id behind the field playerView.
      id = R.id.player_view;
      StyledPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressLoadChannel;
      ProgressBar progressLoadChannel = rootView.findViewById(id);
      if (progressLoadChannel == null) {
        break missingId;
      }

      // textClock is the last check; passing it means all twenty-two views were found.
      id = R.id.textClock;
      TextClock textClock = rootView.findViewById(id);
      if (textClock == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNavLiveScreenBinding((ConstraintLayout) rootView, channelContainer,
          channelProgress, frameMask, guideLineSecond, guideline2, guideline3, guideline5,
          guideline6, guidelineThird, lblChNum, lblChannelDescription, lblChannelLoading,
          lblChannelName, lblChannelTime, lblDurationInterval, lblError, lblProgramName,
          leftGuideLine, leftMenu, playerView, progressLoadChannel, textClock);
    }
    // Converts the int id into its full resource name, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported as a NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the account_settings_fragment layout to typed, non-null view references. inflate builds
 * the view tree from that layout and hands its root to bind. bind finds each child by ID, checks
 * that it is present and casts it to its field's type, then passes the root and all children to
 * the private constructor. If any child is absent, bind throws instead of returning a partly
 * filled object, so a caller holding an instance can use every field without null checks. The
 * instance keeps only these view references and no other state.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonBold;

public final class AccountSettingsFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; it is typed ConstraintLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The toggle buttons, like every public field here, are assigned once in the constructor and
   * never replaced, so they stay tied to the tree they were found in.
   */
  @NonNull
  public final ToggleButton btnAutostart;

  @NonNull
  public final ToggleButton btnCache;

  @NonNull
  public final ToggleButton btnFavorites;

  @NonNull
  public final ToggleButton btnMenus;

  @NonNull
  public final ToggleButton btnReset;

  /**
   * Guidelines are looked up and required just like the visible views, so removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline46;

  @NonNull
  public final Guideline guideline47;

  @NonNull
  public final Guideline guideline49;

  @NonNull
  public final TextView lblCacheSize;

  @NonNull
  public final TextView lblClearCache;

  @NonNull
  public final TextView lblClearFavorites;

  @NonNull
  public final TextView lblMenuAutostart;

  @NonNull
  public final TextView lblMenuChange;

  @NonNull
  public final TextView lblReset;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Declared as UniboxAmazonBold, so the view with ID textView must have that type or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final UniboxAmazonBold textView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private AccountSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton btnAutostart, @NonNull ToggleButton btnCache,
      @NonNull ToggleButton btnFavorites, @NonNull ToggleButton btnMenus,
      @NonNull ToggleButton btnReset, @NonNull Guideline guideline46, @NonNull Guideline guideline47,
      @NonNull Guideline guideline49, @NonNull TextView lblCacheSize,
      @NonNull TextView lblClearCache, @NonNull TextView lblClearFavorites,
      @NonNull TextView lblMenuAutostart, @NonNull TextView lblMenuChange,
      @NonNull TextView lblReset, @NonNull LinearLayout linearLayout,
      @NonNull UniboxAmazonBold textView) {
    this.rootView = rootView;
    this.btnAutostart = btnAutostart;
    this.btnCache = btnCache;
    this.btnFavorites = btnFavorites;
    this.btnMenus = btnMenus;
    this.btnReset = btnReset;
    this.guideline46 = guideline46;
    this.guideline47 = guideline47;
    this.guideline49 = guideline49;
    this.lblCacheSize = lblCacheSize;
    this.lblClearCache = lblClearCache;
    this.lblClearFavorites = lblClearFavorites;
    this.lblMenuAutostart = lblMenuAutostart;
    this.lblMenuChange = lblMenuChange;
    this.lblReset = lblReset;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; this is the view to place on screen, and all fields are
    // descendants of it.
    return rootView;
  }

  @NonNull
  public static AccountSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root, but attachment is
    // always false here. Attaching separately below means the value bound is the layout's own root
    // and not the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.account_settings_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingsFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the ID of the first view not
    // found.
    int id;
    // Labeled block: any missing view breaks out to the error path below, and only a complete set
    // of views reaches the return.
    missingId: {
      id = R.id.btnAutostart;
      // A view that has this ID but a different type fails here with ClassCastException rather
      // than with the NullPointerException below.
      ToggleButton btnAutostart = (ToggleButton) rootView.findViewById(id);
      if (btnAutostart == null) {
        break missingId;
      }

      id = R.id.btnCache;
      ToggleButton btnCache = (ToggleButton) rootView.findViewById(id);
      if (btnCache == null) {
        break missingId;
      }

      id = R.id.btnFavorites;
      ToggleButton btnFavorites = (ToggleButton) rootView.findViewById(id);
      if (btnFavorites == null) {
        break missingId;
      }

      id = R.id.btnMenus;
      ToggleButton btnMenus = (ToggleButton) rootView.findViewById(id);
      if (btnMenus == null) {
        break missingId;
      }

      id = R.id.btnReset;
      ToggleButton btnReset = (ToggleButton) rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.guideline46;
      Guideline guideline46 = (Guideline) rootView.findViewById(id);
      if (guideline46 == null) {
        break missingId;
      }

      id = R.id.guideline47;
      Guideline guideline47 = (Guideline) rootView.findViewById(id);
      if (guideline47 == null) {
        break missingId;
      }

      id = R.id.guideline49;
      Guideline guideline49 = (Guideline) rootView.findViewById(id);
      if (guideline49 == null) {
        break missingId;
      }

      id = R.id.lblCacheSize;
      TextView lblCacheSize = (TextView) rootView.findViewById(id);
      if (lblCacheSize == null) {
        break missingId;
      }

      id = R.id.lblClearCache;
      TextView lblClearCache = (TextView) rootView.findViewById(id);
      if (lblClearCache == null) {
        break missingId;
      }

      id = R.id.lblClearFavorites;
      TextView lblClearFavorites = (TextView) rootView.findViewById(id);
      if (lblClearFavorites == null) {
        break missingId;
      }

      id = R.id.lblMenuAutostart;
      TextView lblMenuAutostart = (TextView) rootView.findViewById(id);
      if (lblMenuAutostart == null) {
        break missingId;
      }

      id = R.id.lblMenuChange;
      TextView lblMenuChange = (TextView) rootView.findViewById(id);
      if (lblMenuChange == null) {
        break missingId;
      }

      id = R.id.lblReset;
      TextView lblReset = (TextView) rootView.findViewById(id);
      if (lblReset == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      UniboxAmazonBold textView = (UniboxAmazonBold) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root itself is cast too, so the layout's root element must be a ConstraintLayout.
      return new AccountSettingsFragmentBinding((ConstraintLayout) rootView, btnAutostart, btnCache,
          btnFavorites, btnMenus, btnReset, guideline46, guideline47, guideline49, lblCacheSize,
          lblClearCache, lblClearFavorites, lblMenuAutostart, lblMenuChange, lblReset, linearLayout,
          textView);
    }
    // Turns the numeric ID into its full resource name; for example, a missing lblReset gives a
    // message ending in id/lblReset. Lookups run in a fixed order, so if both lblCacheSize and
    // lblReset are missing, only lblCacheSize is named.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout missing any listed ID fails as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

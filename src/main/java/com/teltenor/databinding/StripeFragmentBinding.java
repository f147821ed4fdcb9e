/*
 * Turns the stripe_fragment layout into typed fields: two buttons, a FrameLayout container and
 * four guidelines. inflate builds the tree and passes its root to bind. bind resolves each view by
 * ID in field order and throws a NullPointerException naming the first one absent. The constructor
 * is private and only bind calls it, so any instance returned holds non-null references for all
 * seven views plus the ConstraintLayout root given by getRoot.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;

public final class StripeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnListSubscription;

  @NonNull
  public final Button btnUpdateCard;

  /**
   * The layout entry with this ID must be a FrameLayout or a subclass, since findViewById's
   * generic result is cast at the assignment in bind and would throw ClassCastException there.
   */
  @NonNull
  public final FrameLayout containerMini;

  /**
   * The guidelines are bound too, so bind fails if the layout drops any of them.
   */
  @NonNull
  public final Guideline guideline58;

  @NonNull
  public final Guideline guideline60;

  @NonNull
  public final Guideline guideline62;

  @NonNull
  public final Guideline guideline63;

  private StripeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnListSubscription, @NonNull Button btnUpdateCard,
      @NonNull FrameLayout containerMini, @NonNull Guideline guideline58,
      @NonNull Guideline guideline60, @NonNull Guideline guideline62,
      @NonNull Guideline guideline63) {
    this.rootView = rootView;
    this.btnListSubscription = btnListSubscription;
    this.btnUpdateCard = btnUpdateCard;
    this.containerMini = containerMini;
    this.guideline58 = guideline58;
    this.guideline60 = guideline60;
    this.guideline62 = guideline62;
    this.guideline63 = guideline63;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StripeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attaching, so the inflater returns the inflated root
    // itself and the manual addView below does the attaching. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.stripe_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // For example, if both buttons are found but containerMini is not, id still holds
    // R.id.containerMini at the break. The message after the block then names containerMini, and
    // no later guideline is checked.
    missingId: {
      id = R.id.btnListSubscription;
      Button btnListSubscription = rootView.findViewById(id);
      if (btnListSubscription == null) {
        break missingId;
      }

      id = R.id.btnUpdateCard;
      Button btnUpdateCard = rootView.findViewById(id);
      if (btnUpdateCard == null) {
        break missingId;
      }

      id = R.id.containerMini;
      FrameLayout containerMini = rootView.findViewById(id);
      if (containerMini == null) {
        break missingId;
      }

      id = R.id.guideline58;
      Guideline guideline58 = rootView.findViewById(id);
      if (guideline58 == null) {
        break missingId;
      }

      id = R.id.guideline60;
      Guideline guideline60 = rootView.findViewById(id);
      if (guideline60 == null) {
        break missingId;
      }

      id = R.id.guideline62;
      Guideline guideline62 = rootView.findViewById(id);
      if (guideline62 == null) {
        break missingId;
      }

      id = R.id.guideline63;
      Guideline guideline63 = rootView.findViewById(id);
      if (guideline63 == null) {
        break missingId;
      }

      return new StripeFragmentBinding((ConstraintLayout) rootView, btnListSubscription,
          btnUpdateCard, containerMini, guideline58, guideline60, guideline62, guideline63);
    }
    // getResourceName returns the full package:type/entry form, so the example above yields a name
    // ending in id/containerMini.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

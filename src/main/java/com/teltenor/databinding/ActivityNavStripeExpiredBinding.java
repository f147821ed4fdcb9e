/*
 * Wraps the activity_nav_stripe_expired layout, exposing only its root. The inflate overloads
 * create that layout, and bind wraps the root without looking up any children.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;

public final class ActivityNavStripeExpiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityNavStripeExpiredBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavStripeExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavStripeExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nav_stripe_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavStripeExpiredBinding bind(@NonNull View rootView) {
    // The root is the only check bind makes; a null root throws with the message "rootView". A
    // non-null root that is not a ConstraintLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityNavStripeExpiredBinding((ConstraintLayout) rootView);
  }
}

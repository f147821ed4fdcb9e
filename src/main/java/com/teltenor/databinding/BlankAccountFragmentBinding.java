/*
 * Wraps an inflated blank_account_fragment tree whose ConstraintLayout root must contain one
 * child, lblBlankMessage, which bind finds by ID before building the object. The inflate overloads
 * inflate the layout, optionally add it to a non-null parent, and then call bind.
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
import com.teltenor.custom.UniboxAmazonBold;

public final class BlankAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UniboxAmazonBold lblBlankMessage;

  private BlankAccountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull UniboxAmazonBold lblBlankMessage) {
    this.rootView = rootView;
    this.lblBlankMessage = lblBlankMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlankAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlankAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only supplies layout parameters, and adding
    // happens in the next step.
    View root = inflater.inflate(R.layout.blank_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlankAccountFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With a single required view, the block has one exit: if lblBlankMessage is absent, control
      // falls through to the resource-name lookup and the throw.
      id = R.id.lblBlankMessage;
      UniboxAmazonBold lblBlankMessage = rootView.findViewById(id);
      if (lblBlankMessage == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or the cast throws ClassCastException.
      return new BlankAccountFragmentBinding((ConstraintLayout) rootView, lblBlankMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references into the nav_notification_menus layout: its ConstraintLayout root and its
 * categoryName child of type UniboxAmazonBold. The inflate overloads create the view tree and pass
 * it to bind. bind looks up the child once and throws if it is absent, so every instance has a
 * non-null field.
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

public final class NavNotificationMenusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UniboxAmazonBold categoryName;

  private NavNotificationMenusBinding(@NonNull ConstraintLayout rootView,
      @NonNull UniboxAmazonBold categoryName) {
    this.rootView = rootView;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavNotificationMenusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavNotificationMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_notification_menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavNotificationMenusBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, on a null result, the break leaves it holding the
    // missing ID, which getResourceName then turns into a readable name for the exception message.
    missingId: {
      id = R.id.categoryName;
      UniboxAmazonBold categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        break missingId;
      }

      return new NavNotificationMenusBinding((ConstraintLayout) rootView, categoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

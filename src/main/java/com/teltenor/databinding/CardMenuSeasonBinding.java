/*
 * Binds the card_menu_season layout: bind finds the two required child views, episodeTotal and
 * seasonName, by id under a ConstraintLayout root and keeps them in public final fields. inflate
 * builds the tree from R.layout.card_menu_season, attaches it to a parent only when asked, and
 * passes the root to bind.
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
import com.teltenor.custom.UniboxAmazonLight;

public final class CardMenuSeasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UniboxAmazonLight episodeTotal;

  @NonNull
  public final UniboxAmazonBold seasonName;

  private CardMenuSeasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull UniboxAmazonLight episodeTotal, @NonNull UniboxAmazonBold seasonName) {
    this.rootView = rootView;
    this.episodeTotal = episodeTotal;
    this.seasonName = seasonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMenuSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMenuSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root. With attachToParent true the
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.card_menu_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMenuSeasonBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report the id that was not found.
    int id;
    missingId: {
      id = R.id.episodeTotal;
      UniboxAmazonLight episodeTotal = rootView.findViewById(id);
      if (episodeTotal == null) {
        break missingId;
      }

      id = R.id.seasonName;
      UniboxAmazonBold seasonName = rootView.findViewById(id);
      if (seasonName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new CardMenuSeasonBinding((ConstraintLayout) rootView, episodeTotal, seasonName);
    }
    // id is whichever lookup failed, with episodeTotal checked before seasonName. getResourceName
    // turns it into the resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

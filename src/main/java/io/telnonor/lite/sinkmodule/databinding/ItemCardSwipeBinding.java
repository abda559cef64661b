/*
 * Wraps the swipe-card item layout. inflate builds the view tree and hands it to bind, which finds
 * the two card views by ID. bind returns a binding holding them with the FrameLayout root, or
 * throws NullPointerException naming the first ID it did not find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.mine.view.PlacesCardView;
import io.cybezo.ui.mine.view.WorldCardView;

public final class ItemCardSwipeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlacesCardView placesCardView;

  @NonNull
  public final WorldCardView worldCardView;

  private ItemCardSwipeBinding(@NonNull FrameLayout rootView,
      @NonNull PlacesCardView placesCardView, @NonNull WorldCardView worldCardView) {
    this.rootView = rootView;
    this.placesCardView = placesCardView;
    this.worldCardView = worldCardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so parent only supplies layout parameters; attaching happens in the
    // next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_card_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardSwipeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID that failed, so if placesCardView
    // is found but worldCardView is not, the message names R.id.worldCardView's resource.
    missingId: {
      id = R.id.placesCardView;
      PlacesCardView placesCardView = ViewBindings.findChildViewById(rootView, id);
      if (placesCardView == null) {
        break missingId;
      }

      id = R.id.worldCardView;
      WorldCardView worldCardView = ViewBindings.findChildViewById(rootView, id);
      if (worldCardView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemCardSwipeBinding((FrameLayout) rootView, placesCardView, worldCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

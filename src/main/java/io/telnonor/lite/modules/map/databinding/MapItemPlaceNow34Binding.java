/*
 * Binds the map_item_place_now_3_4 layout, exposing its root ConstraintLayout and one
 * SquareImageView with id img_cover. It has the same id, view type and root type as the 1_1 and
 * 4_3 bindings and differs only in the layout resource it inflates. Each method here follows the
 * same inflate-then-bind path.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.SquareImageView;

public final class MapItemPlaceNow34Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareImageView imgCover;

  private MapItemPlaceNow34Binding(@NonNull ConstraintLayout rootView,
      @NonNull SquareImageView imgCover) {
    this.rootView = rootView;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapItemPlaceNow34Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapItemPlaceNow34Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; when attachToParent is true the view is added to
    // parent afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.map_item_place_now_3_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapItemPlaceNow34Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out before the constructor, leaving id at R.id.img_cover for the
    // message below.
    missingId: {
      id = R.id.img_cover;
      SquareImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new MapItemPlaceNow34Binding((ConstraintLayout) rootView, imgCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

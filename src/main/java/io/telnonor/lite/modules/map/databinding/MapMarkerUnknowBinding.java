/*
 * Binds the map_marker_unknow layout, which needs only one child, place_iv, under its
 * ConstraintLayout root. Inflation uses R.layout.map_marker_unknow and then bind.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;

public final class MapMarkerUnknowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView placeIv;

  private MapMarkerUnknowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView placeIv) {
    this.rootView = rootView;
    this.placeIv = placeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerUnknowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerUnknowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_marker_unknow, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerUnknowBinding bind(@NonNull View rootView) {
    int id = R.id.place_iv;
    AppCompatImageView placeIv = ViewBindings.findChildViewById(rootView, id);
    if (placeIv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout, even when place_iv
    // was found.
    return new MapMarkerUnknowBinding((ConstraintLayout) rootView, placeIv);
  }
}

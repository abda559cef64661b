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

import io.cybezo.view.StrokeTextView;
import io.telnonor.lite.modules.map.R;

/**
 * Binds R.layout.marker_place_stickers: its root and the 4 views that the code reads.
 */
public final class MarkerPlaceStickersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  @NonNull
  public final AppCompatImageView placeIv;

  @NonNull
  public final StrokeTextView placeTv;

  @NonNull
  public final View pointView;

  private MarkerPlaceStickersBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView markerSmallIv, @NonNull AppCompatImageView placeIv, @NonNull StrokeTextView placeTv, @NonNull View pointView) {
    this.rootView = rootView;
    this.markerSmallIv = markerSmallIv;
    this.placeIv = placeIv;
    this.placeTv = placeTv;
    this.pointView = pointView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerPlaceStickersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerPlaceStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_place_stickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerPlaceStickersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.marker_small_iv;
      AppCompatImageView markerSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (markerSmallIv == null) {
        break missingId;
      }

      id = R.id.place_iv;
      AppCompatImageView placeIv = ViewBindings.findChildViewById(rootView, id);
      if (placeIv == null) {
        break missingId;
      }

      id = R.id.place_tv;
      StrokeTextView placeTv = ViewBindings.findChildViewById(rootView, id);
      if (placeTv == null) {
        break missingId;
      }

      id = R.id.pointView;
      View pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      return new MarkerPlaceStickersBinding((ConstraintLayout) rootView, markerSmallIv, placeIv, placeTv, pointView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

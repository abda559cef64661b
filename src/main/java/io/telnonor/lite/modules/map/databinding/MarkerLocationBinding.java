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

/**
 * Binds R.layout.marker_location: its root and the 4 views that the code reads.
 */
public final class MarkerLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView directionIv;

  @NonNull
  public final AppCompatImageView imgLocation;

  @NonNull
  public final AppCompatImageView imgLocationSmall;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  private MarkerLocationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView directionIv, @NonNull AppCompatImageView imgLocation, @NonNull AppCompatImageView imgLocationSmall, @NonNull AppCompatImageView markerSmallIv) {
    this.rootView = rootView;
    this.directionIv = directionIv;
    this.imgLocation = imgLocation;
    this.imgLocationSmall = imgLocationSmall;
    this.markerSmallIv = markerSmallIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.directionIv;
      AppCompatImageView directionIv = ViewBindings.findChildViewById(rootView, id);
      if (directionIv == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      AppCompatImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgLocationSmall;
      AppCompatImageView imgLocationSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationSmall == null) {
        break missingId;
      }

      id = R.id.marker_small_iv;
      AppCompatImageView markerSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (markerSmallIv == null) {
        break missingId;
      }

      return new MarkerLocationBinding((ConstraintLayout) rootView, directionIv, imgLocation, imgLocationSmall, markerSmallIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.map_layout_marker_place_zoom_in, whose LinearLayout root holds an icon and a
 * UTTextView bound as placeTv. inflate produces the tree and forwards it to bind. bind requires
 * both children and throws with the missing view's resource name otherwise. Each binding keeps
 * final references to one tree's views.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutMarkerPlaceZoomInBinding implements ViewBinding {
  /**
   * Only reachable via getRoot; typed LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  /**
   * Declared as UTTextView, so the place_tv view in the layout must be of that class for the
   * lookup's result to be assigned.
   */
  @NonNull
  public final UTTextView placeTv;

  private MapLayoutMarkerPlaceZoomInBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgIcon, @NonNull UTTextView placeTv) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.placeTv = placeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutMarkerPlaceZoomInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; layout params are left for whoever later adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutMarkerPlaceZoomInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root reaches bind; addView attaches it afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.map_layout_marker_place_zoom_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutMarkerPlaceZoomInBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Checks img_icon then place_tv; the first one not found breaks out with id set to it.
    missingId: {
      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.place_tv;
      UTTextView placeTv = ViewBindings.findChildViewById(rootView, id);
      if (placeTv == null) {
        break missingId;
      }

      // Runs only with both children found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MapLayoutMarkerPlaceZoomInBinding((LinearLayout) rootView, imgIcon, placeTv);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

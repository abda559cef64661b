/*
 * Binds R.layout.map_layout_marker_place_sticky_zoom_in: a LinearLayout root holding an icon and a
 * StrokeTextView bound as placeTv. inflate creates the tree and delegates to bind. bind finds both
 * children by ID in order and throws, naming the ID, if either is absent, so a returned binding
 * has both fields non-null.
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
import io.cybezo.view.StrokeTextView;

public final class MapLayoutMarkerPlaceStickyZoomInBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  /**
   * Typed StrokeTextView, so a view with ID place_tv of another class fails the lookup's
   * assignment at run time rather than being stored.
   */
  @NonNull
  public final StrokeTextView placeTv;

  private MapLayoutMarkerPlaceStickyZoomInBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgIcon, @NonNull StrokeTextView placeTv) {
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
  public static MapLayoutMarkerPlaceStickyZoomInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflated root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutMarkerPlaceStickyZoomInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root is returned for bind; attaching, when requested, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.map_layout_marker_place_sticky_zoom_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutMarkerPlaceStickyZoomInBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // img_icon is looked up first, then place_tv; a missing img_icon is reported even if place_tv
    // is also missing.
    missingId: {
      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.place_tv;
      StrokeTextView placeTv = ViewBindings.findChildViewById(rootView, id);
      if (placeTv == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the LinearLayout cast throws ClassCastException for
      // another root type.
      return new MapLayoutMarkerPlaceStickyZoomInBinding((LinearLayout) rootView, imgIcon, placeTv);
    }
    // id is the last ID set before the break, which is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

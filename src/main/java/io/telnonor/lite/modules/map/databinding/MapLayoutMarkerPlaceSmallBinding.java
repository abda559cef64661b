/*
 * Binds the R.layout.map_layout_marker_place_small tree, whose root is a RelativeLayout with an
 * icon, a text view and a view named vBg beneath it. Either inflate the layout, which then calls
 * bind on the new root, or call bind on a root inflated elsewhere. bind fails fast on the first
 * child ID it cannot find, so every field of a returned instance is non-null. Each instance
 * belongs to one view tree; nothing is shared between instances.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;

public final class MapLayoutMarkerPlaceSmallBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, typed RelativeLayout to match the cast
   * in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View vBg;

  private MapLayoutMarkerPlaceSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgIcon, @NonNull TextView tvNum, @NonNull View vBg) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvNum = tvNum;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutMarkerPlaceSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; layout params are then left to whoever adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutMarkerPlaceSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the root itself. When attachToParent is true the root
    // is added with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.map_layout_marker_place_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutMarkerPlaceSmallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Three lookups in order img_icon, tv_num, v_bg; a null result breaks out with id still set to
    // that ID.
    missingId: {
      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for any other root type, checked only
      // once every child was found.
      return new MapLayoutMarkerPlaceSmallBinding((RelativeLayout) rootView, imgIcon, tvNum, vBg);
    }
    // The failed ID is turned into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

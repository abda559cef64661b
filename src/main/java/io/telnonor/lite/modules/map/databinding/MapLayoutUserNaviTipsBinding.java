/*
 * Binds the map_layout_user_navi_tips layout, whose LinearLayout root holds one required text
 * view, tvUserNaviDistance, found by bind after either inflate overload creates the tree.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutUserNaviTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UTTextView tvUserNaviDistance;

  private MapLayoutUserNaviTipsBinding(@NonNull LinearLayout rootView,
      @NonNull UTTextView tvUserNaviDistance) {
    this.rootView = rootView;
    this.tvUserNaviDistance = tvUserNaviDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutUserNaviTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutUserNaviTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.map_layout_user_navi_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutUserNaviTipsBinding bind(@NonNull View rootView) {
    // Only one ID is needed, so a plain null check replaces the labelled block used when several
    // views are looked up.
    int id = R.id.tv_user_navi_distance;
    UTTextView tvUserNaviDistance = ViewBindings.findChildViewById(rootView, id);
    if (tvUserNaviDistance == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new MapLayoutUserNaviTipsBinding((LinearLayout) rootView, tvUserNaviDistance);
  }
}

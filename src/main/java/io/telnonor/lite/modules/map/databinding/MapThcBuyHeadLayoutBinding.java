/*
 * Binds map_thc_buy_head_layout, a FrameLayout root with two required TextViews, map_textview and
 * map_textview2, exposed as mapTextview and mapTextview2. Inflation always goes through bind,
 * which resolves both children before constructing the binding, so a returned binding never holds
 * a null field.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;

public final class MapThcBuyHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mapTextview;

  @NonNull
  public final TextView mapTextview2;

  private MapThcBuyHeadLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView mapTextview, @NonNull TextView mapTextview2) {
    this.rootView = rootView;
    this.mapTextview = mapTextview;
    this.mapTextview2 = mapTextview2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapThcBuyHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapThcBuyHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params; the view is added
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.map_thc_buy_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapThcBuyHeadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first gap, so if both children are absent, only
    // map_textview is named in the exception.
    missingId: {
      id = R.id.map_textview;
      TextView mapTextview = ViewBindings.findChildViewById(rootView, id);
      if (mapTextview == null) {
        break missingId;
      }

      id = R.id.map_textview2;
      TextView mapTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (mapTextview2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new MapThcBuyHeadLayoutBinding((FrameLayout) rootView, mapTextview, mapTextview2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

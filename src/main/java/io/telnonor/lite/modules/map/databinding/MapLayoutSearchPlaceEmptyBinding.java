/*
 * Wraps the map_layout_search_place_empty layout, whose root is a FrameLayout and which exposes no
 * child views. Both inflate methods finish in bind, and bind can also take an already inflated
 * view.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.map.R;

public final class MapLayoutSearchPlaceEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MapLayoutSearchPlaceEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutSearchPlaceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutSearchPlaceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the result is the layout's root and not parent. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.map_layout_search_place_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutSearchPlaceEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view must be a FrameLayout, or the cast throws ClassCastException.
    return new MapLayoutSearchPlaceEmptyBinding((FrameLayout) rootView);
  }
}

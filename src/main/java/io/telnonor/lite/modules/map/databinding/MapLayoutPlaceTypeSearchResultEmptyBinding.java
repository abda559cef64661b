/*
 * Wraps the root of the place type search result empty layout, a FrameLayout, and exposes no child
 * views. Both inflate methods create the tree and pass its root to bind, which only checks for
 * null and casts.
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

public final class MapLayoutPlaceTypeSearchResultEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MapLayoutPlaceTypeSearchResultEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutPlaceTypeSearchResultEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutPlaceTypeSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets the parent supply layout parameters; when attachToParent is true,
    // addView attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.map_layout_place_type_search_result_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutPlaceTypeSearchResultEmptyBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A root of any class other than FrameLayout
    // throws ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MapLayoutPlaceTypeSearchResultEmptyBinding((FrameLayout) rootView);
  }
}

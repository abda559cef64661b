/*
 * Wraps the root of the operate empty layout, a FrameLayout, and exposes no child views. The
 * inflate methods create the tree and pass its root to bind, which only checks for null and casts.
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

public final class MapLayoutPlaceOperateEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MapLayoutPlaceOperateEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutPlaceOperateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutPlaceOperateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters; when attachToParent is
    // true, addView attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.map_layout_place_operate_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutPlaceOperateEmptyBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A non-null root that is not a FrameLayout
    // throws ClassCastException in the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MapLayoutPlaceOperateEmptyBinding((FrameLayout) rootView);
  }
}

/*
 * Wraps a layout whose root is a FrameLayout and binds no child views, so the binding holds only
 * that root. The one-argument inflate creates it unattached, and the three-argument form lets the
 * caller choose whether it is added to a parent.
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

public final class MapLayoutChoosePlaceEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MapLayoutChoosePlaceEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutChoosePlaceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutChoosePlaceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent only supplies layout params. Attaching is done by
    // addView when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.map_layout_choose_place_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutChoosePlaceEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a FrameLayout.
    return new MapLayoutChoosePlaceEmptyBinding((FrameLayout) rootView);
  }
}

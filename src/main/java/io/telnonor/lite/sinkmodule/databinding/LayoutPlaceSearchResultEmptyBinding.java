/*
 * Wraps a layout whose root is a FrameLayout and which exposes no child views, so the binding
 * carries only the root. Both inflate overloads inflate without attaching, then add the root to
 * parent themselves when asked.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.sinkmodule.R;

public final class LayoutPlaceSearchResultEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutPlaceSearchResultEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added with parent.addView.
   * parent is still handed to the inflater when not attaching, so its layout parameters can be
   * generated for the root.
   */
  @NonNull
  public static LayoutPlaceSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_place_search_result_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceSearchResultEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if rootView is not a FrameLayout.
    return new LayoutPlaceSearchResultEmptyBinding((FrameLayout) rootView);
  }
}

/*
 * Binds the first_hint_now_popup_layout layout, whose FrameLayout root has no children looked up
 * by ID. bind only checks for null and casts the root, so popupRootView and getRoot() return the
 * same object.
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

public final class FirstHintNowPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout popupRootView;

  private FirstHintNowPopupLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout popupRootView) {
    this.rootView = rootView;
    this.popupRootView = popupRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstHintNowPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstHintNowPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.first_hint_now_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstHintNowPopupLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, because casting null does
    // not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout popupRootView = (FrameLayout) rootView;

    return new FirstHintNowPopupLayoutBinding((FrameLayout) rootView, popupRootView);
  }
}

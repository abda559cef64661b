/*
 * View binding for item_place_skeleton_vertical, whose root is a FrameLayout and which keeps no
 * child references. inflate creates the tree, adds it to parent only when asked, and hands it to
 * bind, which checks the root for null and wraps it.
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

public final class ItemPlaceSkeletonVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemPlaceSkeletonVerticalBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceSkeletonVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceSkeletonVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent can still supply layout params; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_place_skeleton_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceSkeletonVerticalBinding bind(@NonNull View rootView) {
    // Throws an NPE naming "rootView" instead of failing later on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only a FrameLayout root passes this cast; anything else throws ClassCastException.
    return new ItemPlaceSkeletonVerticalBinding((FrameLayout) rootView);
  }
}

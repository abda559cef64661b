/*
 * Wraps map_release_gold_foot_layout, a LinearLayout root with no child views referenced. bind
 * null-checks its argument and casts it, and both inflate overloads pass through bind.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.map.R;

public final class MapReleaseGoldFootLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MapReleaseGoldFootLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapReleaseGoldFootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapReleaseGoldFootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned root is the layout itself; a parent is needed only
    // for layout parameters or when attachToParent is true.
    View root = inflater.inflate(R.layout.map_release_gold_foot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapReleaseGoldFootLayoutBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime; this check turns it into an explicit
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new MapReleaseGoldFootLayoutBinding((LinearLayout) rootView);
  }
}

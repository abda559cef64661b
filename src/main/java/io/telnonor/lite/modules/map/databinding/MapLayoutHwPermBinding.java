/*
 * Binds a layout made of a single LinearLayout root that doubles as the permission tips container.
 * inflate builds it detached and may add it to a parent, and bind does no child lookup.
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

public final class MapLayoutHwPermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPermissionTips;

  private MapLayoutHwPermBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPermissionTips) {
    this.rootView = rootView;
    this.layoutPermissionTips = layoutPermissionTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutHwPermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutHwPermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.map_layout_hw_perm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutHwPermBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the tips layout, so both fields refer to the same object. A root of any
    // other type fails this cast with ClassCastException.
    LinearLayout layoutPermissionTips = (LinearLayout) rootView;

    return new MapLayoutHwPermBinding((LinearLayout) rootView, layoutPermissionTips);
  }
}

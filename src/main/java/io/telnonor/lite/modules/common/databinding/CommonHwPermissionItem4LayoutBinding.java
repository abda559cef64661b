/*
 * Gives typed access to the common_hw_permission_item_4_layout resource, whose root is expected to
 * be a LinearLayout and is returned by getRoot. The one-argument inflate passes a null parent and
 * false, the three-argument inflate builds the view, and bind wraps it without looking up any
 * child views.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.common.R;

public final class CommonHwPermissionItem4LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommonHwPermissionItem4LayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHwPermissionItem4LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHwPermissionItem4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still sizes the root's layout
    // params; attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.common_hw_permission_item_4_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHwPermissionItem4LayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonHwPermissionItem4LayoutBinding((LinearLayout) rootView);
  }
}

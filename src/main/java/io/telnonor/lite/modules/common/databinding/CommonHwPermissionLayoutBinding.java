/*
 * Binds the common_hw_permission_layout resource, whose root is a NestedScrollView holding a
 * required LinearLayout child. getRoot returns the scroll view, while the public field named
 * rootView is that inner LinearLayout, so the two are different views. bind locates the child
 * first and only then casts the root.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;

public final class CommonHwPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final LinearLayout rootView;

  private CommonHwPermissionLayoutBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull LinearLayout rootView) {
    this.rootScrollView = rootScrollView;
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static CommonHwPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHwPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.common_hw_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHwPermissionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rootView;
      // Here the parameter rootView is the scroll view; the search runs beneath it, and a missing
      // child leaves the block for the error path.
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new CommonHwPermissionLayoutBinding((NestedScrollView) rootView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

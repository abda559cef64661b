/*
 * Wraps the single FrameLayout of view_group_notice_pop_parent, which is both the root and the
 * public parent field. bind has no child lookups, so it only checks that the view is not null and
 * casts it.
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

public final class ViewGroupNoticePopParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout parent;

  private ViewGroupNoticePopParentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout parent) {
    this.rootView = rootView;
    this.parent = parent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupNoticePopParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupNoticePopParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the view passed to bind is the FrameLayout
    // itself and not the parent.
    View root = inflater.inflate(R.layout.view_group_notice_pop_parent, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupNoticePopParentBinding bind(@NonNull View rootView) {
    // With no id lookups to fail, this explicit check is the only place a null view is reported,
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view becomes the parent field, so the root must be a FrameLayout or the cast throws
    // ClassCastException.
    FrameLayout parent = (FrameLayout) rootView;

    return new ViewGroupNoticePopParentBinding((FrameLayout) rootView, parent);
  }
}

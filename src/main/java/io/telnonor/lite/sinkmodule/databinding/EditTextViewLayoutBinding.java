/*
 * Wraps edit_text_view_layout, which binds no child views, so the binding holds only the
 * ConstraintLayout root. inflate creates it detached and optionally adds it to a parent, and bind
 * casts the root.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.sinkmodule.R;

public final class EditTextViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private EditTextViewLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so root is the inflated ConstraintLayout and not the
    // parent.
    View root = inflater.inflate(R.layout.edit_text_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextViewLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups this null check is bind's only check; a view of another type fails the
    // cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EditTextViewLayoutBinding((ConstraintLayout) rootView);
  }
}

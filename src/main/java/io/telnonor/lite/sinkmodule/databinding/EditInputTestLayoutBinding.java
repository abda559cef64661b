/*
 * Binds edit_input_test_layout, a ConstraintLayout root holding a close image and an edit text.
 * The inflate overloads create the layout detached, add it to a parent only when asked, and hand
 * the new root to bind. bind looks up both children and throws if either id is absent.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class EditInputTestLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView editCloseBtn;

  @NonNull
  public final AppCompatEditText editView;

  private EditInputTestLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView editCloseBtn, @NonNull AppCompatEditText editView) {
    this.rootView = rootView;
    this.editCloseBtn = editCloseBtn;
    this.editView = editView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditInputTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditInputTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, so root is the layout's own
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.edit_input_test_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditInputTestLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so when both children are absent the message names editCloseBtn.
      id = R.id.editCloseBtn;
      AppCompatImageView editCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (editCloseBtn == null) {
        break missingId;
      }

      id = R.id.editView;
      AppCompatEditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      // The root is cast last, so a root that isn't a ConstraintLayout throws ClassCastException
      // here, after both children were found.
      return new EditInputTestLayoutBinding((ConstraintLayout) rootView, editCloseBtn, editView);
    }
    // getResourceName throws its own exception if these resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

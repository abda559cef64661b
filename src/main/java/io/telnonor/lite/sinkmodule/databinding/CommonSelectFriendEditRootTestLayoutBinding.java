/*
 * Binds common_select_friend_edit_root_test_layout: a ConstraintLayout root with a close image and
 * a text view, both required. inflate builds the unattached tree and passes it to bind. bind looks
 * up editCloseBtn and then editView, throwing a NullPointerException that names the first absent
 * ID. Unlike the data-binding class for common_select_friend_edit_root_layout, editView here is an
 * AppCompatTextView, not an AppCompatEditText.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class CommonSelectFriendEditRootTestLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView editCloseBtn;

  @NonNull
  public final AppCompatTextView editView;

  private CommonSelectFriendEditRootTestLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView editCloseBtn, @NonNull AppCompatTextView editView) {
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
  public static CommonSelectFriendEditRootTestLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectFriendEditRootTestLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root, not parent.
    View root = inflater.inflate(R.layout.common_select_friend_edit_root_test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectFriendEditRootTestLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order and the block is left at the first null. If both children
    // are missing, only editCloseBtn is reported.
    missingId: {
      id = R.id.editCloseBtn;
      AppCompatImageView editCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (editCloseBtn == null) {
        break missingId;
      }

      id = R.id.editView;
      AppCompatTextView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for a view that is not a ConstraintLayout.
      return new CommonSelectFriendEditRootTestLayoutBinding((ConstraintLayout) rootView,
          editCloseBtn, editView);
    }
    // Converts the stored numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

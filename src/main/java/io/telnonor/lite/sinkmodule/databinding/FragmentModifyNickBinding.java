/*
 * Gives typed, non-null access to the views of the nickname-editing layout through view binding.
 * inflate builds the view tree and then calls bind. bind looks up each required child by id in a
 * fixed order and either builds the holder or throws, naming the first id it could not find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class FragmentModifyNickBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnSave;

  @NonNull
  public final UTTextView editNameErrorTip;

  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final FrameLayout lytBottom;

  private FragmentModifyNickBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatImageView btnSave,
      @NonNull UTTextView editNameErrorTip, @NonNull AppCompatEditText edtName,
      @NonNull FrameLayout lytBottom) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.editNameErrorTip = editNameErrorTip;
    this.edtName = edtName;
    this.lytBottom = lytBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyNickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches through addView below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_modify_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyNickBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup fails, the labeled block is left and this id
    // names the missing view in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing only the first one here is
      // reported.
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_name_error_tip;
      UTTextView editNameErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (editNameErrorTip == null) {
        break missingId;
      }

      id = R.id.edtName;
      AppCompatEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.lyt_bottom;
      FrameLayout lytBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytBottom == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentModifyNickBinding((FrameLayout) rootView, btnClose, btnSave,
          editNameErrorTip, edtName, lytBottom);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

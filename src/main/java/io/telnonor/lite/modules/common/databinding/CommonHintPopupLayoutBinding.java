/*
 * Gives typed access to the hint popup layout without data binding: inflate creates
 * R.layout.common_hint_popup_layout and then calls bind. bind looks up each required child by id
 * under the root and builds the binding only when all seven are found. If a lookup fails, bind
 * throws a NullPointerException naming the first missing id. The layout root does double duty: it
 * is stored as rootView, returned by getRoot(), and is also exposed as bgRootView. Instances are
 * immutable once built.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTTextView;

public final class CommonHintPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgRootView;

  @NonNull
  public final UTTextView contentTv;

  @NonNull
  public final ConstraintLayout dialogRootView;

  @NonNull
  public final UTTextView leftTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final UTTextView rightTv;

  @NonNull
  public final UTTextView titleTv;

  /**
   * The constructor is private, so instances come only from bind, which guarantees that none of
   * the arguments is null.
   */
  private CommonHintPopupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgRootView, @NonNull UTTextView contentTv,
      @NonNull ConstraintLayout dialogRootView, @NonNull UTTextView leftTv, @NonNull View line1,
      @NonNull View line2, @NonNull UTTextView rightTv, @NonNull UTTextView titleTv) {
    this.rootView = rootView;
    this.bgRootView = bgRootView;
    this.contentTv = contentTv;
    this.dialogRootView = dialogRootView;
    this.leftTv = leftTv;
    this.line1 = line1;
    this.line2 = line2;
    this.rightTv = rightTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHintPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout on its own, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHintPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand means bind always receives
    // the layout's own root, not the parent; a non-null parent is required whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.common_hint_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHintPopupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a lookup fails and breaks out of this
    // block, id still holds the one that was not found.
    missingId: {
      // The root itself is the background view, so no lookup is needed; the cast requires the
      // layout's root to be a ConstraintLayout.
      ConstraintLayout bgRootView = (ConstraintLayout) rootView;

      id = R.id.contentTv;
      // The search runs over the views below rootView, and a null result means the layout has no
      // descendant with this id.
      UTTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dialogRootView;
      ConstraintLayout dialogRootView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRootView == null) {
        break missingId;
      }

      id = R.id.leftTv;
      UTTextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rightTv;
      UTTextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UTTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new CommonHintPopupLayoutBinding((ConstraintLayout) rootView, bgRootView, contentTv,
          dialogRootView, leftTv, line1, line2, rightTv, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

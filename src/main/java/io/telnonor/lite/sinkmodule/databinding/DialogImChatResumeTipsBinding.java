/*
 * Binds the dialog_im_chat_resume_tips tree: a ConstraintLayout root with two ImageView children
 * and a UTTextView. Both inflate overloads delegate to bind. bind resolves iv_arrow, ivClose and
 * tvTips in that order and either builds the holder or throws naming the first id not found.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class DialogImChatResumeTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its resource id is iv_arrow in snake case, while the other two ids in bind keep camelCase.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final UTTextView tvTips;

  private DialogImChatResumeTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivClose, @NonNull UTTextView tvTips) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImChatResumeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root gets no XML layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImChatResumeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching follows with addView. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_im_chat_resume_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImChatResumeTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that the failure path names the view that was not
      // found. If iv_arrow exists but ivClose does not, the message names ivClose.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTips;
      UTTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast after all three lookups, so a missing child is reported before a root
      // type mismatch.
      return new DialogImChatResumeTipsBinding((ConstraintLayout) rootView, ivArrow, ivClose,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_im_chat_group tree: a ConstraintLayout root with an ImageView and two
 * UTTextView entries beneath it. Callers inflate through either overload or pass an existing tree
 * to bind. bind looks up iv_top_bar, tv_new_group and tv_scan_group in that order and returns a
 * holder only if all three exist. Otherwise it throws naming the first one missing.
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

public final class DialogImChatGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are camelCase forms of the snake_case resource ids looked up in bind.
   */
  @NonNull
  public final ImageView ivTopBar;

  @NonNull
  public final UTTextView tvNewGroup;

  @NonNull
  public final UTTextView tvScanGroup;

  private DialogImChatGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTopBar,
      @NonNull UTTextView tvNewGroup, @NonNull UTTextView tvScanGroup) {
    this.rootView = rootView;
    this.ivTopBar = ivTopBar;
    this.tvNewGroup = tvNewGroup;
    this.tvScanGroup = tvScanGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView afterwards so the returned binding always wraps the inflated
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_im_chat_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImChatGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first absent view. For example, if iv_top_bar exists but tv_new_group
      // does not, id holds R.id.tv_new_group and tv_scan_group is never searched.
      id = R.id.iv_top_bar;
      ImageView ivTopBar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBar == null) {
        break missingId;
      }

      id = R.id.tv_new_group;
      UTTextView tvNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvNewGroup == null) {
        break missingId;
      }

      id = R.id.tv_scan_group;
      UTTextView tvScanGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvScanGroup == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a missing child is reported ahead of a
      // wrong root type.
      return new DialogImChatGroupBinding((ConstraintLayout) rootView, ivTopBar, tvNewGroup,
          tvScanGroup);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

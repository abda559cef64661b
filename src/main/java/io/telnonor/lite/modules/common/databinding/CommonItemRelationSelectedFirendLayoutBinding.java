/*
 * Binds the common_item_relation_selected_firend_layout resource: a ConstraintLayout root with an
 * AvatarOnlineImageView, a UTTextView and an AppCompatImageView that are all required. bind looks
 * them up in the order avatarImage, nameTv, selectBnt inside a labeled block; the first missing
 * one breaks out, and its id becomes a resource name for the NullPointerException message.
 * Inflating always goes through the same bind.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class CommonItemRelationSelectedFirendLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarOnlineImageView avatarImage;

  @NonNull
  public final UTTextView nameTv;

  @NonNull
  public final AppCompatImageView selectBnt;

  private CommonItemRelationSelectedFirendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarOnlineImageView avatarImage, @NonNull UTTextView nameTv,
      @NonNull AppCompatImageView selectBnt) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameTv = nameTv;
    this.selectBnt = selectBnt;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemRelationSelectedFirendLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemRelationSelectedFirendLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens afterwards through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_item_relation_selected_firend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemRelationSelectedFirendLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still identifies the one that
      // failed.
      id = R.id.avatarImage;
      AvatarOnlineImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UTTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Example: if nameTv exists but selectBnt does not, id holds R.id.selectBnt when the block
      // is left.
      id = R.id.selectBnt;
      AppCompatImageView selectBnt = ViewBindings.findChildViewById(rootView, id);
      if (selectBnt == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout and throws ClassCastException otherwise.
      return new CommonItemRelationSelectedFirendLayoutBinding((ConstraintLayout) rootView,
          avatarImage, nameTv, selectBnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

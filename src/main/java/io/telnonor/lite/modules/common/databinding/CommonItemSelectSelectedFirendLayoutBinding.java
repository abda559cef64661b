/*
 * Holds typed references to the views of a selected-friend item: an avatar image, a group avatar
 * and a remove image on a ConstraintLayout root. Callers either inflate through one of the inflate
 * overloads or bind a view they already have. Both paths end in bind, which finds the three
 * children by id in order and throws, naming the first one absent. Nothing beyond the view
 * references is stored.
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
import io.telnonor.lite.view.GroupAvatarView;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public final class CommonItemSelectSelectedFirendLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarOnlineImageView avatarImage;

  @NonNull
  public final GroupAvatarView groupAvatar;

  @NonNull
  public final AppCompatImageView removeBnt;

  /**
   * Only bind calls this, after it has confirmed that all three views exist.
   */
  private CommonItemSelectSelectedFirendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarOnlineImageView avatarImage, @NonNull GroupAvatarView groupAvatar,
      @NonNull AppCompatImageView removeBnt) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.groupAvatar = groupAvatar;
    this.removeBnt = removeBnt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemSelectSelectedFirendLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters, and the inflater never attaches the view itself.
   * addView adds the root only when attachToParent is true, and in that case parent must be
   * non-null.
   */
  @NonNull
  public static CommonItemSelectSelectedFirendLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_item_select_selected_firend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemSelectSelectedFirendLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the lookup that failed, so the exception below names exactly that
    // view. groupAvatar is only checked once avatarImage has been found, and removeBnt only after
    // both.
    missingId: {
      id = R.id.avatarImage;
      AvatarOnlineImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.groupAvatar;
      GroupAvatarView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.removeBnt;
      AppCompatImageView removeBnt = ViewBindings.findChildViewById(rootView, id);
      if (removeBnt == null) {
        break missingId;
      }

      // For this cast to succeed, the view passed to bind must itself be a ConstraintLayout.
      return new CommonItemSelectSelectedFirendLayoutBinding((ConstraintLayout) rootView,
          avatarImage, groupAvatar, removeBnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

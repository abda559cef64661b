/*
 * Gives typed access to the single AvatarImageView inside the item_user_group_avatar layout, whose
 * root is a FrameLayout. The inflate overloads create the view without letting the inflater attach
 * it, add it to the parent only on request, and pass it to bind. bind either finds the avatar by
 * id or throws an exception naming the missing id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarImageView;

public final class ItemUserGroupAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImageView avItemUserAvatarGroup;

  private ItemUserGroupAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImageView avItemUserAvatarGroup) {
    this.rootView = rootView;
    this.avItemUserAvatarGroup = avItemUserAvatarGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserGroupAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root itself. A non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_group_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGroupAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so a break can only mean av_item_user_avatar_group is missing,
      // and the message below always names it.
      id = R.id.av_item_user_avatar_group;
      AvatarImageView avItemUserAvatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (avItemUserAvatarGroup == null) {
        break missingId;
      }

      return new ItemUserGroupAvatarBinding((FrameLayout) rootView, avItemUserAvatarGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

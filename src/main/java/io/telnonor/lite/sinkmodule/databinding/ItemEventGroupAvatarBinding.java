/*
 * Wraps the item_event_group_avatar layout, whose root must be a FrameLayout, and exposes its
 * single AvatarImageView. Both inflate overloads pass the new root to bind. bind finds the avatar
 * by the av_item_user_avatar_group id or throws a NullPointerException that names the id.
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

public final class ItemEventGroupAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImageView avItemUserAvatarGroup;

  private ItemEventGroupAvatarBinding(@NonNull FrameLayout rootView,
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
  public static ItemEventGroupAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the layout params during inflation; attaching is a separate addView
   * when attachToParent is true. That step needs a non-null parent.
   */
  @NonNull
  public static ItemEventGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_group_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The Java field name avItemUserAvatarGroup comes from the snake_case resource id
   * av_item_user_avatar_group, so renaming the id in the layout changes this lookup.
   */
  @NonNull
  public static ItemEventGroupAvatarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.av_item_user_avatar_group;
      AvatarImageView avItemUserAvatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (avItemUserAvatarGroup == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a wrong root type shows up as ClassCastException
      // only when the avatar exists.
      return new ItemEventGroupAvatarBinding((FrameLayout) rootView, avItemUserAvatarGroup);
    }
    // The resource name is looked up only on this failure path, to put a readable id into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

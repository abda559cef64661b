/*
 * Binds the item_select_friend_user_layout layout, a ConstraintLayout holding six required views:
 * the avatar and its FrameLayout container, a group avatar, name and time text views, and a
 * selection image. Inflating runs through bind, which looks each view up in a fixed order and
 * builds the binding only when all six are found. If any is absent, no binding is returned; bind
 * throws a NullPointerException naming the first missing id, so later views are never looked up.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTTextView;

public final class ItemSelectFriendUserLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarOnlineImageView avatarImage;

  @NonNull
  public final FrameLayout avatarImageRoot;

  @NonNull
  public final GroupAvatarView groupAvatar;

  @NonNull
  public final UTTextView nameTv;

  @NonNull
  public final AppCompatImageView selectImage;

  @NonNull
  public final UTTextView timeTv;

  private ItemSelectFriendUserLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarOnlineImageView avatarImage, @NonNull FrameLayout avatarImageRoot,
      @NonNull GroupAvatarView groupAvatar, @NonNull UTTextView nameTv,
      @NonNull AppCompatImageView selectImage, @NonNull UTTextView timeTv) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarImageRoot = avatarImageRoot;
    this.groupAvatar = groupAvatar;
    this.nameTv = nameTv;
    this.selectImage = selectImage;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFriendUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFriendUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below rather than the inflater; with attachToParent
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.item_select_friend_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFriendUserLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Every lookup that fails breaks to the shared error path after this block, so all six checks
    // share one throw.
    missingId: {
      // Lookups run avatarImage, avatarImageRoot, groupAvatar, nameTv, selectImage, timeTv; if
      // both avatarImage and timeTv were missing, only avatarImage would be named, since the first
      // failure ends the search.
      id = R.id.avatarImage;
      AvatarOnlineImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // avatarImageRoot is looked up from the layout root like the others, not from avatarImage's
      // parent, so its id must be unique in the whole layout.
      id = R.id.avatarImageRoot;
      FrameLayout avatarImageRoot = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageRoot == null) {
        break missingId;
      }

      id = R.id.groupAvatar;
      GroupAvatarView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UTTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.selectImage;
      AppCompatImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.timeTv;
      UTTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // All six views are non-null here, which is what makes the @NonNull fields hold; the root
      // must also be a ConstraintLayout for the cast.
      return new ItemSelectFriendUserLayoutBinding((ConstraintLayout) rootView, avatarImage,
          avatarImageRoot, groupAvatar, nameTv, selectImage, timeTv);
    }
    // getResourceName turns the failed id back into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

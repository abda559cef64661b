/*
 * Wraps one list-item row as typed fields: a ConstraintLayout root holding an avatar image inside
 * its own FrameLayout, a group avatar, name and time texts, and a selection image. Both inflate
 * overloads lead into bind. bind resolves every child by id and then either builds the binding or
 * throws, naming the first id it could not find. The binding keeps only these view references and
 * no other state.
 */
package io.telnonor.lite.modules.common.databinding;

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

import io.telnonor.lite.modules.common.R;
import io.telnonor.lite.view.GroupAvatarView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class CommonItemSelectFriendUserLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root keeps the ConstraintLayout type
   * that bind cast it to.
   */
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
  public final AppCompatImageView selectImageBnt;

  @NonNull
  public final UTTextView timeTv;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private CommonItemSelectFriendUserLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarOnlineImageView avatarImage, @NonNull FrameLayout avatarImageRoot,
      @NonNull GroupAvatarView groupAvatar, @NonNull UTTextView nameTv,
      @NonNull AppCompatImageView selectImageBnt, @NonNull UTTextView timeTv) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarImageRoot = avatarImageRoot;
    this.groupAvatar = groupAvatar;
    this.nameTv = nameTv;
    this.selectImageBnt = selectImageBnt;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemSelectFriendUserLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container; the caller supplies
    // them when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with parent so that parent can build the root's layout parameters.
   * False is passed so the inflater does not attach the view, and addView attaches it afterwards.
   * When attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static CommonItemSelectFriendUserLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_item_select_friend_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemSelectFriendUserLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failed id.
    // Lookups run in field order, so when several views are missing only the first is reported,
    // e.g. avatarImage before timeTv.
    missingId: {
      id = R.id.avatarImage;
      AvatarOnlineImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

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

      id = R.id.selectImageBnt;
      AppCompatImageView selectImageBnt = ViewBindings.findChildViewById(rootView, id);
      if (selectImageBnt == null) {
        break missingId;
      }

      id = R.id.timeTv;
      UTTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-id error.
      return new CommonItemSelectFriendUserLayoutBinding((ConstraintLayout) rootView, avatarImage,
          avatarImageRoot, groupAvatar, nameTv, selectImageBnt, timeTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

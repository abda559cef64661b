/*
 * Binds the map_marker_group layout: a ConstraintLayout root and ten descendants found by id.
 * These include three AvatarImageView fields, a nested ConstraintLayout, and RelativeLayout,
 * FrameLayout and LinearLayout containers. The inflate overloads create the tree from
 * R.layout.map_marker_group and pass it to bind. bind checks the ten ids in a fixed order and
 * returns a holder only when every one is found. Fields are final, so a holder stays bound to one
 * tree.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.AvatarImageView;

public final class MapMarkerGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgGroupTag;

  /**
   * item_view_avatar, item_view_avatar_one and item_view_avatar_two are three distinct ids, each
   * looked up on its own, and the layout must contain all three.
   */
  @NonNull
  public final AvatarImageView itemViewAvatar;

  @NonNull
  public final AvatarImageView itemViewAvatarOne;

  /**
   * A second ConstraintLayout below the root; it is a separate field from rootView and is found by
   * id like the other children.
   */
  @NonNull
  public final ConstraintLayout itemViewAvatarRoot;

  @NonNull
  public final AvatarImageView itemViewAvatarTwo;

  @NonNull
  public final RelativeLayout layoutGroup;

  @NonNull
  public final FrameLayout layoutGroupAvatar;

  @NonNull
  public final LinearLayout layoutGroupInfo;

  @NonNull
  public final TextView tvGroupMemberCount;

  @NonNull
  public final TextView tvGroupName;

  private MapMarkerGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgGroupTag, @NonNull AvatarImageView itemViewAvatar,
      @NonNull AvatarImageView itemViewAvatarOne,
      @NonNull ConstraintLayout itemViewAvatarRoot, @NonNull AvatarImageView itemViewAvatarTwo,
      @NonNull RelativeLayout layoutGroup, @NonNull FrameLayout layoutGroupAvatar,
      @NonNull LinearLayout layoutGroupInfo, @NonNull TextView tvGroupMemberCount,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.imgGroupTag = imgGroupTag;
    this.itemViewAvatar = itemViewAvatar;
    this.itemViewAvatarOne = itemViewAvatarOne;
    this.itemViewAvatarRoot = itemViewAvatarRoot;
    this.itemViewAvatarTwo = itemViewAvatarTwo;
    this.layoutGroup = layoutGroup;
    this.layoutGroupAvatar = layoutGroupAvatar;
    this.layoutGroupInfo = layoutGroupInfo;
    this.tvGroupMemberCount = tvGroupMemberCount;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no LayoutParams are built from the root's XML attributes and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs LayoutParams here; attachToParent decides separately whether the root is
    // added.
    View root = inflater.inflate(R.layout.map_marker_group, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_group_tag;
      AppCompatImageView imgGroupTag = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupTag == null) {
        break missingId;
      }

      id = R.id.item_view_avatar;
      AvatarImageView itemViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAvatar == null) {
        break missingId;
      }

      id = R.id.item_view_avatar_one;
      AvatarImageView itemViewAvatarOne = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAvatarOne == null) {
        break missingId;
      }

      id = R.id.item_view_avatar_root;
      ConstraintLayout itemViewAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAvatarRoot == null) {
        break missingId;
      }

      id = R.id.item_view_avatar_two;
      AvatarImageView itemViewAvatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAvatarTwo == null) {
        break missingId;
      }

      id = R.id.layout_group;
      RelativeLayout layoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup == null) {
        break missingId;
      }

      id = R.id.layout_group_avatar;
      FrameLayout layoutGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupAvatar == null) {
        break missingId;
      }

      id = R.id.layout_group_info;
      LinearLayout layoutGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupInfo == null) {
        break missingId;
      }

      id = R.id.tv_group_member_count;
      TextView tvGroupMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Reached only with all ten lookups non-null; the cast requires rootView to be a
      // ConstraintLayout.
      return new MapMarkerGroupBinding((ConstraintLayout) rootView, imgGroupTag, itemViewAvatar,
          itemViewAvatarOne, itemViewAvatarRoot, itemViewAvatarTwo, layoutGroup, layoutGroupAvatar,
          layoutGroupInfo, tvGroupMemberCount, tvGroupName);
    }
    // Example: if only tv_group_member_count is absent, eight lookups pass and id holds
    // R.id.tv_group_member_count. tv_group_name is never looked up, and the message carries the
    // package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds view_footstep_backgroud, inflated into a caller's parent, and gathers eleven required
 * views covering avatars, action icons, footstep sections and visit details. inflate appends the
 * layout to the parent and passes the parent to bind, which looks each view up beneath it and
 * stores the parent as the root. The lookups run in field order and stop at the first view that is
 * absent.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTTextView;

public final class ViewFootstepBackgroudBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GroupAvatarView avatarGroup;

  @NonNull
  public final AvatarOnlineImageView avatarSingle;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final UTTextView layoutFriendFootstep;

  @NonNull
  public final RelativeLayout layoutMineFootstep;

  @NonNull
  public final FrameLayout layoutVisitAvatar;

  @NonNull
  public final LinearLayout layoutVisitUser;

  @NonNull
  public final AppCompatImageView notVipAvatar;

  @NonNull
  public final UTTextView tvVisitCount;

  @NonNull
  public final UTTextView tvVisitName;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null; the constructor itself stores them without checking.
   */
  private ViewFootstepBackgroudBinding(@NonNull View rootView,
      @NonNull GroupAvatarView avatarGroup, @NonNull AvatarOnlineImageView avatarSingle,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivShare,
      @NonNull UTTextView layoutFriendFootstep, @NonNull RelativeLayout layoutMineFootstep,
      @NonNull FrameLayout layoutVisitAvatar, @NonNull LinearLayout layoutVisitUser,
      @NonNull AppCompatImageView notVipAvatar, @NonNull UTTextView tvVisitCount,
      @NonNull UTTextView tvVisitName) {
    this.rootView = rootView;
    this.avatarGroup = avatarGroup;
    this.avatarSingle = avatarSingle;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.layoutFriendFootstep = layoutFriendFootstep;
    this.layoutMineFootstep = layoutMineFootstep;
    this.layoutVisitAvatar = layoutVisitAvatar;
    this.layoutVisitUser = layoutVisitUser;
    this.notVipAvatar = notVipAvatar;
    this.tvVisitCount = tvVisitCount;
    this.tvVisitName = tvVisitName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFootstepBackgroudBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation alone does not stop a null parent at runtime, so this guard fails
    // with a named exception before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_footstep_backgroud, parent);
    // The parent, not an inflated child, is passed on, so getRoot later returns the caller's own
    // ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static ViewFootstepBackgroudBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the
    // identifier of the lookup that failed.
    int id;
    missingId: {
      // Order of checks: avatar_group, avatar_single, iv_more, iv_share, layout_friend_footstep,
      // layout_mine_footstep, layout_visit_avatar, layout_visit_user, not_vip_avatar,
      // tv_visit_count, tv_visit_name; for example, if only iv_share and tv_visit_name were
      // absent, the exception would name iv_share.
      id = R.id.avatar_group;
      GroupAvatarView avatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (avatarGroup == null) {
        break missingId;
      }

      id = R.id.avatar_single;
      AvatarOnlineImageView avatarSingle = ViewBindings.findChildViewById(rootView, id);
      if (avatarSingle == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_friend_footstep;
      // findChildViewById is generic, so each result is cast to the declared local type; a view
      // with this id but of another class raises ClassCastException here rather than the
      // missing-view error.
      UTTextView layoutFriendFootstep = ViewBindings.findChildViewById(rootView, id);
      if (layoutFriendFootstep == null) {
        break missingId;
      }

      id = R.id.layout_mine_footstep;
      RelativeLayout layoutMineFootstep = ViewBindings.findChildViewById(rootView, id);
      if (layoutMineFootstep == null) {
        break missingId;
      }

      id = R.id.layout_visit_avatar;
      FrameLayout layoutVisitAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisitAvatar == null) {
        break missingId;
      }

      id = R.id.layout_visit_user;
      LinearLayout layoutVisitUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisitUser == null) {
        break missingId;
      }

      id = R.id.not_vip_avatar;
      AppCompatImageView notVipAvatar = ViewBindings.findChildViewById(rootView, id);
      if (notVipAvatar == null) {
        break missingId;
      }

      id = R.id.tv_visit_count;
      UTTextView tvVisitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitCount == null) {
        break missingId;
      }

      id = R.id.tv_visit_name;
      UTTextView tvVisitName = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every field of the binding is non-null.
      return new ViewFootstepBackgroudBinding((View) rootView, avatarGroup, avatarSingle, ivMore,
          ivShare, layoutFriendFootstep, layoutMineFootstep, layoutVisitAvatar, layoutVisitUser,
          notVipAvatar, tvVisitCount, tvVisitName);
    }
    // Resources.getResourceName gives the full resource name, such as package:id/iv_more, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

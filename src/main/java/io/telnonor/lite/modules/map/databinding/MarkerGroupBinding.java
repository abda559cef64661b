package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

/**
 * Binds R.layout.marker_group: its root and the 6 views that the code reads.
 */
public final class MarkerGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GroupAvatarView imgGroupAvatar;

  @NonNull
  public final AppCompatImageView imgGroupTag;

  @NonNull
  public final RelativeLayout layoutGroup;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  @NonNull
  public final UTTextView tvGroupMemberCount;

  @NonNull
  public final UTTextView tvGroupName;

  private MarkerGroupBinding(@NonNull ConstraintLayout rootView, @NonNull GroupAvatarView imgGroupAvatar, @NonNull AppCompatImageView imgGroupTag, @NonNull RelativeLayout layoutGroup, @NonNull AppCompatImageView markerSmallIv, @NonNull UTTextView tvGroupMemberCount, @NonNull UTTextView tvGroupName) {
    this.rootView = rootView;
    this.imgGroupAvatar = imgGroupAvatar;
    this.imgGroupTag = imgGroupTag;
    this.layoutGroup = layoutGroup;
    this.markerSmallIv = markerSmallIv;
    this.tvGroupMemberCount = tvGroupMemberCount;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgGroupAvatar;
      GroupAvatarView imgGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupAvatar == null) {
        break missingId;
      }

      id = R.id.img_group_tag;
      AppCompatImageView imgGroupTag = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupTag == null) {
        break missingId;
      }

      id = R.id.layout_group;
      RelativeLayout layoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup == null) {
        break missingId;
      }

      id = R.id.marker_small_iv;
      AppCompatImageView markerSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (markerSmallIv == null) {
        break missingId;
      }

      id = R.id.tv_group_member_count;
      UTTextView tvGroupMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMemberCount == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      UTTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new MarkerGroupBinding((ConstraintLayout) rootView, imgGroupAvatar, imgGroupTag, layoutGroup, markerSmallIv, tvGroupMemberCount, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

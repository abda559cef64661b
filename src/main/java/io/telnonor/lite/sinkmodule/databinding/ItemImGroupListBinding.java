package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public abstract class ItemImGroupListBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnGroupCallJoin;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final UTTextView tvGroupDescription;

  @NonNull
  public final UTTextView tvGroupDistance;

  @NonNull
  public final UTTextView tvGroupMembers;

  @NonNull
  public final UTTextView tvGroupName;

  @NonNull
  public final UTTextView tvGroupUserName;

  @NonNull
  public final GroupAvatarView vGroupAvatar;

  @NonNull
  public final AvatarOnlineImageView vUserAvatar;

  protected ItemImGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnGroupCallJoin,
      LinearLayout itemLayout,
      UTTextView tvGroupDescription,
      UTTextView tvGroupDistance,
      UTTextView tvGroupMembers,
      UTTextView tvGroupName,
      UTTextView tvGroupUserName,
      GroupAvatarView vGroupAvatar,
      AvatarOnlineImageView vUserAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGroupCallJoin = btnGroupCallJoin;
    this.itemLayout = itemLayout;
    this.tvGroupDescription = tvGroupDescription;
    this.tvGroupDistance = tvGroupDistance;
    this.tvGroupMembers = tvGroupMembers;
    this.tvGroupName = tvGroupName;
    this.tvGroupUserName = tvGroupUserName;
    this.vGroupAvatar = vGroupAvatar;
    this.vUserAvatar = vUserAvatar;
  }

  @NonNull
  public static ItemImGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImGroupListBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.item_im_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImGroupListBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.item_im_group_list, null, false, component);
  }

  public static ItemImGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemImGroupListBinding)bind(component, view, io.telnonor.lite.sinkmodule.R.layout.item_im_group_list);
  }
}

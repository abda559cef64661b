package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.GradientTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public abstract class ItemConvenerGroupBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnGroupCallJoin;

  @NonNull
  public final AvatarOnlineImageView ivAvatar;

  @NonNull
  public final UTTextView tvGroupCallContent;

  @NonNull
  public final UTTextView tvGroupCallDistance;

  @NonNull
  public final UTTextView tvGroupCallMember;

  @NonNull
  public final UTTextView tvGroupCallTitle;

  @NonNull
  public final GradientTextView tvGroupName;

  @NonNull
  public final UTTextView tvUserName;

  @NonNull
  public final GroupAvatarView vGroupAvatar;

  protected ItemConvenerGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnGroupCallJoin,
      AvatarOnlineImageView ivAvatar,
      UTTextView tvGroupCallContent,
      UTTextView tvGroupCallDistance,
      UTTextView tvGroupCallMember,
      UTTextView tvGroupCallTitle,
      GradientTextView tvGroupName,
      UTTextView tvUserName,
      GroupAvatarView vGroupAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGroupCallJoin = btnGroupCallJoin;
    this.ivAvatar = ivAvatar;
    this.tvGroupCallContent = tvGroupCallContent;
    this.tvGroupCallDistance = tvGroupCallDistance;
    this.tvGroupCallMember = tvGroupCallMember;
    this.tvGroupCallTitle = tvGroupCallTitle;
    this.tvGroupName = tvGroupName;
    this.tvUserName = tvUserName;
    this.vGroupAvatar = vGroupAvatar;
  }

  @NonNull
  public static ItemConvenerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConvenerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemConvenerGroupBinding>inflateInternal(inflater, R.layout.item_convener_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConvenerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConvenerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemConvenerGroupBinding>inflateInternal(inflater, R.layout.item_convener_group, null, false, component);
  }

  public static ItemConvenerGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConvenerGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemConvenerGroupBinding)bind(component, view, R.layout.item_convener_group);
  }
}

package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.UserAvatarGroupView;
import io.telnonor.lite.sinkmodule.R;

public abstract class ViewImChatGroupNearbyBinding extends ViewDataBinding {
  @NonNull
  public final UserAvatarGroupView avGroupAvatar;

  @NonNull
  public final AppCompatImageView ivGroupStatusMore;

  @NonNull
  public final UTTextView tvGroupStatusMessage;

  protected ViewImChatGroupNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserAvatarGroupView avGroupAvatar,
      AppCompatImageView ivGroupStatusMore,
      UTTextView tvGroupStatusMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avGroupAvatar = avGroupAvatar;
    this.ivGroupStatusMore = ivGroupStatusMore;
    this.tvGroupStatusMessage = tvGroupStatusMessage;
  }

  @NonNull
  public static ViewImChatGroupNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewImChatGroupNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewImChatGroupNearbyBinding>inflateInternal(inflater, R.layout.view_im_chat_group_nearby, root, attachToRoot, component);
  }

  @NonNull
  public static ViewImChatGroupNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewImChatGroupNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewImChatGroupNearbyBinding>inflateInternal(inflater, R.layout.view_im_chat_group_nearby, null, false, component);
  }

  public static ViewImChatGroupNearbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewImChatGroupNearbyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewImChatGroupNearbyBinding)bind(component, view, R.layout.view_im_chat_group_nearby);
  }
}

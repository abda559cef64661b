package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public abstract class FragmentImGroupAvatarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final View requireContext;

  @NonNull
  public final View statusBar;

  protected FragmentImGroupAvatarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView avatarImage,
      AppCompatImageView moreImage,
      View requireContext,
      View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.moreImage = moreImage;
    this.requireContext = requireContext;
    this.statusBar = statusBar;
  }

  @NonNull
  public static FragmentImGroupAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupAvatarLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_group_avatar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImGroupAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupAvatarLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_group_avatar_layout, null, false, component);
  }

  public static FragmentImGroupAvatarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImGroupAvatarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImGroupAvatarLayoutBinding)bind(component, view, R.layout.fragment_im_group_avatar_layout);
  }
}

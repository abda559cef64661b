package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.player.view.TelnonorPlayerView;
import io.cybezo.utwidget.UTSwitchView;
import io.telnonor.lite.modules.im.R;

public abstract class FragmentImFloatingPermissionGuideBinding extends ViewDataBinding {
  @NonNull
  public final TelnonorPlayerView playerView;

  @NonNull
  public final UTSwitchView switchBack;

  @NonNull
  public final View tvNoPermissionNotice;

  protected FragmentImFloatingPermissionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TelnonorPlayerView playerView,
      UTSwitchView switchBack,
      View tvNoPermissionNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.switchBack = switchBack;
    this.tvNoPermissionNotice = tvNoPermissionNotice;
  }

  @NonNull
  public static FragmentImFloatingPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImFloatingPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImFloatingPermissionGuideBinding>inflateInternal(inflater, R.layout.fragment_im_floating_permission_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImFloatingPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImFloatingPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImFloatingPermissionGuideBinding>inflateInternal(inflater, R.layout.fragment_im_floating_permission_guide, null, false, component);
  }

  public static FragmentImFloatingPermissionGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImFloatingPermissionGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImFloatingPermissionGuideBinding)bind(component, view, R.layout.fragment_im_floating_permission_guide);
  }
}

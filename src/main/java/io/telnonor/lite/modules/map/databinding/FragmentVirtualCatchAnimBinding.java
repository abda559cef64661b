package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.player.view.TelnonorPlayerView;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentVirtualCatchAnimBinding extends ViewDataBinding {
  @NonNull
  public final TelnonorPlayerView playerView;

  protected FragmentVirtualCatchAnimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TelnonorPlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }

  @NonNull
  public static FragmentVirtualCatchAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualCatchAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualCatchAnimBinding>inflateInternal(inflater, R.layout.fragment_virtual_catch_anim, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVirtualCatchAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualCatchAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualCatchAnimBinding>inflateInternal(inflater, R.layout.fragment_virtual_catch_anim, null, false, component);
  }

  public static FragmentVirtualCatchAnimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVirtualCatchAnimBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVirtualCatchAnimBinding)bind(component, view, R.layout.fragment_virtual_catch_anim);
  }
}

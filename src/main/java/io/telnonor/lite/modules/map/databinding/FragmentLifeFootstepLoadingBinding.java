package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.player.UTBasicPlayer;

public abstract class FragmentLifeFootstepLoadingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final UTTextView tvSkip;

  @NonNull
  public final UTBasicPlayer videoEarth;

  protected FragmentLifeFootstepLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose,
      UTTextView tvSkip,
      UTBasicPlayer videoEarth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvSkip = tvSkip;
    this.videoEarth = videoEarth;
  }

  @NonNull
  public static FragmentLifeFootstepLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLifeFootstepLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLifeFootstepLoadingBinding>inflateInternal(inflater, R.layout.fragment_life_footstep_loading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLifeFootstepLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLifeFootstepLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLifeFootstepLoadingBinding>inflateInternal(inflater, R.layout.fragment_life_footstep_loading, null, false, component);
  }

  public static FragmentLifeFootstepLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLifeFootstepLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLifeFootstepLoadingBinding)bind(component, view, R.layout.fragment_life_footstep_loading);
  }
}

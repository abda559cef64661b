package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.player.view.TelnonorPlayerView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentGuideVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout captionsLayer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivVolume;

  @NonNull
  public final TelnonorPlayerView playerView;

  protected FragmentGuideVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout captionsLayer,
      AppCompatImageView ivClose,
      AppCompatImageView ivVolume,
      TelnonorPlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionsLayer = captionsLayer;
    this.ivClose = ivClose;
    this.ivVolume = ivVolume;
    this.playerView = playerView;
  }

  @NonNull
  public static FragmentGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideVideoBinding>inflateInternal(inflater, R.layout.fragment_guide_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideVideoBinding>inflateInternal(inflater, R.layout.fragment_guide_video, null, false, component);
  }

  public static FragmentGuideVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGuideVideoBinding)bind(component, view, R.layout.fragment_guide_video);
  }
}

package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentVirtualVideoShareBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btn;

  @NonNull
  public final AppCompatImageView ivCover;

  protected FragmentVirtualVideoShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btn,
      AppCompatImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.ivCover = ivCover;
  }

  @NonNull
  public static FragmentVirtualVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualVideoShareBinding>inflateInternal(inflater, R.layout.fragment_virtual_video_share, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVirtualVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualVideoShareBinding>inflateInternal(inflater, R.layout.fragment_virtual_video_share, null, false, component);
  }

  public static FragmentVirtualVideoShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVirtualVideoShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVirtualVideoShareBinding)bind(component, view, R.layout.fragment_virtual_video_share);
  }
}

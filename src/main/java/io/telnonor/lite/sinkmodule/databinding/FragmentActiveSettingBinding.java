package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentActiveSettingBinding extends ViewDataBinding {
  @NonNull
  public final View lytCancel;

  @NonNull
  public final UTTextView tvCancel;

  @NonNull
  public final UTTextView tvMe;

  @NonNull
  public final UTTextView tvPublic;

  protected FragmentActiveSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lytCancel,
      UTTextView tvCancel,
      UTTextView tvMe,
      UTTextView tvPublic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lytCancel = lytCancel;
    this.tvCancel = tvCancel;
    this.tvMe = tvMe;
    this.tvPublic = tvPublic;
  }

  @NonNull
  public static FragmentActiveSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActiveSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActiveSettingBinding>inflateInternal(inflater, R.layout.fragment_active_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActiveSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActiveSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActiveSettingBinding>inflateInternal(inflater, R.layout.fragment_active_setting, null, false, component);
  }

  public static FragmentActiveSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActiveSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentActiveSettingBinding)bind(component, view, R.layout.fragment_active_setting);
  }
}

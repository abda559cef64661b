package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.mine.user.LocationModeView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentLocationSettingBinding extends ViewDataBinding {
  @NonNull
  public final LocationModeView locationModeView;

  protected FragmentLocationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocationModeView locationModeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationModeView = locationModeView;
  }

  @NonNull
  public static FragmentLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationSettingBinding>inflateInternal(inflater, R.layout.fragment_location_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationSettingBinding>inflateInternal(inflater, R.layout.fragment_location_setting, null, false, component);
  }

  public static FragmentLocationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLocationSettingBinding)bind(component, view, R.layout.fragment_location_setting);
  }
}

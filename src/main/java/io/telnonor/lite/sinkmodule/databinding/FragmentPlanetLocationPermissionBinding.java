package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentPlanetLocationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnCancel;

  @NonNull
  public final UTButton btnShare;

  protected FragmentPlanetLocationPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnCancel,
      UTButton btnShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnShare = btnShare;
  }

  @NonNull
  public static FragmentPlanetLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetLocationPermissionBinding>inflateInternal(inflater, R.layout.fragment_planet_location_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlanetLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetLocationPermissionBinding>inflateInternal(inflater, R.layout.fragment_planet_location_permission, null, false, component);
  }

  public static FragmentPlanetLocationPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlanetLocationPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlanetLocationPermissionBinding)bind(component, view, R.layout.fragment_planet_location_permission);
  }
}

package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public abstract class FragmentPermissionImagesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnSetting;

  protected FragmentPermissionImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetting = btnSetting;
  }

  @NonNull
  public static FragmentPermissionImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPermissionImagesBinding>inflateInternal(inflater, R.layout.fragment_permission_images, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPermissionImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPermissionImagesBinding>inflateInternal(inflater, R.layout.fragment_permission_images, null, false, component);
  }

  public static FragmentPermissionImagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPermissionImagesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPermissionImagesBinding)bind(component, view, R.layout.fragment_permission_images);
  }
}

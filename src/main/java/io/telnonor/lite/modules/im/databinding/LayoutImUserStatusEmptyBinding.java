package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public abstract class LayoutImUserStatusEmptyBinding extends ViewDataBinding {
  protected LayoutImUserStatusEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutImUserStatusEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImUserStatusEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutImUserStatusEmptyBinding>inflateInternal(inflater, R.layout.layout_im_user_status_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImUserStatusEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImUserStatusEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutImUserStatusEmptyBinding>inflateInternal(inflater, R.layout.layout_im_user_status_empty, null, false, component);
  }

  public static LayoutImUserStatusEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImUserStatusEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutImUserStatusEmptyBinding)bind(component, view, R.layout.layout_im_user_status_empty);
  }
}

package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public abstract class PopupUserOffLineHintLayoutBinding extends ViewDataBinding {
  protected PopupUserOffLineHintLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupUserOffLineHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupUserOffLineHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupUserOffLineHintLayoutBinding>inflateInternal(inflater, R.layout.popup_user_off_line_hint_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PopupUserOffLineHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupUserOffLineHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupUserOffLineHintLayoutBinding>inflateInternal(inflater, R.layout.popup_user_off_line_hint_layout, null, false, component);
  }

  public static PopupUserOffLineHintLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupUserOffLineHintLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupUserOffLineHintLayoutBinding)bind(component, view, R.layout.popup_user_off_line_hint_layout);
  }
}

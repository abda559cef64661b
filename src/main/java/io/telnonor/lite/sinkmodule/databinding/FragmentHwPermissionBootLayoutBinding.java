package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentHwPermissionBootLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView completeSetting;

  @NonNull
  public final UTTextView gosetting;

  @NonNull
  public final UTTextView hintText;

  @NonNull
  public final ConstraintLayout nextBnt;

  protected FragmentHwPermissionBootLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView completeSetting, UTTextView gosetting, UTTextView hintText, ConstraintLayout nextBnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeSetting = completeSetting;
    this.gosetting = gosetting;
    this.hintText = hintText;
    this.nextBnt = nextBnt;
  }

  @NonNull
  public static FragmentHwPermissionBootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHwPermissionBootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHwPermissionBootLayoutBinding>inflateInternal(inflater, R.layout.fragment_hw_permission_boot_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHwPermissionBootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHwPermissionBootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHwPermissionBootLayoutBinding>inflateInternal(inflater, R.layout.fragment_hw_permission_boot_layout, null, false, component);
  }

  public static FragmentHwPermissionBootLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHwPermissionBootLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHwPermissionBootLayoutBinding)bind(component, view, R.layout.fragment_hw_permission_boot_layout);
  }
}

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

public abstract class FragmentAddressBookPermissionBootLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTButton bntView;

  protected FragmentAddressBookPermissionBootLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton bntView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bntView = bntView;
  }

  @NonNull
  public static FragmentAddressBookPermissionBootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressBookPermissionBootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddressBookPermissionBootLayoutBinding>inflateInternal(inflater, R.layout.fragment_address_book_permission_boot_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddressBookPermissionBootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressBookPermissionBootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddressBookPermissionBootLayoutBinding>inflateInternal(inflater, R.layout.fragment_address_book_permission_boot_layout, null, false, component);
  }

  public static FragmentAddressBookPermissionBootLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddressBookPermissionBootLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddressBookPermissionBootLayoutBinding)bind(component, view, R.layout.fragment_address_book_permission_boot_layout);
  }
}

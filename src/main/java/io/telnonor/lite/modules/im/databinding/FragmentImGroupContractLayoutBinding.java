package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public abstract class FragmentImGroupContractLayoutBinding extends ViewDataBinding {
  protected FragmentImGroupContractLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentImGroupContractLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupContractLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupContractLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_group_contract_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImGroupContractLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupContractLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupContractLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_group_contract_layout, null, false, component);
  }

  public static FragmentImGroupContractLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImGroupContractLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImGroupContractLayoutBinding)bind(component, view, R.layout.fragment_im_group_contract_layout);
  }
}

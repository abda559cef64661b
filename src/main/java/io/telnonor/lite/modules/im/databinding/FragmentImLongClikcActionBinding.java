package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public abstract class FragmentImLongClikcActionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final LinearLayoutCompat llAction;

  protected FragmentImLongClikcActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivMessage, LinearLayoutCompat llAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMessage = ivMessage;
    this.llAction = llAction;
  }

  @NonNull
  public static FragmentImLongClikcActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImLongClikcActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImLongClikcActionBinding>inflateInternal(inflater, R.layout.fragment_im_long_clikc_action, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImLongClikcActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImLongClikcActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImLongClikcActionBinding>inflateInternal(inflater, R.layout.fragment_im_long_clikc_action, null, false, component);
  }

  public static FragmentImLongClikcActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImLongClikcActionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImLongClikcActionBinding)bind(component, view, R.layout.fragment_im_long_clikc_action);
  }
}

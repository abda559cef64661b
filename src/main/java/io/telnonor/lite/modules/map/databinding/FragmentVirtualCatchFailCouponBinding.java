package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentVirtualCatchFailCouponBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnNext;

  @NonNull
  public final UTButton btnReceive;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final UTTextView tvHint;

  @NonNull
  public final UTTextView tvTitle;

  protected FragmentVirtualCatchFailCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnNext,
      UTButton btnReceive,
      AppCompatImageView ivCover,
      UTTextView tvHint,
      UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnReceive = btnReceive;
    this.ivCover = ivCover;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentVirtualCatchFailCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualCatchFailCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualCatchFailCouponBinding>inflateInternal(inflater, R.layout.fragment_virtual_catch_fail_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVirtualCatchFailCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualCatchFailCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualCatchFailCouponBinding>inflateInternal(inflater, R.layout.fragment_virtual_catch_fail_coupon, null, false, component);
  }

  public static FragmentVirtualCatchFailCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVirtualCatchFailCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVirtualCatchFailCouponBinding)bind(component, view, R.layout.fragment_virtual_catch_fail_coupon);
  }
}

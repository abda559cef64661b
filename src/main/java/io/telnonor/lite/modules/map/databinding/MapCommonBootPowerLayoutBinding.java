package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.cybezo.view.PowerNestedScrollView;

public abstract class MapCommonBootPowerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PowerNestedScrollView mPowerNestedScrollView;

  @NonNull
  public final LinearLayout mRootView;

  @NonNull
  public final ViewPager2 viewPager;

  protected MapCommonBootPowerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerNestedScrollView mPowerNestedScrollView,
      LinearLayout mRootView,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mPowerNestedScrollView = mPowerNestedScrollView;
    this.mRootView = mRootView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MapCommonBootPowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapCommonBootPowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapCommonBootPowerLayoutBinding>inflateInternal(inflater, io.telnonor.lite.modules.map.R.layout.map_common_boot_power_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapCommonBootPowerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapCommonBootPowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapCommonBootPowerLayoutBinding>inflateInternal(inflater, io.telnonor.lite.modules.map.R.layout.map_common_boot_power_layout, null, false, component);
  }

  public static MapCommonBootPowerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapCommonBootPowerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapCommonBootPowerLayoutBinding)bind(component, view, io.telnonor.lite.modules.map.R.layout.map_common_boot_power_layout);
  }
}

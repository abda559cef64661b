package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.PowerNestedScrollView;
import io.telnonor.lite.modules.map.R;

public abstract class MapCommonBootPowerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTButton bootPlay;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final PowerNestedScrollView mPowerNestedScrollView;

  @NonNull
  public final UTTextView subTitleView;

  @NonNull
  public final UTTextView titleView;

  @NonNull
  public final ViewPager2 viewPager;

  protected MapCommonBootPowerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton bootPlay,
      AppCompatImageView imageView,
      NestedScrollView mNestedScrollView,
      PowerNestedScrollView mPowerNestedScrollView,
      UTTextView subTitleView,
      UTTextView titleView,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bootPlay = bootPlay;
    this.imageView = imageView;
    this.mNestedScrollView = mNestedScrollView;
    this.mPowerNestedScrollView = mPowerNestedScrollView;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MapCommonBootPowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapCommonBootPowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapCommonBootPowerLayoutBinding>inflateInternal(inflater, R.layout.map_common_boot_power_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapCommonBootPowerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapCommonBootPowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapCommonBootPowerLayoutBinding>inflateInternal(inflater, R.layout.map_common_boot_power_layout, null, false, component);
  }

  public static MapCommonBootPowerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapCommonBootPowerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapCommonBootPowerLayoutBinding)bind(component, view, R.layout.map_common_boot_power_layout);
  }
}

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

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.player.view.ListPlayerView;

public abstract class MapItemCommonBootPowerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ListPlayerView bootPlay;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final UTTextView subTitleView;

  @NonNull
  public final UTTextView titleView;

  protected MapItemCommonBootPowerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListPlayerView bootPlay,
      AppCompatImageView imageView,
      NestedScrollView mNestedScrollView,
      UTTextView subTitleView,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bootPlay = bootPlay;
    this.imageView = imageView;
    this.mNestedScrollView = mNestedScrollView;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static MapItemCommonBootPowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapItemCommonBootPowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapItemCommonBootPowerLayoutBinding>inflateInternal(inflater, io.telnonor.lite.modules.map.R.layout.map_item_common_boot_power_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapItemCommonBootPowerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapItemCommonBootPowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapItemCommonBootPowerLayoutBinding>inflateInternal(inflater, io.telnonor.lite.modules.map.R.layout.map_item_common_boot_power_layout, null, false, component);
  }

  public static MapItemCommonBootPowerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapItemCommonBootPowerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapItemCommonBootPowerLayoutBinding)bind(component, view, io.telnonor.lite.modules.map.R.layout.map_item_common_boot_power_layout);
  }
}

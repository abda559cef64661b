package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.map.main.view.marker.MarkerWindowLayer;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.TouchView;

public abstract class MapFragmentVirtualCoinCatchMapBinding extends ViewDataBinding {
  @NonNull
  public final MapLayoutVirtualCoinCatchUiBinding layoutUi;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final MarkerWindowLayer markerWindowLayer;

  @NonNull
  public final TouchView touchView;

  protected MapFragmentVirtualCoinCatchMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapLayoutVirtualCoinCatchUiBinding layoutUi,
      UTMapView mapView,
      MarkerWindowLayer markerWindowLayer,
      TouchView touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutUi = layoutUi;
    this.mapView = mapView;
    this.markerWindowLayer = markerWindowLayer;
    this.touchView = touchView;
  }

  @NonNull
  public static MapFragmentVirtualCoinCatchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentVirtualCoinCatchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentVirtualCoinCatchMapBinding>inflateInternal(inflater, R.layout.map_fragment_virtual_coin_catch_map, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentVirtualCoinCatchMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentVirtualCoinCatchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentVirtualCoinCatchMapBinding>inflateInternal(inflater, R.layout.map_fragment_virtual_coin_catch_map, null, false, component);
  }

  public static MapFragmentVirtualCoinCatchMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentVirtualCoinCatchMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentVirtualCoinCatchMapBinding)bind(component, view, R.layout.map_fragment_virtual_coin_catch_map);
  }
}

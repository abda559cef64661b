package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.map.main.view.marker.FocusMarkerLayer;
import io.telnonor.lite.map.main.view.marker.MarkerWindowLayer;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.TouchView;

public abstract class MapFragmentPlanetBinding extends ViewDataBinding {
  @NonNull
  public final FocusMarkerLayer focusMarkerLayer;

  @NonNull
  public final MapLayoutMapPlanetUiBinding layoutUi;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final MarkerWindowLayer markerWindowLayer;

  @NonNull
  public final TouchView touchView;

  protected MapFragmentPlanetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusMarkerLayer focusMarkerLayer,
      MapLayoutMapPlanetUiBinding layoutUi,
      UTMapView mapView,
      MarkerWindowLayer markerWindowLayer,
      TouchView touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusMarkerLayer = focusMarkerLayer;
    this.layoutUi = layoutUi;
    this.mapView = mapView;
    this.markerWindowLayer = markerWindowLayer;
    this.touchView = touchView;
  }

  @NonNull
  public static MapFragmentPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlanetBinding>inflateInternal(inflater, R.layout.map_fragment_planet, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlanetBinding>inflateInternal(inflater, R.layout.map_fragment_planet, null, false, component);
  }

  public static MapFragmentPlanetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentPlanetBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentPlanetBinding)bind(component, view, R.layout.map_fragment_planet);
  }
}

package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.map.main.view.NaviLoadingView;
import io.telnonor.lite.map.main.view.marker.FocusMarkerLayer;
import io.telnonor.lite.map.main.view.marker.MarkerWindowLayer;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.TouchView;

public abstract class MapFragmentPlacePinBinding extends ViewDataBinding {
  @NonNull
  public final FocusMarkerLayer focusMarkerLayer;

  @NonNull
  public final AppCompatImageView imgPin;

  @NonNull
  public final ConstraintLayout layoutPin;

  @NonNull
  public final MapLayoutPlacePinUiBinding layoutPlacePinUi;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final MarkerWindowLayer markerWindowLayer;

  @NonNull
  public final NaviLoadingView naviLoading;

  @NonNull
  public final TouchView touchView;

  @NonNull
  public final UTTextView tvPinPoi;

  protected MapFragmentPlacePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusMarkerLayer focusMarkerLayer,
      AppCompatImageView imgPin,
      ConstraintLayout layoutPin,
      MapLayoutPlacePinUiBinding layoutPlacePinUi,
      UTMapView mapView,
      MarkerWindowLayer markerWindowLayer,
      NaviLoadingView naviLoading,
      TouchView touchView,
      UTTextView tvPinPoi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusMarkerLayer = focusMarkerLayer;
    this.imgPin = imgPin;
    this.layoutPin = layoutPin;
    this.layoutPlacePinUi = layoutPlacePinUi;
    this.mapView = mapView;
    this.markerWindowLayer = markerWindowLayer;
    this.naviLoading = naviLoading;
    this.touchView = touchView;
    this.tvPinPoi = tvPinPoi;
  }

  @NonNull
  public static MapFragmentPlacePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlacePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlacePinBinding>inflateInternal(inflater, R.layout.map_fragment_place_pin, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentPlacePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlacePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlacePinBinding>inflateInternal(inflater, R.layout.map_fragment_place_pin, null, false, component);
  }

  public static MapFragmentPlacePinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentPlacePinBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentPlacePinBinding)bind(component, view, R.layout.map_fragment_place_pin);
  }
}

package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.component.draggable.DragView;
import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.map.main.view.marker.MarkerWindowLayer;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.TouchView;

public abstract class MapFragmentChoosePlaceMapBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideLineMap;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgPin;

  @NonNull
  public final AppCompatImageView imgPinShadow;

  @NonNull
  public final AppCompatImageView imgResetLocation;

  @NonNull
  public final FrameLayout layoutBtnConfirm;

  @NonNull
  public final DragView layoutContainer;

  @NonNull
  public final FrameLayout layoutContainerHeader;

  @NonNull
  public final FrameLayout layoutMapContainer;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final MarkerWindowLayer markerWindowLayer;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TouchView touchView;

  protected MapFragmentChoosePlaceMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideLineMap,
      AppCompatImageView imgBack,
      AppCompatImageView imgPin,
      AppCompatImageView imgPinShadow,
      AppCompatImageView imgResetLocation,
      FrameLayout layoutBtnConfirm,
      DragView layoutContainer,
      FrameLayout layoutContainerHeader,
      FrameLayout layoutMapContainer,
      UTMapView mapView,
      MarkerWindowLayer markerWindowLayer,
      View statusBar,
      TouchView touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLineMap = guideLineMap;
    this.imgBack = imgBack;
    this.imgPin = imgPin;
    this.imgPinShadow = imgPinShadow;
    this.imgResetLocation = imgResetLocation;
    this.layoutBtnConfirm = layoutBtnConfirm;
    this.layoutContainer = layoutContainer;
    this.layoutContainerHeader = layoutContainerHeader;
    this.layoutMapContainer = layoutMapContainer;
    this.mapView = mapView;
    this.markerWindowLayer = markerWindowLayer;
    this.statusBar = statusBar;
    this.touchView = touchView;
  }

  @NonNull
  public static MapFragmentChoosePlaceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentChoosePlaceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentChoosePlaceMapBinding>inflateInternal(inflater, R.layout.map_fragment_choose_place_map, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentChoosePlaceMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentChoosePlaceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentChoosePlaceMapBinding>inflateInternal(inflater, R.layout.map_fragment_choose_place_map, null, false, component);
  }

  public static MapFragmentChoosePlaceMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentChoosePlaceMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentChoosePlaceMapBinding)bind(component, view, R.layout.map_fragment_choose_place_map);
  }
}

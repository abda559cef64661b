package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.map.main.view.GhostView;
import io.telnonor.lite.map.main.view.NoLocationView;
import io.telnonor.lite.map.main.view.marker.FocusMarkerLayer;
import io.telnonor.lite.map.main.view.marker.MarkerWindowLayer;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.TouchView;

public abstract class MapFragmentUserGroupMapBinding extends ViewDataBinding {
  @NonNull
  public final FocusMarkerLayer focusMarkerLayer;

  @NonNull
  public final GhostView ghostView;

  @NonNull
  public final FrameLayout layoutNoLocation;

  @NonNull
  public final MapLayoutUserGroupMapUiBinding layoutUi;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final MarkerWindowLayer markerWindowLayer;

  @NonNull
  public final NoLocationView noLocationView;

  @NonNull
  public final TouchView touchView;

  protected MapFragmentUserGroupMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusMarkerLayer focusMarkerLayer,
      GhostView ghostView,
      FrameLayout layoutNoLocation,
      MapLayoutUserGroupMapUiBinding layoutUi,
      UTMapView mapView,
      MarkerWindowLayer markerWindowLayer,
      NoLocationView noLocationView,
      TouchView touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusMarkerLayer = focusMarkerLayer;
    this.ghostView = ghostView;
    this.layoutNoLocation = layoutNoLocation;
    this.layoutUi = layoutUi;
    this.mapView = mapView;
    this.markerWindowLayer = markerWindowLayer;
    this.noLocationView = noLocationView;
    this.touchView = touchView;
  }

  @NonNull
  public static MapFragmentUserGroupMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentUserGroupMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentUserGroupMapBinding>inflateInternal(inflater, R.layout.map_fragment_user_group_map, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentUserGroupMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentUserGroupMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentUserGroupMapBinding>inflateInternal(inflater, R.layout.map_fragment_user_group_map, null, false, component);
  }

  public static MapFragmentUserGroupMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentUserGroupMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentUserGroupMapBinding)bind(component, view, R.layout.map_fragment_user_group_map);
  }
}

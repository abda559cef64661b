/*
 * Holds thirteen public final members for the map_fragment_personal_world layout. Twelve are views
 * of map, layer, loading, location, touch and FrameLayout types, and layoutUi is itself a binding
 * for a nested layout rather than a view. A subclass constructor supplies all of them once.
 * inflate builds a new tree from the layout and bind wraps one that exists, with the short
 * overloads passing the default component to the deprecated ones.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer;
import io.telnonor.lite.map.main.view.GhostView;
import io.telnonor.lite.map.main.view.NaviLoadingView;
import io.telnonor.lite.map.main.view.NoLocationView;
import io.telnonor.lite.map.main.view.marker.FocusMarkerLayer;
import io.telnonor.lite.map.main.view.marker.MarkerWindowLayer;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.TouchView;

public abstract class MapFragmentPersonalWorldBinding extends ViewDataBinding {
  @NonNull
  public final FocusMarkerLayer focusMarkerLayer;

  @NonNull
  public final FootstepMapLayer footstepMapLayer;

  @NonNull
  public final GhostView ghostView;

  /**
   * Holds another binding object rather than a view, so the nested layout's views are reached
   * through it.
   */
  @NonNull
  public final MapLayoutPersonalWorldUiBinding layoutUi;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final MarkerWindowLayer markerWindowLayer;

  @NonNull
  public final NaviLoadingView naviLoading;

  @NonNull
  public final NoLocationView noLocationView;

  @NonNull
  public final TouchView touchView;

  @NonNull
  public final FrameLayout gatherInfoLayer;

  @NonNull
  public final FrameLayout naviLayer;

  @NonNull
  public final FrameLayout placeLayout;

  @NonNull
  public final FrameLayout selfInfoLayout;

  /**
   * Parameters follow the field declaration order, with the four FrameLayouts last. Because those
   * four share one type, swapping two of them, such as naviLayer and placeLayout, still compiles
   * but stores the wrong container.
   */
  protected MapFragmentPersonalWorldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FocusMarkerLayer focusMarkerLayer, FootstepMapLayer footstepMapLayer,
      GhostView ghostView, MapLayoutPersonalWorldUiBinding layoutUi, UTMapView mapView,
      MarkerWindowLayer markerWindowLayer, NaviLoadingView naviLoading,
      NoLocationView noLocationView, TouchView touchView, FrameLayout gatherInfoLayer, FrameLayout naviLayer, FrameLayout placeLayout, FrameLayout selfInfoLayout) {
    // The base class sizes its tracking of observable fields by _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.focusMarkerLayer = focusMarkerLayer;
    this.footstepMapLayer = footstepMapLayer;
    this.ghostView = ghostView;
    this.layoutUi = layoutUi;
    this.mapView = mapView;
    this.markerWindowLayer = markerWindowLayer;
    this.naviLoading = naviLoading;
    this.noLocationView = noLocationView;
    this.touchView = touchView;
    this.gatherInfoLayer = gatherInfoLayer;
    this.naviLayer = naviLayer;
    this.placeLayout = placeLayout;
    this.selfInfoLayout = selfInfoLayout;
  }

  @NonNull
  public static MapFragmentPersonalWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPersonalWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates map_fragment_personal_world; every member of the returned binding is assigned in
    // its constructor before this returns.
    return ViewDataBinding.<MapFragmentPersonalWorldBinding>inflateInternal(inflater, R.layout.map_fragment_personal_world, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentPersonalWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPersonalWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so attaching the root view to a container is left to the
    // caller.
    return ViewDataBinding.<MapFragmentPersonalWorldBinding>inflateInternal(inflater, R.layout.map_fragment_personal_world, null, false, component);
  }

  public static MapFragmentPersonalWorldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentPersonalWorldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a tree inflated from map_fragment_personal_world, and
    // the cast assumes the binding returned for it has this type.
    return (MapFragmentPersonalWorldBinding)bind(component, view, R.layout.map_fragment_personal_world);
  }
}

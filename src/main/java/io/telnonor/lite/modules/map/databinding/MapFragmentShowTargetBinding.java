/*
 * Exposes the map view, marker window layer, navigation loading view and touch view of
 * map_fragment_show_target. It also exposes a nested binding for an included UI layout. Callers
 * reach that layout's children through the nested binding, which is a binding object and not a
 * view. Inflate and bind overloads pass this layout id and a component to the ViewDataBinding
 * runtime, using the default component unless one is given. The runtime picks the subclass, which
 * supplies all five references.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.map.main.view.NaviLoadingView;
import io.telnonor.lite.map.main.view.marker.MarkerWindowLayer;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.TouchView;

public abstract class MapFragmentShowTargetBinding extends ViewDataBinding {
  /**
   * Holds a binding built from the included view, not the view itself; the subclass passes null
   * when slot 1 of its array is empty.
   */
  @NonNull
  public final MapLayoutShowTargetUiBinding layoutUi;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final MarkerWindowLayer markerWindowLayer;

  @NonNull
  public final NaviLoadingView naviLoading;

  @NonNull
  public final TouchView touchView;

  /**
   * Takes the nested binding and four views from the subclass and assigns each field once.
   */
  protected MapFragmentShowTargetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapLayoutShowTargetUiBinding layoutUi, UTMapView mapView,
      MarkerWindowLayer markerWindowLayer, NaviLoadingView naviLoading, TouchView touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutUi = layoutUi;
    this.mapView = mapView;
    this.markerWindowLayer = markerWindowLayer;
    this.naviLoading = naviLoading;
    this.touchView = touchView;
  }

  @NonNull
  public static MapFragmentShowTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component for callers with a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentShowTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params.
    return ViewDataBinding.<MapFragmentShowTargetBinding>inflateInternal(inflater, R.layout.map_fragment_show_target, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentShowTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentShowTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root stays unattached.
    return ViewDataBinding.<MapFragmentShowTargetBinding>inflateInternal(inflater, R.layout.map_fragment_show_target, null, false, component);
  }

  public static MapFragmentShowTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentShowTargetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the runtime resolves the binding class from this layout id.
    return (MapFragmentShowTargetBinding)bind(component, view, R.layout.map_fragment_show_target);
  }
}

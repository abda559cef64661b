/*
 * Exposes the four views of the map_fragment_running_detail_map layout as final fields and
 * provides static factories to obtain them. Every inflate and bind overload without a component
 * fills in DataBindingUtil's default component and forwards to an overload that takes one. Those
 * overloads pass this layout's id to the ViewDataBinding runtime, which inflates or wraps the view
 * tree and builds the subclass for this layout. That subclass supplies the view references to the
 * protected constructor, so each field is set once.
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
import io.telnonor.lite.map.personal.view.PersonalMapLoadingView;
import io.telnonor.lite.map.running.views.RunningDetailsView;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.TouchView;

public abstract class MapFragmentRunningDetailMapBinding extends ViewDataBinding {
  @NonNull
  public final RunningDetailsView detailView;

  @NonNull
  public final PersonalMapLoadingView layoutLoading;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final TouchView touchView;

  /**
   * Stores the views a subclass has already located; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected MapFragmentRunningDetailMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RunningDetailsView detailView, PersonalMapLoadingView layoutLoading,
      UTMapView mapView, TouchView touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailView = detailView;
    this.layoutLoading = layoutLoading;
    this.mapView = mapView;
    this.touchView = touchView;
  }

  @NonNull
  public static MapFragmentRunningDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers with a parent need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentRunningDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the returned view is not
    // added to it.
    return ViewDataBinding.<MapFragmentRunningDetailMapBinding>inflateInternal(inflater, R.layout.map_fragment_running_detail_map, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentRunningDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentRunningDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return ViewDataBinding.<MapFragmentRunningDetailMapBinding>inflateInternal(inflater, R.layout.map_fragment_running_detail_map, null, false, component);
  }

  public static MapFragmentRunningDetailMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentRunningDetailMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid because the runtime resolves the binding class from this same layout id.
    return (MapFragmentRunningDetailMapBinding)bind(component, view, R.layout.map_fragment_running_detail_map);
  }
}

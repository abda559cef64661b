/*
 * Gives typed access to the five id-bearing views of the map selection layout: a map view, three
 * image views and a button. Static factories either inflate this layout or wrap a tree already
 * inflated from it. Each short overload supplies DataBindingUtil's default component and defers to
 * its deprecated twin, which hands this layout's resource id to the data binding runtime so it can
 * build the concrete subclass.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;

/**
 * Abstract so callers depend only on the fields; the runtime picks the subclass from the layout
 * resource.
 */
public abstract class MapFragmentReleaseGlodSelectMapLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBnt;

  @NonNull
  public final UTButton commitBnt;

  @NonNull
  public final AppCompatImageView iconMap;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final AppCompatImageView restorationBnt;

  /**
   * Parameters follow the fields' alphabetical order. Three of them are AppCompatImageView, so
   * swapping two of those would compile yet put the wrong image view in a field.
   */
  protected MapFragmentReleaseGlodSelectMapLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBnt, UTButton commitBnt,
      AppCompatImageView iconMap, UTMapView mapView, AppCompatImageView restorationBnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBnt = backBnt;
    this.commitBnt = commitBnt;
    this.iconMap = iconMap;
    this.mapView = mapView;
    this.restorationBnt = restorationBnt;
  }

  @NonNull
  public static MapFragmentReleaseGlodSelectMapLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static MapFragmentReleaseGlodSelectMapLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters and the caller must add the
    // tree itself.
    return (MapFragmentReleaseGlodSelectMapLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment_release_glod_select_map_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentReleaseGlodSelectMapLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static MapFragmentReleaseGlodSelectMapLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root element's layout attributes have no parent to resolve against.
    return (MapFragmentReleaseGlodSelectMapLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment_release_glod_select_map_layout, null, false, component);
  }

  public static MapFragmentReleaseGlodSelectMapLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentReleaseGlodSelectMapLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MapFragmentReleaseGlodSelectMapLayoutBinding)bind(component, view, R.layout.map_fragment_release_glod_select_map_layout);
  }
}

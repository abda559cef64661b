/*
 * Declares typed handles for the 3D place-info layout: the title and address text views and the
 * delete and edit containers. Static factories create the binding. The inflate overloads go
 * through ViewDataBinding.inflateInternal with map_fragment_place_info_3d, and the bind overloads
 * go through ViewDataBinding.bind with the same id. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;

public abstract class MapFragmentPlaceInfo3dBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView addressTv;

  @NonNull
  public final LinearLayoutCompat llDelete;

  @NonNull
  public final LinearLayoutCompat llEdit;

  @NonNull
  public final UTTextView titleTv;

  /**
   * Parameters follow alphabetical field order. addressTv and titleTv share a type, and so do
   * llDelete and llEdit, so a subclass that swaps either pair still compiles but shows the address
   * as the title or attaches the delete action to edit.
   */
  protected MapFragmentPlaceInfo3dBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTTextView addressTv, LinearLayoutCompat llDelete,
      LinearLayoutCompat llEdit, UTTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTv = addressTv;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.titleTv = titleTv;
  }

  @NonNull
  public static MapFragmentPlaceInfo3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceInfo3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlaceInfo3dBinding>inflateInternal(inflater, io.telnonor.lite.modules.map.R.layout.map_fragment_place_info_3d, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentPlaceInfo3dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceInfo3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the view detached for the caller to place.
    return ViewDataBinding.<MapFragmentPlaceInfo3dBinding>inflateInternal(inflater, io.telnonor.lite.modules.map.R.layout.map_fragment_place_info_3d, null, false, component);
  }

  public static MapFragmentPlaceInfo3dBinding bind(@NonNull View view) {
    // Binds an already inflated map_fragment_place_info_3d view without inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentPlaceInfo3dBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view came from a different layout, its binding class differs and this cast throws.
    return (MapFragmentPlaceInfo3dBinding)bind(component, view, io.telnonor.lite.modules.map.R.layout.map_fragment_place_info_3d);
  }
}

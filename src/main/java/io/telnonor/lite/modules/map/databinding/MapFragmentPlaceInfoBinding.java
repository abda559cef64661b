package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public abstract class MapFragmentPlaceInfoBinding extends ViewDataBinding {
  @NonNull
  public final View layoutSkeleton;

  protected MapFragmentPlaceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutSkeleton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSkeleton = layoutSkeleton;
  }

  @NonNull
  public static MapFragmentPlaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlaceInfoBinding>inflateInternal(inflater, R.layout.map_fragment_place_info, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentPlaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlaceInfoBinding>inflateInternal(inflater, R.layout.map_fragment_place_info, null, false, component);
  }

  public static MapFragmentPlaceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentPlaceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentPlaceInfoBinding)bind(component, view, R.layout.map_fragment_place_info);
  }
}

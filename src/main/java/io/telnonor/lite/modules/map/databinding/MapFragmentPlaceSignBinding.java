package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.map.R;

public abstract class MapFragmentPlaceSignBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listPlace;

  protected MapFragmentPlaceSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listPlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listPlace = listPlace;
  }

  @NonNull
  public static MapFragmentPlaceSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlaceSignBinding>inflateInternal(inflater, R.layout.map_fragment_place_sign, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentPlaceSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlaceSignBinding>inflateInternal(inflater, R.layout.map_fragment_place_sign, null, false, component);
  }

  public static MapFragmentPlaceSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentPlaceSignBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentPlaceSignBinding)bind(component, view, R.layout.map_fragment_place_sign);
  }
}

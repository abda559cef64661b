package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentPlanetSortBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPlanet;

  protected FragmentPlanetSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPlanet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPlanet = rvPlanet;
  }

  @NonNull
  public static FragmentPlanetSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetSortBinding>inflateInternal(inflater, R.layout.fragment_planet_sort, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlanetSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetSortBinding>inflateInternal(inflater, R.layout.fragment_planet_sort, null, false, component);
  }

  public static FragmentPlanetSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlanetSortBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlanetSortBinding)bind(component, view, R.layout.fragment_planet_sort);
  }
}

package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentPlanetCollectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgTransfer;

  @NonNull
  public final RecyclerView rvPlanets;

  @NonNull
  public final UTTextView tvTitle;

  protected FragmentPlanetCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBack,
      AppCompatImageView imgTransfer,
      RecyclerView rvPlanets,
      UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgTransfer = imgTransfer;
    this.rvPlanets = rvPlanets;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentPlanetCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetCollectionBinding>inflateInternal(inflater, R.layout.fragment_planet_collection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlanetCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetCollectionBinding>inflateInternal(inflater, R.layout.fragment_planet_collection, null, false, component);
  }

  public static FragmentPlanetCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlanetCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlanetCollectionBinding)bind(component, view, R.layout.fragment_planet_collection);
  }
}

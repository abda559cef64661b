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

public abstract class MapFragmentPlaceRankBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listRank;

  protected MapFragmentPlaceRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRank = listRank;
  }

  @NonNull
  public static MapFragmentPlaceRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlaceRankBinding>inflateInternal(inflater, R.layout.map_fragment_place_rank, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentPlaceRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlaceRankBinding>inflateInternal(inflater, R.layout.map_fragment_place_rank, null, false, component);
  }

  public static MapFragmentPlaceRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentPlaceRankBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentPlaceRankBinding)bind(component, view, R.layout.map_fragment_place_rank);
  }
}

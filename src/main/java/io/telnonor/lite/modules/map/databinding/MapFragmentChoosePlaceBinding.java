package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.ui.footsetp.widget.SearchLayout;
import io.cybezo.ui.mapnew.view.NestedRecyclerScrollView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.temp.map.CreatePlaceLayout;

public abstract class MapFragmentChoosePlaceBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnConfirm;

  @NonNull
  public final NestedRecyclerScrollView layoutContent;

  @NonNull
  public final CreatePlaceLayout layoutCreatePlace;

  @NonNull
  public final SearchLayout layoutPlaceSearch;

  @NonNull
  public final RecyclerView listPlace;

  @NonNull
  public final UTTextView tvEmpty;

  protected MapFragmentChoosePlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnConfirm,
      NestedRecyclerScrollView layoutContent,
      CreatePlaceLayout layoutCreatePlace,
      SearchLayout layoutPlaceSearch,
      RecyclerView listPlace,
      UTTextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.layoutContent = layoutContent;
    this.layoutCreatePlace = layoutCreatePlace;
    this.layoutPlaceSearch = layoutPlaceSearch;
    this.listPlace = listPlace;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static MapFragmentChoosePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentChoosePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentChoosePlaceBinding>inflateInternal(inflater, R.layout.map_fragment_choose_place, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentChoosePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentChoosePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentChoosePlaceBinding>inflateInternal(inflater, R.layout.map_fragment_choose_place, null, false, component);
  }

  public static MapFragmentChoosePlaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentChoosePlaceBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentChoosePlaceBinding)bind(component, view, R.layout.map_fragment_choose_place);
  }
}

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
import io.cybezo.utwidget.UTButton;
import io.telnonor.lite.modules.map.R;

public abstract class MapFragmentPlaceTypeListBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnConfirm;

  @NonNull
  public final SearchLayout layoutPlaceTypeSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  protected MapFragmentPlaceTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnConfirm,
      SearchLayout layoutPlaceTypeSearch,
      RecyclerView recyclerView,
      View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.layoutPlaceTypeSearch = layoutPlaceTypeSearch;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
  }

  @NonNull
  public static MapFragmentPlaceTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlaceTypeListBinding>inflateInternal(inflater, R.layout.map_fragment_place_type_list, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentPlaceTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlaceTypeListBinding>inflateInternal(inflater, R.layout.map_fragment_place_type_list, null, false, component);
  }

  public static MapFragmentPlaceTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentPlaceTypeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentPlaceTypeListBinding)bind(component, view, R.layout.map_fragment_place_type_list);
  }
}

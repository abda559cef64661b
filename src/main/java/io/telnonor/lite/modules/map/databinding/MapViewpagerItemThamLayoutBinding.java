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

/**
 * Data-binding class for map_viewpager_item_tham_layout. It exposes only the RecyclerView, set
 * once in the constructor.
 */
public abstract class MapViewpagerItemThamLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * _localFieldCount is the number of observed fields the concrete binding tracks. It is passed
   * unchanged to ViewDataBinding.
   */
  protected MapViewpagerItemThamLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
  }

  @NonNull
  public static MapViewpagerItemThamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. Pass attachToRoot false when a pager adapter adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object is used to
   * avoid the need to resolve the type of DataBindingComponent by the Data Binding compiler.
   *
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @NonNull
  @Deprecated
  public static MapViewpagerItemThamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding inflateInternal builds. The result is cast to this type,
    // so the id must stay map_viewpager_item_tham_layout.
    return ViewDataBinding.<MapViewpagerItemThamLayoutBinding>inflateInternal(inflater, R.layout.map_viewpager_item_tham_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapViewpagerItemThamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached, and layout params it declares for a parent
    // are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object is used to
   * avoid the need to resolve the type of DataBindingComponent by the Data Binding compiler.
   *
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @NonNull
  @Deprecated
  public static MapViewpagerItemThamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<MapViewpagerItemThamLayoutBinding>inflateInternal(inflater, R.layout.map_viewpager_item_tham_layout, null, false, component);
  }

  /**
   * For a view already inflated from map_viewpager_item_tham_layout. Other layouts do not yield
   * this binding type.
   */
  public static MapViewpagerItemThamLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object is used to
   * avoid the need to resolve the type of DataBindingComponent by the Data Binding compiler.
   *
   * @deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static MapViewpagerItemThamLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding registered for this layout id is a
    // MapViewpagerItemThamLayoutBinding.
    return (MapViewpagerItemThamLayoutBinding)bind(component, view, R.layout.map_viewpager_item_tham_layout);
  }
}

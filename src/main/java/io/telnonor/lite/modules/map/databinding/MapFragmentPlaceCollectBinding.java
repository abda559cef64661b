/*
 * Gives the place-collect layout one typed handle, the RecyclerView listPlace, plus static
 * factories that create the binding. The inflate overloads call ViewDataBinding.inflateInternal
 * with map_fragment_place_collect, and the bind overloads call ViewDataBinding.bind with the same
 * layout id. Each overload without a component argument delegates with
 * DataBindingUtil.getDefaultComponent(). The subclass registered for the layout supplies listPlace
 * through the protected constructor.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MapFragmentPlaceCollectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listPlace;

  /**
   * listPlace is final and set once, so callers must attach an adapter to this instance rather
   * than expect it to change.
   */
  protected MapFragmentPlaceCollectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView listPlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listPlace = listPlace;
  }

  @NonNull
  public static MapFragmentPlaceCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; the default component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlaceCollectBinding>inflateInternal(inflater, io.telnonor.lite.modules.map.R.layout.map_fragment_place_collect, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentPlaceCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated view without a parent.
    return ViewDataBinding.<MapFragmentPlaceCollectBinding>inflateInternal(inflater, io.telnonor.lite.modules.map.R.layout.map_fragment_place_collect, null, false, component);
  }

  public static MapFragmentPlaceCollectBinding bind(@NonNull View view) {
    // Binds a view already inflated from map_fragment_place_collect instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentPlaceCollectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws if the view came from a layout whose binding is a different class.
    return (MapFragmentPlaceCollectBinding)bind(component, view, io.telnonor.lite.modules.map.R.layout.map_fragment_place_collect);
  }
}

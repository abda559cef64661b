/*
 * Offers typed access to the FrameLayout and RecyclerView of map_fragment_search_place. Its
 * inflate and bind overloads forward to the ViewDataBinding runtime, keyed by this layout id.
 * Overloads that lack a component supply DataBindingUtil's default before delegating, which leaves
 * one inflation path for parented use and one for parentless use. In the subclass,
 * layoutSearchPlace is the layout's root view itself and not a child.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.map.R;

public abstract class MapFragmentSearchPlaceBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 of the binding array, so this field is the root view.
   */
  @NonNull
  public final FrameLayout layoutSearchPlace;

  @NonNull
  public final RecyclerView listPlace;

  /**
   * Stores both references once and passes the remaining arguments unchanged to ViewDataBinding.
   */
  protected MapFragmentSearchPlaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout layoutSearchPlace, RecyclerView listPlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSearchPlace = layoutSearchPlace;
    this.listPlace = listPlace;
  }

  @NonNull
  public static MapFragmentSearchPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentSearchPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and it receives the view only when attachToRoot is true.
    return ViewDataBinding.<MapFragmentSearchPlaceBinding>inflateInternal(inflater, R.layout.map_fragment_search_place, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentSearchPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentSearchPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root stays detached and has no container layout params.
    return ViewDataBinding.<MapFragmentSearchPlaceBinding>inflateInternal(inflater, R.layout.map_fragment_search_place, null, false, component);
  }

  public static MapFragmentSearchPlaceBinding bind(@NonNull View view) {
    // Uses the default component and relies on the view having been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentSearchPlaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MapFragmentSearchPlaceBinding)bind(component, view, R.layout.map_fragment_search_place);
  }
}

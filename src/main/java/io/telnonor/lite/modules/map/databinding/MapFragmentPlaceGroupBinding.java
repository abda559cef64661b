/*
 * Provides the place-group layout's RecyclerView as listGroup, together with static factories for
 * the binding. Every inflate overload uses ViewDataBinding.inflateInternal with
 * map_fragment_place_group, and every bind overload uses ViewDataBinding.bind with that id.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The concrete
 * binding for the layout supplies listGroup through the protected constructor.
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

public abstract class MapFragmentPlaceGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listGroup;

  /**
   * listGroup is set once and never reassigned, so the same RecyclerView is used for this
   * binding's lifetime.
   */
  protected MapFragmentPlaceGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView listGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listGroup = listGroup;
  }

  @NonNull
  public static MapFragmentPlaceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; attachToRoot decides whether the view joins root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlaceGroupBinding>inflateInternal(inflater, io.telnonor.lite.modules.map.R.layout.map_fragment_place_group, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentPlaceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached view.
    return ViewDataBinding.<MapFragmentPlaceGroupBinding>inflateInternal(inflater, io.telnonor.lite.modules.map.R.layout.map_fragment_place_group, null, false, component);
  }

  public static MapFragmentPlaceGroupBinding bind(@NonNull View view) {
    // For a view already inflated from map_fragment_place_group.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentPlaceGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws when the view's layout maps to another binding class.
    return (MapFragmentPlaceGroupBinding)bind(component, view, io.telnonor.lite.modules.map.R.layout.map_fragment_place_group);
  }
}

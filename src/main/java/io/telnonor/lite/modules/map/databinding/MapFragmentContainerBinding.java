/*
 * Exposes the FrameLayout held by the map_fragment_container layout and offers static ways to get
 * a binding for it. The inflate overloads build a new view tree from
 * R.layout.map_fragment_container, while the bind overloads wrap a view that already exists. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the ones that take
 * one. Those in turn call ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the
 * library's layout lookup picks the concrete object that comes back.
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

import io.telnonor.lite.modules.map.R;

public abstract class MapFragmentContainerBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it names the same FrameLayout for the whole
   * life of the binding.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  protected MapFragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
  }

  @NonNull
  public static MapFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent still supplies layout params to the new root but the
    // root is not added to it; with true, the root is added to parent.
    return ViewDataBinding.<MapFragmentContainerBinding>inflateInternal(inflater, R.layout.map_fragment_container, parent, attachToParent, component);
  }

  @NonNull
  public static MapFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root gets no layout params from a parent and is never attached, so
    // the caller must add it to a view tree.
    return ViewDataBinding.<MapFragmentContainerBinding>inflateInternal(inflater, R.layout.map_fragment_container, null, false, component);
  }

  public static MapFragmentContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a map_fragment_container layout, because the cast relies on the
    // library returning this binding type for that layout id.
    return (MapFragmentContainerBinding)bind(component, view, R.layout.map_fragment_container);
  }
}

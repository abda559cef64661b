/*
 * Exposes the place-fence layout's root FrameLayout as layoutContainer, so content can be added
 * into it, and provides static factories for the binding. The inflate overloads route to
 * ViewDataBinding.inflateInternal with map_fragment_place_fence, and the bind overloads route to
 * ViewDataBinding.bind with that id. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). The subclass for the layout passes the FrameLayout
 * through the protected constructor.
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

public abstract class MapFragmentPlaceFenceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * layoutContainer is final, so the container reference stays fixed while its children can
   * change.
   */
  protected MapFragmentPlaceFenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout layoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
  }

  @NonNull
  public static MapFragmentPlaceFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Passing true for attachToRoot adds the view to root at
    // once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlaceFenceBinding>inflateInternal(inflater, io.telnonor.lite.modules.map.R.layout.map_fragment_place_fence, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentPlaceFenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view must be attached by the caller.
    return ViewDataBinding.<MapFragmentPlaceFenceBinding>inflateInternal(inflater, io.telnonor.lite.modules.map.R.layout.map_fragment_place_fence, null, false, component);
  }

  public static MapFragmentPlaceFenceBinding bind(@NonNull View view) {
    // Wraps a view already inflated from map_fragment_place_fence.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentPlaceFenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // A view from another layout produces a different binding class, and this cast then throws.
    return (MapFragmentPlaceFenceBinding)bind(component, view, io.telnonor.lite.modules.map.R.layout.map_fragment_place_fence);
  }
}

/*
 * Declares the data-binding base for the app icon layout, which exposes its single RecyclerView
 * plus static factories that inflate or bind that layout. The overloads without a component supply
 * DataBindingUtil's default component and delegate to the deprecated Object-typed overloads. Those
 * call ViewDataBinding's inflateInternal or bind with R.layout.layout_app_icon. The data-binding
 * library chooses the concrete subclass from that layout id, and callers receive it as this
 * abstract type.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.sinkmodule.R;

public abstract class LayoutAppIconBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvIcon;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the subclass
   * passes zero.
   */
  protected LayoutAppIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvIcon = rvIcon;
  }

  @NonNull
  public static LayoutAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot needs a non-null root to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAppIconBinding>inflateInternal(inflater, R.layout.layout_app_icon, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAppIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root's layout attributes are not applied until the
    // caller adds the root to a container.
    return ViewDataBinding.<LayoutAppIconBinding>inflateInternal(inflater, R.layout.layout_app_icon, null, false, component);
  }

  public static LayoutAppIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutAppIconBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated layout_app_icon for the result to have this type.
    return (LayoutAppIconBinding)bind(component, view, R.layout.layout_app_icon);
  }
}

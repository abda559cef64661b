/*
 * Declares the abstract data-binding holder for common_fragment_common_permission_complete_layout,
 * whose single exposed view is a UTFrameAnimView. All inflate and bind overloads reduce to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, supplying
 * DataBindingUtil's default component when the caller passes none. The library chooses the
 * concrete subclass, which provides the view through the protected constructor.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTFrameAnimView;

public abstract class CommonFragmentCommonPermissionCompleteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTFrameAnimView mUTFrameAnimView;

  /**
   * Receives the view already located and cast by the subclass; _localFieldCount is passed
   * unchanged to ViewDataBinding.
   */
  protected CommonFragmentCommonPermissionCompleteLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, UTFrameAnimView mUTFrameAnimView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mUTFrameAnimView = mUTFrameAnimView;
  }

  @NonNull
  public static CommonFragmentCommonPermissionCompleteLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Identical to the deprecated overload except that it fills in the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} without passing
   *     a DataBindingComponent
   */
  @Deprecated
  @NonNull
  public static CommonFragmentCommonPermissionCompleteLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The layout id selects the binding class the library instantiates, and the result is returned
    // as this abstract type.
    return ViewDataBinding.<CommonFragmentCommonPermissionCompleteLayoutBinding>inflateInternal(inflater, R.layout.common_fragment_common_permission_complete_layout, parent, attachToParent, component);
  }

  @NonNull
  public static CommonFragmentCommonPermissionCompleteLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root in
    // a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} without passing
   *     a DataBindingComponent
   */
  @Deprecated
  @NonNull
  public static CommonFragmentCommonPermissionCompleteLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Because no parent is given, the root's XML layout parameters are not applied until the view
    // is added to a container.
    return ViewDataBinding.<CommonFragmentCommonPermissionCompleteLayoutBinding>inflateInternal(inflater, R.layout.common_fragment_common_permission_complete_layout, null, false, component);
  }

  @NonNull
  public static CommonFragmentCommonPermissionCompleteLayoutBinding bind(@NonNull View view) {
    // Binds an existing view by using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} without passing a DataBindingComponent
   */
  @Deprecated
  public static CommonFragmentCommonPermissionCompleteLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from
    // common_fragment_common_permission_complete_layout.
    return (CommonFragmentCommonPermissionCompleteLayoutBinding)bind(component, view, R.layout.common_fragment_common_permission_complete_layout);
  }
}

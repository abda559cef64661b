/*
 * Declares the abstract data-binding holder for common_fragment_common_location_permission_layout,
 * exposing ten views as public final fields. The inflate overloads and the bind overloads all pass
 * this layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, using
 * DataBindingUtil's default component when none is supplied. The library creates the concrete
 * subclass, which locates the views and passes them in through the protected constructor, so every
 * field is set once and never changes.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class CommonFragmentCommonLocationPermissionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTButton bntView;

  @NonNull
  public final UTTextView bntView1;

  @NonNull
  public final UTButton bntView2;

  @NonNull
  public final FrameLayout contentRootView;

  @NonNull
  public final LinearLayout headView;

  @NonNull
  public final AppCompatImageView imgPermClose;

  @NonNull
  public final FrameLayout rootBottomView;

  /**
   * This field is the child view with id rootView, a LinearLayout; it is not the binding's root,
   * which getRoot() from ViewDataBinding returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UTTextView subtitleView;

  @NonNull
  public final UTTextView titleView;

  /**
   * The parameters follow the field declaration order, and the subclass must pass views of the
   * matching types in that same order; a swapped argument compiles only when the types happen to
   * match, such as the two UTButton views.
   */
  protected CommonFragmentCommonLocationPermissionLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, UTButton bntView, UTTextView bntView1, UTButton bntView2,
      FrameLayout contentRootView, LinearLayout headView, AppCompatImageView imgPermClose,
      FrameLayout rootBottomView, LinearLayout rootView, UTTextView subtitleView,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bntView = bntView;
    this.bntView1 = bntView1;
    this.bntView2 = bntView2;
    this.contentRootView = contentRootView;
    this.headView = headView;
    this.imgPermClose = imgPermClose;
    this.rootBottomView = rootBottomView;
    this.rootView = rootView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static CommonFragmentCommonLocationPermissionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument overload, with the default binding component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} without passing
   *     a DataBindingComponent
   */
  @Deprecated
  @NonNull
  public static CommonFragmentCommonLocationPermissionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The layout id passed here decides which binding class is created, so the result of this call
    // must map to this abstract type.
    return ViewDataBinding.<CommonFragmentCommonLocationPermissionLayoutBinding>inflateInternal(inflater, R.layout.common_fragment_common_location_permission_layout, parent, attachToParent, component);
  }

  @NonNull
  public static CommonFragmentCommonLocationPermissionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} without passing
   *     a DataBindingComponent
   */
  @Deprecated
  @NonNull
  public static CommonFragmentCommonLocationPermissionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false means the view stays detached; the caller must add the root to a
    // hierarchy.
    return ViewDataBinding.<CommonFragmentCommonLocationPermissionLayoutBinding>inflateInternal(inflater, R.layout.common_fragment_common_location_permission_layout, null, false, component);
  }

  @NonNull
  public static CommonFragmentCommonLocationPermissionLayoutBinding bind(@NonNull View view) {
    // Binds to an already-inflated view by using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} without passing a DataBindingComponent
   */
  @Deprecated
  public static CommonFragmentCommonLocationPermissionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; a view from some other layout
    // produces a different binding type or none.
    return (CommonFragmentCommonLocationPermissionLayoutBinding)bind(component, view, R.layout.common_fragment_common_location_permission_layout);
  }
}

/*
 * Abstract binding for R.layout.map_fragment_thsl_layout that holds a UTButton, a LinearLayout, an
 * ImageView, a RecyclerView and a UTTextView as final fields. The static inflate and bind
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to deprecated versions.
 * Those versions give the layout id to ViewDataBinding, so the library builds the concrete
 * binding.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class MapFragmentThslLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTButton bntView;

  @NonNull
  public final LinearLayout bottomRootView;

  @NonNull
  public final ImageView ivCloseBnt;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final UTTextView titleView;

  /**
   * The subclass supplies the views, cast from its bindings array, in this parameter order.
   * _localFieldCount is the number of observable slots to reserve and is passed unchanged to
   * ViewDataBinding.
   */
  protected MapFragmentThslLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTButton bntView, LinearLayout bottomRootView, ImageView ivCloseBnt,
      RecyclerView listView, UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bntView = bntView;
    this.bottomRootView = bottomRootView;
    this.ivCloseBnt = ivCloseBnt;
    this.listView = listView;
    this.titleView = titleView;
  }

  /**
   * Adds the inflated tree to root only when attachToRoot is true; a null root leaves the top
   * view's XML layout parameters unapplied.
   */
  @NonNull
  public static MapFragmentThslLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapFragmentThslLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentThslLayoutBinding>inflateInternal(inflater, R.layout.map_fragment_thsl_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentThslLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach, so the caller places getRoot() itself.
   */
  @Deprecated
  @NonNull
  public static MapFragmentThslLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentThslLayoutBinding>inflateInternal(inflater, R.layout.map_fragment_thsl_layout, null, false, component);
  }

  public static MapFragmentThslLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is this layout's root.
   */
  @Deprecated
  public static MapFragmentThslLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentThslLayoutBinding)bind(component, view, R.layout.map_fragment_thsl_layout);
  }
}

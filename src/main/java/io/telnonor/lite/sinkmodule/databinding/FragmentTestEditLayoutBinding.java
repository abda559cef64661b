/*
 * Binds the fragment_test_edit_layout layout without exposing any child views, so callers only get
 * the root through the ViewDataBinding base. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to the deprecated overload that takes one. That
 * overload hands the fixed layout id to ViewDataBinding's inflateInternal or bind, which returns
 * the concrete binding.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentTestEditLayoutBinding extends ViewDataBinding {
  /**
   * Only subclasses call this; _localFieldCount is passed straight to ViewDataBinding, which sizes
   * its observed-field tracking from it.
   */
  protected FragmentTestEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentTestEditLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestEditLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false the inflated view is not added to root, but root still supplies
    // its layout params.
    return ViewDataBinding.<FragmentTestEditLayoutBinding>inflateInternal(inflater, R.layout.fragment_test_edit_layout, root, attachToRoot, component);
  }

  public static FragmentTestEditLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestEditLayoutBinding inflate(LayoutInflater inflater, Object component) {
    // Uses a null parent and no attaching, so the caller must add the returned root to a view
    // hierarchy itself.
    return ViewDataBinding.<FragmentTestEditLayoutBinding>inflateInternal(inflater, R.layout.fragment_test_edit_layout, null, false, component);
  }

  public static FragmentTestEditLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestEditLayoutBinding bind(View view, Object component) {
    // The cast only holds if view is the root of an inflated fragment_test_edit_layout hierarchy.
    return (FragmentTestEditLayoutBinding)bind(component, view, R.layout.fragment_test_edit_layout);
  }
}

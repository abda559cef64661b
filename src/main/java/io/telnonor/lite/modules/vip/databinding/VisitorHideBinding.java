package io.telnonor.lite.modules.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.vip.R;

/**
 * Binding for visitor_hide. The layout's views have no IDs, so it holds no fields.
 */
public abstract class VisitorHideBinding extends ViewDataBinding {
  protected VisitorHideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VisitorHideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. The overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VisitorHideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it provides layout params, and attachToRoot decides whether the view
    // is added.
    return ViewDataBinding.<VisitorHideBinding>inflateInternal(inflater, R.layout.visitor_hide, root, attachToRoot, component);
  }

  @NonNull
  public static VisitorHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VisitorHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and detached.
    return ViewDataBinding.<VisitorHideBinding>inflateInternal(inflater, R.layout.visitor_hide, null, false, component);
  }

  public static VisitorHideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VisitorHideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes a view inflated from visitor_hide. A mismatched tag makes the mapper throw.
    return (VisitorHideBinding)bind(component, view, R.layout.visitor_hide);
  }
}

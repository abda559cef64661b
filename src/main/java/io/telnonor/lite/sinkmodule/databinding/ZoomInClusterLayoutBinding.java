/*
 * Typed data-binding base for zoom_in_cluster_layout, exposing one ConstraintLayout as inParent.
 * Each inflate and bind overload passes the same layout id to the base class's inflateInternal or
 * bind. The overloads without a component argument supply DataBindingUtil's default component, and
 * the deprecated ones take it explicitly.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public abstract class ZoomInClusterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout inParent;

  protected ZoomInClusterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout inParent) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set once; the subclass passes the layout's root here.
    this.inParent = inParent;
  }

  @NonNull
  public static ZoomInClusterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this behaves like the deprecated overload given
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZoomInClusterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id, not the type argument, decides which binding comes back.
    return ViewDataBinding.<ZoomInClusterLayoutBinding>inflateInternal(inflater, R.layout.zoom_in_cluster_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ZoomInClusterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view: no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZoomInClusterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZoomInClusterLayoutBinding>inflateInternal(inflater, R.layout.zoom_in_cluster_layout, null, false, component);
  }

  public static ZoomInClusterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZoomInClusterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from zoom_in_cluster_layout.
    return (ZoomInClusterLayoutBinding)bind(component, view, R.layout.zoom_in_cluster_layout);
  }
}

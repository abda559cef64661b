/*
 * Declares the data-binding type for the fg_blacklist_layout layout and exposes its RecyclerView.
 * Instances, such as FgBlacklistLayoutBindingImpl, come from the androidx data binding runtime
 * through ViewDataBinding.inflateInternal and bind. Each overload without a component argument
 * fills in DataBindingUtil.getDefaultComponent() and forwards to the matching overload that takes
 * one.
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

public abstract class FgBlacklistLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView blacklistRv;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks. The blacklistRv
   * reference is fixed at construction.
   */
  protected FgBlacklistLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView blacklistRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blacklistRv = blacklistRv;
  }

  @NonNull
  public static FgBlacklistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FgBlacklistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the runtime, so the layout is attached to root only when it is
    // true.
    return ViewDataBinding.<FgBlacklistLayoutBinding>inflateInternal(inflater, R.layout.fg_blacklist_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FgBlacklistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FgBlacklistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FgBlacklistLayoutBinding>inflateInternal(inflater, R.layout.fg_blacklist_layout, null, false, component);
  }

  @NonNull
  public static FgBlacklistLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FgBlacklistLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's ID. The cast expects the runtime to map
    // that layout to a subclass of this type.
    return (FgBlacklistLayoutBinding)bind(component, view, R.layout.fg_blacklist_layout);
  }
}

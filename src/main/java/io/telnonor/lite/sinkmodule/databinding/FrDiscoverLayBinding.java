package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FrDiscoverLayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFr;

  protected FrDiscoverLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFr = contentFr;
  }

  @NonNull
  public static FrDiscoverLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrDiscoverLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FrDiscoverLayBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fr_discover_lay, root, attachToRoot, component);
  }

  @NonNull
  public static FrDiscoverLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrDiscoverLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FrDiscoverLayBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fr_discover_lay, null, false, component);
  }

  public static FrDiscoverLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrDiscoverLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FrDiscoverLayBinding)bind(component, view, io.telnonor.lite.sinkmodule.R.layout.fr_discover_lay);
  }
}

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

public abstract class GhostFrozenLayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView frozenRecyclerView;

  protected GhostFrozenLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView frozenRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frozenRecyclerView = frozenRecyclerView;
  }

  @NonNull
  public static GhostFrozenLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GhostFrozenLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GhostFrozenLayBinding>inflateInternal(inflater, R.layout.ghost_frozen_lay, root, attachToRoot, component);
  }

  @NonNull
  public static GhostFrozenLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GhostFrozenLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GhostFrozenLayBinding>inflateInternal(inflater, R.layout.ghost_frozen_lay, null, false, component);
  }

  public static GhostFrozenLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GhostFrozenLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (GhostFrozenLayBinding)bind(component, view, R.layout.ghost_frozen_lay);
  }
}

/*
 * Abstract data-binding class for the ghost_precise_lay layout, exposing its RecyclerView as a
 * final field. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with this layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the data binding library picks the concrete subclass
 * that is built.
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

public abstract class GhostPreciseLayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView preciseRecyclerView;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the base
   * class tracks for this binding.
   */
  protected GhostPreciseLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView preciseRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preciseRecyclerView = preciseRecyclerView;
  }

  @NonNull
  public static GhostPreciseLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the deprecated overloads that take a component do the work; this one just fills in the
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GhostPreciseLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GhostPreciseLayBinding>inflateInternal(inflater, R.layout.ghost_precise_lay, root, attachToRoot, component);
  }

  @NonNull
  public static GhostPreciseLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GhostPreciseLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached and without parent layout
    // params.
    return ViewDataBinding.<GhostPreciseLayBinding>inflateInternal(inflater, R.layout.ghost_precise_lay, null, false, component);
  }

  @NonNull
  public static GhostPreciseLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GhostPreciseLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping ghost_precise_lay to a subclass of this type.
    return (GhostPreciseLayBinding)bind(component, view, R.layout.ghost_precise_lay);
  }
}

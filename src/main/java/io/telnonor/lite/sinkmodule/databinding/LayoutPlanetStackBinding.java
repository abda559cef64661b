/*
 * Declares the data-binding class for the planet stack layout: four public view fields set once in
 * the constructor, plus static factories. Each inflate and bind overload without a component
 * argument fetches DataBindingUtil's default component and forwards to its deprecated counterpart.
 * That counterpart delegates to ViewDataBinding's inflateInternal or bind with
 * R.layout.layout_planet_stack. The abstract class leaves the binding logic to its subclass
 * LayoutPlanetStackBindingImpl.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public abstract class LayoutPlanetStackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBottom;

  @NonNull
  public final AppCompatImageView imgMiddle;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final UTTextView tvPlanetCount;

  /**
   * Passes _localFieldCount through to ViewDataBinding, which sizes its tracking of observable
   * fields by it. The view arguments are stored without null checks.
   */
  protected LayoutPlanetStackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBottom, AppCompatImageView imgMiddle, AppCompatImageView imgTop,
      UTTextView tvPlanetCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBottom = imgBottom;
    this.imgMiddle = imgMiddle;
    this.imgTop = imgTop;
    this.tvPlanetCount = tvPlanetCount;
  }

  @NonNull
  public static LayoutPlanetStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPlanetStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPlanetStackBinding>inflateInternal(inflater, R.layout.layout_planet_stack, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPlanetStackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null root and no attaching, so the returned root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPlanetStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPlanetStackBinding>inflateInternal(inflater, R.layout.layout_planet_stack, null, false, component);
  }

  @NonNull
  public static LayoutPlanetStackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlanetStackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id matching this class, because bind returns the binding that
    // the library associates with view for that layout.
    return (LayoutPlanetStackBinding)bind(component, view, R.layout.layout_planet_stack);
  }
}

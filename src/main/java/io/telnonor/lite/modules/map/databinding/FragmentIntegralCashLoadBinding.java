/*
 * Holds typed view fields for the integral cash load layout: a fragment container, a constraint
 * layout and four StaticSkeletonView views, plus static inflate and bind entry points. Overloads
 * without a component forward DataBindingUtil's default component to the deprecated overloads.
 * Those pass the fragment_integral_cash_load layout id to ViewDataBinding and cast the result to
 * this type.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.StaticSkeletonView;

public abstract class FragmentIntegralCashLoadBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView coinCashFrame;

  @NonNull
  public final ConstraintLayout skeletonLayout;

  @NonNull
  public final StaticSkeletonView sv1;

  @NonNull
  public final StaticSkeletonView sv2;

  @NonNull
  public final StaticSkeletonView sv3;

  @NonNull
  public final StaticSkeletonView sv4;

  /**
   * Stores the views a concrete subclass found, each in the field of the same name; the four
   * skeleton views arrive as sv1 to sv4 in that order.
   */
  protected FragmentIntegralCashLoadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView coinCashFrame, ConstraintLayout skeletonLayout,
      StaticSkeletonView sv1, StaticSkeletonView sv2, StaticSkeletonView sv3,
      StaticSkeletonView sv4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinCashFrame = coinCashFrame;
    this.skeletonLayout = skeletonLayout;
    this.sv1 = sv1;
    this.sv2 = sv2;
    this.sv3 = sv3;
    this.sv4 = sv4;
  }

  /**
   * Attaches to the given parent only when attachToRoot is true.
   */
  @NonNull
  public static FragmentIntegralCashLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntegralCashLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIntegralCashLoadBinding>inflateInternal(inflater, R.layout.fragment_integral_cash_load, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntegralCashLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because the component is typed as Object; the one-argument inflate passes the
   * default component.
   */
  @NonNull
  @Deprecated
  public static FragmentIntegralCashLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIntegralCashLoadBinding>inflateInternal(inflater, R.layout.fragment_integral_cash_load, null, false, component);
  }

  /**
   * Use this for a view already inflated from fragment_integral_cash_load; nothing new is
   * inflated.
   */
  @NonNull
  public static FragmentIntegralCashLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntegralCashLoadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast.
    return (FragmentIntegralCashLoadBinding)bind(component, view, R.layout.fragment_integral_cash_load);
  }
}

/*
 * Declares typed references to the coin-load layout's views and the static entry points that
 * inflate or attach that layout. The views are a fragment container, a skeleton layout and six
 * StaticSkeletonView placeholders. Every inflate and bind overload ends in a ViewDataBinding call
 * keyed on R.layout.fragment_coin_load, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The fields are final and set only by the constructor,
 * which FragmentCoinLoadBindingImpl reaches with views it has already looked up.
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

@SuppressWarnings("unchecked")
public abstract class FragmentCoinLoadBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView coinFrame;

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

  @NonNull
  public final StaticSkeletonView sv5;

  @NonNull
  public final StaticSkeletonView sv6;

  /**
   * _localFieldCount is the number of observable fields the base class tracks;
   * FragmentCoinLoadBindingImpl passes 0.
   */
  protected FragmentCoinLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView coinFrame, ConstraintLayout skeletonLayout, StaticSkeletonView sv1,
      StaticSkeletonView sv2, StaticSkeletonView sv3, StaticSkeletonView sv4,
      StaticSkeletonView sv5, StaticSkeletonView sv6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinFrame = coinFrame;
    this.skeletonLayout = skeletonLayout;
    this.sv1 = sv1;
    this.sv2 = sv2;
    this.sv3 = sv3;
    this.sv4 = sv4;
    this.sv5 = sv5;
    this.sv6 = sv6;
  }

  @NonNull
  public static FragmentCoinLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoinLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root.
    return ViewDataBinding.<FragmentCoinLoadBinding>inflateInternal(inflater, R.layout.fragment_coin_load, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCoinLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoinLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the views are created detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentCoinLoadBinding>inflateInternal(inflater, R.layout.fragment_coin_load, null, false, component);
  }

  public static FragmentCoinLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCoinLoadBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated instead of inflating a new one; the cast assumes
    // the view comes from fragment_coin_load.
    return (FragmentCoinLoadBinding)bind(component, view, R.layout.fragment_coin_load);
  }
}

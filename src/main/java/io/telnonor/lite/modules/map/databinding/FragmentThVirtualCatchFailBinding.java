/*
 * Typed view holder for R.layout.fragment_th_virtual_catch_fail, exposing seven views: a
 * TelnonorPlayerView, a PointsGiveawayView, an AppCompatImageView, a UTButton and three
 * UTTextViews. inflate creates a fresh view tree through ViewDataBinding.inflateInternal, and bind
 * wraps a view that has already been inflated. Forms without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills every final field once,
 * through the constructor below, before the instance is returned.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.treasureHunt.view.PointsGiveawayView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.ui.player.view.TelnonorPlayerView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentThVirtualCatchFailBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btn;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final PointsGiveawayView layoutGiveaway;

  @NonNull
  public final TelnonorPlayerView playerView;

  @NonNull
  public final UTTextView tvHint;

  @NonNull
  public final UTTextView tvRange;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Parameters are ordered btn, ivCover, layoutGiveaway, playerView, tvHint, tvRange, tvTitle, and
   * the subclass must follow this order. tvHint, tvRange and tvTitle share one type, so swapping
   * them compiles but binds each field to the wrong text view.
   */
  protected FragmentThVirtualCatchFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTButton btn, AppCompatImageView ivCover,
      PointsGiveawayView layoutGiveaway, TelnonorPlayerView playerView, UTTextView tvHint,
      UTTextView tvRange, UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.ivCover = ivCover;
    this.layoutGiveaway = layoutGiveaway;
    this.playerView = playerView;
    this.tvHint = tvHint;
    this.tvRange = tvRange;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentThVirtualCatchFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component and delegates, so it behaves like the deprecated overload
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThVirtualCatchFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree becomes a child of root; otherwise root only
    // supplies layout params.
    return ViewDataBinding.<FragmentThVirtualCatchFailBinding>inflateInternal(inflater, R.layout.fragment_th_virtual_catch_fail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThVirtualCatchFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThVirtualCatchFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is returned detached and the caller must attach
    // getRoot().
    return ViewDataBinding.<FragmentThVirtualCatchFailBinding>inflateInternal(inflater, R.layout.fragment_th_virtual_catch_fail, null, false, component);
  }

  @NonNull
  public static FragmentThVirtualCatchFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThVirtualCatchFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_th_virtual_catch_fail.
    return (FragmentThVirtualCatchFailBinding)bind(component, view, R.layout.fragment_th_virtual_catch_fail);
  }
}

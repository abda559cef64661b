/*
 * Declares the typed view fields for the world ranking layout and the static entry points that
 * inflate that layout or attach to one already inflated. Each inflate and bind call without a
 * component forwards to the overload that takes DataBindingUtil's default component. Those
 * overloads hand the layout id fragment_footstep_rank_world to ViewDataBinding and return the
 * result as this type.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.tab.SlidingScaleTabLayout;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentFootstepRankWorldBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView citiesVisitedTv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatImageView nightPlaceIv;

  @NonNull
  public final UTTextView nightPlaceLabel;

  @NonNull
  public final UTTextView nightPlaceTv;

  @NonNull
  public final UTTextView placeTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final SlidingScaleTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the views the subclass has already found and stores each one in its final field; the
   * field count goes straight to ViewDataBinding.
   */
  protected FragmentFootstepRankWorldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView citiesVisitedTv, AppCompatImageView closeIv, View lineView,
      AppCompatImageView nightPlaceIv, UTTextView nightPlaceLabel, UTTextView nightPlaceTv,
      UTTextView placeTv, ConstraintLayout rootLayout, View statusBar,
      SlidingScaleTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiesVisitedTv = citiesVisitedTv;
    this.closeIv = closeIv;
    this.lineView = lineView;
    this.nightPlaceIv = nightPlaceIv;
    this.nightPlaceLabel = nightPlaceLabel;
    this.nightPlaceTv = nightPlaceTv;
    this.placeTv = placeTv;
    this.rootLayout = rootLayout;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Inflates under the given parent and attaches only when attachToRoot is true; when it does not
   * attach, the parent still supplies layout parameters.
   */
  @NonNull
  public static FragmentFootstepRankWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because the component is typed as Object; the plain overloads call it with the
   * default component.
   */
  @NonNull
  @Deprecated
  public static FragmentFootstepRankWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFootstepRankWorldBinding>inflateInternal(inflater, R.layout.fragment_footstep_rank_world, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentFootstepRankWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFootstepRankWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFootstepRankWorldBinding>inflateInternal(inflater, R.layout.fragment_footstep_rank_world, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_footstep_rank_world rather than inflating a new
   * one.
   */
  @NonNull
  public static FragmentFootstepRankWorldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFootstepRankWorldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast to this layout's type.
    return (FragmentFootstepRankWorldBinding)bind(component, view, R.layout.fragment_footstep_rank_world);
  }
}

/*
 * Declares typed fields for the thirteen views of the map_th_integral_histort_ranking_layout
 * layout as a data-binding class. Its inflate and bind factories do not build an instance
 * themselves. They hand the layout ID and a component, either the default from DataBindingUtil or
 * one passed in, to ViewDataBinding. ViewDataBinding inflates or binds the layout and returns the
 * concrete subclass. That subclass fills every field once through the protected constructor, so
 * the references stay fixed for the binding's life.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.CommonBannerView;
import io.cybezo.ui.mine.pops.view.PhysicsLayout;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.PowerNestedScrollView;

public abstract class MapThIntegralHistortRankingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView activityRule;

  @NonNull
  public final CommonBannerView banner;

  @NonNull
  public final PhysicsLayout bodyContainer;

  @NonNull
  public final FrameLayout bodyLayout;

  @NonNull
  public final AppCompatImageView closeBnt;

  @NonNull
  public final UTTextView competitionTitleView;

  @NonNull
  public final ViewPager2 fragmentRootViewBythlhr;

  @NonNull
  public final PowerNestedScrollView mPowerNestedScrollView;

  @NonNull
  public final ConstraintLayout ruleRootView1;

  @NonNull
  public final UTTextView ruleTitleView;

  @NonNull
  public final UTTextView titleRangkView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final View viewPagerChangView1;

  /**
   * The parameter order here sets the order in which a subclass must pass its views. The subclass
   * casts each one from its own slot, so swapping two arguments of the same type, such as the
   * UTTextView fields, would silently bind the wrong views.
   */
  protected MapThIntegralHistortRankingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTTextView activityRule, CommonBannerView banner,
      PhysicsLayout bodyContainer, FrameLayout bodyLayout, AppCompatImageView closeBnt,
      UTTextView competitionTitleView, ViewPager2 fragmentRootViewBythlhr,
      PowerNestedScrollView mPowerNestedScrollView, ConstraintLayout ruleRootView1,
      UTTextView ruleTitleView, UTTextView titleRangkView, ConstraintLayout titleView,
      View viewPagerChangView1) {
    // The base class receives the component, the root and the number of observable fields it must
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityRule = activityRule;
    this.banner = banner;
    this.bodyContainer = bodyContainer;
    this.bodyLayout = bodyLayout;
    this.closeBnt = closeBnt;
    this.competitionTitleView = competitionTitleView;
    this.fragmentRootViewBythlhr = fragmentRootViewBythlhr;
    this.mPowerNestedScrollView = mPowerNestedScrollView;
    this.ruleRootView1 = ruleRootView1;
    this.ruleTitleView = ruleTitleView;
    this.titleRangkView = titleRangkView;
    this.titleView = titleView;
    this.viewPagerChangView1 = viewPagerChangView1;
  }

  @NonNull
  public static MapThIntegralHistortRankingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library default component, so only the deprecated overloads take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapThIntegralHistortRankingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource ID under root, attaching it only when
    // attachToRoot is true, and returns the binding for it.
    return ViewDataBinding.<MapThIntegralHistortRankingLayoutBinding>inflateInternal(inflater, R.layout.map_th_integral_histort_ranking_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapThIntegralHistortRankingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root is inflated detached and without parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapThIntegralHistortRankingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same call as the overload with a parent, but with null and false fixed, so the result is
    // never attached.
    return ViewDataBinding.<MapThIntegralHistortRankingLayoutBinding>inflateInternal(inflater, R.layout.map_th_integral_histort_ranking_layout, null, false, component);
  }

  public static MapThIntegralHistortRankingLayoutBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapThIntegralHistortRankingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind resolves the binding for this layout ID on the view, and the
    // cast narrows it to this class.
    return (MapThIntegralHistortRankingLayoutBinding)bind(component, view, R.layout.map_th_integral_histort_ranking_layout);
  }
}

/*
 * Declares the typed view holder for the map_fragment_th_activity_main_layout resource, with one
 * public final field per view that has an id in that layout. A subclass fills those fields once
 * through the protected constructor. Callers get an instance either by inflating the layout
 * through an inflate overload or by binding a view tree already inflated from it. Each overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, and the
 * forms without a component argument pass DataBindingUtil's default component.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.telnonor.lite.component.banner.ExoVideoBannerView;
import io.telnonor.lite.map.treasureHunt.view.CoinSampleViewNew;
import io.telnonor.lite.map.treasureHunt.view.IntegralGameView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.PowerNestedScrollView;

/**
 * Abstract because the dirty-flag and executeBindings logic lives in
 * MapFragmentThActivityMainLayoutBindingImpl; this type only fixes the set of view references and
 * the factory methods callers use.
 */
public abstract class MapFragmentThActivityMainLayoutBinding extends ViewDataBinding {

    /**
     * These fields are annotated non-null and final, so callers read them directly after
     * construction; the constructor itself performs no null check.
     */
    @NonNull
    public final FrameLayout acquireBnt;

    @NonNull
    public final UTTextView acquireTv;

    @NonNull
    public final ExoVideoBannerView banner;

    @NonNull
    public final AppCompatImageView btnReward;

    @NonNull
    public final AppCompatImageView closeBnt;

    @NonNull
    public final FrameLayout conversionBnt;

    @NonNull
    public final UTTextView conversionTv;

    @NonNull
    public final FrameLayout integralRootView;

    @NonNull
    public final FrameLayout layoutActivityAds;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final ConstraintLayout ll11;

    @NonNull
    public final IntegralGameView mIntegralGameView;

    @NonNull
    public final PowerNestedScrollView mPowerNestedScrollView;

    @NonNull
    public final UTTextView mapThActivityMainCradView1;

    @NonNull
    public final AppCompatImageView moreBnt;

    @NonNull
    public final UTTextView numberTv;

    @NonNull
    public final FrameLayout pauseRootView;

    @NonNull
    public final UTTextView pauseSubTitleView;

    @NonNull
    public final UTTextView pauseTitleView;

    @NonNull
    public final CoinSampleViewNew sampleFlipView;

    @NonNull
    public final FrameLayout tab1;

    @NonNull
    public final FrameLayout tab2;

    @NonNull
    public final FrameLayout tab3;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat tabRootView;

    @NonNull
    public final ConstraintLayout titleView;

    @NonNull
    public final UTTextView tv3;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final UTTextView viewPagerChangBnt1;

    @NonNull
    public final UTTextView viewPagerChangBnt2;

    @NonNull
    public final UTTextView viewPagerChangBnt3;

    @NonNull
    public final AppCompatImageView viewPagerChangView1;

    @NonNull
    public final AppCompatImageView viewPagerChangView2;

    @NonNull
    public final AppCompatImageView viewPagerChangView3;

    /**
     * Parameters come in the same name-sorted order as the field declarations, not in layout
     * order; the subclass picks each view from its bindings slot, so adding or removing a view
     * means changing this signature, the assignments and the subclass call together.
     * _localFieldCount is the number of observable fields the binding tracks.
     */
    protected MapFragmentThActivityMainLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout acquireBnt, UTTextView acquireTv, ExoVideoBannerView banner,
        AppCompatImageView btnReward, AppCompatImageView closeBnt, FrameLayout conversionBnt,
        UTTextView conversionTv, FrameLayout integralRootView, FrameLayout layoutActivityAds,
        LinearLayout ll1, ConstraintLayout ll11, IntegralGameView mIntegralGameView,
        PowerNestedScrollView mPowerNestedScrollView, UTTextView mapThActivityMainCradView1,
        AppCompatImageView moreBnt, UTTextView numberTv, FrameLayout pauseRootView,
        UTTextView pauseSubTitleView, UTTextView pauseTitleView, CoinSampleViewNew sampleFlipView,
        FrameLayout tab1, FrameLayout tab2, FrameLayout tab3, LinearLayoutCompat tabRootView,
        ConstraintLayout titleView, UTTextView tv3, ViewPager2 viewPager,
        UTTextView viewPagerChangBnt1, UTTextView viewPagerChangBnt2, UTTextView viewPagerChangBnt3,
        AppCompatImageView viewPagerChangView1, AppCompatImageView viewPagerChangView2,
        AppCompatImageView viewPagerChangView3) {
      // The superclass records the component and root and sizes its observer table from
      // _localFieldCount before any view reference is stored.
      super(_bindingComponent, _root, _localFieldCount);
      this.acquireBnt = acquireBnt;
      this.acquireTv = acquireTv;
      this.banner = banner;
      this.btnReward = btnReward;
      this.closeBnt = closeBnt;
      this.conversionBnt = conversionBnt;
      this.conversionTv = conversionTv;
      this.integralRootView = integralRootView;
      this.layoutActivityAds = layoutActivityAds;
      this.ll1 = ll1;
      this.ll11 = ll11;
      this.mIntegralGameView = mIntegralGameView;
      this.mPowerNestedScrollView = mPowerNestedScrollView;
      this.mapThActivityMainCradView1 = mapThActivityMainCradView1;
      this.moreBnt = moreBnt;
      this.numberTv = numberTv;
      this.pauseRootView = pauseRootView;
      this.pauseSubTitleView = pauseSubTitleView;
      this.pauseTitleView = pauseTitleView;
      this.sampleFlipView = sampleFlipView;
      this.tab1 = tab1;
      this.tab2 = tab2;
      this.tab3 = tab3;
      this.tabRootView = tabRootView;
      this.titleView = titleView;
      this.tv3 = tv3;
      this.viewPager = viewPager;
      this.viewPagerChangBnt1 = viewPagerChangBnt1;
      this.viewPagerChangBnt2 = viewPagerChangBnt2;
      this.viewPagerChangBnt3 = viewPagerChangBnt3;
      this.viewPagerChangView1 = viewPagerChangView1;
      this.viewPagerChangView2 = viewPagerChangView2;
      this.viewPagerChangView3 = viewPagerChangView3;
    }

    @NonNull
    public static MapFragmentThActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Uses the default binding component; with attachToParent true the inflated root is added to
      // parent, otherwise parent only supplies its layout parameters.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MapFragmentThActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      // inflateInternal inflates this layout resource and returns the binding created for it, so
      // the result is the concrete subclass rather than this abstract type.
      return ViewDataBinding.<MapFragmentThActivityMainLayoutBinding>inflateInternal(inflater, R.layout.map_fragment_th_activity_main_layout, parent, attachToParent, component);
    }

    @NonNull
    public static MapFragmentThActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the root is neither attached nor given layout parameters from a
      // container.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MapFragmentThActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Passes a null parent and false, matching what the one-argument overload above promises.
      return ViewDataBinding.<MapFragmentThActivityMainLayoutBinding>inflateInternal(inflater, R.layout.map_fragment_th_activity_main_layout, null, false, component);
    }

    @NonNull
    public static MapFragmentThActivityMainLayoutBinding bind(@NonNull View view) {
      // Meant for a view tree already inflated from this layout, for example one a fragment
      // created itself, rather than inflating a new one.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MapFragmentThActivityMainLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
      // The cast holds because the binding is looked up by this layout's resource id.
      return (MapFragmentThActivityMainLayoutBinding)bind(component, view, R.layout.map_fragment_th_activity_main_layout);
    }
}

/*
 * Holds typed references to the views of the coin-unlock layout, together with the static inflate
 * and bind entry points for it. Its 17 view fields mix standard views (image views, a FrameLayout,
 * two ConstraintLayouts and a plain View) with the app's own widgets such as CoinCircleView,
 * CoinTabView, THCardView and MarqueeTextView. The fields are final and set only through the
 * protected constructor. Every inflate and bind overload ends in a ViewDataBinding call keyed on
 * R.layout.fragment_coin_unlock, using DataBindingUtil.getDefaultComponent() when no component is
 * given.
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

import io.telnonor.lite.map.footstep.view.marquee.MarqueeTextView;
import io.telnonor.lite.map.treasureHunt.view.CoinCircleView;
import io.telnonor.lite.map.treasureHunt.view.CoinProtocolView;
import io.telnonor.lite.map.treasureHunt.view.CoinRangeFlipView;
import io.telnonor.lite.map.treasureHunt.view.CoinSampleViewNew;
import io.telnonor.lite.map.treasureHunt.view.CoinTabView;
import io.telnonor.lite.map.treasureHunt.view.THCardView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

@SuppressWarnings("unchecked")
public abstract class FragmentCoinUnlockBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  @NonNull
  public final CoinCircleView coinCircleView;

  @NonNull
  public final CoinProtocolView coinProtocolView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivMarquee;

  @NonNull
  public final FrameLayout layoutCoinAds;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutMarquee;

  @NonNull
  public final CoinRangeFlipView rangeFlipView;

  @NonNull
  public final CoinSampleViewNew sampleViewNew;

  /**
   * tabLayout is a CoinTabView, not a standard tab layout, despite its name.
   */
  @NonNull
  public final CoinTabView tabLayout;

  @NonNull
  public final UTTextView tvActivityTime;

  @NonNull
  public final UTTextView tvCoinNum;

  @NonNull
  public final UTTextView tvFire;

  /**
   * tvMarquee is a MarqueeTextView, unlike the other text fields, which are UTTextView.
   */
  @NonNull
  public final MarqueeTextView tvMarquee;

  @NonNull
  public final UTTextView tvSampleLabel;

  @NonNull
  public final THCardView viewCard;

  /**
   * A caller must supply the views in this exact parameter order. Several neighbours share a type
   * (ivCover and ivMarquee, layoutHeader and layoutMarquee), so a swap would compile and bind the
   * wrong view.
   */
  protected FragmentCoinUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomView, CoinCircleView coinCircleView, CoinProtocolView coinProtocolView,
      AppCompatImageView ivCover, AppCompatImageView ivMarquee, FrameLayout layoutCoinAds,
      ConstraintLayout layoutHeader, ConstraintLayout layoutMarquee,
      CoinRangeFlipView rangeFlipView, CoinSampleViewNew sampleViewNew, CoinTabView tabLayout,
      UTTextView tvActivityTime, UTTextView tvCoinNum, UTTextView tvFire,
      MarqueeTextView tvMarquee, UTTextView tvSampleLabel, THCardView viewCard) {
    // _localFieldCount sets how many observable fields the base class tracks for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.coinCircleView = coinCircleView;
    this.coinProtocolView = coinProtocolView;
    this.ivCover = ivCover;
    this.ivMarquee = ivMarquee;
    this.layoutCoinAds = layoutCoinAds;
    this.layoutHeader = layoutHeader;
    this.layoutMarquee = layoutMarquee;
    this.rangeFlipView = rangeFlipView;
    this.sampleViewNew = sampleViewNew;
    this.tabLayout = tabLayout;
    this.tvActivityTime = tvActivityTime;
    this.tvCoinNum = tvCoinNum;
    this.tvFire = tvFire;
    this.tvMarquee = tvMarquee;
    this.tvSampleLabel = tvSampleLabel;
    this.viewCard = viewCard;
  }

  @NonNull
  public static FragmentCoinUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoinUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root.
    return ViewDataBinding.<FragmentCoinUnlockBinding>inflateInternal(inflater, R.layout.fragment_coin_unlock, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCoinUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoinUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is detached and the caller
    // must place it in a container.
    return ViewDataBinding.<FragmentCoinUnlockBinding>inflateInternal(inflater, R.layout.fragment_coin_unlock, null, false, component);
  }

  public static FragmentCoinUnlockBinding bind(@NonNull View view) {
    // Uses the default component, matching the non-deprecated inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCoinUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already exists instead of inflating a new one; the cast assumes it came
    // from fragment_coin_unlock.
    return (FragmentCoinUnlockBinding)bind(component, view, R.layout.fragment_coin_unlock);
  }
}

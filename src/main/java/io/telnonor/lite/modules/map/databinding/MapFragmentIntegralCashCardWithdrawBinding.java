/*
 * Exposes fifteen views of the map_fragment_integral_cash_card_withdraw layout: texts for the
 * withdraw header and button, a total-rank block and a team-rank block, and one divider View in
 * each block. Static inflate overloads create the layout, and bind overloads wrap an existing
 * root. The short overloads pass DataBindingUtil.getDefaultComponent() to the component-taking
 * ones, which delegate to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id. All fields are final and assigned once in the constructor. The binding sets no text, so
 * callers fill in ranks, rewards and tips themselves.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public abstract class MapFragmentIntegralCashCardWithdrawBinding extends ViewDataBinding {
  /**
   * Team block label; the team fields mirror the total fields one for one, with the prefix marking
   * the block.
   */
  @NonNull
  public final UTTextView tvTeamAwardTips;

  @NonNull
  public final UTTextView tvTeamRank;

  @NonNull
  public final UTTextView tvTeamRankListTips;

  @NonNull
  public final UTTextView tvTeamRankTips;

  /**
   * Text view for the team reward value, filled by the caller because no expression in the layout
   * sets it.
   */
  @NonNull
  public final UTTextView tvTeamReward;

  @NonNull
  public final UTTextView tvTotalAwardTips;

  @NonNull
  public final UTTextView tvTotalRank;

  @NonNull
  public final UTTextView tvTotalRankListTips;

  @NonNull
  public final UTTextView tvTotalRankTips;

  @NonNull
  public final UTTextView tvTotalReward;

  /**
   * Text view that opens the withdraw flow when tapped; the binding sets no click listener, so the
   * caller wires it.
   */
  @NonNull
  public final UTTextView tvWithdraw;

  @NonNull
  public final UTTextView tvWithdrawTips;

  @NonNull
  public final UTTextView tvWithdrawTitle;

  /**
   * A plain View rather than a text widget, so it only draws the separator in the team block.
   */
  @NonNull
  public final View vTeamDivider;

  /**
   * Separator for the total block; it is typed as View, so only generic View methods are available
   * on it.
   */
  @NonNull
  public final View vTotalDivider;

  protected MapFragmentIntegralCashCardWithdrawBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTTextView tvTeamAwardTips, UTTextView tvTeamRank,
      UTTextView tvTeamRankListTips, UTTextView tvTeamRankTips, UTTextView tvTeamReward,
      UTTextView tvTotalAwardTips, UTTextView tvTotalRank, UTTextView tvTotalRankListTips,
      UTTextView tvTotalRankTips, UTTextView tvTotalReward, UTTextView tvWithdraw,
      UTTextView tvWithdrawTips, UTTextView tvWithdrawTitle, View vTeamDivider,
      View vTotalDivider) {
    // The subclass passes 0 as the local field count because there is nothing to observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTeamAwardTips = tvTeamAwardTips;
    this.tvTeamRank = tvTeamRank;
    this.tvTeamRankListTips = tvTeamRankListTips;
    this.tvTeamRankTips = tvTeamRankTips;
    this.tvTeamReward = tvTeamReward;
    this.tvTotalAwardTips = tvTotalAwardTips;
    this.tvTotalRank = tvTotalRank;
    this.tvTotalRankListTips = tvTotalRankListTips;
    this.tvTotalRankTips = tvTotalRankTips;
    this.tvTotalReward = tvTotalReward;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawTips = tvWithdrawTips;
    this.tvWithdrawTitle = tvWithdrawTitle;
    this.vTeamDivider = vTeamDivider;
    this.vTotalDivider = vTotalDivider;
  }

  @NonNull
  public static MapFragmentIntegralCashCardWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentIntegralCashCardWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Uses R.layout.map_fragment_integral_cash_card_withdraw to pick the concrete binding;
    // attachToParent decides whether the root is added to parent.
    return ViewDataBinding.<MapFragmentIntegralCashCardWithdrawBinding>inflateInternal(inflater, R.layout.map_fragment_integral_cash_card_withdraw, parent, attachToParent, component);
  }

  @NonNull
  public static MapFragmentIntegralCashCardWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentIntegralCashCardWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root with no parent layout params.
    return ViewDataBinding.<MapFragmentIntegralCashCardWithdrawBinding>inflateInternal(inflater, R.layout.map_fragment_integral_cash_card_withdraw, null, false, component);
  }

  public static MapFragmentIntegralCashCardWithdrawBinding bind(@NonNull View view) {
    // Falls back to the default component and then goes through the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentIntegralCashCardWithdrawBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of this same layout.
    return (MapFragmentIntegralCashCardWithdrawBinding)bind(component, view, R.layout.map_fragment_integral_cash_card_withdraw);
  }
}

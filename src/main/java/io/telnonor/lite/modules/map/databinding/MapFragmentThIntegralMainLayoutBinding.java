/*
 * Declares the typed view holder for the map_fragment_th_integral_main_layout resource, with one
 * public final field per view that has an id. A subclass fills those fields once through the
 * protected constructor. The static factories either inflate the layout or bind a view tree
 * already inflated from it. The three overloads without a component argument pass
 * DataBindingUtil's default component. All inflate paths end in ViewDataBinding.inflateInternal
 * with the same layout id, so they differ only in how parent and attaching are handled.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.component.tab.TabLayoutView;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.CommonBannerView;
import io.cybezo.ui.mine.pops.view.PhysicsLayout;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.PowerNestedScrollView;

/**
 * Abstract because the dirty-flag and executeBindings logic belongs to a concrete subclass; this
 * type only shares the view references and factories with callers.
 */
public abstract class MapFragmentThIntegralMainLayoutBinding extends ViewDataBinding {

    /**
     * Every field here is annotated non-null and final, set exactly once in the constructor and
     * never reassigned.
     */
    @NonNull
    public final UTTextView activityRule;

    @NonNull
    public final CommonBannerView banner;

    @NonNull
    public final PhysicsLayout bodyContainer;

    @NonNull
    public final FrameLayout bodyLayout;

    @NonNull
    public final FrameLayout btnCompetition;

    @NonNull
    public final FrameLayout btnCompetitionFinish;

    @NonNull
    public final AppCompatImageView closeBnt;

    @NonNull
    public final AppCompatImageView imgRuleClose;

    @NonNull
    public final RelativeLayout layoutBottomOperate;

    @NonNull
    public final FrameLayout layoutRoot;

    @NonNull
    public final FrameLayout layoutRuleClose;

    @NonNull
    public final LinearLayout layoutTotalRewardInfo;

    @NonNull
    public final PowerNestedScrollView mPowerNestedScrollView;

    @NonNull
    public final AppCompatImageView moreBnt;

    @NonNull
    public final RelativeLayout ruleRootView;

    @NonNull
    public final UTTextView ruleTitleView;

    @NonNull
    public final TabLayoutView tabLayout;

    @NonNull
    public final LinearLayout titleView;

    @NonNull
    public final UTTextView tvCompetitionStatus;

    @NonNull
    public final UTTextView tvCompetitionStatusFinish;

    @NonNull
    public final UTTextView tvCompetitionTime;

    @NonNull
    public final UTTextView tvRewardCard;

    @NonNull
    public final UTTextView tvRewardTips;

    @NonNull
    public final UTTextView tvTotalReward;

    /**
     * Arguments come in the same name-sorted order as the field declarations, from activityRule to
     * tvTotalReward; a subclass must pass each view from the slot its id was mapped to, in this
     * order. _localFieldCount sizes the superclass's table of observed fields.
     */
    protected MapFragmentThIntegralMainLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, UTTextView activityRule, CommonBannerView banner,
        PhysicsLayout bodyContainer, FrameLayout bodyLayout, FrameLayout btnCompetition,
        FrameLayout btnCompetitionFinish, AppCompatImageView closeBnt, AppCompatImageView imgRuleClose,
        RelativeLayout layoutBottomOperate, FrameLayout layoutRoot, FrameLayout layoutRuleClose,
        LinearLayout layoutTotalRewardInfo, PowerNestedScrollView mPowerNestedScrollView,
        AppCompatImageView moreBnt, RelativeLayout ruleRootView, UTTextView ruleTitleView,
        TabLayoutView tabLayout, LinearLayout titleView, UTTextView tvCompetitionStatus,
        UTTextView tvCompetitionStatusFinish, UTTextView tvCompetitionTime, UTTextView tvRewardCard,
        UTTextView tvRewardTips, UTTextView tvTotalReward) {
      super(_bindingComponent, _root, _localFieldCount);
      this.activityRule = activityRule;
      this.banner = banner;
      this.bodyContainer = bodyContainer;
      this.bodyLayout = bodyLayout;
      this.btnCompetition = btnCompetition;
      this.btnCompetitionFinish = btnCompetitionFinish;
      this.closeBnt = closeBnt;
      this.imgRuleClose = imgRuleClose;
      this.layoutBottomOperate = layoutBottomOperate;
      this.layoutRoot = layoutRoot;
      this.layoutRuleClose = layoutRuleClose;
      this.layoutTotalRewardInfo = layoutTotalRewardInfo;
      this.mPowerNestedScrollView = mPowerNestedScrollView;
      this.moreBnt = moreBnt;
      this.ruleRootView = ruleRootView;
      this.ruleTitleView = ruleTitleView;
      this.tabLayout = tabLayout;
      this.titleView = titleView;
      this.tvCompetitionStatus = tvCompetitionStatus;
      this.tvCompetitionStatusFinish = tvCompetitionStatusFinish;
      this.tvCompetitionTime = tvCompetitionTime;
      this.tvRewardCard = tvRewardCard;
      this.tvRewardTips = tvRewardTips;
      this.tvTotalReward = tvTotalReward;
    }

    @NonNull
    public static MapFragmentThIntegralMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent true adds the inflated root to parent; false still lets parent supply the
      // root's layout parameters. Either way the binding wraps the same new view tree.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MapFragmentThIntegralMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      // Takes an explicit binding component instead of the default; the result is the binding
      // created for this layout id, so it is the layout's concrete subclass.
      return ViewDataBinding.<MapFragmentThIntegralMainLayoutBinding>inflateInternal(inflater, R.layout.map_fragment_th_integral_main_layout, parent, attachToParent, component);
    }

    @NonNull
    public static MapFragmentThIntegralMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so the root is not attached and gets no layout parameters from
      // a container.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MapFragmentThIntegralMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Same as the four-argument overload with a null parent and attachToParent false.
      return ViewDataBinding.<MapFragmentThIntegralMainLayoutBinding>inflateInternal(inflater, R.layout.map_fragment_th_integral_main_layout, null, false, component);
    }

    @NonNull
    public static MapFragmentThIntegralMainLayoutBinding bind(@NonNull View view) {
      // Binds a view hierarchy that was already inflated from this layout, for example one a
      // fragment created itself, instead of inflating a new one.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MapFragmentThIntegralMainLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
      // The cast relies on bind resolving a binding for this layout's resource id.
      return (MapFragmentThIntegralMainLayoutBinding)bind(component, view, R.layout.map_fragment_th_integral_main_layout);
    }
}

package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentMapSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgMap;

  @NonNull
  public final AppCompatImageView imgWaitThrowCoinFilterEndClear;

  @NonNull
  public final LinearLayout layoutCoinFilterItems;

  @NonNull
  public final LinearLayout layoutTail;

  @NonNull
  public final LinearLayout layoutWaitThrowCoinFilterItems;

  @NonNull
  public final LinearLayout layoutWaitThrowCoinFilterTime;

  @NonNull
  public final LinearLayout llTopTab;

  @NonNull
  public final UTTextView radioCoinFilterAll;

  @NonNull
  public final UTTextView radioCoinFilterReal;

  @NonNull
  public final UTTextView radioCoinFilterVirtual;

  @NonNull
  public final UTTextView radioWaitThrowCoinFilterAll;

  @NonNull
  public final UTTextView radioWaitThrowCoinFilterReviewFailed;

  @NonNull
  public final UTTextView radioWaitThrowCoinFilterWaitReview;

  @NonNull
  public final UTSwitchView switchHideVerified;

  @NonNull
  public final UTSwitchView switchShowCoinFence;

  @NonNull
  public final UTSwitchView switchShowReadyCoin;

  @NonNull
  public final UTSwitchView switchShowWaitThrowCoin;

  @NonNull
  public final UTSwitchView switchTraffic;

  @NonNull
  public final UTTextView tvAuto;

  @NonNull
  public final UTTextView tvDark;

  @NonNull
  public final UTTextView tvLight;

  @NonNull
  public final UTTextView tvMapSettingCoinFilter;

  @NonNull
  public final UTTextView tvMapSettingCoinFilterTips;

  @NonNull
  public final UTTextView tvMapSettingHideVerified;

  @NonNull
  public final UTTextView tvMapSettingShowCoinFence;

  @NonNull
  public final UTTextView tvMapSettingShowCoinFenceTips;

  @NonNull
  public final UTTextView tvMapSettingShowReadyCoin;

  @NonNull
  public final UTTextView tvMapSettingShowReadyCoinTips;

  @NonNull
  public final UTTextView tvMapSettingShowWaitThrowCoin;

  @NonNull
  public final UTTextView tvMapSettingShowWaitThrowCoinTips;

  @NonNull
  public final UTTextView tvMapSettingTraffic;

  @NonNull
  public final UTTextView tvSatellite;

  @NonNull
  public final UTTextView tvStreet;

  @NonNull
  public final UTTextView tvTailLabel;

  @NonNull
  public final UTTextView tvWaitThrowCoinFilterEnd;

  @NonNull
  public final UTTextView tvWaitThrowCoinFilterStart;

  protected FragmentMapSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgMap,
      AppCompatImageView imgWaitThrowCoinFilterEndClear,
      LinearLayout layoutCoinFilterItems,
      LinearLayout layoutTail,
      LinearLayout layoutWaitThrowCoinFilterItems,
      LinearLayout layoutWaitThrowCoinFilterTime,
      LinearLayout llTopTab,
      UTTextView radioCoinFilterAll,
      UTTextView radioCoinFilterReal,
      UTTextView radioCoinFilterVirtual,
      UTTextView radioWaitThrowCoinFilterAll,
      UTTextView radioWaitThrowCoinFilterReviewFailed,
      UTTextView radioWaitThrowCoinFilterWaitReview,
      UTSwitchView switchHideVerified,
      UTSwitchView switchShowCoinFence,
      UTSwitchView switchShowReadyCoin,
      UTSwitchView switchShowWaitThrowCoin,
      UTSwitchView switchTraffic,
      UTTextView tvAuto,
      UTTextView tvDark,
      UTTextView tvLight,
      UTTextView tvMapSettingCoinFilter,
      UTTextView tvMapSettingCoinFilterTips,
      UTTextView tvMapSettingHideVerified,
      UTTextView tvMapSettingShowCoinFence,
      UTTextView tvMapSettingShowCoinFenceTips,
      UTTextView tvMapSettingShowReadyCoin,
      UTTextView tvMapSettingShowReadyCoinTips,
      UTTextView tvMapSettingShowWaitThrowCoin,
      UTTextView tvMapSettingShowWaitThrowCoinTips,
      UTTextView tvMapSettingTraffic,
      UTTextView tvSatellite,
      UTTextView tvStreet,
      UTTextView tvTailLabel,
      UTTextView tvWaitThrowCoinFilterEnd,
      UTTextView tvWaitThrowCoinFilterStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMap = imgMap;
    this.imgWaitThrowCoinFilterEndClear = imgWaitThrowCoinFilterEndClear;
    this.layoutCoinFilterItems = layoutCoinFilterItems;
    this.layoutTail = layoutTail;
    this.layoutWaitThrowCoinFilterItems = layoutWaitThrowCoinFilterItems;
    this.layoutWaitThrowCoinFilterTime = layoutWaitThrowCoinFilterTime;
    this.llTopTab = llTopTab;
    this.radioCoinFilterAll = radioCoinFilterAll;
    this.radioCoinFilterReal = radioCoinFilterReal;
    this.radioCoinFilterVirtual = radioCoinFilterVirtual;
    this.radioWaitThrowCoinFilterAll = radioWaitThrowCoinFilterAll;
    this.radioWaitThrowCoinFilterReviewFailed = radioWaitThrowCoinFilterReviewFailed;
    this.radioWaitThrowCoinFilterWaitReview = radioWaitThrowCoinFilterWaitReview;
    this.switchHideVerified = switchHideVerified;
    this.switchShowCoinFence = switchShowCoinFence;
    this.switchShowReadyCoin = switchShowReadyCoin;
    this.switchShowWaitThrowCoin = switchShowWaitThrowCoin;
    this.switchTraffic = switchTraffic;
    this.tvAuto = tvAuto;
    this.tvDark = tvDark;
    this.tvLight = tvLight;
    this.tvMapSettingCoinFilter = tvMapSettingCoinFilter;
    this.tvMapSettingCoinFilterTips = tvMapSettingCoinFilterTips;
    this.tvMapSettingHideVerified = tvMapSettingHideVerified;
    this.tvMapSettingShowCoinFence = tvMapSettingShowCoinFence;
    this.tvMapSettingShowCoinFenceTips = tvMapSettingShowCoinFenceTips;
    this.tvMapSettingShowReadyCoin = tvMapSettingShowReadyCoin;
    this.tvMapSettingShowReadyCoinTips = tvMapSettingShowReadyCoinTips;
    this.tvMapSettingShowWaitThrowCoin = tvMapSettingShowWaitThrowCoin;
    this.tvMapSettingShowWaitThrowCoinTips = tvMapSettingShowWaitThrowCoinTips;
    this.tvMapSettingTraffic = tvMapSettingTraffic;
    this.tvSatellite = tvSatellite;
    this.tvStreet = tvStreet;
    this.tvTailLabel = tvTailLabel;
    this.tvWaitThrowCoinFilterEnd = tvWaitThrowCoinFilterEnd;
    this.tvWaitThrowCoinFilterStart = tvWaitThrowCoinFilterStart;
  }

  @NonNull
  public static FragmentMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapSettingBinding>inflateInternal(inflater, R.layout.fragment_map_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMapSettingBinding>inflateInternal(inflater, R.layout.fragment_map_setting, null, false, component);
  }

  public static FragmentMapSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMapSettingBinding)bind(component, view, R.layout.fragment_map_setting);
  }
}

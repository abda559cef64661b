package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.mine.position.PowerItemSwitchView;
import io.cybezo.ui.mine.position.PowerItemView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentPowerModeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomCover;

  @NonNull
  public final FrameLayout btnFollowDevice;

  @NonNull
  public final LinearLayoutCompat btnPowerSaving;

  @NonNull
  public final LinearLayoutCompat btnPrecision;

  @NonNull
  public final LinearLayoutCompat btnStandard;

  @NonNull
  public final AppCompatImageView imgFollowDevice;

  @NonNull
  public final AppCompatImageView imgMap;

  @NonNull
  public final AppCompatImageView imgStandardStar;

  @NonNull
  public final PowerItemSwitchView itemPowerSave1;

  @NonNull
  public final LinearLayoutCompat itemPowerSaving;

  @NonNull
  public final LinearLayoutCompat itemPrecision;

  @NonNull
  public final PowerItemView itemPrecision1;

  @NonNull
  public final PowerItemView itemPrecision2;

  @NonNull
  public final PowerItemView itemPrecision3;

  @NonNull
  public final PowerItemView itemPrecision4;

  @NonNull
  public final PowerItemSwitchView itemPrecision5;

  @NonNull
  public final LinearLayoutCompat itemStandard;

  @NonNull
  public final PowerItemView itemStandard1;

  @NonNull
  public final PowerItemView itemStandard2;

  @NonNull
  public final PowerItemSwitchView itemStandard3;

  @NonNull
  public final ImageView ivIcLocTips;

  @NonNull
  public final ConstraintLayout layoutLocHwTips;

  @NonNull
  public final UTTextView tvNoPrecisionPermission;

  @NonNull
  public final UTTextView tvNoStandardPermission;

  @NonNull
  public final UTTextView tvPowerDesc;

  @NonNull
  public final UTTextView tvPowerSaving;

  @NonNull
  public final UTTextView tvPrecision;

  @NonNull
  public final UTTextView tvStandard;

  protected FragmentPowerModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomCover,
      FrameLayout btnFollowDevice,
      LinearLayoutCompat btnPowerSaving,
      LinearLayoutCompat btnPrecision,
      LinearLayoutCompat btnStandard,
      AppCompatImageView imgFollowDevice,
      AppCompatImageView imgMap,
      AppCompatImageView imgStandardStar,
      PowerItemSwitchView itemPowerSave1,
      LinearLayoutCompat itemPowerSaving,
      LinearLayoutCompat itemPrecision,
      PowerItemView itemPrecision1,
      PowerItemView itemPrecision2,
      PowerItemView itemPrecision3,
      PowerItemView itemPrecision4,
      PowerItemSwitchView itemPrecision5,
      LinearLayoutCompat itemStandard,
      PowerItemView itemStandard1,
      PowerItemView itemStandard2,
      PowerItemSwitchView itemStandard3,
      ImageView ivIcLocTips,
      ConstraintLayout layoutLocHwTips,
      UTTextView tvNoPrecisionPermission,
      UTTextView tvNoStandardPermission,
      UTTextView tvPowerDesc,
      UTTextView tvPowerSaving,
      UTTextView tvPrecision,
      UTTextView tvStandard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCover = bottomCover;
    this.btnFollowDevice = btnFollowDevice;
    this.btnPowerSaving = btnPowerSaving;
    this.btnPrecision = btnPrecision;
    this.btnStandard = btnStandard;
    this.imgFollowDevice = imgFollowDevice;
    this.imgMap = imgMap;
    this.imgStandardStar = imgStandardStar;
    this.itemPowerSave1 = itemPowerSave1;
    this.itemPowerSaving = itemPowerSaving;
    this.itemPrecision = itemPrecision;
    this.itemPrecision1 = itemPrecision1;
    this.itemPrecision2 = itemPrecision2;
    this.itemPrecision3 = itemPrecision3;
    this.itemPrecision4 = itemPrecision4;
    this.itemPrecision5 = itemPrecision5;
    this.itemStandard = itemStandard;
    this.itemStandard1 = itemStandard1;
    this.itemStandard2 = itemStandard2;
    this.itemStandard3 = itemStandard3;
    this.ivIcLocTips = ivIcLocTips;
    this.layoutLocHwTips = layoutLocHwTips;
    this.tvNoPrecisionPermission = tvNoPrecisionPermission;
    this.tvNoStandardPermission = tvNoStandardPermission;
    this.tvPowerDesc = tvPowerDesc;
    this.tvPowerSaving = tvPowerSaving;
    this.tvPrecision = tvPrecision;
    this.tvStandard = tvStandard;
  }

  @NonNull
  public static FragmentPowerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPowerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPowerModeBinding>inflateInternal(inflater, R.layout.fragment_power_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPowerModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPowerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPowerModeBinding>inflateInternal(inflater, R.layout.fragment_power_mode, null, false, component);
  }

  public static FragmentPowerModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPowerModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPowerModeBinding)bind(component, view, R.layout.fragment_power_mode);
  }
}

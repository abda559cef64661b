package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.mine.view.EffectBannerView;
import io.cybezo.ui.mine.view.MineItemView;
import io.cybezo.ui.mine.view.gm.GMView;
import io.cybezo.ui.mine.view.icon.AppIconLayout;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final AppIconLayout appIconLayout;

  @NonNull
  public final ImageView bottomIm;

  @NonNull
  public final TextView comboHint;

  @NonNull
  public final TextView comboTime;

  @NonNull
  public final ImageView cupBk;

  @NonNull
  public final ImageView cupIm;

  @NonNull
  public final EffectBannerView effectBanner;

  @NonNull
  public final GMView gmView;

  @NonNull
  public final ConstraintLayout goVip;

  @NonNull
  public final MineItemView healthInfo;

  @NonNull
  public final AppCompatImageView imgFootstep;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final MineItemView itemAbout;

  @NonNull
  public final MineItemView itemAccount;

  @NonNull
  public final LinearLayoutCompat itemContainer;

  @NonNull
  public final FrameLayout itemFootstep;

  @NonNull
  public final MineItemView itemGhost;

  @NonNull
  public final MineItemView itemMap;

  @NonNull
  public final MineItemView itemPosition;

  @NonNull
  public final MineItemView itemSettings;

  @NonNull
  public final LinearLayoutCompat itemVip;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final UTTextView tvName;

  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppIconLayout appIconLayout,
      ImageView bottomIm,
      TextView comboHint,
      TextView comboTime,
      ImageView cupBk,
      ImageView cupIm,
      EffectBannerView effectBanner,
      GMView gmView,
      ConstraintLayout goVip,
      MineItemView healthInfo,
      AppCompatImageView imgFootstep,
      AppCompatImageView imgIcon,
      MineItemView itemAbout,
      MineItemView itemAccount,
      LinearLayoutCompat itemContainer,
      FrameLayout itemFootstep,
      MineItemView itemGhost,
      MineItemView itemMap,
      MineItemView itemPosition,
      MineItemView itemSettings,
      LinearLayoutCompat itemVip,
      NestedScrollView scrollView,
      UTTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIconLayout = appIconLayout;
    this.bottomIm = bottomIm;
    this.comboHint = comboHint;
    this.comboTime = comboTime;
    this.cupBk = cupBk;
    this.cupIm = cupIm;
    this.effectBanner = effectBanner;
    this.gmView = gmView;
    this.goVip = goVip;
    this.healthInfo = healthInfo;
    this.imgFootstep = imgFootstep;
    this.imgIcon = imgIcon;
    this.itemAbout = itemAbout;
    this.itemAccount = itemAccount;
    this.itemContainer = itemContainer;
    this.itemFootstep = itemFootstep;
    this.itemGhost = itemGhost;
    this.itemMap = itemMap;
    this.itemPosition = itemPosition;
    this.itemSettings = itemSettings;
    this.itemVip = itemVip;
    this.scrollView = scrollView;
    this.tvName = tvName;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}

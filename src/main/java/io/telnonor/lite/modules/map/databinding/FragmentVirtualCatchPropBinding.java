package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.component.banner.BannerView;
import io.telnonor.lite.map.treasureHunt.view.THCardView;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentVirtualCatchPropBinding extends ViewDataBinding {
  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final UTTextView btnCancel;

  @NonNull
  public final ConstraintLayout btnCatch;

  @NonNull
  public final ConstraintLayout btnRest;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatImageView ivWenhao;

  @NonNull
  public final ConstraintLayout resetLayout;

  @NonNull
  public final ConstraintLayout skeletonLayout;

  @NonNull
  public final THCardView viewCard;

  @NonNull
  public final UTTextView tvCardCountCatch;

  @NonNull
  public final UTTextView tvCatch;

  @NonNull
  public final UTTextView tvRange;

  @NonNull
  public final UTTextView tvRecordSearchArea;

  protected FragmentVirtualCatchPropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView bannerView,
      UTTextView btnCancel,
      ConstraintLayout btnCatch,
      ConstraintLayout btnRest,
      LinearLayoutCompat contentLayout,
      AppCompatImageView ivWenhao,
      ConstraintLayout resetLayout,
      ConstraintLayout skeletonLayout,
      THCardView viewCard,
      UTTextView tvCardCountCatch,
      UTTextView tvCatch,
      UTTextView tvRange,
      UTTextView tvRecordSearchArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.btnCancel = btnCancel;
    this.btnCatch = btnCatch;
    this.btnRest = btnRest;
    this.contentLayout = contentLayout;
    this.ivWenhao = ivWenhao;
    this.resetLayout = resetLayout;
    this.skeletonLayout = skeletonLayout;
    this.viewCard = viewCard;
    this.tvCardCountCatch = tvCardCountCatch;
    this.tvCatch = tvCatch;
    this.tvRange = tvRange;
    this.tvRecordSearchArea = tvRecordSearchArea;
  }

  @NonNull
  public static FragmentVirtualCatchPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualCatchPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualCatchPropBinding>inflateInternal(inflater, R.layout.fragment_virtual_catch_prop, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVirtualCatchPropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualCatchPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualCatchPropBinding>inflateInternal(inflater, R.layout.fragment_virtual_catch_prop, null, false, component);
  }

  public static FragmentVirtualCatchPropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVirtualCatchPropBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVirtualCatchPropBinding)bind(component, view, R.layout.fragment_virtual_catch_prop);
  }
}

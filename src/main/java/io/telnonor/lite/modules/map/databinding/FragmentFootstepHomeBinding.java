package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.FlowViewGroup;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentFootstepHomeBinding extends ViewDataBinding {
  @NonNull
  public final FlowViewGroup flowLayout;

  @NonNull
  public final FrameLayout flowParent;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final LottieAnimationView imgFootStepLocation;

  @NonNull
  public final ImageView imgPlaceIcon;

  @NonNull
  public final AppCompatImageView imgVipBannerClose;

  @NonNull
  public final AppCompatImageView imgVipBannerIcon;

  @NonNull
  public final FrameLayout layoutPlaceInfo;

  @NonNull
  public final LinearLayout layoutTimeLocationInfo;

  @NonNull
  public final View layoutVipBanner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View shadeView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final UTTextView tvPlace;

  @NonNull
  public final UTTextView tvPoiPlace;

  @NonNull
  public final UTTextView tvStayTime;

  @NonNull
  public final UTTextView tvTimeLocationInfo;

  @NonNull
  public final UTTextView tvUnknownPlaceTips;

  @NonNull
  public final UTTextView tvVipBannerContent;

  @NonNull
  public final View vSpacing;

  protected FragmentFootstepHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowViewGroup flowLayout,
      FrameLayout flowParent,
      AppCompatImageView imgClose,
      LottieAnimationView imgFootStepLocation,
      ImageView imgPlaceIcon,
      AppCompatImageView imgVipBannerClose,
      AppCompatImageView imgVipBannerIcon,
      FrameLayout layoutPlaceInfo,
      LinearLayout layoutTimeLocationInfo,
      View layoutVipBanner,
      NestedScrollView scrollView,
      View shadeView,
      View statusBar,
      UTTextView tvPlace,
      UTTextView tvPoiPlace,
      UTTextView tvStayTime,
      UTTextView tvTimeLocationInfo,
      UTTextView tvUnknownPlaceTips,
      UTTextView tvVipBannerContent,
      View vSpacing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.flowParent = flowParent;
    this.imgClose = imgClose;
    this.imgFootStepLocation = imgFootStepLocation;
    this.imgPlaceIcon = imgPlaceIcon;
    this.imgVipBannerClose = imgVipBannerClose;
    this.imgVipBannerIcon = imgVipBannerIcon;
    this.layoutPlaceInfo = layoutPlaceInfo;
    this.layoutTimeLocationInfo = layoutTimeLocationInfo;
    this.layoutVipBanner = layoutVipBanner;
    this.scrollView = scrollView;
    this.shadeView = shadeView;
    this.statusBar = statusBar;
    this.tvPlace = tvPlace;
    this.tvPoiPlace = tvPoiPlace;
    this.tvStayTime = tvStayTime;
    this.tvTimeLocationInfo = tvTimeLocationInfo;
    this.tvUnknownPlaceTips = tvUnknownPlaceTips;
    this.tvVipBannerContent = tvVipBannerContent;
    this.vSpacing = vSpacing;
  }

  @NonNull
  public static FragmentFootstepHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFootstepHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFootstepHomeBinding>inflateInternal(inflater, R.layout.fragment_footstep_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFootstepHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFootstepHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFootstepHomeBinding>inflateInternal(inflater, R.layout.fragment_footstep_home, null, false, component);
  }

  public static FragmentFootstepHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFootstepHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFootstepHomeBinding)bind(component, view, R.layout.fragment_footstep_home);
  }
}

/*
 * Declares the abstract data-binding class for layout_footstep_home_info, holding 25 final view
 * references that a subclass supplies through the protected constructor. All static inflate and
 * bind overloads end in ViewDataBinding's inflateInternal or bind with this layout's ID, and data
 * binding then returns the concrete subclass for that ID, LayoutFootstepHomeInfoBindingImpl. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(), and those
 * that take a component explicitly are marked deprecated.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.FlowViewGroup;

public abstract class LayoutFootstepHomeInfoBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView btnMarkPlace;

  @NonNull
  public final UTButton btnSign;

  @NonNull
  public final UTTextView btnTagFriends;

  @NonNull
  public final FlowViewGroup flowLayout;

  @NonNull
  public final ConstraintLayout flowParent;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final LottieAnimationView imgFootStepLocation;

  @NonNull
  public final AppCompatImageView imgPlaceEdit;

  @NonNull
  public final AppCompatImageView imgPlaceIcon;

  @NonNull
  public final AppCompatImageView imgVipBannerClose;

  @NonNull
  public final AppCompatImageView imgVipBannerIcon;

  @NonNull
  public final FrameLayout layoutPlaceInfo;

  @NonNull
  public final LinearLayout layoutTimeLocationInfo;

  /**
   * Typed as plain View, like lineVertical, shadeView, statusBar and vSpacing, so any view type in
   * the layout can fill it, but callers must cast it to use widget-specific methods.
   */
  @NonNull
  public final View layoutVipBanner;

  @NonNull
  public final View lineVertical;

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

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks. The views arrive already found and cast, and each is stored once in a final field.
   * Several parameters share a type, so the argument order must match the parameter order exactly.
   */
  protected LayoutFootstepHomeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView btnMarkPlace, UTButton btnSign, UTTextView btnTagFriends,
      FlowViewGroup flowLayout, ConstraintLayout flowParent, AppCompatImageView imgClose,
      LottieAnimationView imgFootStepLocation, AppCompatImageView imgPlaceEdit,
      AppCompatImageView imgPlaceIcon, AppCompatImageView imgVipBannerClose,
      AppCompatImageView imgVipBannerIcon, FrameLayout layoutPlaceInfo,
      LinearLayout layoutTimeLocationInfo, View layoutVipBanner, View lineVertical,
      NestedScrollView scrollView, View shadeView, View statusBar, UTTextView tvPlace,
      UTTextView tvPoiPlace, UTTextView tvStayTime, UTTextView tvTimeLocationInfo,
      UTTextView tvUnknownPlaceTips, UTTextView tvVipBannerContent, View vSpacing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMarkPlace = btnMarkPlace;
    this.btnSign = btnSign;
    this.btnTagFriends = btnTagFriends;
    this.flowLayout = flowLayout;
    this.flowParent = flowParent;
    this.imgClose = imgClose;
    this.imgFootStepLocation = imgFootStepLocation;
    this.imgPlaceEdit = imgPlaceEdit;
    this.imgPlaceIcon = imgPlaceIcon;
    this.imgVipBannerClose = imgVipBannerClose;
    this.imgVipBannerIcon = imgVipBannerIcon;
    this.layoutPlaceInfo = layoutPlaceInfo;
    this.layoutTimeLocationInfo = layoutTimeLocationInfo;
    this.layoutVipBanner = layoutVipBanner;
    this.lineVertical = lineVertical;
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
  public static LayoutFootstepHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root, attaching only when attachToRoot is true, and uses the default binding
    // component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFootstepHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and then binds the resulting view. The object returned
    // is the subclass that data binding maps to this layout ID, not an instance of this abstract
    // type.
    return ViewDataBinding.<LayoutFootstepHomeInfoBinding>inflateInternal(inflater, R.layout.layout_footstep_home_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFootstepHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFootstepHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the result's root is the layout's own top view, and the
    // caller must place it.
    return ViewDataBinding.<LayoutFootstepHomeInfoBinding>inflateInternal(inflater, R.layout.layout_footstep_home_info, null, false, component);
  }

  @NonNull
  public static LayoutFootstepHomeInfoBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without a component argument do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFootstepHomeInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the top view of a layout_footstep_home_info tree. The cast narrows the general
    // binding that ViewDataBinding.bind returns for this layout ID.
    return (LayoutFootstepHomeInfoBinding)bind(component, view, R.layout.layout_footstep_home_info);
  }
}

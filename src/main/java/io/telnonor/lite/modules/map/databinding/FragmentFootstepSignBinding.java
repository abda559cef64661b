/*
 * Declares typed, non-null view fields for the footstep sign layout and static methods that either
 * inflate that layout or attach to views already inflated from it. The protected constructor only
 * stores the views its concrete subclass has located, and its parameter order matches the field
 * list. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads give ViewDataBinding the
 * fragment_footstep_sign layout id and cast the result to this type, so callers get typed access
 * to every view without looking any of them up.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.OneLineLayout;
import io.cybezo.view.StrokeTextView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.FlowViewGroup;

/**
 * Subclasses supply the views, and callers read them through the public final fields, which do not
 * change after construction.
 */
public abstract class FragmentFootstepSignBinding extends ViewDataBinding {
  @NonNull
  public final UTFrameAnimView animSignSuccess;

  @NonNull
  public final UTTextView btnMarkPlace;

  @NonNull
  public final UTButton btnSign;

  @NonNull
  public final UTTextView btnTagFriends;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FlowViewGroup flowLayout;

  @NonNull
  public final View focusView;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * Unlike the other image fields, this is a Lottie animation view, so it can play animations
   * rather than only show a static drawable.
   */
  @NonNull
  public final LottieAnimationView imgFootStepLocation;

  @NonNull
  public final AppCompatImageView imgPlaceEdit;

  @NonNull
  public final AppCompatImageView imgPlaceIcon;

  @NonNull
  public final AppCompatImageView imgSignSuccess;

  @NonNull
  public final FrameLayout layoutPlaceInfo;

  @NonNull
  public final OneLineLayout layoutPlaceInfoContent;

  @NonNull
  public final LinearLayout layoutTimeLocationInfo;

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
  public final StrokeTextView tvSignSuccess;

  @NonNull
  public final UTTextView tvStayTime;

  @NonNull
  public final UTTextView tvTimeLocationInfo;

  @NonNull
  public final UTTextView tvUnknownPlaceTips;

  @NonNull
  public final View vSpacing;

  /**
   * Each argument goes straight into the field of the same name; _localFieldCount tells
   * ViewDataBinding how many observed fields the subclass registers.
   */
  protected FragmentFootstepSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTFrameAnimView animSignSuccess, UTTextView btnMarkPlace, UTButton btnSign,
      UTTextView btnTagFriends, RelativeLayout contentLayout, FlowViewGroup flowLayout,
      View focusView, AppCompatImageView imgClose, LottieAnimationView imgFootStepLocation,
      AppCompatImageView imgPlaceEdit, AppCompatImageView imgPlaceIcon,
      AppCompatImageView imgSignSuccess, FrameLayout layoutPlaceInfo,
      OneLineLayout layoutPlaceInfoContent, LinearLayout layoutTimeLocationInfo, View lineVertical,
      NestedScrollView scrollView, View shadeView, View statusBar, UTTextView tvPlace,
      UTTextView tvPoiPlace, StrokeTextView tvSignSuccess, UTTextView tvStayTime,
      UTTextView tvTimeLocationInfo, UTTextView tvUnknownPlaceTips, View vSpacing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animSignSuccess = animSignSuccess;
    this.btnMarkPlace = btnMarkPlace;
    this.btnSign = btnSign;
    this.btnTagFriends = btnTagFriends;
    this.contentLayout = contentLayout;
    this.flowLayout = flowLayout;
    this.focusView = focusView;
    this.imgClose = imgClose;
    this.imgFootStepLocation = imgFootStepLocation;
    this.imgPlaceEdit = imgPlaceEdit;
    this.imgPlaceIcon = imgPlaceIcon;
    this.imgSignSuccess = imgSignSuccess;
    this.layoutPlaceInfo = layoutPlaceInfo;
    this.layoutPlaceInfoContent = layoutPlaceInfoContent;
    this.layoutTimeLocationInfo = layoutTimeLocationInfo;
    this.lineVertical = lineVertical;
    this.scrollView = scrollView;
    this.shadeView = shadeView;
    this.statusBar = statusBar;
    this.tvPlace = tvPlace;
    this.tvPoiPlace = tvPoiPlace;
    this.tvSignSuccess = tvSignSuccess;
    this.tvStayTime = tvStayTime;
    this.tvTimeLocationInfo = tvTimeLocationInfo;
    this.tvUnknownPlaceTips = tvUnknownPlaceTips;
    this.vSpacing = vSpacing;
  }

  /**
   * Inflates under the given parent and attaches only when attachToRoot is true; when it does not
   * attach, the parent still supplies layout parameters.
   */
  @NonNull
  public static FragmentFootstepSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because the component is typed as Object; the plain overloads call it with the
   * default component.
   */
  @NonNull
  @Deprecated
  public static FragmentFootstepSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFootstepSignBinding>inflateInternal(inflater, R.layout.fragment_footstep_sign, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static FragmentFootstepSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFootstepSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout parameters declared on the root in XML are not applied.
    return ViewDataBinding.<FragmentFootstepSignBinding>inflateInternal(inflater, R.layout.fragment_footstep_sign, null, false, component);
  }

  /**
   * Wraps a view hierarchy already inflated from fragment_footstep_sign instead of inflating a new
   * one.
   */
  @NonNull
  public static FragmentFootstepSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFootstepSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast.
    return (FragmentFootstepSignBinding)bind(component, view, R.layout.fragment_footstep_sign);
  }
}

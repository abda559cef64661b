/*
 * Declares the abstract data-binding class for layout_footstep_sign_info, with 23 final view
 * references filled once by a subclass through the protected constructor. It follows the same
 * inflate and bind pattern as LayoutFootstepHomeInfoBinding. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), the deprecated ones take a component explicitly, and all
 * reach ViewDataBinding with this layout's ID so data binding supplies the concrete class.
 * Compared with that class it has no VIP banner views, flowParent or btnSign, adds
 * animSignSuccess, contentLayout, layoutPlaceInfoContent and tvSignSuccess, and types its place
 * and close icons as plain ImageView.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.OneLineLayout;
import io.cybezo.view.StrokeTextView;
import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.FlowViewGroup;

public abstract class LayoutFootstepSignInfoBinding extends ViewDataBinding {
  @NonNull
  public final UTFrameAnimView animSignSuccess;

  @NonNull
  public final UTTextView btnMarkPlace;

  @NonNull
  public final UTTextView btnTagFriends;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FlowViewGroup flowLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LottieAnimationView imgFootStepLocation;

  @NonNull
  public final ImageView imgPlaceEdit;

  @NonNull
  public final ImageView imgPlaceIcon;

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

  /**
   * shadeView, statusBar, lineVertical and vSpacing are typed as plain View, so callers must cast
   * them to use widget-specific methods.
   */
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
   * The views must be passed in parameter order. Several share a type (UTTextView, ImageView,
   * View), so swapping two of them still compiles and binds the wrong view to a field.
   */
  protected LayoutFootstepSignInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTFrameAnimView animSignSuccess, UTTextView btnMarkPlace,
      UTTextView btnTagFriends, RelativeLayout contentLayout, FlowViewGroup flowLayout,
      ImageView imgClose, LottieAnimationView imgFootStepLocation, ImageView imgPlaceEdit,
      ImageView imgPlaceIcon, FrameLayout layoutPlaceInfo, OneLineLayout layoutPlaceInfoContent,
      LinearLayout layoutTimeLocationInfo, View lineVertical, NestedScrollView scrollView,
      View shadeView, View statusBar, UTTextView tvPlace, UTTextView tvPoiPlace,
      StrokeTextView tvSignSuccess, UTTextView tvStayTime, UTTextView tvTimeLocationInfo,
      UTTextView tvUnknownPlaceTips, View vSpacing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animSignSuccess = animSignSuccess;
    this.btnMarkPlace = btnMarkPlace;
    this.btnTagFriends = btnTagFriends;
    this.contentLayout = contentLayout;
    this.flowLayout = flowLayout;
    this.imgClose = imgClose;
    this.imgFootStepLocation = imgFootStepLocation;
    this.imgPlaceEdit = imgPlaceEdit;
    this.imgPlaceIcon = imgPlaceIcon;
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

  @NonNull
  public static LayoutFootstepSignInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and inflates into root, attaching only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFootstepSignInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_footstep_sign_info and binds its top view, returning the
    // subclass that data binding maps to that layout ID.
    return ViewDataBinding.<LayoutFootstepSignInfoBinding>inflateInternal(inflater, R.layout.layout_footstep_sign_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFootstepSignInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFootstepSignInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used here, so layout parameters from a parent are not applied to the root, and
    // the caller must add the root itself.
    return ViewDataBinding.<LayoutFootstepSignInfoBinding>inflateInternal(inflater, R.layout.layout_footstep_sign_info, null, false, component);
  }

  @NonNull
  public static LayoutFootstepSignInfoBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFootstepSignInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the top view of a layout_footstep_sign_info tree. The cast narrows
    // ViewDataBinding's general result to this type.
    return (LayoutFootstepSignInfoBinding)bind(component, view, R.layout.layout_footstep_sign_info);
  }
}

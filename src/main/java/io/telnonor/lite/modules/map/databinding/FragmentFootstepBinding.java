/*
 * Abstract binding for the fragment_footstep layout that holds 23 of its views, many of custom
 * types, as public final fields. Instances come from the inflate overloads, each of which reaches
 * ViewDataBinding.inflateInternal with R.layout.fragment_footstep, or from bind on a root that is
 * already inflated. The concrete class casts each mapped view and passes it to the protected
 * constructor in parameter order, so fields and parameters must stay aligned when the layout
 * changes.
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
import androidx.fragment.app.FragmentContainerView;

import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.map.footstep.view.CornerFrameLayout;
import io.telnonor.lite.map.footstep.view.FootstepSwitchLayout;
import io.telnonor.lite.map.main.view.marker.FocusMarkerLayer;
import io.telnonor.lite.map.main.view.marker.MarkerWindowLayer;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.GroupAvatarView;
import io.telnonor.lite.view.TouchView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.footsetp.widget.FootstepPagerIndicatorLayout;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentFootstepBinding extends ViewDataBinding {
  @NonNull
  public final FocusMarkerLayer focusMarkerLayer;

  /**
   * A FragmentContainerView; the binding only exposes it and adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView frameContainer;

  @NonNull
  public final AppCompatImageView imgFootstepMore;

  @NonNull
  public final AppCompatImageView imgFootstepShare;

  @NonNull
  public final GroupAvatarView imgVisitAvatarGroup;

  @NonNull
  public final AvatarOnlineImageView imgVisitAvatarSingle;

  @NonNull
  public final AppCompatImageView imgVisitNotVipAvatar;

  @NonNull
  public final CornerFrameLayout layoutCorner;

  /**
   * A UTTextView, not a container, even though the name starts with layout.
   */
  @NonNull
  public final UTTextView layoutFriendFootstep;

  @NonNull
  public final FootstepPagerIndicatorLayout layoutIndicator;

  @NonNull
  public final FrameLayout layoutMapContainer;

  @NonNull
  public final RelativeLayout layoutMineFootstep;

  @NonNull
  public final FrameLayout layoutMoreInfo;

  @NonNull
  public final FootstepSwitchLayout layoutSwitch;

  @NonNull
  public final FrameLayout layoutVisitAvatar;

  @NonNull
  public final LinearLayout layoutVisitUser;

  @NonNull
  public final LinearLayout llVisit;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final MarkerWindowLayer markerWindowLayer;

  @NonNull
  public final TouchView touchView;

  @NonNull
  public final UTTextView tvVisitCount;

  @NonNull
  public final UTTextView tvVisitName;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View vShadow;

  /**
   * Parameters run in alphabetical order of field name. A caller passing views by position must
   * keep that order: there are three AppCompatImageView, three FrameLayout and three UTTextView
   * parameters, so a swap among them would still compile.
   */
  protected FragmentFootstepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusMarkerLayer focusMarkerLayer, FragmentContainerView frameContainer,
      AppCompatImageView imgFootstepMore, AppCompatImageView imgFootstepShare,
      GroupAvatarView imgVisitAvatarGroup, AvatarOnlineImageView imgVisitAvatarSingle,
      AppCompatImageView imgVisitNotVipAvatar, CornerFrameLayout layoutCorner,
      UTTextView layoutFriendFootstep, FootstepPagerIndicatorLayout layoutIndicator,
      FrameLayout layoutMapContainer, RelativeLayout layoutMineFootstep,
      FrameLayout layoutMoreInfo, FootstepSwitchLayout layoutSwitch, FrameLayout layoutVisitAvatar,
      LinearLayout layoutVisitUser, LinearLayout llVisit, UTMapView mapView,
      MarkerWindowLayer markerWindowLayer, TouchView touchView, UTTextView tvVisitCount,
      UTTextView tvVisitName, View vShadow) {
    // _localFieldCount goes to ViewDataBinding unchanged; the concrete class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.focusMarkerLayer = focusMarkerLayer;
    this.frameContainer = frameContainer;
    this.imgFootstepMore = imgFootstepMore;
    this.imgFootstepShare = imgFootstepShare;
    this.imgVisitAvatarGroup = imgVisitAvatarGroup;
    this.imgVisitAvatarSingle = imgVisitAvatarSingle;
    this.imgVisitNotVipAvatar = imgVisitNotVipAvatar;
    this.layoutCorner = layoutCorner;
    this.layoutFriendFootstep = layoutFriendFootstep;
    this.layoutIndicator = layoutIndicator;
    this.layoutMapContainer = layoutMapContainer;
    this.layoutMineFootstep = layoutMineFootstep;
    this.layoutMoreInfo = layoutMoreInfo;
    this.layoutSwitch = layoutSwitch;
    this.layoutVisitAvatar = layoutVisitAvatar;
    this.layoutVisitUser = layoutVisitUser;
    this.llVisit = llVisit;
    this.mapView = mapView;
    this.markerWindowLayer = markerWindowLayer;
    this.touchView = touchView;
    this.tvVisitCount = tvVisitCount;
    this.tvVisitName = tvVisitName;
    this.vShadow = vShadow;
  }

  @NonNull
  public static FragmentFootstepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFootstepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFootstepBinding>inflateInternal(inflater, R.layout.fragment_footstep, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFootstepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFootstepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, attachToRoot is false and the returned root is not attached to any view
    // group.
    return ViewDataBinding.<FragmentFootstepBinding>inflateInternal(inflater, R.layout.fragment_footstep, null, false, component);
  }

  /**
   * Entry point for a root that is already inflated; it delegates with the default component.
   */
  public static FragmentFootstepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFootstepBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for layout fragment_footstep.
    return (FragmentFootstepBinding)bind(component, view, R.layout.fragment_footstep);
  }
}

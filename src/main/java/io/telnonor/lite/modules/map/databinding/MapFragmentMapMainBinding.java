/*
 * Gives typed access to the views of the main map fragment layout and creates it by inflating
 * R.layout.map_fragment_map_main or by attaching to a tree already inflated from it. Most fields
 * are plain views, but two are ViewStubProxy wrappers whose real content exists only after the
 * stub is inflated. Two others are bindings of included layouts. A concrete subclass supplies
 * every value through the one constructor, and each field is final afterwards. The static inflate
 * and bind methods go through the data binding library, which chooses the subclass registered for
 * the layout id.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.map.footstep.view.FootstepQuickSignLayout;
import io.telnonor.lite.map.main.view.FrontPageLoadingView;
import io.telnonor.lite.map.main.view.GhostView;
import io.telnonor.lite.map.main.view.ImportantAdsView;
import io.telnonor.lite.map.main.view.MapBottomFuncLayout;
import io.telnonor.lite.map.main.view.MapTitleFuncLayout;
import io.telnonor.lite.map.main.view.MapTitleInfoLayout;
import io.telnonor.lite.map.main.view.NaviLoadingView;
import io.telnonor.lite.map.main.view.marker.FocusMarkerLayer;
import io.telnonor.lite.map.main.view.marker.MapAndMarkerLayerLayout;
import io.telnonor.lite.map.main.view.marker.MarkerWindowLayer;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.TouchView;
import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;

public abstract class MapFragmentMapMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final UTFrameAnimView animSwitchTab;

  @NonNull
  public final ConstraintLayout emojiLayout;

  @NonNull
  public final FocusMarkerLayer focusMarkerLayer;

  @NonNull
  public final GhostView ghostView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final ImportantAdsView layoutImportantAds;

  @NonNull
  public final FrontPageLoadingView layoutLoading;

  @NonNull
  public final MapAndMarkerLayerLayout layoutMapAndMarker;

  @NonNull
  public final MapBottomFuncLayout layoutMapBottomFunc;

  /**
   * Binding of an included layout; the included views are reached through its own fields.
   */
  @NonNull
  public final MapLayoutMapMainInviteBinding layoutMapMainInvite;

  @NonNull
  public final MapTitleFuncLayout layoutMapTitleFunc;

  @NonNull
  public final FrameLayout layoutMapTitleFuncTips;

  @NonNull
  public final MapTitleInfoLayout layoutMapTitleInfo;

  /**
   * Wraps a ViewStub, not the final view: check isInflated and use getRoot or getBinding for the
   * content rather than treating this as the view itself.
   */
  @NonNull
  public final ViewStubProxy layoutPermissionTips;

  @NonNull
  public final FootstepQuickSignLayout layoutQuickSign;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final MarkerWindowLayer markerWindowLayer;

  @NonNull
  public final NaviLoadingView naviLoading;

  /**
   * Another stub proxy that follows the same rules as layoutPermissionTips, despite the
   * layout-like name.
   */
  @NonNull
  public final ViewStubProxy otherLayout;

  /**
   * Typed only as View, so no subclass behavior is available through this field.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TouchView touchView;

  @NonNull
  public final UTTextView tvConnectState;

  @NonNull
  public final AppCompatImageView vBottomShadow;

  @NonNull
  public final LottieAnimationView voiceLottie;

  @NonNull
  public final FrameLayout weatherLayout;

  /**
   * Included-layout binding, like layoutMapMainInvite.
   */
  @NonNull
  public final MapLayoutMapMainBottomBinding layoutMapMainBottom;

  @NonNull
  public final FrameLayout unigeniusIcon;

  /**
   * Arguments are matched to fields purely by position. Five parameters are FrameLayout and two
   * are ViewStubProxy, so swapping two of the same type would still compile but store views in the
   * wrong fields. The last two parameters break the alphabetical run and must stay last to match
   * the subclass's call.
   */
  protected MapFragmentMapMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout, UTFrameAnimView animSwitchTab, ConstraintLayout emojiLayout,
      FocusMarkerLayer focusMarkerLayer, GhostView ghostView, FrameLayout layoutContainer,
      ImportantAdsView layoutImportantAds, FrontPageLoadingView layoutLoading,
      MapAndMarkerLayerLayout layoutMapAndMarker, MapBottomFuncLayout layoutMapBottomFunc,
      MapLayoutMapMainInviteBinding layoutMapMainInvite, MapTitleFuncLayout layoutMapTitleFunc,
      FrameLayout layoutMapTitleFuncTips, MapTitleInfoLayout layoutMapTitleInfo,
      ViewStubProxy layoutPermissionTips, FootstepQuickSignLayout layoutQuickSign, UTMapView mapView,
      MarkerWindowLayer markerWindowLayer, NaviLoadingView naviLoading,
      ViewStubProxy otherLayout, View statusBar, TouchView touchView, UTTextView tvConnectState,
      AppCompatImageView vBottomShadow, LottieAnimationView voiceLottie,
      FrameLayout weatherLayout, MapLayoutMapMainBottomBinding layoutMapMainBottom, FrameLayout unigeniusIcon) {
    // The superclass must be set up before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.animSwitchTab = animSwitchTab;
    this.emojiLayout = emojiLayout;
    this.focusMarkerLayer = focusMarkerLayer;
    this.ghostView = ghostView;
    this.layoutContainer = layoutContainer;
    this.layoutImportantAds = layoutImportantAds;
    this.layoutLoading = layoutLoading;
    this.layoutMapAndMarker = layoutMapAndMarker;
    this.layoutMapBottomFunc = layoutMapBottomFunc;
    this.layoutMapMainInvite = layoutMapMainInvite;
    this.layoutMapTitleFunc = layoutMapTitleFunc;
    this.layoutMapTitleFuncTips = layoutMapTitleFuncTips;
    this.layoutMapTitleInfo = layoutMapTitleInfo;
    this.layoutPermissionTips = layoutPermissionTips;
    this.layoutQuickSign = layoutQuickSign;
    this.mapView = mapView;
    this.markerWindowLayer = markerWindowLayer;
    this.naviLoading = naviLoading;
    this.otherLayout = otherLayout;
    this.statusBar = statusBar;
    this.touchView = touchView;
    this.tvConnectState = tvConnectState;
    this.vBottomShadow = vBottomShadow;
    this.voiceLottie = voiceLottie;
    this.weatherLayout = weatherLayout;
    this.layoutMapMainBottom = layoutMapMainBottom;
    this.unigeniusIcon = unigeniusIcon;
  }

  @NonNull
  public static MapFragmentMapMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentMapMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree stays
    // detached.
    return ViewDataBinding.<MapFragmentMapMainBinding>inflateInternal(inflater, R.layout.map_fragment_map_main, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentMapMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentMapMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top view gets no layout parameters from a parent and stays
    // detached.
    return ViewDataBinding.<MapFragmentMapMainBinding>inflateInternal(inflater, R.layout.map_fragment_map_main, null, false, component);
  }

  public static MapFragmentMapMainBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentMapMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library maps this layout id to a subclass of this type.
    return (MapFragmentMapMainBinding)bind(component, view, R.layout.map_fragment_map_main);
  }
}

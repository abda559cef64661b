/*
 * Gives typed access to the views of the love-track map fragment layout and creates that access
 * either by inflating R.layout.map_fragment_love_track or by attaching to a view tree already
 * inflated from it. Each public field is set once in the constructor, which a concrete subclass
 * calls with views it has already looked up, and the field is final afterwards. Every static
 * inflate and bind method ends in the data binding library, which picks the concrete subclass
 * registered for that layout id, so callers only handle this abstract type.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer;
import io.telnonor.lite.map.lovetrack.view.LoveTrackLoadingView;
import io.telnonor.lite.map.main.view.GhostView;
import io.telnonor.lite.map.main.view.NaviLoadingView;
import io.telnonor.lite.map.main.view.NoLocationView;
import io.telnonor.lite.map.main.view.NoShareLocationView;
import io.telnonor.lite.map.main.view.marker.FocusMarkerLayer;
import io.telnonor.lite.map.main.view.marker.MarkerWindowLayer;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.TouchView;

public abstract class MapFragmentLoveTrackBinding extends ViewDataBinding {
  @NonNull
  public final FocusMarkerLayer focusMarkerLayer;

  @NonNull
  public final FootstepMapLayer footstepMapLayer;

  @NonNull
  public final GhostView ghostView;

  @NonNull
  public final View interceptView;

  @NonNull
  public final LoveTrackLoadingView layoutLoading;

  /**
   * Holds the binding of an included layout rather than a view; the included views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final MapLayoutLoveTrackUiBinding layoutUi;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final MarkerWindowLayer markerWindowLayer;

  @NonNull
  public final NaviLoadingView naviLoading;

  @NonNull
  public final NoLocationView noLocationView;

  @NonNull
  public final NoShareLocationView noShareLocationView;

  @NonNull
  public final FrameLayout otherLayout;

  @NonNull
  public final ConstraintLayout rootLay;

  @NonNull
  public final TouchView touchView;

  /**
   * The first three arguments go straight to ViewDataBinding, followed by the views in field
   * order. Each value is stored exactly as passed, so whatever a subclass passes, including null,
   * is what the matching field holds.
   */
  protected MapFragmentLoveTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusMarkerLayer focusMarkerLayer, FootstepMapLayer footstepMapLayer, GhostView ghostView,
      View interceptView, LoveTrackLoadingView layoutLoading, MapLayoutLoveTrackUiBinding layoutUi,
      UTMapView mapView, MarkerWindowLayer markerWindowLayer, NaviLoadingView naviLoading,
      NoLocationView noLocationView, NoShareLocationView noShareLocationView,
      FrameLayout otherLayout, ConstraintLayout rootLay, TouchView touchView) {
    // The superclass must be set up first, because it needs the root view and component before any
    // field is usable.
    super(_bindingComponent, _root, _localFieldCount);
    this.focusMarkerLayer = focusMarkerLayer;
    this.footstepMapLayer = footstepMapLayer;
    this.ghostView = ghostView;
    this.interceptView = interceptView;
    this.layoutLoading = layoutLoading;
    this.layoutUi = layoutUi;
    this.mapView = mapView;
    this.markerWindowLayer = markerWindowLayer;
    this.naviLoading = naviLoading;
    this.noLocationView = noLocationView;
    this.noShareLocationView = noShareLocationView;
    this.otherLayout = otherLayout;
    this.rootLay = rootLay;
    this.touchView = touchView;
  }

  @NonNull
  public static MapFragmentLoveTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set process-wide through DataBindingUtil; that default may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentLoveTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated top view and
    // the tree stays detached.
    return ViewDataBinding.<MapFragmentLoveTrackBinding>inflateInternal(inflater, R.layout.map_fragment_love_track, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentLoveTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentLoveTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new tree is detached and its top view gets no layout parameters
    // from a parent.
    return ViewDataBinding.<MapFragmentLoveTrackBinding>inflateInternal(inflater, R.layout.map_fragment_love_track, null, false, component);
  }

  public static MapFragmentLoveTrackBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout, for example one set as an activity's
    // content, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentLoveTrackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library maps this layout id to a subclass of this type.
    return (MapFragmentLoveTrackBinding)bind(component, view, R.layout.map_fragment_love_track);
  }
}

/*
 * Declares typed view fields for the no location permission layout, plus the static ways to obtain
 * them. inflate creates a new view tree from that layout, and bind wraps a tree that already
 * exists. Each overload without a component argument passes the library's default component to the
 * deprecated overload that takes one, which does the work.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.player.UTBasicPlayer;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;

public abstract class MapFragmentNoLocationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final UTBasicPlayer loadingVideo;

  @NonNull
  public final UTFrameAnimView mUTFrameAnimView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final UTTextView tv1;

  @NonNull
  public final UTTextView tv2;

  @NonNull
  public final UTButton utBtn;

  /**
   * Receives views that a subclass has already looked up; each field is assigned once here and
   * keeps that view for the life of the binding. _localFieldCount tells the base class how many
   * observable fields it tracks.
   */
  protected MapFragmentNoLocationPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgClose, UTBasicPlayer loadingVideo,
      UTFrameAnimView mUTFrameAnimView, View statusBar, UTTextView tv1, UTTextView tv2,
      UTButton utBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.loadingVideo = loadingVideo;
    this.mUTFrameAnimView = mUTFrameAnimView;
    this.statusBar = statusBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.utBtn = utBtn;
  }

  @NonNull
  public static MapFragmentNoLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentNoLocationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, a non-null
    // root only supplies layout parameters for the tree's top view.
    return ViewDataBinding.<MapFragmentNoLocationPermissionBinding>inflateInternal(inflater, R.layout.map_fragment_no_location_permission, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentNoLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentNoLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the top view gets no parent layout parameters, and the caller
    // attaches the result itself.
    return ViewDataBinding.<MapFragmentNoLocationPermissionBinding>inflateInternal(inflater, R.layout.map_fragment_no_location_permission, null, false, component);
  }

  public static MapFragmentNoLocationPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentNoLocationPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a tree inflated from
    // map_fragment_no_location_permission, and the cast assumes the binding returned for it
    // belongs to that layout.
    return (MapFragmentNoLocationPermissionBinding)bind(component, view, R.layout.map_fragment_no_location_permission);
  }
}

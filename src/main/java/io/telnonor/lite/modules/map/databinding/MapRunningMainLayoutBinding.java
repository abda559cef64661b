/*
 * Abstract data-binding type for map_running_main_layout, holding typed final references to twelve
 * of its views: the map view, a touch view, image buttons, text views, a nested ConstraintLayout
 * and the three running views. The fields are filled once, through the protected constructor, by
 * the concrete subclass, which reads them from the bindings array. The inflate and bind overloads
 * each take a component, or use DataBindingUtil's default one. They delegate to ViewDataBinding
 * helpers that pick the binding object from the layout id.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.map.running.views.RunningEndView;
import io.telnonor.lite.map.running.views.RunningStartView;
import io.telnonor.lite.map.running.views.RunningView;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.TouchView;
import io.cybezo.utwidget.UTTextView;

public abstract class MapRunningMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeRunningBnt;

  @NonNull
  public final AppCompatImageView locationRunningBnt;

  /**
   * Field names generally follow the view ids; mRunningStartView and mRunningEndView keep the
   * leading m of their ids, while touchView comes from the id touch_view.
   */
  @NonNull
  public final RunningEndView mRunningEndView;

  @NonNull
  public final RunningStartView mRunningStartView;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final AppCompatImageView runningGoBnt;

  @NonNull
  public final AppCompatImageView runningRanking;

  @NonNull
  public final UTTextView runningStateTest;

  @NonNull
  public final UTTextView runningTitleView;

  @NonNull
  public final RunningView runningView;

  @NonNull
  public final ConstraintLayout titleRunningRootView;

  @NonNull
  public final TouchView touchView;

  /**
   * Parameters arrive in the field order shown here, not in layout order, so a subclass must pass
   * each view in the matching position; _localFieldCount is the number of observable fields the
   * subclass watches.
   */
  protected MapRunningMainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeRunningBnt,
      AppCompatImageView locationRunningBnt, RunningEndView mRunningEndView,
      RunningStartView mRunningStartView, UTMapView mapView, AppCompatImageView runningGoBnt,
      AppCompatImageView runningRanking, UTTextView runningStateTest,
      UTTextView runningTitleView, RunningView runningView,
      ConstraintLayout titleRunningRootView, TouchView touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeRunningBnt = closeRunningBnt;
    this.locationRunningBnt = locationRunningBnt;
    this.mRunningEndView = mRunningEndView;
    this.mRunningStartView = mRunningStartView;
    this.mapView = mapView;
    this.runningGoBnt = runningGoBnt;
    this.runningRanking = runningRanking;
    this.runningStateTest = runningStateTest;
    this.runningTitleView = runningTitleView;
    this.runningView = runningView;
    this.titleRunningRootView = titleRunningRootView;
    this.touchView = touchView;
  }

  @NonNull
  public static MapRunningMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as the default with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapRunningMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into or beside root, according to attachToRoot, and
    // returns the binding built for that layout id.
    return ViewDataBinding.<MapRunningMainLayoutBinding>inflateInternal(inflater, R.layout.map_running_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapRunningMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root stays detached until a caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapRunningMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with a null parent and attachToRoot false.
    return ViewDataBinding.<MapRunningMainLayoutBinding>inflateInternal(inflater, R.layout.map_running_main_layout, null, false, component);
  }

  public static MapRunningMainLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapRunningMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper produces the binding for this layout id; the cast assumes that binding is this
    // type.
    return (MapRunningMainLayoutBinding)bind(component, view, R.layout.map_running_main_layout);
  }
}

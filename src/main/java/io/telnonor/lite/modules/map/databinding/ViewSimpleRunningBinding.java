/*
 * Binds the view_simple_running layout, whose root must be a LinearLayout, to typed fields for its
 * eighteen child views. Both inflate overloads build the tree with the three-argument
 * LayoutInflater call, optionally add it to a parent, and hand the new root to bind. bind looks
 * each id up in a fixed order and throws, naming the first id it could not find. Otherwise it
 * casts the root and passes every view to the private constructor, which stores them in final
 * fields.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.running.views.RunningStateView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewSimpleRunningBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root, which lets getRoot return the concrete type
   * without a cast at call sites.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * barView and navigationBarView are held as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View barView;

  @NonNull
  public final UTTextView calView;

  @NonNull
  public final LinearLayout contentRootView;

  @NonNull
  public final ConstraintLayout contentRunningRootView;

  @NonNull
  public final UTTextView currentSpeedView;

  @NonNull
  public final UTTextView distanceTitleView;

  @NonNull
  public final UTTextView distanceUnit;

  @NonNull
  public final UTTextView distanceView;

  @NonNull
  public final ConstraintLayout headRootView;

  @NonNull
  public final AppCompatImageView locationBnt;

  @NonNull
  public final View navigationBarView;

  @NonNull
  public final RunningStateView runningStateControlView;

  @NonNull
  public final UTTextView speedView;

  @NonNull
  public final ConstraintLayout timeRootView;

  @NonNull
  public final UTTextView timeTemp;

  @NonNull
  public final UTTextView timeTitleView;

  @NonNull
  public final UTTextView timeView;

  @NonNull
  public final UTTextView timeView1;

  /**
   * Only bind calls this, after every lookup and the root cast have succeeded.
   */
  private ViewSimpleRunningBinding(@NonNull LinearLayout rootView, @NonNull View barView,
      @NonNull UTTextView calView, @NonNull LinearLayout contentRootView,
      @NonNull ConstraintLayout contentRunningRootView, @NonNull UTTextView currentSpeedView,
      @NonNull UTTextView distanceTitleView, @NonNull UTTextView distanceUnit,
      @NonNull UTTextView distanceView, @NonNull ConstraintLayout headRootView,
      @NonNull AppCompatImageView locationBnt, @NonNull View navigationBarView,
      @NonNull RunningStateView runningStateControlView, @NonNull UTTextView speedView,
      @NonNull ConstraintLayout timeRootView, @NonNull UTTextView timeTemp,
      @NonNull UTTextView timeTitleView, @NonNull UTTextView timeView,
      @NonNull UTTextView timeView1) {
    this.rootView = rootView;
    this.barView = barView;
    this.calView = calView;
    this.contentRootView = contentRootView;
    this.contentRunningRootView = contentRunningRootView;
    this.currentSpeedView = currentSpeedView;
    this.distanceTitleView = distanceTitleView;
    this.distanceUnit = distanceUnit;
    this.distanceView = distanceView;
    this.headRootView = headRootView;
    this.locationBnt = locationBnt;
    this.navigationBarView = navigationBarView;
    this.runningStateControlView = runningStateControlView;
    this.speedView = speedView;
    this.timeRootView = timeRootView;
    this.timeTemp = timeTemp;
    this.timeTitleView = timeTitleView;
    this.timeView = timeView;
    this.timeView1 = timeView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ViewSimpleRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false here. Passing parent still lets
    // LayoutInflater build the root's layout params from it. Attaching is done below instead, so
    // that root, and not parent, is what this call returns.
    View root = inflater.inflate(R.layout.view_simple_running, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the freshly inflated root rather than parent, so lookups cannot pick up views that
    // parent already held.
    return bind(root);
  }

  @NonNull
  public static ViewSimpleRunningBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups follow this fixed order, and only the earliest absent id is reported. For example,
      // if timeTemp and timeView1 are both absent, the message names timeTemp.
      id = R.id.barView;
      View barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.calView;
      UTTextView calView = ViewBindings.findChildViewById(rootView, id);
      if (calView == null) {
        break missingId;
      }

      id = R.id.contentRootView;
      LinearLayout contentRootView = ViewBindings.findChildViewById(rootView, id);
      if (contentRootView == null) {
        break missingId;
      }

      id = R.id.contentRunningRootView;
      ConstraintLayout contentRunningRootView = ViewBindings.findChildViewById(rootView, id);
      if (contentRunningRootView == null) {
        break missingId;
      }

      id = R.id.currentSpeedView;
      UTTextView currentSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (currentSpeedView == null) {
        break missingId;
      }

      id = R.id.distanceTitleView;
      UTTextView distanceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitleView == null) {
        break missingId;
      }

      id = R.id.distanceUnit;
      UTTextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.distanceView;
      UTTextView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.headRootView;
      ConstraintLayout headRootView = ViewBindings.findChildViewById(rootView, id);
      if (headRootView == null) {
        break missingId;
      }

      id = R.id.locationBnt;
      AppCompatImageView locationBnt = ViewBindings.findChildViewById(rootView, id);
      if (locationBnt == null) {
        break missingId;
      }

      id = R.id.navigationBarView;
      View navigationBarView = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarView == null) {
        break missingId;
      }

      id = R.id.runningStateControlView;
      RunningStateView runningStateControlView = ViewBindings.findChildViewById(rootView, id);
      if (runningStateControlView == null) {
        break missingId;
      }

      id = R.id.speedView;
      UTTextView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.timeRootView;
      ConstraintLayout timeRootView = ViewBindings.findChildViewById(rootView, id);
      if (timeRootView == null) {
        break missingId;
      }

      id = R.id.timeTemp;
      UTTextView timeTemp = ViewBindings.findChildViewById(rootView, id);
      if (timeTemp == null) {
        break missingId;
      }

      id = R.id.timeTitleView;
      UTTextView timeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (timeTitleView == null) {
        break missingId;
      }

      id = R.id.timeView;
      UTTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.timeView1;
      UTTextView timeView1 = ViewBindings.findChildViewById(rootView, id);
      if (timeView1 == null) {
        break missingId;
      }

      // The cast runs only after all eighteen lookups succeed. A root of another type passes the
      // lookups and then fails here with ClassCastException rather than the missing-view error.
      return new ViewSimpleRunningBinding((LinearLayout) rootView, barView, calView,
          contentRootView, contentRunningRootView, currentSpeedView, distanceTitleView,
          distanceUnit, distanceView, headRootView, locationBnt, navigationBarView,
          runningStateControlView, speedView, timeRootView, timeTemp, timeTitleView, timeView,
          timeView1);
    }
    // Resolves the id left by the failed lookup to its full resource name for the message, which
    // is thrown as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

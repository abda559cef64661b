/*
 * Holds typed references to the views of the map_running_state_view layout, so callers can use
 * them without repeated lookups. Callers get an instance either from inflate, which inflates the
 * layout and passes its root to bind, or by calling bind on a view that is already inflated. bind
 * looks up the eight required children by ID in a fixed order. It builds the binding only when
 * every lookup succeeds. The first missing view stops the search with an exception that names its
 * ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.ui.takePicture.widget.CirclePercentView;
import io.cybezo.utwidget.UTTextView;

public final class MapRunningStateViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View centerTag;

  @NonNull
  public final FrameLayout hintLayout;

  @NonNull
  public final CirclePercentView mCirclePercentView;

  @NonNull
  public final AppCompatImageView runningPauseBnt;

  @NonNull
  public final FrameLayout runningRootView;

  @NonNull
  public final AppCompatImageView runningStartBnt;

  @NonNull
  public final AppCompatImageView runningStopBnt;

  @NonNull
  public final UTTextView tvHint;

  private MapRunningStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View centerTag, @NonNull FrameLayout hintLayout,
      @NonNull CirclePercentView mCirclePercentView, @NonNull AppCompatImageView runningPauseBnt,
      @NonNull FrameLayout runningRootView, @NonNull AppCompatImageView runningStartBnt,
      @NonNull AppCompatImageView runningStopBnt, @NonNull UTTextView tvHint) {
    this.rootView = rootView;
    this.centerTag = centerTag;
    this.hintLayout = hintLayout;
    this.mCirclePercentView = mCirclePercentView;
    this.runningPauseBnt = runningPauseBnt;
    this.runningRootView = runningRootView;
    this.runningStartBnt = runningStartBnt;
    this.runningStopBnt = runningStopBnt;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapRunningStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapRunningStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and added to the parent by hand
    // afterwards, so bind receives the layout's own root rather than the parent. A caller passing
    // true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.map_running_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapRunningStateViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path, with id still holding
    // the ID that was not found.
    missingId: {
      id = R.id.centerTag;
      View centerTag = ViewBindings.findChildViewById(rootView, id);
      if (centerTag == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      FrameLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.mCirclePercentView;
      CirclePercentView mCirclePercentView = ViewBindings.findChildViewById(rootView, id);
      if (mCirclePercentView == null) {
        break missingId;
      }

      id = R.id.runningPauseBnt;
      AppCompatImageView runningPauseBnt = ViewBindings.findChildViewById(rootView, id);
      if (runningPauseBnt == null) {
        break missingId;
      }

      id = R.id.runningRootView;
      FrameLayout runningRootView = ViewBindings.findChildViewById(rootView, id);
      if (runningRootView == null) {
        break missingId;
      }

      id = R.id.runningStartBnt;
      AppCompatImageView runningStartBnt = ViewBindings.findChildViewById(rootView, id);
      if (runningStartBnt == null) {
        break missingId;
      }

      id = R.id.runningStopBnt;
      AppCompatImageView runningStopBnt = ViewBindings.findChildViewById(rootView, id);
      if (runningStopBnt == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      UTTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only after all eight lookups return a view. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new MapRunningStateViewBinding((ConstraintLayout) rootView, centerTag, hintLayout,
          mCirclePercentView, runningPauseBnt, runningRootView, runningStartBnt, runningStopBnt,
          tvHint);
    }
    // The numeric ID is turned into its full resource name, so the message identifies the view,
    // for example one ending in id/tv_hint when that child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

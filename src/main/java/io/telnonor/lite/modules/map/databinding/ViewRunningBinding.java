package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.StrokeTextView;
import io.telnonor.lite.component.draggable.DragView;
import io.telnonor.lite.component.textview.NumTextView;
import io.telnonor.lite.map.running.views.RunningStateView;
import io.telnonor.lite.modules.map.R;

/**
 * Binds R.layout.view_running: its root and the 14 views that the code reads.
 */
public final class ViewRunningBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RunningStateView stateView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final DragView dragLayout;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final UTTextView tvDistance;

  @NonNull
  public final UTTextView tvKmSpeed;

  @NonNull
  public final UTTextView tvKmSpeedTitle;

  @NonNull
  public final NumTextView tvSpeed;

  @NonNull
  public final UTTextView tvSpeedUnit;

  @NonNull
  public final UTTextView tvStep;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final StrokeTextView tvTime2;

  @NonNull
  public final UTTextView unitDistance;

  private ViewRunningBinding(@NonNull View rootView, @NonNull RunningStateView stateView, @NonNull LinearLayoutCompat contentLayout, @NonNull DragView dragLayout, @NonNull AppCompatImageView ivLocation, @NonNull LinearLayout timeLayout, @NonNull UTTextView tvDistance, @NonNull UTTextView tvKmSpeed, @NonNull UTTextView tvKmSpeedTitle, @NonNull NumTextView tvSpeed, @NonNull UTTextView tvSpeedUnit, @NonNull UTTextView tvStep, @NonNull UTTextView tvTime, @NonNull StrokeTextView tvTime2, @NonNull UTTextView unitDistance) {
    this.rootView = rootView;
    this.stateView = stateView;
    this.contentLayout = contentLayout;
    this.dragLayout = dragLayout;
    this.ivLocation = ivLocation;
    this.timeLayout = timeLayout;
    this.tvDistance = tvDistance;
    this.tvKmSpeed = tvKmSpeed;
    this.tvKmSpeedTitle = tvKmSpeedTitle;
    this.tvSpeed = tvSpeed;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvStep = tvStep;
    this.tvTime = tvTime;
    this.tvTime2 = tvTime2;
    this.unitDistance = unitDistance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRunningBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_running, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRunningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stateView;
      RunningStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dragLayout;
      DragView dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      UTTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvKmSpeed;
      UTTextView tvKmSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvKmSpeed == null) {
        break missingId;
      }

      id = R.id.tvKmSpeedTitle;
      UTTextView tvKmSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKmSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      NumTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedUnit;
      UTTextView tvSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tvStep;
      UTTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_time;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTime2;
      StrokeTextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.unitDistance;
      UTTextView unitDistance = ViewBindings.findChildViewById(rootView, id);
      if (unitDistance == null) {
        break missingId;
      }

      return new ViewRunningBinding(rootView, stateView, contentLayout, dragLayout, ivLocation, timeLayout, tvDistance, tvKmSpeed, tvKmSpeedTitle, tvSpeed, tvSpeedUnit, tvStep, tvTime, tvTime2, unitDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

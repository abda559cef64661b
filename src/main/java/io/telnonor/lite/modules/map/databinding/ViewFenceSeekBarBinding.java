/*
 * Binds view_fence_seek_bar, whose root is a ConstraintLayout holding a tips container, a SeekBar,
 * two meter text views and a shadow image. Both inflate overloads first produce a detached root
 * and attach it only on request; bind then resolves the five children in a fixed order and stops
 * at the first one that is absent.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewFenceSeekBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final UTTextView tvMeter;

  @NonNull
  public final UTTextView tvMeterUnit;

  @NonNull
  public final AppCompatImageView viewShadow;

  private ViewFenceSeekBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlTips, @NonNull SeekBar seekBar, @NonNull UTTextView tvMeter,
      @NonNull UTTextView tvMeterUnit, @NonNull AppCompatImageView viewShadow) {
    this.rootView = rootView;
    this.rlTips = rlTips;
    this.seekBar = seekBar;
    this.tvMeter = tvMeter;
    this.tvMeterUnit = tvMeterUnit;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFenceSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFenceSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned rather than the parent; with
    // attachToParent true the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_fence_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFenceSeekBarBinding bind(@NonNull View rootView) {
    // Lookups run rl_tips, seek_bar, tv_meter, tv_meter_unit, view_shadow; if both tv_meter and
    // view_shadow were absent, the error would name tv_meter because the block exits at the first
    // null.
    int id;
    missingId: {
      id = R.id.rl_tips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_meter;
      UTTextView tvMeter = ViewBindings.findChildViewById(rootView, id);
      if (tvMeter == null) {
        break missingId;
      }

      id = R.id.tv_meter_unit;
      UTTextView tvMeterUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterUnit == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      AppCompatImageView viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException even when all five children are found.
      return new ViewFenceSeekBarBinding((ConstraintLayout) rootView, rlTips, seekBar, tvMeter,
          tvMeterUnit, viewShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

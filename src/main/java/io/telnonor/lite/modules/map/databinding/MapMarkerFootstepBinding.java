/*
 * Binds the map_marker_footstep layout: a ConstraintLayout root plus an AppCompatImageView, a
 * LinearLayout container and a TextView, each found by id. The inflate overloads produce the tree
 * from R.layout.map_marker_footstep and delegate to bind. bind either builds the holder or throws,
 * naming the first id it cannot find.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;

/**
 * The private constructor restricts creation to bind, so the three child fields are never null
 * once a holder exists.
 */
public final class MapMarkerFootstepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgFootStepIcon;

  @NonNull
  public final LinearLayout layoutFootstep;

  @NonNull
  public final TextView tvFootstepStartTime;

  private MapMarkerFootstepBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgFootStepIcon, @NonNull LinearLayout layoutFootstep,
      @NonNull TextView tvFootstepStartTime) {
    this.rootView = rootView;
    this.imgFootStepIcon = imgFootStepIcon;
    this.layoutFootstep = layoutFootstep;
    this.tvFootstepStartTime = tvFootstepStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerFootstepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerFootstepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for LayoutParams; the view is added to it separately below, so
    // inflation and attachment stay two steps.
    View root = inflater.inflate(R.layout.map_marker_footstep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerFootstepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_foot_step_icon;
      AppCompatImageView imgFootStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFootStepIcon == null) {
        break missingId;
      }

      id = R.id.layout_footstep;
      LinearLayout layoutFootstep = ViewBindings.findChildViewById(rootView, id);
      if (layoutFootstep == null) {
        break missingId;
      }

      id = R.id.tv_footstep_start_time;
      TextView tvFootstepStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFootstepStartTime == null) {
        break missingId;
      }

      return new MapMarkerFootstepBinding((ConstraintLayout) rootView, imgFootStepIcon,
          layoutFootstep, tvFootstepStartTime);
    }
    // Example: if layout_footstep is absent, the icon lookup passes and id is R.id.layout_footstep
    // at the break, so tv_footstep_start_time is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the map_marker_footstep_zoomin layout to a holder with the same three ids and field names
 * as MapMarkerFootstepBinding. The difference is tv_footstep_start_time, which is typed here as a
 * UTTextView rather than a TextView. Inflation goes through R.layout.map_marker_footstep_zoomin
 * and then bind, which throws on the first id it cannot find.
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

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapMarkerFootstepZoominBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgFootStepIcon;

  @NonNull
  public final LinearLayout layoutFootstep;

  /**
   * Declared as UTTextView, so a different view class under tv_footstep_start_time makes bind
   * throw ClassCastException at the assignment.
   */
  @NonNull
  public final UTTextView tvFootstepStartTime;

  private MapMarkerFootstepZoominBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgFootStepIcon, @NonNull LinearLayout layoutFootstep,
      @NonNull UTTextView tvFootstepStartTime) {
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
  public static MapMarkerFootstepZoominBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerFootstepZoominBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_marker_footstep_zoomin, parent, false);
    // Needs a non-null parent, because addView is called on it when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerFootstepZoominBinding bind(@NonNull View rootView) {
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
      UTTextView tvFootstepStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFootstepStartTime == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; rootView must then be a ConstraintLayout for
      // the cast to pass.
      return new MapMarkerFootstepZoominBinding((ConstraintLayout) rootView, imgFootStepIcon,
          layoutFootstep, tvFootstepStartTime);
    }
    // getResourceName resolves the id left by the break into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

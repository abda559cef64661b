/*
 * Wraps the item_foot_step layout, whose root must be a RelativeLayout, and exposes its icon image
 * and its start-time text view. Both inflate overloads pass the new root to bind. bind looks up
 * the icon first and then the time view, and throws a NullPointerException naming the first
 * missing id. The dark variant uses the same ids for another layout.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemFootStepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFootStepIcon;

  @NonNull
  public final UTTextView tvFootstepStartTime;

  private ItemFootStepBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFootStepIcon, @NonNull UTTextView tvFootstepStartTime) {
    this.rootView = rootView;
    this.imgFootStepIcon = imgFootStepIcon;
    this.tvFootstepStartTime = tvFootstepStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params; the root is added to parent by
   * hand when attachToParent is true, and that fails if parent is null.
   */
  @NonNull
  public static ItemFootStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_foot_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run icon first, then time text. If both views are missing, only img_foot_step_icon is
   * named, because the block is left at the first failure.
   */
  @NonNull
  public static ItemFootStepBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.img_foot_step_icon;
      ImageView imgFootStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFootStepIcon == null) {
        break missingId;
      }

      id = R.id.tv_footstep_start_time;
      UTTextView tvFootstepStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFootstepStartTime == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after both lookups pass, so a missing view is
      // reported before a wrong root type.
      return new ItemFootStepBinding((RelativeLayout) rootView, imgFootStepIcon,
          tvFootstepStartTime);
    }
    // The numeric id is turned back into its resource name only on this failure path, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_foot_step_dark layout with a RelativeLayout root, exposing the same two views by
 * the same ids as the light footstep holder. Because the ids match, both holders' bind methods run
 * the same lookups, but each class inflates only its own layout and returns its own type. Missing
 * views cause a NullPointerException naming the first absent id.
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

public final class ItemFootStepDarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFootStepIcon;

  @NonNull
  public final UTTextView tvFootstepStartTime;

  private ItemFootStepDarkBinding(@NonNull RelativeLayout rootView,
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
  public static ItemFootStepDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. Attaching is a separate
   * addView call made only when attachToParent is true, and it needs a non-null parent.
   */
  @NonNull
  public static ItemFootStepDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_foot_step_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run img_foot_step_icon and then tv_footstep_start_time. With both absent, the message
   * names only the icon, since the block exits at the first null.
   */
  @NonNull
  public static ItemFootStepDarkBinding bind(@NonNull View rootView) {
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

      // The RelativeLayout cast comes last, so a view from a layout with another root type passes
      // both lookups and then throws ClassCastException.
      return new ItemFootStepDarkBinding((RelativeLayout) rootView, imgFootStepIcon,
          tvFootstepStartTime);
    }
    // The resource name is resolved only when a lookup has failed, to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_foot_step_now layout, whose root must be a FrameLayout, and exposes the icon
 * image, a RippleLineView and the start-time text view. It shares the icon and time ids with the
 * other footstep holders and adds the rippleLine id. Both inflate overloads pass the new root to
 * bind. bind looks up the three views in order and throws a NullPointerException naming the first
 * missing id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.footsetp.widget.RippleLineView;
import io.cybezo.utwidget.UTTextView;

public final class ItemFootStepNowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgFootStepIcon;

  /**
   * Found by the rippleLine id, which the other footstep layouts' holders do not look up; a layout
   * without it cannot be bound by this class.
   */
  @NonNull
  public final RippleLineView rippleLine;

  @NonNull
  public final UTTextView tvFootstepStartTime;

  private ItemFootStepNowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgFootStepIcon, @NonNull RippleLineView rippleLine,
      @NonNull UTTextView tvFootstepStartTime) {
    this.rootView = rootView;
    this.imgFootStepIcon = imgFootStepIcon;
    this.rippleLine = rippleLine;
    this.tvFootstepStartTime = tvFootstepStartTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootStepNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params; the root is added by hand when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemFootStepNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_foot_step_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is img_foot_step_icon, rippleLine, tv_footstep_start_time. A view from the plain
   * footstep layout passes the icon lookup and then fails at rippleLine, so rippleLine is the id
   * named.
   */
  @NonNull
  public static ItemFootStepNowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.img_foot_step_icon;
      ImageView imgFootStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFootStepIcon == null) {
        break missingId;
      }

      id = R.id.rippleLine;
      RippleLineView rippleLine = ViewBindings.findChildViewById(rootView, id);
      if (rippleLine == null) {
        break missingId;
      }

      id = R.id.tv_footstep_start_time;
      UTTextView tvFootstepStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFootstepStartTime == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed; a RelativeLayout root that
      // had all three ids would throw ClassCastException here.
      return new ItemFootStepNowBinding((FrameLayout) rootView, imgFootStepIcon, rippleLine,
          tvFootstepStartTime);
    }
    // getResourceName is used only on this failure path, to put the readable id name into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds three ImageView children of a layout that is inflated straight into a caller's parent.
 * inflate requires a non-null parent, adds the layout's views to it and binds with the parent as
 * root, so getRoot returns that parent. bind resolves img_clock_in, img_create_footstep and
 * img_reset in that order and throws with the resource name of the first one missing.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class LayoutResetAndFootstepBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgClockIn;

  @NonNull
  public final ImageView imgCreateFootstep;

  @NonNull
  public final ImageView imgReset;

  private LayoutResetAndFootstepBinding(@NonNull View rootView, @NonNull ImageView imgClockIn,
      @NonNull ImageView imgCreateFootstep, @NonNull ImageView imgReset) {
    this.rootView = rootView;
    this.imgClockIn = imgClockIn;
    this.imgCreateFootstep = imgCreateFootstep;
    this.imgReset = imgReset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResetAndFootstepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which is why parent, not a new view, is bound.
    // If parent already holds earlier children with the same ids, a lookup can return one of those
    // instead of the newly added view.
    inflater.inflate(R.layout.layout_reset_and_footstep, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutResetAndFootstepBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.img_clock_in;
      ImageView imgClockIn = ViewBindings.findChildViewById(rootView, id);
      if (imgClockIn == null) {
        break missingId;
      }

      id = R.id.img_create_footstep;
      ImageView imgCreateFootstep = ViewBindings.findChildViewById(rootView, id);
      if (imgCreateFootstep == null) {
        break missingId;
      }

      id = R.id.img_reset;
      ImageView imgReset = ViewBindings.findChildViewById(rootView, id);
      if (imgReset == null) {
        break missingId;
      }

      return new LayoutResetAndFootstepBinding((View) rootView, imgClockIn, imgCreateFootstep,
          imgReset);
    }
    // If all three are missing, img_clock_in is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

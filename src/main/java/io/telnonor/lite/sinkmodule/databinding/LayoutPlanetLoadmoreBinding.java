/*
 * Binds a FrameLayout root holding four AppCompatImageView children, exposed as the complete, end,
 * failed and loading images. inflate builds the tree without attaching, adds it to parent only
 * when attachToParent is true, and then calls bind. bind checks the four ids in the order
 * complete, end, failed, loading, and a binding exists only if all four are found.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class LayoutPlanetLoadmoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgComplete;

  @NonNull
  public final AppCompatImageView imgEnd;

  @NonNull
  public final AppCompatImageView imgFailed;

  @NonNull
  public final AppCompatImageView imgLoading;

  private LayoutPlanetLoadmoreBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgComplete, @NonNull AppCompatImageView imgEnd,
      @NonNull AppCompatImageView imgFailed, @NonNull AppCompatImageView imgLoading) {
    this.rootView = rootView;
    this.imgComplete = imgComplete;
    this.imgEnd = imgEnd;
    this.imgFailed = imgFailed;
    this.imgLoading = imgLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlanetLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanetLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_planet_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids here are camel-case resource names, so a missing failed image is reported with a name
   * ending in ":id/imgFailed". If several are missing, the earliest in check order is reported:
   * missing imgEnd and imgLoading together reports imgEnd.
   */
  @NonNull
  public static LayoutPlanetLoadmoreBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.imgComplete;
      AppCompatImageView imgComplete = ViewBindings.findChildViewById(rootView, id);
      if (imgComplete == null) {
        break missingId;
      }

      id = R.id.imgEnd;
      AppCompatImageView imgEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgEnd == null) {
        break missingId;
      }

      id = R.id.imgFailed;
      AppCompatImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.imgLoading;
      AppCompatImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      return new LayoutPlanetLoadmoreBinding((FrameLayout) rootView, imgComplete, imgEnd, imgFailed,
          imgLoading);
    }
    // If the id cannot be resolved by the view's Resources, getResourceName throws
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds save_now_video_tag_layout, a LinearLayout root holding four required child views: a
 * location image, plus an image, a nested LinearLayout and a text view named as a planet label.
 * The inflate overloads create the tree and call bind, and bind checks each id in turn,
 * constructing the binding only when all four are present. A missing view ends bind with a
 * NullPointerException that names the id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class SaveNowVideoTagLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView locationView;

  @NonNull
  public final AppCompatImageView planetLabeImageView;

  @NonNull
  public final LinearLayout planetLabelRootView;

  @NonNull
  public final UTTextView planetLabelTvView;

  private SaveNowVideoTagLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView locationView, @NonNull AppCompatImageView planetLabeImageView,
      @NonNull LinearLayout planetLabelRootView, @NonNull UTTextView planetLabelTvView) {
    this.rootView = rootView;
    this.locationView = locationView;
    this.planetLabeImageView = planetLabeImageView;
    this.planetLabelRootView = planetLabelRootView;
    this.planetLabelTvView = planetLabelTvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveNowVideoTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveNowVideoTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment waits for addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.save_now_video_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveNowVideoTagLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress. If locationView exists but planetLabeImageView does not,
    // the break leaves id at R.id.planetLabeImageView.
    missingId: {
      id = R.id.locationView;
      AppCompatImageView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.planetLabeImageView;
      AppCompatImageView planetLabeImageView = ViewBindings.findChildViewById(rootView, id);
      if (planetLabeImageView == null) {
        break missingId;
      }

      id = R.id.planetLabelRootView;
      LinearLayout planetLabelRootView = ViewBindings.findChildViewById(rootView, id);
      if (planetLabelRootView == null) {
        break missingId;
      }

      id = R.id.planetLabelTvView;
      UTTextView planetLabelTvView = ViewBindings.findChildViewById(rootView, id);
      if (planetLabelTvView == null) {
        break missingId;
      }

      // All four lookups passed; a root that is not a LinearLayout throws ClassCastException at
      // this cast.
      return new SaveNowVideoTagLayoutBinding((LinearLayout) rootView, locationView,
          planetLabeImageView, planetLabelRootView, planetLabelTvView);
    }
    // The id left by the break is turned into a readable resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

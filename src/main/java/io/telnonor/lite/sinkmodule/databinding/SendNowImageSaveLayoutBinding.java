/*
 * Gives typed access to the send_now_image_save_layout tree: a ConstraintLayout root with five
 * required children, three image views, a nested LinearLayout and a text view. inflate creates the
 * tree from the layout and passes it to bind, which checks the ids in declaration order. bind
 * builds the binding only when every lookup is non-null, and otherwise throws with the missing
 * id's resource name. The object holds its views and does nothing else.
 */
package io.telnonor.lite.sinkmodule.databinding;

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

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class SendNowImageSaveLayoutBinding implements ViewBinding {
  /**
   * Holds the root after bind's cast, so it is always a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView locationImage;

  @NonNull
  public final AppCompatImageView planetLabeImageView;

  @NonNull
  public final LinearLayout planetLabelRootView;

  @NonNull
  public final UTTextView planetLabelTvView;

  private SendNowImageSaveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView locationImage,
      @NonNull AppCompatImageView planetLabeImageView, @NonNull LinearLayout planetLabelRootView,
      @NonNull UTTextView planetLabelTvView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.locationImage = locationImage;
    this.planetLabeImageView = planetLabeImageView;
    this.planetLabelRootView = planetLabelRootView;
    this.planetLabelTvView = planetLabelTvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendNowImageSaveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendNowImageSaveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; adding to it is done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.send_now_image_save_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendNowImageSaveLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Five lookups run in a fixed order. If imageView and locationImage exist but
    // planetLabeImageView does not, control leaves here with id equal to R.id.planetLabeImageView
    // and the later two are never searched.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.locationImage;
      AppCompatImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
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

      // Constructed only when all five views were found; the cast requires a ConstraintLayout
      // root.
      return new SendNowImageSaveLayoutBinding((ConstraintLayout) rootView, imageView, locationImage,
          planetLabeImageView, planetLabelRootView, planetLabelTvView);
    }
    // Formats the id left by the break as package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for now_download_image_layout that exposes an image, a location row, a label row
 * and a message text under a ConstraintLayout root. The inflate overloads inflate unattached,
 * attach when asked, and then call bind. bind looks up the children in order and throws for the
 * first missing id. The root is stored twice: once privately for getRoot and once in the public
 * rootView field, and both refer to the same object.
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

public final class NowDownloadImageLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same ConstraintLayout as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout dynamicLocation;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView locationImage;

  @NonNull
  public final UTTextView locationText;

  @NonNull
  public final AppCompatImageView planetLabeImageView;

  @NonNull
  public final LinearLayout planetLabelRootView;

  @NonNull
  public final UTTextView planetLabelTvView;

  /**
   * Same object as rootLayout, set from the rootView_ cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UTTextView tvFromMessage;

  private NowDownloadImageLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout dynamicLocation, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView locationImage, @NonNull UTTextView locationText,
      @NonNull AppCompatImageView planetLabeImageView, @NonNull LinearLayout planetLabelRootView,
      @NonNull UTTextView planetLabelTvView, @NonNull ConstraintLayout rootView,
      @NonNull UTTextView tvFromMessage) {
    this.rootLayout = rootLayout;
    this.dynamicLocation = dynamicLocation;
    this.imageView = imageView;
    this.locationImage = locationImage;
    this.locationText = locationText;
    this.planetLabeImageView = planetLabeImageView;
    this.planetLabelRootView = planetLabelRootView;
    this.planetLabelTvView = planetLabelTvView;
    this.rootView = rootView;
    this.tvFromMessage = tvFromMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NowDownloadImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowDownloadImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout parameters still apply; attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.now_download_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static NowDownloadImageLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failing lookup breaks out with id left at the failed id; for example, if locationText is
    // absent, the exception names it and the later lookups never run.
    missingId: {
      id = R.id.dynamicLocation;
      LinearLayout dynamicLocation = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLocation == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The unchecked lookup result is cast on assignment, so a view of another class under this
      // id raises ClassCastException.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.locationImage;
      AppCompatImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.locationText;
      UTTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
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

      // The root is cast here, between the seventh and eighth lookups; a root that is not a
      // ConstraintLayout fails with ClassCastException before tvFromMessage is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvFromMessage;
      UTTextView tvFromMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFromMessage == null) {
        break missingId;
      }

      // rootView is cast a second time for rootLayout, while rootView_ fills the public field, so
      // both hold the same view.
      return new NowDownloadImageLayoutBinding((ConstraintLayout) rootView, dynamicLocation,
          imageView, locationImage, locationText, planetLabeImageView, planetLabelRootView,
          planetLabelTvView, rootView_, tvFromMessage);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

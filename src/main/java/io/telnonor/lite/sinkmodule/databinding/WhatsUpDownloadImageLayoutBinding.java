/*
 * Binds whats_up_download_image_layout, whose root is a ConstraintLayout that appears twice: as
 * the private rootView_, which getRoot returns, and as the public rootView field. bind looks up
 * two image views and a text view in order, and uses the root itself for rootView. If a lookup
 * fails, it throws with the resource name of the first missing id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class WhatsUpDownloadImageLayoutBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field; both
   * hold the same object after bind.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageView dynamicLocation;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * The same object as getRoot(), offered as a public field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UTTextView tvFromMessage;

  private WhatsUpDownloadImageLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatImageView dynamicLocation, @NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout rootView, @NonNull UTTextView tvFromMessage) {
    this.rootView_ = rootView_;
    this.dynamicLocation = dynamicLocation;
    this.imageView = imageView;
    this.rootView = rootView;
    this.tvFromMessage = tvFromMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static WhatsUpDownloadImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsUpDownloadImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind searches this view. The manual addView below throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.whats_up_download_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsUpDownloadImageLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Order matters for errors: dynamicLocation, then imageView, then tvFromMessage, and only
      // the first missing one is reported.
      id = R.id.dynamicLocation;
      AppCompatImageView dynamicLocation = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLocation == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // rootView needs no lookup because the root itself is used, so this step cannot break out
      // and id is left unchanged. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tvFromMessage;
      UTTextView tvFromMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFromMessage == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView_ and rootView refer to the same
      // view.
      return new WhatsUpDownloadImageLayoutBinding((ConstraintLayout) rootView, dynamicLocation,
          imageView, rootView1, tvFromMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

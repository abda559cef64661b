/*
 * Binds save_whatsup_video_tag_layout, a LinearLayout root with two required children: an image
 * view and a text view. inflate builds the tree and bind fetches both children by id, throwing a
 * NullPointerException that names the first one it cannot find.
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

public final class SaveWhatsupVideoTagLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView locationView;

  @NonNull
  public final UTTextView textView;

  private SaveWhatsupVideoTagLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView locationView, @NonNull UTTextView textView) {
    this.rootView = rootView;
    this.locationView = locationView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveWhatsupVideoTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveWhatsupVideoTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.save_whatsup_video_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveWhatsupVideoTagLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Two lookups only: if locationView is missing, the textView lookup never runs and id stays
    // R.id.locationView.
    missingId: {
      id = R.id.locationView;
      AppCompatImageView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.textView;
      UTTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only with both children found; rootView must be a LinearLayout.
      return new SaveWhatsupVideoTagLayoutBinding((LinearLayout) rootView, locationView, textView);
    }
    // Names whichever of the two ids caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

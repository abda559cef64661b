/*
 * Wraps the toast_image_text layout: a LinearLayout root with an ImageView ivImage and a
 * UTTextView tvMsg. Callers use inflate to create the views or bind to wrap an existing root; both
 * paths end in bind. bind checks ivImage before tvMsg and constructs the binding only when both
 * are present, otherwise it throws with the resource name of the first missing id.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTTextView;

public final class ToastImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final UTTextView tvMsg;

  private ToastImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull UTTextView tvMsg) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout's own root; the parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.toast_image_text, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastImageTextBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivImage;
      // If ivImage is absent, tvMsg is not looked up, so a layout missing both reports ivImage.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      UTTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root element must be a LinearLayout, otherwise ClassCastException.
      return new ToastImageTextBinding((LinearLayout) rootView, ivImage, tvMsg);
    }
    // id is whichever lookup broke out, e.g. tvMsg when only the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_request_card layout, a FrameLayout root holding two image views and a name text
 * view. Creation runs inflate and then bind. bind finds each child by id and returns a binding
 * only when all three exist; otherwise it throws a NullPointerException carrying the resource name
 * of the missing id.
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
import io.cybezo.utwidget.UTTextView;

public final class ViewRequestCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgAgree;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final UTTextView tvName;

  private ViewRequestCardBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgAgree, @NonNull AppCompatImageView imgClose,
      @NonNull UTTextView tvName) {
    this.rootView = rootView;
    this.imgAgree = imgAgree;
    this.imgClose = imgClose;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the card is inflated detached, so the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the card itself. When attachToParent is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.view_request_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imgAgree;
      AppCompatImageView imgAgree = ViewBindings.findChildViewById(rootView, id);
      if (imgAgree == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvName;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout. Any other type fails here with
      // ClassCastException, after all three lookups have succeeded.
      return new ViewRequestCardBinding((FrameLayout) rootView, imgAgree, imgClose, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view_settings_item layout, a FrameLayout holding two UTTextView children, in typed
 * fields. inflate always inflates without attaching, adds the view to parent itself if asked, and
 * then calls bind. bind looks up each required child by id in a fixed order. It stops at the first
 * one that is missing and throws with that id's resource name.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.user.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewSettingsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTTextView tvSubTitle;

  @NonNull
  public final UTTextView tvTitle;

  private ViewSettingsItemBinding(@NonNull FrameLayout rootView, @NonNull UTTextView tvSubTitle,
      @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets bind run on the view before it is added; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view that was not found, so the message names exactly that
    // view.
    missingId: {
      id = R.id.tvSubTitle;
      UTTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout; any other type throws
      // ClassCastException here.
      return new ViewSettingsItemBinding((FrameLayout) rootView, tvSubTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

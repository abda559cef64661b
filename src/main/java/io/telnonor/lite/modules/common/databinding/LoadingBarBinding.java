/*
 * Binds the loading_bar layout, whose root FrameLayout is exposed both through getRoot and as
 * commonLoading, with ivImage as its only required child view. The inflate overloads build the
 * tree and pass it to bind. bind fails with a NullPointerException that names iv_image when that
 * view is absent.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;

public final class LoadingBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself, cast in bind, and not a separate child view.
   */
  @NonNull
  public final FrameLayout commonLoading;

  @NonNull
  public final AppCompatImageView ivImage;

  private LoadingBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout commonLoading,
      @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.commonLoading = commonLoading;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens through addView,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.loading_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before iv_image is even searched
      // for.
      FrameLayout commonLoading = (FrameLayout) rootView;

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new LoadingBarBinding((FrameLayout) rootView, commonLoading, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

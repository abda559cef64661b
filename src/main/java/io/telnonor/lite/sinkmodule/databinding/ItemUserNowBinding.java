/*
 * Gives typed access to the item_user_now layout: a ShapeableImageView and two more image views
 * inside a FrameLayout root. inflate creates the root without letting the inflater attach it, adds
 * it to the parent only on request, and passes it to bind. bind looks up the three children in
 * order and returns a binding only if all exist. Otherwise it throws an exception naming the first
 * id it could not find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.telnonor.lite.sinkmodule.R;

public final class ItemUserNowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView imgNow;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final AppCompatImageView videoIv;

  private ItemUserNowBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView imgNow,
      @NonNull ImageView ivLock, @NonNull AppCompatImageView videoIv) {
    this.rootView = rootView;
    this.imgNow = imgNow;
    this.ivLock = ivLock;
    this.videoIv = videoIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root, not the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserNowBinding bind(@NonNull View rootView) {
    int id;
    // If imgNow and ivLock are found but video_iv is not, id still holds R.id.video_iv when the
    // break reaches the throw.
    missingId: {
      id = R.id.imgNow;
      ShapeableImageView imgNow = ViewBindings.findChildViewById(rootView, id);
      if (imgNow == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.video_iv;
      AppCompatImageView videoIv = ViewBindings.findChildViewById(rootView, id);
      if (videoIv == null) {
        break missingId;
      }

      return new ItemUserNowBinding((FrameLayout) rootView, imgNow, ivLock, videoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

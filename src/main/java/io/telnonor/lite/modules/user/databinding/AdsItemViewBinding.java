/*
 * Wraps an inflated ads_item_view layout, whose root is a FrameLayout, and exposes its ImageView
 * adsIm and TextureView player as final fields. Both inflate overloads end in bind, which looks up
 * each child by id and then either builds the binding or throws, naming the first view it could
 * not find.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.user.R;

public final class AdsItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adsIm;

  @NonNull
  public final TextureView player;

  private AdsItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView adsIm,
      @NonNull TextureView player) {
    this.rootView = rootView;
    this.adsIm = adsIm;
    this.player = player;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout root. Parent is still passed so the root gets layout
    // params from it. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ads_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsItemViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message when a view is missing.
    int id;
    missingId: {
      id = R.id.adsIm;
      ImageView adsIm = ViewBindings.findChildViewById(rootView, id);
      if (adsIm == null) {
        break missingId;
      }

      id = R.id.player;
      TextureView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new AdsItemViewBinding((FrameLayout) rootView, adsIm, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to an image preview view and a player view inside one ConstraintLayout.
 * Inflation always ends in bind, which looks up the two children by id and throws, naming the
 * first one that is absent. The root is stored twice, once for getRoot and once as the public
 * clRootView field, and both refer to the same object.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.piasy.biv.view.BigImageView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.player.view.TelnonorPlayerView;

/**
 * Binding for R.layout.view_preview_root_view: a ConstraintLayout root with a BigImageView and a
 * TelnonorPlayerView, both required.
 */
public final class ViewPreviewRootViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final BigImageView photoView;

  @NonNull
  public final TelnonorPlayerView player;

  private ViewPreviewRootViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootView, @NonNull BigImageView photoView,
      @NonNull TelnonorPlayerView player) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.photoView = photoView;
    this.player = player;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreviewRootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreviewRootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the ConstraintLayout itself. A true
    // attachToParent then adds it by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_preview_root_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreviewRootViewBinding bind(@NonNull View rootView) {
    int id;
    // The cast of rootView to ConstraintLayout happens before any lookup, so a root of another
    // type fails with ClassCastException. A break reaches the throw with id set to the lookup that
    // failed, for example R.id.player when photo_view was found but player was not.
    missingId: {
      // The root layout itself is exposed as clRootView.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      id = R.id.photo_view;
      BigImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.player;
      TelnonorPlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      return new ViewPreviewRootViewBinding((ConstraintLayout) rootView, clRootView, photoView,
          player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

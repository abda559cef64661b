/*
 * Wraps the item_cluster_now layout: bind looks up a cover image, a skeleton view and a video
 * image view by ID and keeps them with the root. The public root field and the private rootView
 * refer to the same ConstraintLayout, so the root can be read through getRoot or directly. A
 * missing view is reported by the ID of the first one not found.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.ui.mine.view.SkeletonView;

public final class ItemClusterNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coverImage;

  /**
   * Same object as rootView; it is never looked up, so it can never be the cause of the
   * missing-view exception.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final AppCompatImageView videoIv;

  private ItemClusterNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImage, @NonNull ConstraintLayout root,
      @NonNull SkeletonView skeletonView, @NonNull AppCompatImageView videoIv) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.root = root;
    this.skeletonView = skeletonView;
    this.videoIv = videoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClusterNowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClusterNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cluster_now, parent, false);
    // Requires a non-null parent when true, since the inflate call above never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClusterNowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.coverImage;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Taken by casting rootView rather than by lookup, so no null check is needed and id is left
      // unchanged; a root of another type throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.skeleton_view;
      SkeletonView skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.video_iv;
      AppCompatImageView videoIv = ViewBindings.findChildViewById(rootView, id);
      if (videoIv == null) {
        break missingId;
      }

      return new ItemClusterNowBinding((ConstraintLayout) rootView, coverImage, root, skeletonView,
          videoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

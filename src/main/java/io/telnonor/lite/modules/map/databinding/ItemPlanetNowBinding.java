/*
 * View binding for the planet-now item layout. inflate loads the layout without attaching it, adds
 * it to the parent when asked, and passes the root to bind. bind looks up seven child views by id
 * in a fixed order and keeps the id being searched in one variable, so the first missing view can
 * be named by its resource name in a NullPointerException. The root is cast to RelativeLayout and
 * stored twice: as the private rootView returned by getRoot and as the public root field.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemPlanetNowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView heartIv;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final UTTextView likeCountTv;

  /**
   * Holds the same object as rootView: the layout root cast in bind, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View skeletonView;

  @NonNull
  public final AppCompatImageView videoIv;

  private ItemPlanetNowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull AppCompatImageView coverImage,
      @NonNull AppCompatImageView heartIv, @NonNull ConstraintLayout itemLayout,
      @NonNull UTTextView likeCountTv, @NonNull RelativeLayout root, @NonNull View skeletonView,
      @NonNull AppCompatImageView videoIv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.coverImage = coverImage;
    this.heartIv = heartIv;
    this.itemLayout = itemLayout;
    this.likeCountTv = likeCountTv;
    this.root = root;
    this.skeletonView = skeletonView;
    this.videoIv = videoIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanetNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanetNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets the parent supply layout params. Attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_planet_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanetNowBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, so a break leaves id naming the view that was not
    // found. For example, if heart_iv is absent the block is left there, and the bottomLayout and
    // coverImage already found are dropped.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.coverImage;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.heart_iv;
      AppCompatImageView heartIv = ViewBindings.findChildViewById(rootView, id);
      if (heartIv == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.like_count_tv;
      UTTextView likeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTv == null) {
        break missingId;
      }

      // The root needs no lookup because the passed view is the root itself. If it is not a
      // RelativeLayout, this cast throws ClassCastException instead of the missing-view error.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.skeleton_view;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.video_iv;
      AppCompatImageView videoIv = ViewBindings.findChildViewById(rootView, id);
      if (videoIv == null) {
        break missingId;
      }

      return new ItemPlanetNowBinding((RelativeLayout) rootView, bottomLayout, coverImage, heartIv,
          itemLayout, likeCountTv, root, skeletonView, videoIv);
    }
    // Reached only through a break. getResourceName turns the saved id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

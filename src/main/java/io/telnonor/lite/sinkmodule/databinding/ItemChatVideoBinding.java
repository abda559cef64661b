/*
 * Binds a LinearLayoutCompat video chat row with four descendants: a CardView, an
 * AdaptiveImageView, an AppCompatImageView and a UTTextView. inflate builds the tree detached,
 * adds it to parent only on request, and then calls bind. bind looks up the four ids in order and
 * builds the binding, or throws for the first one that is absent.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.AdaptiveImageView;

public final class ItemChatVideoBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AdaptiveImageView imgPhoto;

  @NonNull
  public final AppCompatImageView ivPlayVideo;

  @NonNull
  public final UTTextView tvVideoTime;

  private ItemChatVideoBinding(@NonNull LinearLayoutCompat rootView, @NonNull CardView cardView,
      @NonNull AdaptiveImageView imgPhoto, @NonNull AppCompatImageView ivPlayVideo,
      @NonNull UTTextView tvVideoTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgPhoto = imgPhoto;
    this.ivPlayVideo = ivPlayVideo;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_video, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatVideoBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return, and the method falls through to the throw
    // below.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_photo;
      AdaptiveImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      AppCompatImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      UTTextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ItemChatVideoBinding((LinearLayoutCompat) rootView, cardView, imgPhoto, ivPlayVideo,
          tvVideoTime);
    }
    // For example, if card_view is found but img_photo is not, id is R.id.img_photo, and the
    // exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

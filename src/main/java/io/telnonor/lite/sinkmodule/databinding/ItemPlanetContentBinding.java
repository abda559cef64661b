/*
 * View binding for item_planet_content: a CardView root with four AppCompatImageViews (imgAdd,
 * imgCover, imgPic, imgVideo) and a UTTextView tag, all required. inflate builds the tree, adds it
 * to parent only when asked, and passes it to bind. bind checks the five ids in field order and
 * stops at the first one missing, so any binding returned has every field non-null.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemPlanetContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final AppCompatImageView imgCover;

  @NonNull
  public final AppCompatImageView imgPic;

  @NonNull
  public final AppCompatImageView imgVideo;

  @NonNull
  public final UTTextView tvTag;

  private ItemPlanetContentBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imgAdd,
      @NonNull AppCompatImageView imgCover, @NonNull AppCompatImageView imgPic,
      @NonNull AppCompatImageView imgVideo, @NonNull UTTextView tvTag) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgCover = imgCover;
    this.imgPic = imgPic;
    this.imgVideo = imgVideo;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanetContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; the root is added below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_planet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanetContentBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up so the failure message can name it.
    int id;
    // Lookups run in a fixed order and any null breaks out. For example, with imgAdd, imgCover and
    // imgPic present but imgVideo absent, the block exits with id set to R.id.imgVideo, and tvTag
    // is never looked up.
    missingId: {
      id = R.id.imgAdd;
      AppCompatImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgCover;
      AppCompatImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgPic;
      AppCompatImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.tvTag;
      // UTTextView is the field's type; the lookup result is cast to it by assignment.
      UTTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // All five children exist here; the root must also be a CardView or the cast throws
      // ClassCastException.
      return new ItemPlanetContentBinding((CardView) rootView, imgAdd, imgCover, imgPic, imgVideo,
          tvTag);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

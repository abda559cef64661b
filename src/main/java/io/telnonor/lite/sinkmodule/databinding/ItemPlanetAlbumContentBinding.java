/*
 * View binding for item_planet_album_content: a FrameLayout root with two AppCompatImageViews,
 * imgAdd and imgCover. inflate creates the tree, adds it to parent only when asked, and passes it
 * to bind. bind looks up imgAdd and then imgCover and throws on the first one missing, so any
 * binding it returns has both fields set.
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

public final class ItemPlanetAlbumContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final AppCompatImageView imgCover;

  private ItemPlanetAlbumContentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgAdd, @NonNull AppCompatImageView imgCover) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanetAlbumContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanetAlbumContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent gives layout params without attaching; addView below does the
    // attaching, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_planet_album_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanetAlbumContentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error below can name it.
    int id;
    // A null lookup breaks to the throw; e.g. if imgAdd is found but imgCover is not, id is
    // R.id.imgCover when the block exits.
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

      // Both views exist here; the root must also be a FrameLayout or the cast throws.
      return new ItemPlanetAlbumContentBinding((FrameLayout) rootView, imgAdd, imgCover);
    }
    // Resolves the numeric id to its resource name so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for item_planet_album: a CardView root holding three AppCompatImageViews and a
 * UTTextView, each found by id and kept in a final field. inflate builds the tree, adds it to
 * parent only when asked, and then delegates to bind. bind looks up the children one at a time and
 * throws on the first one missing, so a returned binding has every field non-null.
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

public final class ItemPlanetAlbumBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final AppCompatImageView imgAlbum;

  @NonNull
  public final AppCompatImageView imgVideo;

  @NonNull
  public final UTTextView tvPined;

  private ItemPlanetAlbumBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imgAdd,
      @NonNull AppCompatImageView imgAlbum, @NonNull AppCompatImageView imgVideo,
      @NonNull UTTextView tvPined) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgAlbum = imgAlbum;
    this.imgVideo = imgVideo;
    this.tvPined = tvPined;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanetAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; the root is added below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_planet_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanetAlbumBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each null lookup breaks out of this block and skips the return. For example, if imgVideo is
    // absent, imgAdd and imgAlbum are found, id stays R.id.imgVideo, and the throw below reports
    // that name.
    missingId: {
      id = R.id.imgAdd;
      // findChildViewById searches the children of rootView, not rootView itself.
      AppCompatImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgAlbum;
      AppCompatImageView imgAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.tvPined;
      UTTextView tvPined = ViewBindings.findChildViewById(rootView, id);
      if (tvPined == null) {
        break missingId;
      }

      // All four views were found; a root that is not a CardView still fails this cast with
      // ClassCastException.
      return new ItemPlanetAlbumBinding((CardView) rootView, imgAdd, imgAlbum, imgVideo, tvPined);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for item_planet_album_now: a FrameLayout root holding one required
 * AppCompatImageView, imgBg. The inflate overloads create the tree, add it to parent only when
 * asked, and call bind. bind returns a binding only if imgBg is found under the root and throws
 * otherwise.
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

public final class ItemPlanetAlbumNowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgBg;

  private ItemPlanetAlbumNowBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgBg) {
    this.rootView = rootView;
    this.imgBg = imgBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanetAlbumNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanetAlbumNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, when given, only supplies layout params unless attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_planet_album_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanetAlbumNowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only be R.id.imgBg when the block is left by the break.
      id = R.id.imgBg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // Reached only with imgBg found; the root must be a FrameLayout for the cast to succeed.
      return new ItemPlanetAlbumNowBinding((FrameLayout) rootView, imgBg);
    }
    // Builds the error text from the id's resource name, not from its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout inflated into a caller-supplied parent and exposes three public final fields: two
 * AvatarOnlineImageView fields, one per avatar, and an AppCompatImageView. The parent becomes the
 * root. bind checks the three ids in order and throws a NullPointerException that names the first
 * one not found.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public final class MapLayoutLoveTrackLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarOnlineImageView imgAvatarLover;

  @NonNull
  public final AvatarOnlineImageView imgAvatarSelf;

  @NonNull
  public final AppCompatImageView imgEarth;

  private MapLayoutLoveTrackLoadingBinding(@NonNull View rootView,
      @NonNull AvatarOnlineImageView imgAvatarLover, @NonNull AvatarOnlineImageView imgAvatarSelf,
      @NonNull AppCompatImageView imgEarth) {
    this.rootView = rootView;
    this.imgAvatarLover = imgAvatarLover;
    this.imgAvatarSelf = imgAvatarSelf;
    this.imgEarth = imgEarth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutLoveTrackLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. Calling this twice on one parent adds a second copy,
    // and bind would then find whichever match the search reaches first.
    inflater.inflate(R.layout.map_layout_love_track_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static MapLayoutLoveTrackLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If img_avatar_lover is absent, the break happens before img_avatar_self is examined, so the
    // message names only img_avatar_lover.
    missingId: {
      id = R.id.img_avatar_lover;
      // Both avatar fields share a type, so swapping the two ids would still compile and bind;
      // only the id decides which field gets which view.
      AvatarOnlineImageView imgAvatarLover = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarLover == null) {
        break missingId;
      }

      id = R.id.img_avatar_self;
      AvatarOnlineImageView imgAvatarSelf = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarSelf == null) {
        break missingId;
      }

      id = R.id.img_earth;
      AppCompatImageView imgEarth = ViewBindings.findChildViewById(rootView, id);
      if (imgEarth == null) {
        break missingId;
      }

      return new MapLayoutLoveTrackLoadingBinding(rootView, imgAvatarLover, imgAvatarSelf,
          imgEarth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

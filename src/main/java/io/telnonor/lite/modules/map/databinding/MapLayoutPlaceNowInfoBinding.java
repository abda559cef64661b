/*
 * Binds the views of the place now info layout, whose contents are inflated straight into a parent
 * supplied by the caller instead of under a root of their own. inflate adds the layout's children
 * to that parent and then binds the parent itself, so getRoot returns the parent and the nine
 * public fields point to views inside it. bind looks up each ID in turn and throws at the first
 * one that is missing.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutPlaceNowInfoBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate that is the caller's parent, not a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgCamera;

  @NonNull
  public final AppCompatImageView imgLike;

  @NonNull
  public final AppCompatImageView imgVideo;

  @NonNull
  public final LinearLayoutCompat layoutUserInfo;

  @NonNull
  public final UTTextView tvAvatarName;

  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvLikeCount;

  @NonNull
  public final UTTextView tvName;

  private MapLayoutPlaceNowInfoBinding(@NonNull View rootView, @NonNull AppCompatImageView imgAvatar,
      @NonNull AppCompatImageView imgCamera, @NonNull AppCompatImageView imgLike,
      @NonNull AppCompatImageView imgVideo, @NonNull LinearLayoutCompat layoutUserInfo,
      @NonNull UTTextView tvAvatarName, @NonNull UTTextView tvDescription,
      @NonNull UTTextView tvLikeCount, @NonNull UTTextView tvName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgCamera = imgCamera;
    this.imgLike = imgLike;
    this.imgVideo = imgVideo;
    this.layoutUserInfo = layoutUserInfo;
    this.tvAvatarName = tvAvatarName;
    this.tvDescription = tvDescription;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutPlaceNowInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's children have no root of their own to sit in.
    // This check fails with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's children become the parent's
    // children; the returned view is ignored.
    inflater.inflate(R.layout.map_layout_place_now_info, parent);
    // bind receives the parent, so its lookups also cover views that were already in the parent
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static MapLayoutPlaceNowInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // The nine lookups run in field order, from img_avatar to tv_name, and the first null result
    // ends the block.
    missingId: {
      id = R.id.img_avatar;
      AppCompatImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_camera;
      AppCompatImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.img_like;
      AppCompatImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayoutCompat layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_avatar_name;
      UTTextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tv_description;
      UTTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      UTTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is passed without a cast, so a parent of any view type can serve as the root.
      return new MapLayoutPlaceNowInfoBinding(rootView, imgAvatar, imgCamera, imgLike, imgVideo,
          layoutUserInfo, tvAvatarName, tvDescription, tvLikeCount, tvName);
    }
    // Names the ID where the lookups stopped. Example: with the first eight views present and
    // tv_name absent, id still holds R.id.tv_name and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

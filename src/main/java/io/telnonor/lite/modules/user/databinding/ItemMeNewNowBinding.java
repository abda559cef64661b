/*
 * Wraps one inflated item_me_new_now view tree and holds typed references to the views the code
 * works with. Both inflate overloads end in bind, which looks up each view by id and fails on the
 * first one it cannot find. The root, which must be a ConstraintLayout, is stored twice: once as
 * rootView and once as itemLayout. Callers fill the item by writing to these public fields.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.user.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemMeNewNowBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot. It is the same object as itemLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * Not looked up by id. bind casts the root view to fill this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivShade;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final UTTextView likeCount;

  @NonNull
  public final ImageView shootingMethodIm;

  @NonNull
  public final UTTextView tvAvatarName;

  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvShowNumber;

  private ItemMeNewNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull ConstraintLayout itemLayout,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivShade,
      @NonNull AppCompatImageView ivVideo, @NonNull UTTextView likeCount,
      @NonNull ImageView shootingMethodIm, @NonNull UTTextView tvAvatarName,
      @NonNull UTTextView tvDescription, @NonNull UTTextView tvName,
      @NonNull UTTextView tvShowNumber) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.itemLayout = itemLayout;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.ivShade = ivShade;
    this.ivVideo = ivVideo;
    this.likeCount = likeCount;
    this.shootingMethodIm = shootingMethodIm;
    this.tvAvatarName = tvAvatarName;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvShowNumber = tvShowNumber;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: the parent is null and attachToParent is false.
   */
  @NonNull
  public static ItemMeNewNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeNewNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it. Attaching happens
    // separately below, so passing true here as well would add the view twice.
    View root = inflater.inflate(R.layout.item_me_new_now, parent, false);
    // With a null parent, passing attachToParent as true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeNewNowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break out of this block id names the
    // view that was not found. For example, if iv_cover is absent, the search for card_layout and
    // iv_avatar succeeds first, and id is left at R.id.iv_cover.
    missingId: {
      id = R.id.card_layout;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. For that reason the root's own views are cast directly instead of looked up.
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this line throws a ClassCastException, which is
      // separate from the missing-id path.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_shade;
      AppCompatImageView ivShade = ViewBindings.findChildViewById(rootView, id);
      if (ivShade == null) {
        break missingId;
      }

      id = R.id.iv_video;
      AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.likeCount;
      UTTextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.shootingMethodIm;
      ImageView shootingMethodIm = ViewBindings.findChildViewById(rootView, id);
      if (shootingMethodIm == null) {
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

      id = R.id.tv_name;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_show_number;
      UTTextView tvShowNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShowNumber == null) {
        break missingId;
      }

      return new ItemMeNewNowBinding((ConstraintLayout) rootView, cardLayout, itemLayout, ivAvatar,
          ivCover, ivLike, ivShade, ivVideo, likeCount, shootingMethodIm, tvAvatarName,
          tvDescription, tvName, tvShowNumber);
    }
    // getResourceName returns the full package:id/name form, so the message names the missing view
    // exactly. The label shares its name with this local variable, which Java allows because
    // labels and variables are in different namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the avatar, badge and border images of the view_relation_avatar layout, whose root is a
 * FrameLayout. The inflate methods create the tree and call bind. bind resolves the three children
 * in a fixed order and either builds the binding or throws with the resource name of the first
 * child it could not find. Every field is final and non-null once a binding exists.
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
import io.telnonor.lite.widget.AvatarOnlineImageView;

public final class ViewRelationAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgBadge;

  @NonNull
  public final AppCompatImageView imgBorder;

  private ViewRelationAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarOnlineImageView imgAvatar, @NonNull AppCompatImageView imgBadge,
      @NonNull AppCompatImageView imgBorder) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgBadge = imgBadge;
    this.imgBorder = imgBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelationAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelationAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the new FrameLayout instead of the parent.
    // Attaching is done afterwards by addView, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_relation_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelationAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order imgAvatar, imgBadge, imgBorder. If imgBadge is missing, the break
    // leaves id at R.id.imgBadge and imgBorder is never searched.
    missingId: {
      id = R.id.imgAvatar;
      AvatarOnlineImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgBadge;
      AppCompatImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.imgBorder;
      AppCompatImageView imgBorder = ViewBindings.findChildViewById(rootView, id);
      if (imgBorder == null) {
        break missingId;
      }

      return new ViewRelationAvatarBinding((FrameLayout) rootView, imgAvatar, imgBadge, imgBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

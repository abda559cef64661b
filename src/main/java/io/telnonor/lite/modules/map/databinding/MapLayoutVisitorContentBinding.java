/*
 * Gives typed access to seven views of the map_layout_visitor_content layout: three
 * AvatarImageView fields, three AppCompatImageView blur fields and one UTTextView. inflate builds
 * the layout and passes its root to bind, which resolves each child by ID in declaration order and
 * only then calls the private constructor. The root is cast to LinearLayout, and the first ID that
 * cannot be found ends bind with a NullPointerException naming it.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutVisitorContentBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView imgAvatar1;

  @NonNull
  public final AvatarImageView imgAvatar2;

  @NonNull
  public final AvatarImageView imgAvatar3;

  @NonNull
  public final AppCompatImageView imgAvatarBlur1;

  @NonNull
  public final AppCompatImageView imgAvatarBlur2;

  @NonNull
  public final AppCompatImageView imgAvatarBlur3;

  @NonNull
  public final UTTextView tvVisitorTips;

  /**
   * Private, so instances come only from bind after all seven lookups have returned non-null
   * views.
   */
  private MapLayoutVisitorContentBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView imgAvatar1, @NonNull AvatarImageView imgAvatar2,
      @NonNull AvatarImageView imgAvatar3, @NonNull AppCompatImageView imgAvatarBlur1,
      @NonNull AppCompatImageView imgAvatarBlur2, @NonNull AppCompatImageView imgAvatarBlur3,
      @NonNull UTTextView tvVisitorTips) {
    this.rootView = rootView;
    this.imgAvatar1 = imgAvatar1;
    this.imgAvatar2 = imgAvatar2;
    this.imgAvatar3 = imgAvatar3;
    this.imgAvatarBlur1 = imgAvatarBlur1;
    this.imgAvatarBlur2 = imgAvatarBlur2;
    this.imgAvatarBlur3 = imgAvatarBlur3;
    this.tvVisitorTips = tvVisitorTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutVisitorContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachment off, so the root is left unattached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutVisitorContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and bound; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.map_layout_visitor_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutVisitorContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks to the throw after this block, with id still holding the ID
    // that failed.
    missingId: {
      // Lookups run in field order, so if both img_avatar_2 and tv_visitor_tips were absent the
      // message would name img_avatar_2 only.
      id = R.id.img_avatar_1;
      AvatarImageView imgAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar1 == null) {
        break missingId;
      }

      id = R.id.img_avatar_2;
      AvatarImageView imgAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar2 == null) {
        break missingId;
      }

      id = R.id.img_avatar_3;
      AvatarImageView imgAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar3 == null) {
        break missingId;
      }

      id = R.id.img_avatar_blur_1;
      AppCompatImageView imgAvatarBlur1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarBlur1 == null) {
        break missingId;
      }

      id = R.id.img_avatar_blur_2;
      AppCompatImageView imgAvatarBlur2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarBlur2 == null) {
        break missingId;
      }

      id = R.id.img_avatar_blur_3;
      AppCompatImageView imgAvatarBlur3 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarBlur3 == null) {
        break missingId;
      }

      id = R.id.tv_visitor_tips;
      UTTextView tvVisitorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorTips == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new MapLayoutVisitorContentBinding((LinearLayout) rootView, imgAvatar1, imgAvatar2,
          imgAvatar3, imgAvatarBlur1, imgAvatarBlur2, imgAvatarBlur3, tvVisitorTips);
    }
    // Resolves the failed int ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

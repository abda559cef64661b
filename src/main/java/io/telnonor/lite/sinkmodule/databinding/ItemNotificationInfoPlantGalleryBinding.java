/*
 * Binds the item_notification_info_plant_gallery layout to the same seven typed fields, in the
 * same lookup order, as the pg_like binding. It differs only in the layout it inflates. The
 * inflate overloads inflate without attaching, optionally add the root to the parent, and then
 * hand the root to bind. bind either returns a fully populated binding or throws, so no instance
 * ever holds a null field.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTShadowLayout;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.widget.RadiusTextView;

public final class ItemNotificationInfoPlantGalleryBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as a UTShadowLayout.
   */
  @NonNull
  private final UTShadowLayout rootView;

  @NonNull
  public final UTTextView itemNotificationNowContent;

  @NonNull
  public final AvatarOnlineImageView itemNotificationPgLikeAvatar;

  @NonNull
  public final RadiusTextView itemNotificationPgLikeId;

  @NonNull
  public final UTTextView itemNotificationPgLikeName;

  @NonNull
  public final ShapeableImageView itemNotificationPgLikeNowCover;

  @NonNull
  public final ShapeableImageView ivSmile;

  @NonNull
  public final ConstraintLayout notificationItemPgLike;

  /**
   * Reachable only from bind, so each field is guaranteed non-null by the checks there.
   */
  private ItemNotificationInfoPlantGalleryBinding(@NonNull UTShadowLayout rootView,
      @NonNull UTTextView itemNotificationNowContent,
      @NonNull AvatarOnlineImageView itemNotificationPgLikeAvatar,
      @NonNull RadiusTextView itemNotificationPgLikeId,
      @NonNull UTTextView itemNotificationPgLikeName,
      @NonNull ShapeableImageView itemNotificationPgLikeNowCover,
      @NonNull ShapeableImageView ivSmile, @NonNull ConstraintLayout notificationItemPgLike) {
    this.rootView = rootView;
    this.itemNotificationNowContent = itemNotificationNowContent;
    this.itemNotificationPgLikeAvatar = itemNotificationPgLikeAvatar;
    this.itemNotificationPgLikeId = itemNotificationPgLikeId;
    this.itemNotificationPgLikeName = itemNotificationPgLikeName;
    this.itemNotificationPgLikeNowCover = itemNotificationPgLikeNowCover;
    this.ivSmile = ivSmile;
    this.notificationItemPgLike = notificationItemPgLike;
  }

  @Override
  @NonNull
  public UTShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attaching.
   */
  @NonNull
  public static ItemNotificationInfoPlantGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ItemNotificationInfoPlantGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attach set to false gives the root layout params without adding
    // it. The manual addView below does the adding when requested.
    View root = inflater.inflate(R.layout.item_notification_info_plant_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent view, so at most one missing id is reported per call even if
   * several are absent.
   */
  @NonNull
  public static ItemNotificationInfoPlantGalleryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Setting id first means a break always carries the id of the view that was just looked for.
      // For example, a layout lacking iv_smile reports R.id.iv_smile.
      id = R.id.item_notification_now_content;
      // The search runs below rootView. A wrong-typed view with this id raises ClassCastException
      // here, not the missing-view exception.
      UTTextView itemNotificationNowContent = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationNowContent == null) {
        break missingId;
      }

      id = R.id.item_notification_pg_like_avatar;
      AvatarOnlineImageView itemNotificationPgLikeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationPgLikeAvatar == null) {
        break missingId;
      }

      id = R.id.item_notification_pg_like_id;
      RadiusTextView itemNotificationPgLikeId = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationPgLikeId == null) {
        break missingId;
      }

      id = R.id.item_notification_pg_like_name;
      UTTextView itemNotificationPgLikeName = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationPgLikeName == null) {
        break missingId;
      }

      id = R.id.item_notification_pg_like_now_cover;
      ShapeableImageView itemNotificationPgLikeNowCover = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationPgLikeNowCover == null) {
        break missingId;
      }

      id = R.id.iv_smile;
      ShapeableImageView ivSmile = ViewBindings.findChildViewById(rootView, id);
      if (ivSmile == null) {
        break missingId;
      }

      id = R.id.notification_item_pg_like;
      ConstraintLayout notificationItemPgLike = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemPgLike == null) {
        break missingId;
      }

      // All seven views were found by now. The cast fails with ClassCastException if the root view
      // is of another type.
      return new ItemNotificationInfoPlantGalleryBinding((UTShadowLayout) rootView,
          itemNotificationNowContent, itemNotificationPgLikeAvatar, itemNotificationPgLikeId,
          itemNotificationPgLikeName, itemNotificationPgLikeNowCover, ivSmile,
          notificationItemPgLike);
    }
    // Resolves the int id to a resource name for the exception text built below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

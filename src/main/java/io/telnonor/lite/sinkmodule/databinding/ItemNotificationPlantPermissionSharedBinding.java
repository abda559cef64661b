/*
 * Binds the item_notification_plant_permission_shared layout to five typed view fields. This
 * layout has no id text view or smile image, and its notification_item_pg_like view is a
 * LinearLayout. inflate creates the root, optionally attaches it, and passes it to bind. bind
 * checks the five ids in order and throws on the first one it cannot find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTShadowLayout;
import io.cybezo.utwidget.UTTextView;

public final class ItemNotificationPlantPermissionSharedBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to this type.
   */
  @NonNull
  private final UTShadowLayout rootView;

  @NonNull
  public final UTTextView itemNotificationNowContent;

  @NonNull
  public final AvatarOnlineImageView itemNotificationPgLikeAvatar;

  @NonNull
  public final UTTextView itemNotificationPgLikeName;

  @NonNull
  public final ShapeableImageView itemNotificationPgLikeNowCover;

  @NonNull
  public final LinearLayout notificationItemPgLike;

  /**
   * Private, with five view arguments matching the five lookups done in bind.
   */
  private ItemNotificationPlantPermissionSharedBinding(@NonNull UTShadowLayout rootView,
      @NonNull UTTextView itemNotificationNowContent,
      @NonNull AvatarOnlineImageView itemNotificationPgLikeAvatar,
      @NonNull UTTextView itemNotificationPgLikeName,
      @NonNull ShapeableImageView itemNotificationPgLikeNowCover,
      @NonNull LinearLayout notificationItemPgLike) {
    this.rootView = rootView;
    this.itemNotificationNowContent = itemNotificationNowContent;
    this.itemNotificationPgLikeAvatar = itemNotificationPgLikeAvatar;
    this.itemNotificationPgLikeName = itemNotificationPgLikeName;
    this.itemNotificationPgLikeNowCover = itemNotificationPgLikeNowCover;
    this.notificationItemPgLike = notificationItemPgLike;
  }

  @Override
  @NonNull
  public UTShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent layout params.
   */
  @NonNull
  public static ItemNotificationPlantPermissionSharedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemNotificationPlantPermissionSharedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done manually below, so it happens
    // only when asked.
    View root = inflater.inflate(R.layout.item_notification_plant_permission_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the five lookups decides which id is reported when more than one view is absent.
   */
  @NonNull
  public static ItemNotificationPlantPermissionSharedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before each search so that a break reports the view just sought. If only the
      // cover is missing, item_notification_pg_like_now_cover is named.
      id = R.id.item_notification_now_content;
      UTTextView itemNotificationNowContent = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationNowContent == null) {
        break missingId;
      }

      id = R.id.item_notification_pg_like_avatar;
      AvatarOnlineImageView itemNotificationPgLikeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationPgLikeAvatar == null) {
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

      id = R.id.notification_item_pg_like;
      // Typed as LinearLayout in this binding. A ConstraintLayout under this id would fail the
      // assignment with ClassCastException.
      LinearLayout notificationItemPgLike = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemPgLike == null) {
        break missingId;
      }

      // Reached only with all five views found. The root must be a UTShadowLayout for the cast to
      // succeed.
      return new ItemNotificationPlantPermissionSharedBinding((UTShadowLayout) rootView,
          itemNotificationNowContent, itemNotificationPgLikeAvatar, itemNotificationPgLikeName,
          itemNotificationPgLikeNowCover, notificationItemPgLike);
    }
    // Produces the readable resource name for the id left over from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

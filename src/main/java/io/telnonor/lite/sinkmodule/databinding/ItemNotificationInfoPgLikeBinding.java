/*
 * Binds the item_notification_info_pg_like layout to the same seven typed view fields, in the same
 * order, as the now-comment binding. Callers either inflate through one of two overloads or pass
 * an existing root to bind. bind resolves each id and builds the binding only when every view is
 * present; otherwise it throws an exception naming the first missing id. The instance stores
 * references and does no work after construction.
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

public final class ItemNotificationInfoPgLikeBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type relies on the cast in bind succeeding.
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
   * Only bind calls this, after every lookup has returned a view.
   */
  private ItemNotificationInfoPgLikeBinding(@NonNull UTShadowLayout rootView,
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
   * Leaves the inflated root detached and without parent layout params; adding it to a container
   * is up to the caller.
   */
  @NonNull
  public static ItemNotificationInfoPgLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails when addView is called, so attaching needs a
   * real parent.
   */
  @NonNull
  public static ItemNotificationInfoPgLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately just below, and
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_notification_info_pg_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fixes which id is reported when several views are missing: the earliest in
   * this sequence wins.
   */
  @NonNull
  public static ItemNotificationInfoPgLikeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each search, so whatever id is current at a break is the one that
      // failed. If the first six are found and notification_item_pg_like is not, that id is
      // reported.
      id = R.id.item_notification_now_content;
      // Only descendants of rootView are searched. A matching view of the wrong type throws
      // ClassCastException at this assignment.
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

      // Every local here is non-null at this point. A root that is not a UTShadowLayout throws
      // ClassCastException.
      return new ItemNotificationInfoPgLikeBinding((UTShadowLayout) rootView,
          itemNotificationNowContent, itemNotificationPgLikeAvatar, itemNotificationPgLikeId,
          itemNotificationPgLikeName, itemNotificationPgLikeNowCover, ivSmile,
          notificationItemPgLike);
    }
    // The resource name is looked up from the same view's resources, giving a readable name
    // instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

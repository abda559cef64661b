/*
 * Binds the views of the item_notification_info_now_comment layout to typed final fields so
 * callers can reach them without repeated lookups. Both inflate overloads end in bind. It looks up
 * seven required child ids in a fixed order, then either builds the binding or throws an exception
 * naming the first id it could not find. An instance only holds view references and keeps no other
 * state.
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

public final class ItemNotificationInfoNowCommentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as UTShadowLayout because bind casts the root to that
   * type.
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
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ItemNotificationInfoNowCommentBinding(@NonNull UTShadowLayout rootView,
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
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ItemNotificationInfoNowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ItemNotificationInfoNowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToParent is false, so the inflater can build layout params
    // for the root from the parent without attaching it. The check below then attaches the root
    // only on request.
    View root = inflater.inflate(R.layout.item_notification_info_now_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, as long as it is a UTShadowLayout with all seven ids beneath
   * it.
   */
  @NonNull
  public static ItemNotificationInfoNowCommentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves the right id behind. For
      // example, if the content view is found but the avatar is not, id holds
      // R.id.item_notification_pg_like_avatar when the block is left.
      id = R.id.item_notification_now_content;
      // The search covers the views below rootView. A view found with this id but of a different
      // type fails the assignment with a ClassCastException and never reaches the null check.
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

      // Reached only when all seven lookups returned non-null. The cast throws ClassCastException
      // if the root is not a UTShadowLayout.
      return new ItemNotificationInfoNowCommentBinding((UTShadowLayout) rootView,
          itemNotificationNowContent, itemNotificationPgLikeAvatar, itemNotificationPgLikeId,
          itemNotificationPgLikeName, itemNotificationPgLikeNowCover, ivSmile,
          notificationItemPgLike);
    }
    // Converts the numeric id into its full resource name, so the message ends with a name such as
    // one ending in "id/item_notification_pg_like_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a BBS comment notification item whose UTShadowLayout root holds ten children: two
 * FrameLayouts, three ImageViews, three text views, a ShapeableImageView cover and a
 * ConstraintLayout. The inflate overloads inflate the layout detached, add it to the parent only
 * on request, and pass the root to bind. bind resolves each child by id in the order the fields
 * are declared and constructs the binding only when all ten exist; otherwise it throws a
 * NullPointerException naming the first missing id. No view is changed here, only located.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTShadowLayout;
import io.cybezo.utwidget.UTTextView;

public final class ItemNotificationInfoBbsCommentBinding implements ViewBinding {
  @NonNull
  private final UTShadowLayout rootView;

  /**
   * flAvatar and flRight are both FrameLayouts, so only their ids tell them apart.
   */
  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final FrameLayout flRight;

  /**
   * imgVideo and imgVote share the ImageView type and are matched solely by id in bind.
   */
  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView imgVote;

  /**
   * Fields with long names come from snake_case ids, for example itemNotificationNowContent from
   * R.id.item_notification_now_content.
   */
  @NonNull
  public final UTTextView itemNotificationNowContent;

  /**
   * This avatar is a plain ImageView, while the cover below is a ShapeableImageView; the declared
   * types must match the layout's views.
   */
  @NonNull
  public final ImageView itemNotificationPgLikeAvatar;

  @NonNull
  public final UTTextView itemNotificationPgLikeName;

  @NonNull
  public final ShapeableImageView itemNotificationPgLikeNowCover;

  /**
   * notificationItemPgLike is a ConstraintLayout child inside the root, not the root itself, and
   * comes from R.id.notification_item_pg_like.
   */
  @NonNull
  public final ConstraintLayout notificationItemPgLike;

  /**
   * tvBbs is looked up last, so it is reported missing only when all nine earlier views are
   * present.
   */
  @NonNull
  public final UTTextView tvBbs;

  /**
   * The parameter order matches field order, and bind passes its views in the same order, so a new
   * view must be added consistently in all three places.
   */
  private ItemNotificationInfoBbsCommentBinding(@NonNull UTShadowLayout rootView,
      @NonNull FrameLayout flAvatar, @NonNull FrameLayout flRight, @NonNull ImageView imgVideo,
      @NonNull ImageView imgVote, @NonNull UTTextView itemNotificationNowContent,
      @NonNull ImageView itemNotificationPgLikeAvatar,
      @NonNull UTTextView itemNotificationPgLikeName,
      @NonNull ShapeableImageView itemNotificationPgLikeNowCover,
      @NonNull ConstraintLayout notificationItemPgLike, @NonNull UTTextView tvBbs) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.flRight = flRight;
    this.imgVideo = imgVideo;
    this.imgVote = imgVote;
    this.itemNotificationNowContent = itemNotificationNowContent;
    this.itemNotificationPgLikeAvatar = itemNotificationPgLikeAvatar;
    this.itemNotificationPgLikeName = itemNotificationPgLikeName;
    this.itemNotificationPgLikeNowCover = itemNotificationPgLikeNowCover;
    this.notificationItemPgLike = notificationItemPgLike;
    this.tvBbs = tvBbs;
  }

  @Override
  @NonNull
  public UTShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationInfoBbsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationInfoBbsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the item root; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_notification_info_bbs_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemNotificationInfoBbsCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Each lookup sets id before searching, so after a break id identifies exactly the view that
      // was not found.
      id = R.id.flAvatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.flRight;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      // imgVideo and imgVote share a type, so an id mix-up here would bind the wrong image without
      // any error.
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.imgVote;
      ImageView imgVote = ViewBindings.findChildViewById(rootView, id);
      if (imgVote == null) {
        break missingId;
      }

      id = R.id.item_notification_now_content;
      // From this point the ids are snake_case and the local names are their camelCase forms.
      UTTextView itemNotificationNowContent = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationNowContent == null) {
        break missingId;
      }

      id = R.id.item_notification_pg_like_avatar;
      ImageView itemNotificationPgLikeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationPgLikeAvatar == null) {
        break missingId;
      }

      id = R.id.item_notification_pg_like_name;
      UTTextView itemNotificationPgLikeName = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationPgLikeName == null) {
        break missingId;
      }

      id = R.id.item_notification_pg_like_now_cover;
      // The cover must be a ShapeableImageView in the layout or the assignment from the generic
      // lookup fails with ClassCastException.
      ShapeableImageView itemNotificationPgLikeNowCover = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationPgLikeNowCover == null) {
        break missingId;
      }

      id = R.id.notification_item_pg_like;
      // This lookup finds the child ConstraintLayout by its own id; the root is never searched for
      // itself.
      ConstraintLayout notificationItemPgLike = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemPgLike == null) {
        break missingId;
      }

      id = R.id.tvBbs;
      // Reaching this lookup means the nine views before it were all found.
      UTTextView tvBbs = ViewBindings.findChildViewById(rootView, id);
      if (tvBbs == null) {
        break missingId;
      }

      // All ten arguments are non-null at this point; the root cast requires a UTShadowLayout or
      // throws ClassCastException.
      return new ItemNotificationInfoBbsCommentBinding((UTShadowLayout) rootView, flAvatar, flRight,
          imgVideo, imgVote, itemNotificationNowContent, itemNotificationPgLikeAvatar,
          itemNotificationPgLikeName, itemNotificationPgLikeNowCover, notificationItemPgLike,
          tvBbs);
    }
    // The numeric id is turned into its resource name, such as a package:id/tvBbs string, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

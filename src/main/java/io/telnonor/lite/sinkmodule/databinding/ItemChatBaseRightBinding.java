/*
 * Binds the right-side chat row from item_chat_base_right, using the same sixteen view IDs, field
 * types and lookup order as the left-side binding; only the inflated layout differs. inflate
 * creates the tree and calls bind. bind fetches each child by ID, stops at the first one absent
 * and throws NullPointerException with that ID's resource name; otherwise it returns a binding
 * whose fields are all non-null. Code written against one row binding can use the other field for
 * field, but the two classes share no common type besides ViewBinding.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.GradientTextView;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

/**
 * Instances do not change after creation: every field is final and assigned exactly once by the
 * private constructor.
 */
public final class ItemChatBaseRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final UTTextView chatDistanceView;

  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgError;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final ImageView ivMissPlay;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlGroupLabel;

  @NonNull
  public final UTTextView tvLabelName;

  /**
   * tvName is typed LottieTextView, so the element at R.id.tv_name must be that class or a
   * subclass, or assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final LottieTextView tvName;

  @NonNull
  public final UTTextView tvNotice;

  @NonNull
  public final GradientTextView tvReadCount;

  @NonNull
  public final GradientTextView tvReplyCount;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final View viewBottomLine;

  /**
   * Called only from bind after every lookup succeeded, so no argument reaches here as null.
   */
  private ItemChatBaseRightBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout chatContainer, @NonNull UTTextView chatDistanceView,
      @NonNull AvatarOnlineImageView imgAvatar, @NonNull AppCompatImageView imgError,
      @NonNull ImageView imgSelect, @NonNull ImageView ivMissPlay, @NonNull ImageView ivStar,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlGroupLabel,
      @NonNull UTTextView tvLabelName, @NonNull LottieTextView tvName, @NonNull UTTextView tvNotice,
      @NonNull GradientTextView tvReadCount, @NonNull GradientTextView tvReplyCount,
      @NonNull UTTextView tvTime, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.chatContainer = chatContainer;
    this.chatDistanceView = chatDistanceView;
    this.imgAvatar = imgAvatar;
    this.imgError = imgError;
    this.imgSelect = imgSelect;
    this.ivMissPlay = ivMissPlay;
    this.ivStar = ivStar;
    this.progress = progress;
    this.rlGroupLabel = rlGroupLabel;
    this.tvLabelName = tvLabelName;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvReadCount = tvReadCount;
    this.tvReplyCount = tvReplyCount;
    this.tvTime = tvTime;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root view that bind was given, already cast to LinearLayoutCompat.
    return rootView;
  }

  @NonNull
  public static ItemChatBaseRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBaseRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so the view is inflated against
    // parent for layout parameters and added only when asked; parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.item_chat_base_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBaseRightBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a jump target: any null lookup breaks to the error path with id set to
    // the failing ID. For example, if tv_notice is missing, the eleven earlier lookups pass and
    // the message names tv_notice.
    missingId: {
      id = R.id.chat_container;
      // A lookup returns null when no child in the tree carries the ID, and the null check
      // converts that into the break.
      FrameLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.chat_distance_view;
      UTTextView chatDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (chatDistanceView == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      AvatarOnlineImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_error;
      AppCompatImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.ivMissPlay;
      ImageView ivMissPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMissPlay == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlGroupLabel;
      RelativeLayout rlGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelName;
      UTTextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      LottieTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      UTTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      GradientTextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      GradientTextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      // Accepts any View subclass because the field is declared as View.
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // LinearLayoutCompat.
      return new ItemChatBaseRightBinding((LinearLayoutCompat) rootView, chatContainer,
          chatDistanceView, imgAvatar, imgError, imgSelect, ivMissPlay, ivStar, progress,
          rlGroupLabel, tvLabelName, tvName, tvNotice, tvReadCount, tvReplyCount, tvTime,
          viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, for example one ending in
    // id/tv_time when that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

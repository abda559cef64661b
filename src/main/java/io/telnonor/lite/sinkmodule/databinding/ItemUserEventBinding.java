/*
 * Gives typed access to the views of the item_user_event layout: an avatar, four image views, a
 * share container, a nickname row and five text views under a ConstraintLayout root. Both inflate
 * overloads create the root view and pass it to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when all twelve are found. The binding keeps nothing but these
 * final references, so an instance stays tied to the view tree it was built from.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemUserEventBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarOnlineImageView ivAvatar;

  @NonNull
  public final ImageView ivLoc;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvLoc;

  @NonNull
  public final UTTextView tvNickname;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvUserDistance;

  /**
   * Only bind calls this, and only after every lookup returned a view, so each public field is
   * non-null as its annotation states.
   */
  private ItemUserEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarOnlineImageView ivAvatar, @NonNull ImageView ivLoc, @NonNull ImageView ivMsg,
      @NonNull ImageView ivShare, @NonNull ImageView ivTime,
      @NonNull RelativeLayout layoutShare, @NonNull LinearLayout llNickname,
      @NonNull UTTextView tvContent, @NonNull UTTextView tvLoc, @NonNull UTTextView tvNickname,
      @NonNull UTTextView tvTime, @NonNull UTTextView tvUserDistance) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLoc = ivLoc;
    this.ivMsg = ivMsg;
    this.ivShare = ivShare;
    this.ivTime = ivTime;
    this.layoutShare = layoutShare;
    this.llNickname = llNickname;
    this.tvContent = tvContent;
    this.tvLoc = tvLoc;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvUserDistance = tvUserDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout's root gets no LayoutParams from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, the inflater would return the parent
    // instead of the new root, and bind would search the wrong view. A given parent only supplies
    // LayoutParams here.
    View root = inflater.inflate(R.layout.item_user_event, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserEventBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first view
    // not found. For example, if iv_avatar and iv_loc exist but iv_msg does not, the block exits
    // with id equal to R.id.iv_msg, the later lookups never run, and the exception below names
    // that id.
    missingId: {
      id = R.id.iv_avatar;
      AvatarOnlineImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_loc;
      ImageView ivLoc = ViewBindings.findChildViewById(rootView, id);
      if (ivLoc == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.layout_share;
      RelativeLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.tv_content;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_loc;
      UTTextView tvLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoc == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      UTTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_distance;
      UTTextView tvUserDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDistance == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemUserEventBinding((ConstraintLayout) rootView, ivAvatar, ivLoc, ivMsg, ivShare,
          ivTime, layoutShare, llNickname, tvContent, tvLoc, tvNickname, tvTime, tvUserDistance);
    }
    // getResourceName returns the full package:type/entry name, so the message points to the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

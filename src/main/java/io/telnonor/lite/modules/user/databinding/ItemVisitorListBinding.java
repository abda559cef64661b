/*
 * Binds the item_visitor_list layout to typed view fields. bind searches the root's children for
 * twelve ids in a fixed order and stops at the first one it cannot find. Only after all lookups
 * succeed does it cast the root to ConstraintLayout and build the binding. The inflate overloads
 * feed their result into bind, so every entry point runs the same checks.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.user.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemVisitorListBinding implements ViewBinding {
  /**
   * The top-level view, kept private and exposed through getRoot. None of the public fields points
   * to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgRedDot;

  @NonNull
  public final AppCompatImageView imgSex;

  /**
   * Despite its name, this is a LinearLayoutCompat found as a child by id, not the list row's root
   * view.
   */
  @NonNull
  public final LinearLayoutCompat itemView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llUserVisitorNum;

  @NonNull
  public final UTTextView tvDate;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvTag;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvUserVisitorNum;

  @NonNull
  public final UTTextView tvVisitMessage;

  private ItemVisitorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarOnlineImageView imgAvatar, @NonNull AppCompatImageView imgRedDot,
      @NonNull AppCompatImageView imgSex, @NonNull LinearLayoutCompat itemView,
      @NonNull ImageView ivLine, @NonNull LinearLayout llUserVisitorNum, @NonNull UTTextView tvDate,
      @NonNull UTTextView tvName, @NonNull UTTextView tvTag, @NonNull UTTextView tvTime,
      @NonNull UTTextView tvUserVisitorNum, @NonNull UTTextView tvVisitMessage) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgRedDot = imgRedDot;
    this.imgSex = imgSex;
    this.itemView = itemView;
    this.ivLine = ivLine;
    this.llUserVisitorNum = llUserVisitorNum;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvUserVisitorNum = tvUserVisitorNum;
    this.tvVisitMessage = tvVisitMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemVisitorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params come only from the layout file and are not
    // matched to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false and then calling addView lets a RecyclerView-style
    // caller pass false and attach the row itself. A true value with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_visitor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisitorListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is written to id before the search, so the shared variable always holds the id of
      // the last attempted lookup when the block is left by break.
      id = R.id.imgAvatar;
      AvatarOnlineImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgRedDot;
      AppCompatImageView imgRedDot = ViewBindings.findChildViewById(rootView, id);
      if (imgRedDot == null) {
        break missingId;
      }

      id = R.id.imgSex;
      AppCompatImageView imgSex = ViewBindings.findChildViewById(rootView, id);
      if (imgSex == null) {
        break missingId;
      }

      id = R.id.itemView;
      LinearLayoutCompat itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.llUserVisitorNum;
      LinearLayout llUserVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (llUserVisitorNum == null) {
        break missingId;
      }

      id = R.id.tvDate;
      UTTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      UTTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserVisitorNum;
      UTTextView tvUserVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserVisitorNum == null) {
        break missingId;
      }

      id = R.id.tvVisitMessage;
      UTTextView tvVisitMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitMessage == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is found only after every child id
      // has resolved, and it surfaces as a ClassCastException.
      return new ItemVisitorListBinding((ConstraintLayout) rootView, imgAvatar, imgRedDot, imgSex,
          itemView, ivLine, llUserVisitorNum, tvDate, tvName, tvTag, tvTime, tvUserVisitorNum,
          tvVisitMessage);
    }
    // Reaching this point means a break happened. id is still the value set just before the failed
    // lookup, and it is turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_event_user layout, whose root must be a ConstraintLayout, and exposes five views:
 * an avatar, a check image, a nickname container and two text views. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up the views in a fixed order and stops
 * at the first one missing, throwing a NullPointerException that names its id. Every field is
 * final and refers into the tree that getRoot returns.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemEventUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarOnlineImageView ivAvatar;

  @NonNull
  public final ImageView ivCheck;

  /**
   * A container found by its own ll_nickname id; tvNickname is looked up separately from the root,
   * so the holder does not depend on how the two are nested.
   */
  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final UTTextView tvDistance;

  @NonNull
  public final UTTextView tvNickname;

  private ItemEventUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarOnlineImageView ivAvatar, @NonNull ImageView ivCheck,
      @NonNull LinearLayout llNickname, @NonNull UTTextView tvDistance,
      @NonNull UTTextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.llNickname = llNickname;
    this.tvDistance = tvDistance;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; when attachToParent is true the root is added with parent.addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static ItemEventUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is iv_avatar, iv_check, ll_nickname, tv_distance, tv_nickname, and id always holds
   * the id being tried. If iv_check and tv_distance are both absent, the exception names only
   * iv_check.
   */
  @NonNull
  public static ItemEventUserBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarOnlineImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      UTTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      UTTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed; a root of another type
      // then throws ClassCastException instead of the missing-view error.
      return new ItemEventUserBinding((ConstraintLayout) rootView, ivAvatar, ivCheck, llNickname,
          tvDistance, tvNickname);
    }
    // getResourceName is called only here, so the success path pays no cost for the name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

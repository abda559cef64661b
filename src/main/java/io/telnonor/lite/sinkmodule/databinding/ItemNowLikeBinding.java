/*
 * Wraps the view tree of the item_now_like resource, whose root is a FrameLayout, and exposes four
 * of its child views as final fields. It follows the same steps as
 * ItemNowFeedTextWithEmojiLayoutBinding: inflate with attach off, add to the parent on request,
 * then resolve each child by id in bind, throwing with the name of the first one missing.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemNowLikeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgFace;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvTime;

  /**
   * Only bind calls this, after all four lookups succeeded, so none of the fields is null.
   */
  private ItemNowLikeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarOnlineImageView imgAvatar, @NonNull AppCompatImageView imgFace,
      @NonNull UTTextView tvName, @NonNull UTTextView tvTime) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgFace = imgFace;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNowLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNowLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's own root rather than the parent;
    // passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_now_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNowLikeBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so the error below names the missing view.
    int id;
    // A failed lookup breaks out with id naming that view; a missing imgFace, for instance, ends
    // the search before tvName and tvTime are tried.
    missingId: {
      id = R.id.imgAvatar;
      AvatarOnlineImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgFace;
      AppCompatImageView imgFace = ViewBindings.findChildViewById(rootView, id);
      if (imgFace == null) {
        break missingId;
      }

      id = R.id.tvName;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout.
      return new ItemNowLikeBinding((FrameLayout) rootView, imgAvatar, imgFace, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

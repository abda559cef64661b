/*
 * Binds the right-hand variant of the now-share chat item: a layout whose root is a BaseChatItem,
 * with four child views exposed as final fields. Both inflate overloads hand the inflated root to
 * bind, which checks the children in a fixed order and throws on the first one it cannot find.
 * container is not looked up; it is the root itself, so getRoot and container return the same
 * object.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.BaseChatItem;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatNowShareRightBinding implements ViewBinding {
  @NonNull
  private final BaseChatItem rootView;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final ShapeableImageView ivNowShare;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final UTTextView tvNowShareName;

  @NonNull
  public final View vNowShare;

  private ItemChatNowShareRightBinding(@NonNull BaseChatItem rootView,
      @NonNull BaseChatItem container, @NonNull ShapeableImageView ivNowShare,
      @NonNull ImageView ivPlay, @NonNull UTTextView tvNowShareName, @NonNull View vNowShare) {
    this.rootView = rootView;
    this.container = container;
    this.ivNowShare = ivNowShare;
    this.ivPlay = ivPlay;
    this.tvNowShareName = tvNowShareName;
    this.vNowShare = vNowShare;
  }

  @Override
  @NonNull
  public BaseChatItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatNowShareRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent together with false keeps the two-argument path from dereferencing the
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatNowShareRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView below, which
    // throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_chat_now_share_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatNowShareRightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before the child lookups, so a root of the wrong type fails with
      // ClassCastException instead of a missing-view error.
      BaseChatItem container = (BaseChatItem) rootView;

      id = R.id.iv_now_share;
      ShapeableImageView ivNowShare = ViewBindings.findChildViewById(rootView, id);
      if (ivNowShare == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_now_share_name;
      UTTextView tvNowShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvNowShareName == null) {
        break missingId;
      }

      id = R.id.v_now_share;
      View vNowShare = ViewBindings.findChildViewById(rootView, id);
      if (vNowShare == null) {
        break missingId;
      }

      return new ItemChatNowShareRightBinding((BaseChatItem) rootView, container, ivNowShare,
          ivPlay, tvNowShareName, vNowShare);
    }
    // The last assigned id is the one whose lookup returned null. For example, when only
    // v_now_share is absent, the first three checks pass and the message ends in
    // package:id/v_now_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated chat-item layout whose root is a BaseChatItem and exposes four of its child
 * views as final fields. Either inflate overload ends in bind, and bind can also be called on a
 * view that already exists. bind looks up each child in a fixed order and stops at the first one
 * that is missing. The root is also used as container, so those two fields refer to the same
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

public final class ItemChatNowShareLeftBinding implements ViewBinding {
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

  private ItemChatNowShareLeftBinding(@NonNull BaseChatItem rootView,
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
  public static ItemChatNowShareLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, and attach is forced to false
    // so the null parent is never used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatNowShareLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. The parent is still passed so the root receives
    // layout params built from it, and attaching happens through addView below. A true flag with a
    // null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.item_chat_now_share_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatNowShareLeftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a BaseChatItem throws
      // ClassCastException before any missing child can be reported.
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

      return new ItemChatNowShareLeftBinding((BaseChatItem) rootView, container, ivNowShare, ivPlay,
          tvNowShareName, vNowShare);
    }
    // id still holds the id of the lookup that failed. For example, if iv_now_share and iv_play
    // are both absent, the message names iv_now_share because it is checked first, written as
    // package:id/iv_now_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

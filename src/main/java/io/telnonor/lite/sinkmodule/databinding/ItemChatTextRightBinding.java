/*
 * Holds typed references to the root FrameLayout and nine descendant views of one text chat row,
 * including its reply preview parts and message text. Callers either call inflate, which always
 * ends in bind, or pass an already inflated view straight to bind. bind looks up each child by id
 * in a fixed order. It either builds the binding or throws, naming the first id it could not find.
 * Every field is final and set once in the private constructor, so a binding never changes after
 * it is created.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.BaseChatItem;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatTextRightBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a FrameLayout so callers
   * need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clReplyRoot;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final RelativeLayout flMessage;

  @NonNull
  public final ShapeableImageView ivReplyImage;

  @NonNull
  public final ImageView ivReplyVideo;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final TextView tvReplyLine;

  @NonNull
  public final UTTextView tvReplyUserName;

  private ItemChatTextRightBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clReplyRoot, @NonNull BaseChatItem container,
      @NonNull RelativeLayout flMessage, @NonNull ShapeableImageView ivReplyImage,
      @NonNull ImageView ivReplyVideo, @NonNull LinearLayout llMessage,
      @NonNull UTTextView tvContent, @NonNull TextView tvReplyLine,
      @NonNull UTTextView tvReplyUserName) {
    this.rootView = rootView;
    this.clReplyRoot = clReplyRoot;
    this.container = container;
    this.flMessage = flMessage;
    this.ivReplyImage = ivReplyImage;
    this.ivReplyVideo = ivReplyVideo;
    this.llMessage = llMessage;
    this.tvContent = tvContent;
    this.tvReplyLine = tvReplyLine;
    this.tvReplyUserName = tvReplyUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTextRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout attributes are not turned into
    // LayoutParams during inflation and the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTextRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams and the returned
    // View is the inflated root rather than parent; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_chat_text_right, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTextRightBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left by break it still holds the id of the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.cl_reply_root;
      LinearLayout clReplyRoot = ViewBindings.findChildViewById(rootView, id);
      if (clReplyRoot == null) {
        break missingId;
      }

      id = R.id.container;
      BaseChatItem container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_message;
      RelativeLayout flMessage = ViewBindings.findChildViewById(rootView, id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.iv_reply_image;
      ShapeableImageView ivReplyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyImage == null) {
        break missingId;
      }

      id = R.id.iv_reply_video;
      ImageView ivReplyVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyVideo == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_line;
      TextView tvReplyLine = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyLine == null) {
        break missingId;
      }

      id = R.id.tv_reply_user_name;
      UTTextView tvReplyUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyUserName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemChatTextRightBinding((FrameLayout) rootView, clReplyRoot, container, flMessage,
          ivReplyImage, ivReplyVideo, llMessage, tvContent, tvReplyLine, tvReplyUserName);
    }
    // Reached only through break. For example, if cl_reply_root is found but container is not, id
    // is R.id.container, and the message ends with that id's full resource name as getResourceName
    // returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the left text chat-item layout, a LinearLayoutCompat root, and exposes nine child views as
 * final fields. These cover the message body, its containers and a reply preview with a user name,
 * a line, an image and a video marker. Both inflate overloads end in bind, which can also be used
 * on an existing view. bind resolves the nine ids in a fixed order, storing each id before its
 * lookup, and throws NullPointerException naming the first one that is absent. The root is cast to
 * LinearLayoutCompat only when the binding is built.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.BaseChatItem;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatTextLeftBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it with the narrower LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout clReplyRoot;

  /**
   * Found by id under the root, so unlike the now-share bindings it is not the root itself.
   */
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

  private ItemChatTextLeftBinding(@NonNull LinearLayoutCompat rootView,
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
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTextLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTextLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate, so attaching happens only through addView below.
    // That call throws NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.item_chat_text_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTextLeftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run from cl_reply_root to tv_reply_user_name, and the first null result ends
      // the block.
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

      // Last check; every earlier one has to pass before it runs.
      id = R.id.tv_reply_user_name;
      UTTextView tvReplyUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyUserName == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast runs after all nine lookups pass. A root of another type
      // therefore throws ClassCastException only when no child is missing.
      return new ItemChatTextLeftBinding((LinearLayoutCompat) rootView, clReplyRoot, container,
          flMessage, ivReplyImage, ivReplyVideo, llMessage, tvContent, tvReplyLine,
          tvReplyUserName);
    }
    // The id left in the variable names the failed lookup. For example, with iv_reply_video and
    // tv_content both absent, the first four checks pass and iv_reply_video is reported fifth,
    // before tv_content is ever looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_chat_group_notice_right row, a FrameLayout root holding six required descendants:
 * a ConstraintLayout, the BaseChatItem container, an image, two texts and a divider. inflate
 * creates the row and passes it to bind. bind looks up each child in turn and throws with the
 * first missing id's resource name. The title text here uses the id tv_group_notice_title, where
 * the left-hand row uses tv_group_notify_title.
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

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.BaseChatItem;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatGroupNoticeRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clChatCircleNoticeRoot;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final UTTextView tvGroupNoticeTitle;

  @NonNull
  public final UTTextView tvGroupNotifyContent;

  @NonNull
  public final View viewLine;

  /**
   * Reachable only through bind, after every argument has been checked against null.
   */
  private ItemChatGroupNoticeRightBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clChatCircleNoticeRoot, @NonNull BaseChatItem container,
      @NonNull ImageView iv, @NonNull UTTextView tvGroupNoticeTitle,
      @NonNull UTTextView tvGroupNotifyContent, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clChatCircleNoticeRoot = clChatCircleNoticeRoot;
    this.container = container;
    this.iv = iv;
    this.tvGroupNoticeTitle = tvGroupNoticeTitle;
    this.tvGroupNotifyContent = tvGroupNotifyContent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatGroupNoticeRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGroupNoticeRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the optional addView below decides attachment;
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_group_notice_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGroupNoticeRightBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id just tried. For example, if the
    // first three lookups succeed and tv_group_notice_title is absent, that title's name is
    // reported and the content and divider are never searched.
    missingId: {
      id = R.id.cl_chat_circle_notice_root;
      ConstraintLayout clChatCircleNoticeRoot = ViewBindings.findChildViewById(rootView, id);
      if (clChatCircleNoticeRoot == null) {
        break missingId;
      }

      id = R.id.container;
      BaseChatItem container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_group_notice_title;
      UTTextView tvGroupNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_group_notify_content;
      UTTextView tvGroupNotifyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNotifyContent == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new ItemChatGroupNoticeRightBinding((FrameLayout) rootView, clChatCircleNoticeRoot,
          container, iv, tvGroupNoticeTitle, tvGroupNotifyContent, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

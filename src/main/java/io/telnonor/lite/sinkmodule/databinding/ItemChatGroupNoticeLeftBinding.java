/*
 * Binds the item_chat_group_notice_left row, a LinearLayoutCompat root holding six required
 * descendants: a ConstraintLayout, the BaseChatItem container, an image, title and content texts,
 * and a divider view. inflate builds the row and delegates to bind. bind searches for each child
 * in a fixed order and throws at the first one absent, naming it. Unlike the event and group-call
 * rows, the container here is a descendant found by lookup, not the root.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.BaseChatItem;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatGroupNoticeLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clChatCircleNoticeRoot;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final UTTextView tvGroupNotifyContent;

  @NonNull
  public final UTTextView tvGroupNotifyTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private; bind is the only caller and supplies every argument after its null check.
   */
  private ItemChatGroupNoticeLeftBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clChatCircleNoticeRoot, @NonNull BaseChatItem container,
      @NonNull ImageView iv, @NonNull UTTextView tvGroupNotifyContent,
      @NonNull UTTextView tvGroupNotifyTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clChatCircleNoticeRoot = clChatCircleNoticeRoot;
    this.container = container;
    this.iv = iv;
    this.tvGroupNotifyContent = tvGroupNotifyContent;
    this.tvGroupNotifyTitle = tvGroupNotifyTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatGroupNoticeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGroupNoticeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only guides layout params; if attachToParent is true, the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_chat_group_notice_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGroupNoticeLeftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each one. For example, if
    // cl_chat_circle_notice_root and container are present but iv is absent, the exception names
    // iv and the last three ids are not searched.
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

      id = R.id.tv_group_notify_content;
      UTTextView tvGroupNotifyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNotifyContent == null) {
        break missingId;
      }

      id = R.id.tv_group_notify_title;
      UTTextView tvGroupNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNotifyTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // The divider is bound as a plain View, so no cast narrower than View is needed for it.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; a different root type throws ClassCastException
      // here instead of the missing-view error.
      return new ItemChatGroupNoticeLeftBinding((LinearLayoutCompat) rootView, clChatCircleNoticeRoot,
          container, iv, tvGroupNotifyContent, tvGroupNotifyTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error message is the fixed prefix joined to the qualified resource name of the first
    // missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

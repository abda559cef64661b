/*
 * Binds the item_chat_link_right layout, a LinearLayoutCompat root with container and
 * viewRightShare somewhere below it. inflate builds the tree and delegates to bind. bind checks
 * container first and viewRightShare second, and constructs the binding only when both lookups
 * return a view.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.BaseChatItem;
import io.cybezo.ui.im.view.BaseChatLinkView;

public final class ItemChatLinkRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final BaseChatLinkView viewRightShare;

  private ItemChatLinkRightBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BaseChatItem container, @NonNull BaseChatLinkView viewRightShare) {
    this.rootView = rootView;
    this.container = container;
    this.viewRightShare = viewRightShare;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLinkRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLinkRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_link_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the single path to the private constructor, so every instance has passed its view
    // checks.
    return bind(root);
  }

  @NonNull
  public static ItemChatLinkRightBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.container;
      BaseChatItem container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reached only when container was found; id is overwritten here so that a failure reports
      // view_right_share.
      id = R.id.view_right_share;
      BaseChatLinkView viewRightShare = ViewBindings.findChildViewById(rootView, id);
      if (viewRightShare == null) {
        break missingId;
      }

      return new ItemChatLinkRightBinding((LinearLayoutCompat) rootView, container, viewRightShare);
    }
    // For example, a missing view_right_share gives a message ending in id/view_right_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

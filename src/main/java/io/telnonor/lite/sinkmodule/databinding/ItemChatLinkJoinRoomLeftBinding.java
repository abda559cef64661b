/*
 * Binds item_chat_link_join_room_left to its LinearLayoutCompat root, a BaseChatItem and a
 * BaseChatJoinRoomLinkView. The inflate overloads inflate the layout and pass the root to bind,
 * which finds both children by ID and throws if either is missing.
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
import io.cybezo.ui.im.view.BaseChatJoinRoomLinkView;

public final class ItemChatLinkJoinRoomLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BaseChatItem container;

  /**
   * Must be a BaseChatJoinRoomLinkView, or a subclass of it, in the layout under the
   * view_left_share ID.
   */
  @NonNull
  public final BaseChatJoinRoomLinkView viewLeftShare;

  private ItemChatLinkJoinRoomLeftBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BaseChatItem container, @NonNull BaseChatJoinRoomLinkView viewLeftShare) {
    this.rootView = rootView;
    this.container = container;
    this.viewLeftShare = viewLeftShare;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLinkJoinRoomLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLinkJoinRoomLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. addView attaches it afterwards
    // so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.item_chat_link_join_room_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLinkJoinRoomLeftBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.container;
      BaseChatItem container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.view_left_share;
      // A view with this ID of another class fails with ClassCastException here rather than the
      // missing-view error.
      BaseChatJoinRoomLinkView viewLeftShare = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftShare == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's top view is a
      // LinearLayoutCompat.
      return new ItemChatLinkJoinRoomLeftBinding((LinearLayoutCompat) rootView, container,
          viewLeftShare);
    }
    // id still holds the ID of the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

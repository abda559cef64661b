/*
 * Binds item_chat_link_join_room_right to its LinearLayoutCompat root, a BaseChatItem and a
 * BaseChatJoinRoomLinkView. Calls reach bind from either inflate overload, and bind returns an
 * instance only after both children are found by ID.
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

public final class ItemChatLinkJoinRoomRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BaseChatItem container;

  /**
   * Looked up with the view_left_share ID, the same name the left layout uses, so this layout must
   * define it.
   */
  @NonNull
  public final BaseChatJoinRoomLinkView viewLeftShare;

  private ItemChatLinkJoinRoomRightBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ItemChatLinkJoinRoomRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLinkJoinRoomRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind always receives the
    // inflated root instead of the parent.
    View root = inflater.inflate(R.layout.item_chat_link_join_room_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLinkJoinRoomRightBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.container;
      // Lookups search below the root, so a child with this ID is required; the root's own ID
      // never matches.
      BaseChatItem container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.view_left_share;
      BaseChatJoinRoomLinkView viewLeftShare = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftShare == null) {
        break missingId;
      }

      // The layout's top view must be a LinearLayoutCompat, or this cast throws
      // ClassCastException.
      return new ItemChatLinkJoinRoomRightBinding((LinearLayoutCompat) rootView, container,
          viewLeftShare);
    }
    // The message names the failed view, for example view_left_share when only container was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_chat_link_add_friend_right layout to typed references for its LinearLayoutCompat
 * root, a BaseChatItem and a BaseChatLinkView. Either inflate overload leads into bind, which must
 * find both children before it returns an instance.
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

public final class ItemChatLinkAddFriendRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BaseChatItem container;

  /**
   * Looked up with the view_left_share ID, the same ID the left layout uses, so this layout must
   * define that name.
   */
  @NonNull
  public final BaseChatLinkView viewLeftShare;

  private ItemChatLinkAddFriendRightBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BaseChatItem container, @NonNull BaseChatLinkView viewLeftShare) {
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
  public static ItemChatLinkAddFriendRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLinkAddFriendRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so bind receives the inflated root instead
    // of the parent.
    View root = inflater.inflate(R.layout.item_chat_link_add_friend_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLinkAddFriendRightBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    missingId: {
      // A null from any lookup leaves id at that view's ID and jumps past the constructor to the
      // exception.
      id = R.id.container;
      BaseChatItem container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.view_left_share;
      BaseChatLinkView viewLeftShare = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftShare == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayoutCompat.
      return new ItemChatLinkAddFriendRightBinding((LinearLayoutCompat) rootView, container,
          viewLeftShare);
    }
    // Throws NullPointerException naming the missing view, for example view_left_share when only
    // container is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_chat_link_join_personal_world_left to its LinearLayoutCompat root, a BaseChatItem and
 * a BaseChatJoinPersonalWorldLinkView. Both inflate overloads end in bind, which resolves the two
 * children by ID and builds the object only if both exist.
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
import io.cybezo.ui.im.view.BaseChatJoinPersonalWorldLinkView;

public final class ItemChatLinkJoinPersonalWorldLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BaseChatItem container;

  /**
   * Typed as BaseChatJoinPersonalWorldLinkView, so the view_left_share view in this layout must be
   * that class or a subclass of it.
   */
  @NonNull
  public final BaseChatJoinPersonalWorldLinkView viewLeftShare;

  private ItemChatLinkJoinPersonalWorldLeftBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BaseChatItem container,
      @NonNull BaseChatJoinPersonalWorldLinkView viewLeftShare) {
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
  public static ItemChatLinkJoinPersonalWorldLeftBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLinkJoinPersonalWorldLeftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below, so bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.item_chat_link_join_personal_world_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLinkJoinPersonalWorldLeftBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.container;
      BaseChatItem container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.view_left_share;
      // The found view is cast to the declared type. A view with this ID but of another class
      // fails here with ClassCastException rather than the missing-view error.
      BaseChatJoinPersonalWorldLinkView viewLeftShare = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftShare == null) {
        break missingId;
      }

      // The root itself must be a LinearLayoutCompat for this cast to succeed.
      return new ItemChatLinkJoinPersonalWorldLeftBinding((LinearLayoutCompat) rootView, container,
          viewLeftShare);
    }
    // id still holds the ID of the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

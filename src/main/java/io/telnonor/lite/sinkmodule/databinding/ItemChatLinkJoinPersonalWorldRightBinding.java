/*
 * Binds item_chat_link_join_personal_world_right to its LinearLayoutCompat root, a BaseChatItem
 * and a BaseChatJoinPersonalWorldLinkView. Each inflate overload inflates the layout and passes
 * the root to bind, which builds the object only when both children are found by ID.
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

public final class ItemChatLinkJoinPersonalWorldRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BaseChatItem container;

  /**
   * Bound from the view_left_share ID, as in the left layout, so this layout must define that same
   * ID with a compatible view type.
   */
  @NonNull
  public final BaseChatJoinPersonalWorldLinkView viewLeftShare;

  private ItemChatLinkJoinPersonalWorldRightBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ItemChatLinkJoinPersonalWorldRightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLinkJoinPersonalWorldRightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent contributes only layout params. The explicit addView below
    // keeps bind working on the inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_chat_link_join_personal_world_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLinkJoinPersonalWorldRightBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    missingId: {
      // container is looked up first, so when both children are missing only container is
      // reported.
      id = R.id.container;
      BaseChatItem container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.view_left_share;
      // A view_left_share of a different class throws ClassCastException at this assignment
      // instead of reaching the missing-view path.
      BaseChatJoinPersonalWorldLinkView viewLeftShare = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftShare == null) {
        break missingId;
      }

      return new ItemChatLinkJoinPersonalWorldRightBinding((LinearLayoutCompat) rootView, container,
          viewLeftShare);
    }
    // getResourceName turns the last tried ID into package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_chat_group_call_left row, whose root BaseChatItem also serves as the container,
 * and locates the single GroupCallView inside it. inflate produces the row and delegates to bind.
 * bind throws a NullPointerException naming vChatGoupCallView if that child cannot be found.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.BaseChatItem;
import io.cybezo.ui.im.view.GroupCallView;

public final class ItemChatGroupCallLeftBinding implements ViewBinding {
  @NonNull
  private final BaseChatItem rootView;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final GroupCallView vChatGoupCallView;

  private ItemChatGroupCallLeftBinding(@NonNull BaseChatItem rootView,
      @NonNull BaseChatItem container, @NonNull GroupCallView vChatGoupCallView) {
    this.rootView = rootView;
    this.container = container;
    this.vChatGoupCallView = vChatGoupCallView;
  }

  @Override
  @NonNull
  public BaseChatItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatGroupCallLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGroupCallLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here; the root is added afterwards
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_group_call_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGroupCallLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is taken from the root by a cast instead of a search, because
      // findChildViewById never returns the root itself. A root that is not a BaseChatItem fails
      // here with ClassCastException.
      BaseChatItem container = (BaseChatItem) rootView;

      // This is the only lookup, so a missing call view is the only case that reaches the
      // exception below.
      id = R.id.vChatGoupCallView;
      GroupCallView vChatGoupCallView = ViewBindings.findChildViewById(rootView, id);
      if (vChatGoupCallView == null) {
        break missingId;
      }

      return new ItemChatGroupCallLeftBinding((BaseChatItem) rootView, container, vChatGoupCallView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_chat_group_call_right row: the root BaseChatItem acts as container and holds one
 * GroupCallView. inflate builds the row and passes it to bind. bind checks that single child and
 * either returns a new binding or throws with the missing view's resource name.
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

public final class ItemChatGroupCallRightBinding implements ViewBinding {
  @NonNull
  private final BaseChatItem rootView;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final GroupCallView vChatGoupCallView;

  private ItemChatGroupCallRightBinding(@NonNull BaseChatItem rootView,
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
  public static ItemChatGroupCallRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGroupCallRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached during inflation so the optional addView below controls attachment.
    // Because of that call, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_group_call_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGroupCallRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the container, so no search is made for it; findChildViewById only covers
      // views beneath the root. container and getRoot() return the same instance.
      BaseChatItem container = (BaseChatItem) rootView;

      id = R.id.vChatGoupCallView;
      GroupCallView vChatGoupCallView = ViewBindings.findChildViewById(rootView, id);
      if (vChatGoupCallView == null) {
        break missingId;
      }

      // Reached only after the call view is found, so both fields are non-null.
      return new ItemChatGroupCallRightBinding((BaseChatItem) rootView, container, vChatGoupCallView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

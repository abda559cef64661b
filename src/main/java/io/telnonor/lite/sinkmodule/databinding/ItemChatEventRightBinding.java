/*
 * Binds the item_chat_event_right row: the root BaseChatItem and the ChatEventView inside it.
 * inflate creates the row detached, optionally adds it to parent, and hands it to bind. bind needs
 * only the single child lookup and throws if that view is missing.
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
import io.cybezo.ui.im.view.ChatEventView;

public final class ItemChatEventRightBinding implements ViewBinding {
  @NonNull
  private final BaseChatItem rootView;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final ChatEventView vChatShareEvent;

  private ItemChatEventRightBinding(@NonNull BaseChatItem rootView,
      @NonNull BaseChatItem container, @NonNull ChatEventView vChatShareEvent) {
    this.rootView = rootView;
    this.container = container;
    this.vChatShareEvent = vChatShareEvent;
  }

  @Override
  @NonNull
  public BaseChatItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatEventRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatEventRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the layout params; the manual addView below runs when
    // attachToParent is true, and at that point parent must be non-null.
    View root = inflater.inflate(R.layout.item_chat_event_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatEventRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the container; it is not looked up, since findChildViewById searches
      // descendants only. The field and getRoot() therefore hold one object.
      BaseChatItem container = (BaseChatItem) rootView;

      id = R.id.vChatShareEvent;
      ChatEventView vChatShareEvent = ViewBindings.findChildViewById(rootView, id);
      if (vChatShareEvent == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the already cast container.
      return new ItemChatEventRightBinding((BaseChatItem) rootView, container, vChatShareEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

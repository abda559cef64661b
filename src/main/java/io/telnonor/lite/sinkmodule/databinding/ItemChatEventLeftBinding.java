/*
 * Binds the item_chat_event_left row, whose root is itself the BaseChatItem, and exposes that root
 * together with one ChatEventView found beneath it. inflate builds the row and passes it to bind,
 * which makes a single lookup and throws if that lookup fails.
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

public final class ItemChatEventLeftBinding implements ViewBinding {
  @NonNull
  private final BaseChatItem rootView;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final ChatEventView vChatShareEvent;

  private ItemChatEventLeftBinding(@NonNull BaseChatItem rootView, @NonNull BaseChatItem container,
      @NonNull ChatEventView vChatShareEvent) {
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
  public static ItemChatEventLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatEventLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_event_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatEventLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, cast rather than searched for, because findChildViewById
      // looks only below the root. As a result, container and getRoot() return the same object,
      // and a root of another type throws ClassCastException here.
      BaseChatItem container = (BaseChatItem) rootView;

      // vChatShareEvent is the only id searched for, so on a break the exception below can only
      // name it.
      id = R.id.vChatShareEvent;
      ChatEventView vChatShareEvent = ViewBindings.findChildViewById(rootView, id);
      if (vChatShareEvent == null) {
        break missingId;
      }

      return new ItemChatEventLeftBinding((BaseChatItem) rootView, container, vChatShareEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_chat_link_left to its LinearLayoutCompat root, a BaseChatItem and a BaseChatLinkView.
 * Both inflate overloads end in bind, which resolves the two children by ID and builds the object
 * only if both are present.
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

public final class ItemChatLinkLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BaseChatItem container;

  /**
   * Bound from the view_left_share ID and typed as BaseChatLinkView, so the layout's view with
   * that ID must be of that type.
   */
  @NonNull
  public final BaseChatLinkView viewLeftShare;

  private ItemChatLinkLeftBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ItemChatLinkLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLinkLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached by addView below, so bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_chat_link_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLinkLeftBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.container;
      // container is checked before view_left_share, so when both are missing the error names
      // container.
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
      return new ItemChatLinkLeftBinding((LinearLayoutCompat) rootView, container, viewLeftShare);
    }
    // getResourceName turns the failed ID into package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the left sticker chat-item layout, a LinearLayoutCompat root holding a BaseChatItem
 * container and a sticker ImageView. Both inflate overloads pass the inflated root to bind. bind
 * looks up container and then img_sticker, and throws NullPointerException naming the first id it
 * cannot find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.BaseChatItem;

public final class ItemChatStickerLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Unlike the now-share bindings, this is a child found by id rather than the root itself.
   */
  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final ImageView imgSticker;

  private ItemChatStickerLeftBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BaseChatItem container, @NonNull ImageView imgSticker) {
    this.rootView = rootView;
    this.container = container;
    this.imgSticker = imgSticker;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatStickerLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attaching off avoids any use of the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatStickerLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only by addView below, which throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_chat_sticker_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatStickerLeftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      BaseChatItem container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_sticker;
      ImageView imgSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgSticker == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new ItemChatStickerLeftBinding((LinearLayoutCompat) rootView, container, imgSticker);
    }
    // If both views are absent, container is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

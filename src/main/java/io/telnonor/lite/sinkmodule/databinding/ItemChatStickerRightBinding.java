/*
 * Binds the right sticker chat-item layout: a LinearLayoutCompat root with a BaseChatItem
 * container and a sticker ImageView as children. The inflate overloads differ only in parent
 * handling and both end in bind. bind checks container and then img_sticker, and stops with a
 * NullPointerException naming the first id that is absent.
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

public final class ItemChatStickerRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Looked up as a child of the root, so it is a different object from rootView.
   */
  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final ImageView imgSticker;

  private ItemChatStickerRightBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ItemChatStickerRightBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatStickerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching the view, and addView attaches it only when
    // asked. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_sticker_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatStickerRightBinding bind(@NonNull View rootView) {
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

      // The LinearLayoutCompat cast follows both lookups, so a missing child is reported ahead of
      // a wrong root type.
      return new ItemChatStickerRightBinding((LinearLayoutCompat) rootView, container, imgSticker);
    }
    // id holds the failing lookup; when only img_sticker is missing, the message names
    // img_sticker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

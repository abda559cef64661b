/*
 * Holds references into the item_im_chat_emoji layout, a ConstraintLayout root with an EventButton
 * and a tag ImageView. Both inflate overloads end in bind, which resolves the two children by id.
 * The holder is built only after both are found, so a caller never gets a partly filled binding.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.animator.EventButton;
import io.telnonor.lite.sinkmodule.R;

public final class ItemImChatEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EventButton ivImChatEmoji;

  @NonNull
  public final ImageView ivImChatEmojiTag;

  private ItemImChatEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull EventButton ivImChatEmoji, @NonNull ImageView ivImChatEmojiTag) {
    this.rootView = rootView;
    this.ivImChatEmoji = ivImChatEmoji;
    this.ivImChatEmojiTag = ivImChatEmojiTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImChatEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImChatEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_im_chat_emoji, parent, false);
    if (attachToParent) {
      // The tree was inflated with attach set to false, so adding it here is the only attachment.
      // A true flag with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImChatEmojiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break leaves id on the lookup that failed. With ivImChatEmoji found but ivImChatEmojiTag
    // missing, the message names ivImChatEmojiTag.
    missingId: {
      id = R.id.ivImChatEmoji;
      EventButton ivImChatEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivImChatEmoji == null) {
        break missingId;
      }

      id = R.id.ivImChatEmojiTag;
      ImageView ivImChatEmojiTag = ViewBindings.findChildViewById(rootView, id);
      if (ivImChatEmojiTag == null) {
        break missingId;
      }

      // Both children are non-null here; the root cast requires a ConstraintLayout.
      return new ItemImChatEmojiBinding((ConstraintLayout) rootView, ivImChatEmoji,
          ivImChatEmojiTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

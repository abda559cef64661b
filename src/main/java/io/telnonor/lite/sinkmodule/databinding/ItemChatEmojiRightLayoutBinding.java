/*
 * Binds the item_chat_emoji_right_layout row and exposes its six child views as final fields.
 * inflate builds the row and delegates to bind; callers holding a view already can call bind
 * themselves. bind searches for each required child in turn, and one absent view stops the search
 * with a NullPointerException naming it. The fields and types match the left-hand emoji binding;
 * the two differ only in the layout resource inflated.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.BaseChatItem;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatEmojiRightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final LinearLayout flMessage;

  @NonNull
  public final ImageView imageEmoji;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final LinearLayout mLlContent;

  @NonNull
  public final UTTextView textNum;

  /**
   * Reachable only from bind, so every argument has already been null-checked.
   */
  private ItemChatEmojiRightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BaseChatItem container, @NonNull LinearLayout flMessage,
      @NonNull ImageView imageEmoji, @NonNull ImageView imgPlay, @NonNull LinearLayout mLlContent,
      @NonNull UTTextView textNum) {
    this.rootView = rootView;
    this.container = container;
    this.flMessage = flMessage;
    this.imageEmoji = imageEmoji;
    this.imgPlay = imgPlay;
    this.mLlContent = mLlContent;
    this.textNum = textNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatEmojiRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatEmojiRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params; the root is added to it afterwards when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_emoji_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatEmojiRightLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for every failed lookup. The id variable always
    // holds the id last tried, so the error reports exactly that view, e.g. imgPlay when the first
    // three lookups succeed and it fails.
    missingId: {
      id = R.id.container;
      BaseChatItem container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_message;
      LinearLayout flMessage = ViewBindings.findChildViewById(rootView, id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.imageEmoji;
      ImageView imageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imageEmoji == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.mLlContent;
      LinearLayout mLlContent = ViewBindings.findChildViewById(rootView, id);
      if (mLlContent == null) {
        break missingId;
      }

      id = R.id.textNum;
      UTTextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. Casting the root to LinearLayout throws
      // ClassCastException if the layout's root is another type.
      return new ItemChatEmojiRightLayoutBinding((LinearLayout) rootView, container, flMessage,
          imageEmoji, imgPlay, mLlContent, textNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name, for example the qualified name
    // of textNum when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

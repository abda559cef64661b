/*
 * Wraps the item_chat_emoji_left_layout row so callers reach its six child views through final
 * fields. inflate builds the row and hands its root to bind, or a caller can pass an existing view
 * straight to bind. bind looks up each child in a fixed order and throws at the first one absent.
 * Only when all six are found does it build an instance, so a returned binding never holds a null
 * field. Nothing is cached: every bind call searches the tree again and returns a new object.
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

public final class ItemChatEmojiLeftLayoutBinding implements ViewBinding {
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
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ItemChatEmojiLeftLayoutBinding(@NonNull LinearLayout rootView,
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
  public static ItemChatEmojiLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatEmojiLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while false keeps it
    // detached; attaching happens below only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_chat_emoji_left_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatEmojiLeftLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view. For
    // example, if container is found but fl_message is not, the exception names fl_message and the
    // remaining four ids are never searched.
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

      // The layout's root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException rather than the missing-view error.
      return new ItemChatEmojiLeftLayoutBinding((LinearLayout) rootView, container, flMessage,
          imageEmoji, imgPlay, mLlContent, textNum);
    }
    // getResourceName turns the numeric id into its package-qualified name, which keeps the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds emoji_page_item, a FrameLayout root holding one EventButton. inflate creates the layout
 * detached and adds it to a parent only on request. bind finds the button by id or throws, naming
 * that id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.animator.EventButton;
import io.telnonor.lite.sinkmodule.R;

public final class EmojiPageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EventButton emojiIm;

  private EmojiPageItemBinding(@NonNull FrameLayout rootView, @NonNull EventButton emojiIm) {
    this.rootView = rootView;
    this.emojiIm = emojiIm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it, so root stays the FrameLayout.
    View root = inflater.inflate(R.layout.emoji_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiPageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emojiIm;
      // Looked up under the root's children; the root itself is never checked for this id.
      EventButton emojiIm = ViewBindings.findChildViewById(rootView, id);
      if (emojiIm == null) {
        break missingId;
      }

      // The root is cast only after the button is found, so a missing button is reported before a
      // wrong root type.
      return new EmojiPageItemBinding((FrameLayout) rootView, emojiIm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
